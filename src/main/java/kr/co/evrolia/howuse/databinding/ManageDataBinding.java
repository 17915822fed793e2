/*
 * Binds the views of the activity_manage_data layout (a toolbar, a title and one settings row made
 * of a container, label and description) to final fields. Unlike the other bindings in this
 * package it declares no bindable variable and no setter. The instance therefore only gives typed
 * access to views, and any click handling must be attached in code by its user. Instances come
 * from bind or from one of the inflate factories. Each of these delegates to ViewDataBinding with
 * the activity_manage_data layout id and, unless given one, DataBindingUtil's default component.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;

public abstract class ManageDataBinding extends ViewDataBinding {
  @NonNull
  public final TextView manageDataTitle;

  /**
   * This is the AppCompat Toolbar rather than the platform one, so it fits an AppCompat activity's
   * support action bar.
   */
  @NonNull
  public final Toolbar manageDataToolbar;

  @NonNull
  public final TextView settingManageOld;

  @NonNull
  public final ConstraintLayout settingManageOldContainer;

  @NonNull
  public final TextView settingManageOldDesc;

  /**
   * Views are assigned in parameter order. Four of them are TextViews, so the subclass's argument
   * order alone keeps each label on its own field.
   */
  protected ManageDataBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView manageDataTitle,
      Toolbar manageDataToolbar, TextView settingManageOld, ConstraintLayout settingManageOldContainer,
      TextView settingManageOldDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.manageDataTitle = manageDataTitle;
    this.manageDataToolbar = manageDataToolbar;
    this.settingManageOld = settingManageOld;
    this.settingManageOldContainer = settingManageOldContainer;
    this.settingManageOldDesc = settingManageOldDesc;
  }

  public static ManageDataBinding bind(@NonNull View view) {
    // The view must be the root of an activity_manage_data layout. Binding a root from another
    // layout does not yield this type.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ManageDataBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
    return ViewDataBinding.<ManageDataBinding>bind(component, view, R.layout.activity_manage_data);
  }

  @NonNull
  public static ManageDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ManageDataBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Routes through the deprecated component overload with the default component, so
    // non-deprecated callers never handle components directly.
    return inflateAttachedWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ManageDataBinding inflateAttachedWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ManageDataBinding>inflateInternal(inflater, R.layout.activity_manage_data, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ManageDataBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent, which suits a caller that passes the root to the
    // activity's setContentView itself.
    return ViewDataBinding.<ManageDataBinding>inflateInternal(inflater, R.layout.activity_manage_data, null, false, component);
  }
}
