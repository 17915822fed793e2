/*
 * Gives typed access to the views of fragment_time_lock, which include text views, two
 * LinearLayout containers, a CheckBox and a DayOfWeekView, and carries one bindable
 * TimeLockFragment for the layout's expressions. Inflate overloads end in
 * ViewDataBinding.inflateInternal with that layout id, while bind overloads wrap a view already
 * inflated from it. Overloads without a binding component fill in
 * DataBindingUtil.getDefaultComponent(). View references are fixed in final fields at
 * construction; the variable is set afterwards through the abstract setter, which a concrete
 * subclass implements, and read with the getter.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.lock.TimeLockFragment;
import kr.co.evrolia.howuse.view.DayOfWeekView;

/**
 * Abstract: obtain instances through inflate or bind, which return the concrete class mapped to
 * fragment_time_lock.
 */
public abstract class FragmentTimeLockBinding extends ViewDataBinding {
  @NonNull
  public final TextView chooseDate;

  @NonNull
  public final LinearLayout dateContainer;

  @NonNull
  public final TextView dayOfWeek;

  @NonNull
  public final TextView endTimeDate;

  @NonNull
  public final TextView endTimeTime;

  @NonNull
  public final DayOfWeekView lockSettingDayParent;

  @NonNull
  public final TextView lockTimeTitle;

  /**
   * A standard CheckBox, so callers read its state with isChecked() and react through
   * setOnCheckedChangeListener.
   */
  @NonNull
  public final CheckBox noDateCheck;

  @NonNull
  public final TextView startTimeDate;

  @NonNull
  public final TextView startTimeTime;

  @NonNull
  public final LinearLayout timeContainer;

  @Bindable
  protected TimeLockFragment mLockItem;

  /**
   * Eleven views are passed after the base arguments and stored in the same order into fields of
   * the same name; mLockItem is not set here.
   */
  protected FragmentTimeLockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chooseDate, LinearLayout dateContainer, TextView dayOfWeek, TextView endTimeDate,
      TextView endTimeTime, DayOfWeekView lockSettingDayParent, TextView lockTimeTitle,
      CheckBox noDateCheck, TextView startTimeDate, TextView startTimeTime,
      LinearLayout timeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseDate = chooseDate;
    this.dateContainer = dateContainer;
    this.dayOfWeek = dayOfWeek;
    this.endTimeDate = endTimeDate;
    this.endTimeTime = endTimeTime;
    this.lockSettingDayParent = lockSettingDayParent;
    this.lockTimeTitle = lockTimeTitle;
    this.noDateCheck = noDateCheck;
    this.startTimeDate = startTimeDate;
    this.startTimeTime = startTimeTime;
    this.timeContainer = timeContainer;
  }

  @NonNull
  public static FragmentTimeLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTimeLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the caller attaches the root itself.
    return ViewDataBinding.<FragmentTimeLockBinding>inflateInternal(inflater, R.layout.fragment_time_lock, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentTimeLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTimeLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Passing a container with attachToRoot false gives the root layout params from that container
    // without adding it.
    return ViewDataBinding.<FragmentTimeLockBinding>inflateInternal(inflater, R.layout.fragment_time_lock, root, attachToRoot, bindingComponent);
  }

  public static FragmentTimeLockBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTimeLockBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast narrows the base binding that ViewDataBinding.bind returns for this layout.
    return (FragmentTimeLockBinding)bind(bindingComponent, view, R.layout.fragment_time_lock);
  }

  /**
   * Returns null until a TimeLockFragment is set, so callers must check before using it.
   */
  @Nullable
  public TimeLockFragment getLockItem() {
    return mLockItem;
  }

  /**
   * Implemented by the concrete subclass; null is accepted per the annotation.
   */
  public abstract void setLockItem(@Nullable TimeLockFragment lockItem);
}
