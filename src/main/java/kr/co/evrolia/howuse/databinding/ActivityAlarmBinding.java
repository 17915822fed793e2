/*
 * Gives the settings screen typed references to the views of the activity_alarm layout, along with
 * the SettingAlarmActivity variable bound to that layout. Instances come from the static inflate
 * overloads, which build a new view tree from R.layout.activity_alarm, or from bind, which wraps a
 * tree that already exists. Every path ends in ViewDataBinding's inflateInternal or bind and then
 * casts the result to this type. A subclass must implement setActivity, while getActivity only
 * reads mActivity, so it returns whatever that implementation stored there. The view fields are
 * final and set once in the constructor, so each keeps pointing at the same view for the life of
 * the binding.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.setting.SettingAlarmActivity;

/**
 * Abstract because setActivity has no body here, so a subclass must provide it; callers still hold
 * and pass around this type.
 */
public abstract class ActivityAlarmBinding extends ViewDataBinding {
  /**
   * A plain View, unlike the typed widgets below, so only View methods are available on it without
   * a cast.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final Toolbar alarmToolbar;

  /**
   * Most settings rows are a ConstraintLayout wrap holding a title TextView, a Desc TextView and
   * either a SwitchCompat or an ImageView; this row uses a switch.
   */
  @NonNull
  public final TextView settingAlarmAfterAlarm;

  @NonNull
  public final TextView settingAlarmAfterAlarmDesc;

  @NonNull
  public final SwitchCompat settingAlarmAfterAlarmSwitch;

  @NonNull
  public final ConstraintLayout settingAlarmAfterAlarmWrap;

  @NonNull
  public final TextView settingAlarmAppRepeatAlarm;

  @NonNull
  public final TextView settingAlarmAppRepeatAlarmDesc;

  @NonNull
  public final SwitchCompat settingAlarmAppRepeatAlarmSwitch;

  @NonNull
  public final ConstraintLayout settingAlarmAppRepeatAlarmWrap;

  /**
   * A lone TextView with no wrap, switch or description of its own, unlike the rows around it.
   */
  @NonNull
  public final TextView settingAlarmAppRepeatInterval;

  @NonNull
  public final TextView settingAlarmBeforeAlarm;

  @NonNull
  public final TextView settingAlarmBeforeAlarmDesc;

  @NonNull
  public final SwitchCompat settingAlarmBeforeAlarmSwitch;

  @NonNull
  public final ConstraintLayout settingAlarmBeforeAlarmWrap;

  @NonNull
  public final TextView settingAlarmControl;

  @NonNull
  public final SwitchCompat settingAlarmControlSwitch;

  @NonNull
  public final ConstraintLayout settingAlarmControlWrap;

  @NonNull
  public final TextView settingAlarmDayDesc;

  @NonNull
  public final TextView settingAlarmDayLock;

  @NonNull
  public final SwitchCompat settingAlarmDayLockSwitch;

  @NonNull
  public final ConstraintLayout settingAlarmDayLockWrap;

  /**
   * The only LinearLayout among the fields, so code that adds or reorders children here works with
   * LinearLayout, not ConstraintLayout, parameters.
   */
  @NonNull
  public final LinearLayout settingAlarmDetailWrap;

  @NonNull
  public final TextView settingAlarmHabit;

  @NonNull
  public final TextView settingAlarmHabitDesc;

  @NonNull
  public final SwitchCompat settingAlarmHabitSwitch;

  @NonNull
  public final ConstraintLayout settingAlarmHabitWrap;

  /**
   * This row ends in an ImageView instead of a switch, so it has no on/off state to read from this
   * binding.
   */
  @NonNull
  public final TextView settingAlarmOffFloat;

  @NonNull
  public final TextView settingAlarmOffFloatDesc;

  @NonNull
  public final ImageView settingAlarmOffFloatImage;

  @NonNull
  public final ConstraintLayout settingAlarmOffFloatWrap;

