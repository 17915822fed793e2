/*
 * Holds typed references to the data-limit settings screen's views: its icon, toolbar, switch,
 * labels and the three number pickers for GB, MB and reset day. It also holds one bindable
 * activity variable. Every static inflate and bind factory ends in the data binding library with
 * the activity_data_limit_setting layout. A concrete subclass decides, through setActivity, how
 * the activity reaches the views.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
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
import kr.co.evrolia.howuse.setting.SettingDataLimitActivity;

public abstract class DataLimitSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dataLimitByteIcon;

  @NonNull
  public final ConstraintLayout dataLimitControlWrap;

  @NonNull
  public final ImageView dataLimitResetDayTitle;

  @NonNull
  public final TextView dataLimitResetDayUnit;

  @NonNull
  public final TextView dataLimitResetDayUnit2;

  @NonNull
  public final NumberPicker dataLimitResetDayValue;

  @NonNull
  public final LinearLayout dataLimitSettingWrap;

  @NonNull
  public final SwitchCompat dataLimitSwitch;

  @NonNull
  public final TextView dataLimitTitle;

  @NonNull
  public final Toolbar dataLimitToolbar;

  @NonNull
  public final TextView dataLimitToolbarTitle;

  @NonNull
  public final TextView dataLimitUnitGb;

  @NonNull
  public final TextView dataLimitUnitMb;

  @NonNull
  public final NumberPicker dataLimitValueGb;

  @NonNull
  public final NumberPicker dataLimitValueMb;

  /**
   * Null until something assigns it; getActivity hands back whatever was last stored here.
   */
  @Bindable
  protected SettingDataLimitActivity activity;

  /**
   * Each view argument is stored once in a final field, so these references stay fixed for the
   * binding's whole life; _localFieldCount passes straight through to the base class.
   */
  protected DataLimitSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dataLimitByteIcon, ConstraintLayout dataLimitControlWrap,
      ImageView dataLimitResetDayTitle, TextView dataLimitResetDayUnit,
      TextView dataLimitResetDayUnit2, NumberPicker dataLimitResetDayValue,
      LinearLayout dataLimitSettingWrap, SwitchCompat dataLimitSwitch, TextView dataLimitTitle,
      Toolbar dataLimitToolbar, TextView dataLimitToolbarTitle, TextView dataLimitUnitGb,
      TextView dataLimitUnitMb, NumberPicker dataLimitValueGb, NumberPicker dataLimitValueMb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataLimitByteIcon = dataLimitByteIcon;
    this.dataLimitControlWrap = dataLimitControlWrap;
    this.dataLimitResetDayTitle = dataLimitResetDayTitle;
    this.dataLimitResetDayUnit = dataLimitResetDayUnit;
    this.dataLimitResetDayUnit2 = dataLimitResetDayUnit2;
    this.dataLimitResetDayValue = dataLimitResetDayValue;
    this.dataLimitSettingWrap = dataLimitSettingWrap;
    this.dataLimitSwitch = dataLimitSwitch;
    this.dataLimitTitle = dataLimitTitle;
    this.dataLimitToolbar = dataLimitToolbar;
    this.dataLimitToolbarTitle = dataLimitToolbarTitle;
    this.dataLimitUnitGb = dataLimitUnitGb;
    this.dataLimitUnitMb = dataLimitUnitMb;
    this.dataLimitValueGb = dataLimitValueGb;
    this.dataLimitValueMb = dataLimitValueMb;
  }

  /**
   * Abstract, so the concrete binding decides how the activity is stored and rebound; callers may
   * pass null.
   */
  public abstract void setActivity(@Nullable SettingDataLimitActivity activity);

  @Nullable
  public SettingDataLimitActivity getActivity() {
    return activity;
  }

  @NonNull
  public static DataLimitSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application's default binding component; root and attachToRoot act as in
    // LayoutInflater.inflate, with root supplying layout params even when not attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DataLimitSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation paths reach this call with the same layout id, so the returned binding always
    // matches this class's view fields.
    return ViewDataBinding.<DataLimitSettingBinding>inflateInternal(inflater, R.layout.activity_data_limit_setting, root, attachToRoot, component);
  }

  @NonNull
  public static DataLimitSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DataLimitSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DataLimitSettingBinding>inflateInternal(inflater, R.layout.activity_data_limit_setting, null, false, component);
  }

  public static DataLimitSettingBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DataLimitSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the view's binding is not a DataLimitSettingBinding,
    // so the view must come from this layout.
    return (DataLimitSettingBinding)bind(component, view, R.layout.activity_data_limit_setting);
  }
}
