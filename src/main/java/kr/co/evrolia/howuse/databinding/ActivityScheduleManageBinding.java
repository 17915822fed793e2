/*
 * Typed view holder for the activity_schedule_manage layout: a ViewPager2, a TabLayout, a title
 * TextView and a Toolbar, plus one bindable ScheduleManageActivity variable. All the static
 * inflate and bind factories go to ViewDataBinding with R.layout.activity_schedule_manage. That
 * call produces the generated subclass, which implements setScheduleManageActivity and supplies
 * the views through the protected constructor. Callers obtain the binding first and then set the
 * activity variable.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import kr.co.evrolia.howuse.schedule.ScheduleManageActivity;

public abstract class ActivityScheduleManageBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 schedulePager;

  @NonNull
  public final TabLayout scheduleTabs;

  @NonNull
  public final TextView scheduleTitle;

  @NonNull
  public final Toolbar scheduleToolbar;

  @Bindable
  protected ScheduleManageActivity scheduleManageActivity;

  /**
   * Parameter names differ from the field names: the pager and tab arguments land in schedulePager
   * and scheduleTabs. Assignment is by position, so a subclass must pass pager, tabs, title,
   * toolbar in that order.
   */
  protected ActivityScheduleManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 scheduleManagePager, TabLayout scheduleManageTabs, TextView scheduleTitle,
      Toolbar scheduleToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.schedulePager = scheduleManagePager;
    this.scheduleTabs = scheduleManageTabs;
    this.scheduleTitle = scheduleTitle;
    this.scheduleToolbar = scheduleToolbar;
  }

  public abstract void setScheduleManageActivity(@Nullable ScheduleManageActivity scheduleManageActivity);

  @Nullable
  public ScheduleManageActivity getScheduleManageActivity() {
    return scheduleManageActivity;
  }

  @NonNull
  public static ActivityScheduleManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScheduleManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached root that the caller attaches
    // itself.
    return ViewDataBinding.<ActivityScheduleManageBinding>inflateInternal(inflater, kr.co.evrolia.howuse.R.layout.activity_schedule_manage, null, false, component);
  }

  @NonNull
  public static ActivityScheduleManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root is added to the parent only when attachToRoot is true; otherwise the parent just
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScheduleManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityScheduleManageBinding>inflateInternal(inflater, kr.co.evrolia.howuse.R.layout.activity_schedule_manage, root, attachToRoot, component);
  }

  /**
   * Wraps a view that was already inflated from activity_schedule_manage, using the default
   * component.
   */
  public static ActivityScheduleManageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScheduleManageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityScheduleManageBinding)bind(component, view, kr.co.evrolia.howuse.R.layout.activity_schedule_manage);
  }
}