  /**
   * The permission row is a ConstraintLayout with a title and a description but no switch or
   * image.
   */
  @NonNull
  public final ConstraintLayout settingAlarmPermission;

  @NonNull
  public final TextView settingAlarmPermissionDesc;

  @NonNull
  public final TextView settingAlarmPermissionTitle;

  /**
   * Another image row, following the same wrap, title, Desc and ImageView pattern.
   */
  @NonNull
  public final TextView settingAlarmRemainLockTimeOff;

  @NonNull
  public final TextView settingAlarmRemainLockTimeOffDesc;

  @NonNull
  public final ImageView settingAlarmRemainLockTimeOffImage;

  @NonNull
  public final ConstraintLayout settingAlarmRemainLockTimeOffWrap;

  @NonNull
  public final TextView settingAlarmRepeatAlarm;

  @NonNull
  public final TextView settingAlarmRepeatAlarmDesc;

  @NonNull
  public final SwitchCompat settingAlarmRepeatAlarmSwitch;

  @NonNull
  public final ConstraintLayout settingAlarmRepeatAlarmWrap;

  @NonNull
  public final TextView settingAlarmRepeatInterval;

  @NonNull
  public final TextView settingAlarmToday;

  @NonNull
  public final TextView settingAlarmTodayReport;

  @NonNull
  public final SwitchCompat settingAlarmTodayReportSwitch;

  @NonNull
  public final ConstraintLayout settingAlarmTodayReportWrap;

  @NonNull
  public final SwitchCompat settingAlarmTodaySwitch;

  @NonNull
  public final ConstraintLayout settingAlarmTodayWrap;

  /**
   * The last image row, built the same way as the off-float and remain-lock rows.
   */
  @NonNull
  public final TextView settingAlarmUseTimeOff;

  @NonNull
  public final TextView settingAlarmUseTimeOffDesc;

  @NonNull
  public final ImageView settingAlarmUseTimeOffImage;

  @NonNull
  public final ConstraintLayout settingAlarmUseTimeOffWrap;

  @Bindable
  protected SettingAlarmActivity mActivity;

