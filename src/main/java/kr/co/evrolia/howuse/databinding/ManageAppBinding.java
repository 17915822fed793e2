/*
 * Wraps the activity_manage_app layout with final references to a RecyclerView, a Toolbar and a
 * title TextView, and an AppManageActivity data-binding variable set through the abstract setter.
 * The static overloads without a component argument add DataBindingUtil.getDefaultComponent and
 * forward to the deprecated ones, which pass the layout id to ViewDataBinding.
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
import androidx.recyclerview.widget.RecyclerView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.manage.AppManageActivity;

public abstract class ManageAppBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView lockingRecycler;

  /**
   * The androidx.appcompat Toolbar type, which is what AppCompatActivity.setSupportActionBar
   * takes.
   */
  @NonNull
  public final Toolbar manageAppToolbar;

  @NonNull
  public final TextView manageAppToolbarTitle;

  /**
   * Null until setManageActivity runs.
   */
  @Bindable
  protected AppManageActivity manageActivity;

  /**
   * Stores the three views in their same-named final fields after passing the rest to
   * ViewDataBinding.
   */
  protected ManageAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView lockingRecycler, Toolbar manageAppToolbar, TextView manageAppToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lockingRecycler = lockingRecycler;
    this.manageAppToolbar = manageAppToolbar;
    this.manageAppToolbarTitle = manageAppToolbarTitle;
  }

  public abstract void setManageActivity(@Nullable AppManageActivity manageActivity);

  @Nullable
  public AppManageActivity getManageActivity() {
    return manageActivity;
  }

  @NonNull
  public static ManageAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ManageAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, returning an unattached root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ManageAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ManageAppBinding>inflateInternal(inflater, R.layout.activity_manage_app, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ManageAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so this class wraps only activity_manage_app.
    return ViewDataBinding.<ManageAppBinding>inflateInternal(inflater, R.layout.activity_manage_app, root, attachToRoot, component);
  }

  public static ManageAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ManageAppBinding bind(@NonNull View view, @Nullable Object component) {
    // A non-null result of another binding type makes this cast throw ClassCastException.
    return (ManageAppBinding)bind(component, view, R.layout.activity_manage_app);
  }
}
