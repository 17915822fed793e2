/*
 * Gives typed access to the ProgressBar and RecyclerView of the fragment_usage_line_chart layout.
 * It declares no bindable variable and no setModel, so callers work on the two views directly. The
 * inflate overloads build a new tree, and the bind overloads wrap one already inflated; overloads
 * without a component argument forward with DataBindingUtil.getDefaultComponent().
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.evrolia.howuse.R;

public abstract class UsageLineChartBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar fragmentPrg;

  @NonNull
  public final RecyclerView usageTimeList;

  /**
   * _localFieldCount sizes ViewDataBinding's table of observed fields. The two views have
   * different types, so passing them in swapped order would not compile.
   */
  protected UsageLineChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar fragmentPrg, RecyclerView usageTimeList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentPrg = fragmentPrg;
    this.usageTimeList = usageTimeList;
  }

  @NonNull
  public static UsageLineChartBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false means the root comes back detached, and the caller attaches
    // getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UsageLineChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UsageLineChartBinding>inflateInternal(inflater, R.layout.fragment_usage_line_chart, null, false, component);
  }

  @NonNull
  public static UsageLineChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UsageLineChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UsageLineChartBinding>inflateInternal(inflater, R.layout.fragment_usage_line_chart, root, attachToRoot, component);
  }

  public static UsageLineChartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UsageLineChartBinding bind(@NonNull View view, @Nullable Object component) {
    return (UsageLineChartBinding)bind(component, view, R.layout.fragment_usage_line_chart);
  }
}
