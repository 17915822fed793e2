/*
 * Typed handle on the fragment_usage_app layout, exposing only its RecyclerView and no bindable
 * variables. Instances come from inflating the layout or binding an existing root view. Each
 * overload without a component fills in DataBindingUtil.getDefaultComponent(). It then defers to a
 * deprecated overload that passes the layout id to ViewDataBinding.inflateInternal or bind and
 * casts the result.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.evrolia.howuse.R;

public abstract class UsageAppBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView usageAppList;

  /**
   * The local field count comes from the subclass; this class declares no observed fields of its
   * own.
   */
  protected UsageAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView usageAppList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.usageAppList = usageAppList;
  }

  @NonNull
  public static UsageAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false, so the root gets no layout
    // params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UsageAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static UsageAppBinding bind(@NonNull View view) {
    // Binds a root view already inflated from fragment_usage_app, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UsageAppBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (UsageAppBinding)bind(bindingComponent, view, R.layout.fragment_usage_app);
  }

  @Deprecated
  @NonNull
  public static UsageAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // Returns the binding rather than the view; the inflated root is available through getRoot(),
    // already added to parent when attachToParent is true.
    return (UsageAppBinding)inflateInternal(inflater, R.layout.fragment_usage_app, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static UsageAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (UsageAppBinding)inflateInternal(inflater, R.layout.fragment_usage_app, null, false, bindingComponent);
  }
}
