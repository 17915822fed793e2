/*
 * Exposes the views of the habit add layout through final fields and carries one settable
 * HabitAddFragment that the layout binds to. Among the views are two RecyclerViews, whose adapters
 * this class does not set, and a DayOfWeekView from the app's own view package. Instances come
 * from inflate, which builds the tree from R.layout.fragment_habit_add, or from bindView over an
 * existing tree. Each path passes DataBindingUtil's default component unless a component is given.
 * setHabit stores the bound fragment and getHabit reads it back.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.habit.HabitAddFragment;
import kr.co.evrolia.howuse.view.DayOfWeekView;

/**
 * Abstract because setHabit has no body here; the factories return a subclass instance typed as
 * this class.
 */
public abstract class FragmentHabitAddBinding extends ViewDataBinding {
  @NonNull
  public final TextView chooseDate;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final LinearLayout dateContainer;

  @NonNull
  public final TextView dayOfWeek;

  @NonNull
  public final TextView habitDateTitle;

  @NonNull
  public final TextView habitSettingChooseApp;

  @NonNull
  public final RecyclerView habitSettingChooseAppList;

  @NonNull
  public final RecyclerView habitSettingColorList;

  @NonNull
  public final TextView habitSettingColorTitle;

  @NonNull
  public final DayOfWeekView habitSettingDayOfWeekParent;

  @NonNull
  public final LinearLayout habitSettingDelete;

  @NonNull
  public final TextView habitSettingEndDate;

  @NonNull
  public final CheckBox habitSettingEndDateCheck;

  @NonNull
  public final TextView habitSettingStartDate;

  @NonNull
  public final TextView habitSettingTargetTimeDesc1;

  @NonNull
  public final TextView habitSettingTargetTimeDesc2;

  @NonNull
  public final ImageView habitSettingTargetTimeDescIcon;

  @NonNull
  public final TextView habitSettingTime;

  @NonNull
  public final EditText habitSettingTitle;

  /**
   * A view of the layout named parent, unrelated to the ViewGroup root argument of inflate, which
   * is the container the tree may be attached to.
   */
  @NonNull
  public final ConstraintLayout parent;

  /**
   * Bound fragment returned by getHabit; can be null, since setHabit accepts null.
   */
  @Bindable
  protected HabitAddFragment mHabit;

  /**
   * Twenty-one views arrive by position and are stored in the same order. Many share a type
   * (TextViews, the two RecyclerViews, the two LinearLayouts), so swapping
   * habitSettingChooseAppList and habitSettingColorList, for example, compiles and wires each list
   * to the other's field.
   */
  protected FragmentHabitAddBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chooseDate, ImageView close, TextView confirmButton, LinearLayout dateContainer,
      TextView dayOfWeek, TextView habitDateTitle, TextView habitSettingChooseApp,
      RecyclerView habitSettingChooseAppList, RecyclerView habitSettingColorList,
      TextView habitSettingColorTitle, DayOfWeekView habitSettingDayOfWeekParent,
      LinearLayout habitSettingDelete, TextView habitSettingEndDate,
      CheckBox habitSettingEndDateCheck, TextView habitSettingStartDate,
      TextView habitSettingTargetTimeDesc1, TextView habitSettingTargetTimeDesc2,
      ImageView habitSettingTargetTimeDescIcon, TextView habitSettingTime,
      EditText habitSettingTitle, ConstraintLayout parent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseDate = chooseDate;
    this.close = close;
    this.confirmButton = confirmButton;
    this.dateContainer = dateContainer;
    this.dayOfWeek = dayOfWeek;
    this.habitDateTitle = habitDateTitle;
    this.habitSettingChooseApp = habitSettingChooseApp;
    this.habitSettingChooseAppList = habitSettingChooseAppList;
    this.habitSettingColorList = habitSettingColorList;
    this.habitSettingColorTitle = habitSettingColorTitle;
    this.habitSettingDayOfWeekParent = habitSettingDayOfWeekParent;
    this.habitSettingDelete = habitSettingDelete;
    this.habitSettingEndDate = habitSettingEndDate;
    this.habitSettingEndDateCheck = habitSettingEndDateCheck;
    this.habitSettingStartDate = habitSettingStartDate;
    this.habitSettingTargetTimeDesc1 = habitSettingTargetTimeDesc1;
    this.habitSettingTargetTimeDesc2 = habitSettingTargetTimeDesc2;
    this.habitSettingTargetTimeDescIcon = habitSettingTargetTimeDescIcon;
    this.habitSettingTime = habitSettingTime;
    this.habitSettingTitle = habitSettingTitle;
    this.parent = parent;
  }

  /**
   * Abstract, so the concrete binding decides how the fragment is stored and applied to the views.
   */
  public abstract void setHabit(@Nullable HabitAddFragment habit);

  /**
   * Returns the stored field with no default; callers must handle null.
   */
  @Nullable
  public HabitAddFragment getHabit() {
    return mHabit;
  }

  /**
   * Forwards with the default component; the new tree joins root only when attachToRoot is true
   * and root is non-null.
   */
  @NonNull
  public static FragmentHabitAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent: the two-argument overload passes a null root and attachToRoot false.
   */
  @NonNull
  public static FragmentHabitAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.fragment_habit_add through ViewDataBinding.inflateInternal and binds its
   * root with the given component.
   */
  @NonNull
  @Deprecated
  public static FragmentHabitAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHabitAddBinding>inflateInternal(inflater, R.layout.fragment_habit_add, root, attachToRoot, component);
  }

  /**
   * Same inflation with root null and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static FragmentHabitAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHabitAddBinding>inflateInternal(inflater, R.layout.fragment_habit_add, null, false, component);
  }

  /**
   * Wraps an existing tree, which should be the root of a fragment_habit_add tree.
   */
  public static FragmentHabitAddBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHabitAddBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // bind returns the base type; the cast matches because the layout id passed selects this
    // binding type.
    return (FragmentHabitAddBinding)bind(component, view, R.layout.fragment_habit_add);
  }
}
