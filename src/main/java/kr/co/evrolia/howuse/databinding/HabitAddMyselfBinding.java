/*
 * Binds the fragment_habit_add_myself layout to one ImageView and eight TextViews, plus a bindable
 * HabitAddMyselfFragment named viewModel. Each static inflate and bind overload resolves to
 * ViewDataBinding with the same layout id, so all of them return the same set of fields. The
 * fragment is attached afterwards through setViewModel.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.habit.HabitAddMyselfFragment;

public abstract class HabitAddMyselfBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView habit;

  @NonNull
  public final TextView habitDateTitle;

  @NonNull
  public final TextView habitSettingDate;

  @NonNull
  public final TextView habitTime;

  @NonNull
  public final TextView habitTitle;

  @NonNull
  public final TextView startTime;

  @Bindable
  protected HabitAddMyselfFragment viewModel;

  /**
   * Arguments are stored in the order given. Eight of them are TextViews, so swapping two would
   * still compile but would wire, for example, startTime to the end-time view.
   */
  protected HabitAddMyselfBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, TextView confirmButton, TextView endTime, TextView habit,
      TextView habitDateTitle, TextView habitSettingDate, TextView habitTime, TextView habitTitle,
      TextView startTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.confirmButton = confirmButton;
    this.endTime = endTime;
    this.habit = habit;
    this.habitDateTitle = habitDateTitle;
    this.habitSettingDate = habitSettingDate;
    this.habitTime = habitTime;
    this.habitTitle = habitTitle;
    this.startTime = startTime;
  }

  /**
   * A concrete subclass implements this. It is expected to store the fragment into viewModel and
   * notify the binding so expressions refresh.
   */
  public abstract void setViewModel(@Nullable HabitAddMyselfFragment viewModel);

  @Nullable
  public HabitAddMyselfFragment getViewModel() {
    return viewModel;
  }

  /**
   * Delegates to the four-argument form with the default component, keeping root and attachToRoot
   * unchanged.
   */
  @NonNull
  public static HabitAddMyselfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HabitAddMyselfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HabitAddMyselfBinding>inflateInternal(inflater, R.layout.fragment_habit_add_myself, root, attachToRoot, component);
  }

  @NonNull
  public static HabitAddMyselfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and false, so the inflated root has no parent and gets no layout parameters
   * from one. The caller must add getRoot() to a container itself.
   */
  @Deprecated
  @NonNull
  public static HabitAddMyselfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HabitAddMyselfBinding>inflateInternal(inflater, R.layout.fragment_habit_add_myself, null, false, component);
  }

  /**
   * The view should be the root of a view inflated from fragment_habit_add_myself; the result of
   * the base bind is cast to this type.
   */
  public static HabitAddMyselfBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HabitAddMyselfBinding bind(@NonNull View view, @Nullable Object component) {
    return (HabitAddMyselfBinding)bind(component, view, R.layout.fragment_habit_add_myself);
  }
}
