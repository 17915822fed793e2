/*
 * Declares the typed handle for the schedule activity layout. It holds final references to its ten
 * views with ids, including the ScheduleView content area, the date text, the previous and next
 * arrows and a progress bar, plus one bindable ScheduleActivity variable. The static inflate and
 * bind methods add DataBindingUtil's default component when none is given and resolve to
 * inflateInternal or bind with R.layout.activity_schedule. A concrete subclass passes the views
 * through the protected constructor and implements setBindingActivity.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.schedule.ScheduleActivity;
import kr.co.evrolia.howuse.schedule.ScheduleView;

/**
 * Abstract, so instances are obtained through inflate or bind rather than constructed directly.
 */
public abstract class ScheduleBinding2 extends ViewDataBinding {
  @NonNull
  public final ScheduleView scheduleContents;

  @NonNull
  public final TextView scheduleDate;

  @NonNull
  public final ImageView scheduleHelp;

  @NonNull
  public final ImageView scheduleMake;

  @NonNull
  public final ImageView scheduleNext;

  @NonNull
  public final ImageView schedulePrev;

  @NonNull
  public final ProgressBar scheduleProgress;

  @NonNull
  public final NestedScrollView scheduleScroll;

  @NonNull
  public final TextView scheduleTitle;

  @NonNull
  public final Toolbar scheduleToolbar;

  /**
   * Holds the activity given to setBindingActivity. It is null until that setter runs and is
   * returned as is by getBindingActivity.
   */
  @Bindable
  protected ScheduleActivity bindingActivity;

  /**
   * The view parameters follow the same alphabetical order as the fields. schedulePrev and
   * scheduleNext, like the other ImageView and TextView parameters, share a type, so a swapped
   * argument would still compile but wire the wrong view.
   */
  protected ScheduleBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ScheduleView scheduleContents, TextView scheduleDate, ImageView scheduleHelp,
      ImageView scheduleMake, ImageView scheduleNext, ImageView schedulePrev,
      ProgressBar scheduleProgress, NestedScrollView scheduleScroll, TextView scheduleTitle,
      Toolbar scheduleToolbar) {
    // _localFieldCount is the number of observable local fields ViewDataBinding tracks for this
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.scheduleContents = scheduleContents;
    this.scheduleDate = scheduleDate;
    this.scheduleHelp = scheduleHelp;
    this.scheduleMake = scheduleMake;
    this.scheduleNext = scheduleNext;
    this.schedulePrev = schedulePrev;
    this.scheduleProgress = scheduleProgress;
    this.scheduleScroll = scheduleScroll;
    this.scheduleTitle = scheduleTitle;
    this.scheduleToolbar = scheduleToolbar;
  }

  /**
   * Implemented by the subclass. A null argument is allowed and is what getBindingActivity then
   * returns.
   */
  public abstract void setBindingActivity(@Nullable ScheduleActivity bindingActivity);

  @Nullable
  public ScheduleActivity getBindingActivity() {
    return bindingActivity;
  }

  @NonNull
  public static ScheduleBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the layout is not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ScheduleBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the inflated layout is added to root. The default component is
    // filled in here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScheduleBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Both deprecated inflate overloads pass R.layout.activity_schedule, and the non-deprecated
    // ones reach them with the default component.
    return (ScheduleBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.activity_schedule, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ScheduleBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ScheduleBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.activity_schedule, root, attachToRoot, bindingComponent);
  }

  public static ScheduleBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScheduleBinding2 bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Wraps a view already inflated from this layout. In ViewDataBinding.bind the component comes
    // first and the layout id last.
    return (ScheduleBinding2)bind(bindingComponent, view, R.layout.activity_schedule);
  }
}
