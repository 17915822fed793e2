/*
 * Gives typed access to the progress bar and category RecyclerView of the fragment_usage_category
 * layout, with no bound variables. The static inflate overloads all reach
 * ViewDataBinding.inflateInternal with that layout id, and the bind overloads wrap an existing
 * view of the same layout. A fragment can create its view tree either way and then reach both
 * views through the final fields.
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

public abstract class FragmentUsageCategoryBinding extends ViewDataBinding {

  @NonNull
  public final ProgressBar fragmentPrg;

  @NonNull
  public final RecyclerView usageCategoryList;

  protected FragmentUsageCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar fragmentPrg, RecyclerView usageCategoryList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentPrg = fragmentPrg;
    this.usageCategoryList = usageCategoryList;
  }

  @NonNull
  public static FragmentUsageCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and no parent, so the root comes back unattached and
    // without parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUsageCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent lets the inflated root take that parent's layout params; attachToRoot
    // decides whether it is also added as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUsageCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentUsageCategoryBinding>inflateInternal(inflater, R.layout.fragment_usage_category, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentUsageCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUsageCategoryBinding>inflateInternal(inflater, R.layout.fragment_usage_category, null, false, component);
  }

  public static FragmentUsageCategoryBinding bind(@NonNull View view) {
    // For a view tree that already exists, so no new views are inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUsageCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentUsageCategoryBinding)bind(component, view, R.layout.fragment_usage_category);
  }
}
