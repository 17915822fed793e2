/*
 * Gives typed access to the views of the activity_daily_report_setting layout: a SwitchCompat, a
 * Toolbar with its title TextView, and a NumberPickerEx2. It declares no @Bindable variable, so it
 * holds view references and nothing else. Instances come from inflate, which builds the layout, or
 * from bind, which wraps a view already inflated from it. Each path reaches ViewDataBinding with
 * the same layout id. The four views are final fields assigned once in the constructor.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.view.NumberPickerEx2;

public abstract class DailyReportSettingBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat dailyReportNotiSwicth;

  @NonNull
  public final Toolbar dailyReportSettingToolbar;

  @NonNull
  public final TextView dailyReportSettingToolbarTitle;

  @NonNull
  public final NumberPickerEx2 pickerReportHour;

  /**
   * Each view argument must belong to the tree under _root. The super call comes first and records
   * the component, the root and the observed-field count before the fields are set.
   */
  protected DailyReportSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwitchCompat dailyReportNotiSwicth, Toolbar dailyReportSettingToolbar,
      TextView dailyReportSettingToolbarTitle, NumberPickerEx2 pickerReportHour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dailyReportNotiSwicth = dailyReportNotiSwicth;
    this.dailyReportSettingToolbar = dailyReportSettingToolbar;
    this.dailyReportSettingToolbarTitle = dailyReportSettingToolbarTitle;
    this.pickerReportHour = pickerReportHour;
  }

  @NonNull
  public static DailyReportSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Relies on the default component. This path inflates with no parent and leaves the tree
    // detached, so the caller must add the root view where it belongs.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DailyReportSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DailyReportSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true with a non-null root adds the inflated tree to root. Otherwise
    // root, when given, only supplies layout params.
    return ViewDataBinding.<DailyReportSettingBinding>inflateInternal(inflater, R.layout.activity_daily_report_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DailyReportSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DailyReportSettingBinding>inflateInternal(inflater, R.layout.activity_daily_report_setting, null, false, component);
  }

  public static DailyReportSettingBinding bind(@NonNull View view) {
    // Wraps an existing view rather than inflating a new one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DailyReportSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view came from activity_daily_report_setting, since the layout
    // id picks the binding type.
    return (DailyReportSettingBinding)bind(component, view, R.layout.activity_daily_report_setting);
  }
}
