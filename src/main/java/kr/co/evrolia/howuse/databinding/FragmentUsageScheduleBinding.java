/*
 * Declares typed references to six views of the fragment_usage_schedule layout, including a
 * ScheduleView and a NestedScrollView, plus a bindable UsageScheduleFragment variable. Static
 * inflate and bind overloads create or attach the binding through ViewDataBinding helpers and cast
 * it to this type. They supply DataBindingUtil.getDefaultComponent when no component is passed.
 * Being abstract, the class is only instantiated as a subclass that passes in the views and
 * implements setUsageScheduleModel.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.main.tab.page.UsageScheduleFragment;
import kr.co.evrolia.howuse.schedule.ScheduleView;

public abstract class FragmentUsageScheduleBinding extends ViewDataBinding {

  /**
   * Views arrive in alphabetical field order; the two ImageViews share a type, so swapping them
   * would compile and bind the wrong view.
   */
  protected FragmentUsageScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount, ScheduleView scheduleContents, ImageView scheduleHelp,
      ImageView scheduleMake, ConstraintLayout scheduleMenus, ProgressBar scheduleProgress, NestedScrollView scheduleScroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scheduleContents = scheduleContents;
    this.scheduleHelp = scheduleHelp;
    this.scheduleMake = scheduleMake;
    this.scheduleMenus = scheduleMenus;
    this.scheduleProgress = scheduleProgress;
    this.scheduleScroll = scheduleScroll;
  }

  public abstract void setUsageScheduleModel(@Nullable UsageScheduleFragment usageScheduleModel);

  @Nullable
  public UsageScheduleFragment getUsageScheduleModel() {
    // Null until a model has been stored, as the field starts null.
    return usageScheduleModel;
  }

  @NonNull
  public final ScheduleView scheduleContents;

  @NonNull
  public final ImageView scheduleHelp;

  @NonNull
  public final ImageView scheduleMake;

  @NonNull
  public final ConstraintLayout scheduleMenus;

  @NonNull
  public final ProgressBar scheduleProgress;

  @NonNull
  public final NestedScrollView scheduleScroll;

  @Bindable
  protected UsageScheduleFragment usageScheduleModel;

  @NonNull
  public static FragmentUsageScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUsageScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the root is detached and gets no parent layout
    // params.
    return (FragmentUsageScheduleBinding)inflateInternal(inflater, R.layout.fragment_usage_schedule, null, false, component);
  }

  @NonNull
  public static FragmentUsageScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplying the parent lets its layout params apply; attachToRoot true also adds the root to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUsageScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentUsageScheduleBinding)inflateInternal(inflater, R.layout.fragment_usage_schedule, root, attachToRoot, component);
  }

  public static FragmentUsageScheduleBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_usage_schedule layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUsageScheduleBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUsageScheduleBinding)bind(component, view, R.layout.fragment_usage_schedule);
  }
}