  /**
   * Each view argument is copied into the field with the same name, so a subclass must pass the
   * views in exactly this order. _localFieldCount is the number of observable local fields the
   * layout tracks, and it is handed on to ViewDataBinding.
   */
  protected ActivityAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View line2, Toolbar alarmToolbar, TextView settingAlarmAfterAlarm,
      TextView settingAlarmAfterAlarmDesc, SwitchCompat settingAlarmAfterAlarmSwitch,
      ConstraintLayout settingAlarmAfterAlarmWrap, TextView settingAlarmAppRepeatAlarm,
      TextView settingAlarmAppRepeatAlarmDesc, SwitchCompat settingAlarmAppRepeatAlarmSwitch,
      ConstraintLayout settingAlarmAppRepeatAlarmWrap, TextView settingAlarmAppRepeatInterval,
      TextView settingAlarmBeforeAlarm, TextView settingAlarmBeforeAlarmDesc,
      SwitchCompat settingAlarmBeforeAlarmSwitch, ConstraintLayout settingAlarmBeforeAlarmWrap,
      TextView settingAlarmControl, SwitchCompat settingAlarmControlSwitch,
      ConstraintLayout settingAlarmControlWrap, TextView settingAlarmDayDesc,
      TextView settingAlarmDayLock, SwitchCompat settingAlarmDayLockSwitch,
      ConstraintLayout settingAlarmDayLockWrap, LinearLayout settingAlarmDetailWrap,
      TextView settingAlarmHabit, TextView settingAlarmHabitDesc,
      SwitchCompat settingAlarmHabitSwitch, ConstraintLayout settingAlarmHabitWrap,
      TextView settingAlarmOffFloat, TextView settingAlarmOffFloatDesc,
      ImageView settingAlarmOffFloatImage, ConstraintLayout settingAlarmOffFloatWrap,
      ConstraintLayout settingAlarmPermission, TextView settingAlarmPermissionDesc,
      TextView settingAlarmPermissionTitle, TextView settingAlarmRemainLockTimeOff,
      TextView settingAlarmRemainLockTimeOffDesc, ImageView settingAlarmRemainLockTimeOffImage,
      ConstraintLayout settingAlarmRemainLockTimeOffWrap, TextView settingAlarmRepeatAlarm,
      TextView settingAlarmRepeatAlarmDesc, SwitchCompat settingAlarmRepeatAlarmSwitch,
      ConstraintLayout settingAlarmRepeatAlarmWrap, TextView settingAlarmRepeatInterval,
      TextView settingAlarmToday, TextView settingAlarmTodayReport,
      SwitchCompat settingAlarmTodayReportSwitch, ConstraintLayout settingAlarmTodayReportWrap,
      SwitchCompat settingAlarmTodaySwitch, ConstraintLayout settingAlarmTodayWrap,
      TextView settingAlarmUseTimeOff, TextView settingAlarmUseTimeOffDesc,
      ImageView settingAlarmUseTimeOffImage, ConstraintLayout settingAlarmUseTimeOffWrap) {
    // Java requires the superclass constructor to run first; it records the binding component and
    // the root view before any field is filled in.
    super(_bindingComponent, _root, _localFieldCount);
    this.line2 = line2;
    this.alarmToolbar = alarmToolbar;
    this.settingAlarmAfterAlarm = settingAlarmAfterAlarm;
    this.settingAlarmAfterAlarmDesc = settingAlarmAfterAlarmDesc;
    this.settingAlarmAfterAlarmSwitch = settingAlarmAfterAlarmSwitch;
    this.settingAlarmAfterAlarmWrap = settingAlarmAfterAlarmWrap;
    this.settingAlarmAppRepeatAlarm = settingAlarmAppRepeatAlarm;
    this.settingAlarmAppRepeatAlarmDesc = settingAlarmAppRepeatAlarmDesc;
    this.settingAlarmAppRepeatAlarmSwitch = settingAlarmAppRepeatAlarmSwitch;
    this.settingAlarmAppRepeatAlarmWrap = settingAlarmAppRepeatAlarmWrap;
    this.settingAlarmAppRepeatInterval = settingAlarmAppRepeatInterval;
    this.settingAlarmBeforeAlarm = settingAlarmBeforeAlarm;
    this.settingAlarmBeforeAlarmDesc = settingAlarmBeforeAlarmDesc;
    this.settingAlarmBeforeAlarmSwitch = settingAlarmBeforeAlarmSwitch;
    this.settingAlarmBeforeAlarmWrap = settingAlarmBeforeAlarmWrap;
    this.settingAlarmControl = settingAlarmControl;
    this.settingAlarmControlSwitch = settingAlarmControlSwitch;
    this.settingAlarmControlWrap = settingAlarmControlWrap;
    this.settingAlarmDayDesc = settingAlarmDayDesc;
    this.settingAlarmDayLock = settingAlarmDayLock;
    this.settingAlarmDayLockSwitch = settingAlarmDayLockSwitch;
    this.settingAlarmDayLockWrap = settingAlarmDayLockWrap;
    this.settingAlarmDetailWrap = settingAlarmDetailWrap;
    this.settingAlarmHabit = settingAlarmHabit;
    this.settingAlarmHabitDesc = settingAlarmHabitDesc;
    this.settingAlarmHabitSwitch = settingAlarmHabitSwitch;
    this.settingAlarmHabitWrap = settingAlarmHabitWrap;
    this.settingAlarmOffFloat = settingAlarmOffFloat;
    this.settingAlarmOffFloatDesc = settingAlarmOffFloatDesc;
    this.settingAlarmOffFloatImage = settingAlarmOffFloatImage;
    this.settingAlarmOffFloatWrap = settingAlarmOffFloatWrap;
    this.settingAlarmPermission = settingAlarmPermission;
    this.settingAlarmPermissionDesc = settingAlarmPermissionDesc;
    this.settingAlarmPermissionTitle = settingAlarmPermissionTitle;
    this.settingAlarmRemainLockTimeOff = settingAlarmRemainLockTimeOff;
    this.settingAlarmRemainLockTimeOffDesc = settingAlarmRemainLockTimeOffDesc;
    this.settingAlarmRemainLockTimeOffImage = settingAlarmRemainLockTimeOffImage;
    this.settingAlarmRemainLockTimeOffWrap = settingAlarmRemainLockTimeOffWrap;
    this.settingAlarmRepeatAlarm = settingAlarmRepeatAlarm;
    this.settingAlarmRepeatAlarmDesc = settingAlarmRepeatAlarmDesc;
    this.settingAlarmRepeatAlarmSwitch = settingAlarmRepeatAlarmSwitch;
    this.settingAlarmRepeatAlarmWrap = settingAlarmRepeatAlarmWrap;
    this.settingAlarmRepeatInterval = settingAlarmRepeatInterval;
    this.settingAlarmToday = settingAlarmToday;
    this.settingAlarmTodayReport = settingAlarmTodayReport;
    this.settingAlarmTodayReportSwitch = settingAlarmTodayReportSwitch;
    this.settingAlarmTodayReportWrap = settingAlarmTodayReportWrap;
    this.settingAlarmTodaySwitch = settingAlarmTodaySwitch;
    this.settingAlarmTodayWrap = settingAlarmTodayWrap;
    this.settingAlarmUseTimeOff = settingAlarmUseTimeOff;
    this.settingAlarmUseTimeOffDesc = settingAlarmUseTimeOffDesc;
    this.settingAlarmUseTimeOffImage = settingAlarmUseTimeOffImage;
    this.settingAlarmUseTimeOffWrap = settingAlarmUseTimeOffWrap;
  }

  /**
   * Takes null, which clears the activity the layout expressions see; the way the value is stored
   * and rebound belongs to the implementing subclass.
   */
  public abstract void setActivity(@Nullable SettingAlarmActivity activity);

  /**
   * Returns null until setActivity has stored an activity, or after it was set to null.
   */
  @Nullable
  public SettingAlarmActivity getActivity() {
    return mActivity;
  }

  /**
   * Inflates with no parent view, so the root element's layout_ attributes have no parent to apply
   * to; the caller attaches the root itself, for example with setContentView.
   */
  @NonNull
  public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload below, passing the default binding component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated, so new code should use the overload that takes no bindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The cast holds because R.layout.activity_alarm maps to this binding type in the data binding
    // registry.
    return (ActivityAlarmBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_alarm, null, false, bindingComponent);
  }

  /**
   * When root is non-null its layout params are applied to the new root view; with attachToRoot
   * true the new tree is also added to root.
   */
  @NonNull
  public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same delegation as the one-argument inflate, keeping root and attachToRoot unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated, so new code should use the three-argument inflate.
   */
  @Deprecated
  @NonNull
  public static ActivityAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // Passes root and attachToRoot straight through to LayoutInflater by way of inflateInternal.
    return (ActivityAlarmBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_alarm, root, attachToRoot, bindingComponent);
  }

  /**
   * For a view tree inflated elsewhere; view must be the root of an inflated activity_alarm
   * layout, and this returns the binding for it without inflating again.
   */
  public static ActivityAlarmBinding bind(@NonNull View view) {
    // Fills in the default binding component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated, so new code should use bind(View).
   */
  @Deprecated
  public static ActivityAlarmBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id is passed so ViewDataBinding looks up the binding class for activity_alarm,
    // which the cast then relies on.
    return (ActivityAlarmBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_alarm);
  }
}
