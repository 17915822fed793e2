/*
 * Binds the fragment_schedule_list layout to a Button, a TextView and a RecyclerView, plus a
 * bindable ScheduleListFragment named viewModel. All static inflate and bind overloads pass the
 * same layout id to ViewDataBinding. The fragment is attached afterwards with setViewModel so
 * layout expressions can call into it.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.schedule.ScheduleListFragment;

public abstract class ScheduleListBinding extends ViewDataBinding {
  @NonNull
  public final Button scheduleListConfirm;

  @NonNull
  public final TextView scheduleListEmpty;

  @NonNull
  public final RecyclerView scheduleListRecycler;

  @Bindable
  protected ScheduleListFragment viewModel;

  /**
   * Parameters keep their names as fields. Each has a distinct view type, so a misordered call
   * fails to compile rather than wiring the wrong view.
   */
  protected ScheduleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button scheduleListConfirm, TextView scheduleListEmpty, RecyclerView scheduleListRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scheduleListConfirm = scheduleListConfirm;
    this.scheduleListEmpty = scheduleListEmpty;
    this.scheduleListRecycler = scheduleListRecycler;
  }

  /**
   * A concrete subclass implements this, storing the fragment in viewModel for bound expressions.
   */
  public abstract void setViewModel(@Nullable ScheduleListFragment viewModel);

  @Nullable
  public ScheduleListFragment getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ScheduleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScheduleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies only layout parameters and the view is not added to
    // it.
    return ViewDataBinding.<ScheduleListBinding>inflateInternal(inflater, R.layout.fragment_schedule_list, root, attachToRoot, component);
  }

  @NonNull
  public static ScheduleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ScheduleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree; the caller must attach getRoot().
    return ViewDataBinding.<ScheduleListBinding>inflateInternal(inflater, R.layout.fragment_schedule_list, null, false, component);
  }

  public static ScheduleListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ScheduleListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base ViewDataBinding result to this type for a view inflated from
    // fragment_schedule_list.
    return (ScheduleListBinding)bind(component, view, R.layout.fragment_schedule_list);
  }
}
