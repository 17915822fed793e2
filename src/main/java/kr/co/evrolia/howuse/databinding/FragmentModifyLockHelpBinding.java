/*
 * Declares three TextView references for the fragment_modify_lock_help layout, plus a bindable
 * LockModifyHelpDialogFragment variable. Static inflate and bind overloads build or attach the
 * binding via ViewDataBinding helpers and cast it to this type. They supply
 * DataBindingUtil.getDefaultComponent when no component is passed. As the class is abstract, what
 * they return is a subclass that provides the three views and implements setModifyHelpModel.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.lock.LockModifyHelpDialogFragment;

public abstract class FragmentModifyLockHelpBinding extends ViewDataBinding {

  /**
   * The three TextViews come in alphabetical field order; swapping two still compiles, so callers
   * must keep that order.
   */
  protected FragmentModifyLockHelpBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView confirmBtn, TextView modifyHelpContents,
      TextView modifyHelpTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmBtn = confirmBtn;
    this.modifyHelpContents = modifyHelpContents;
    this.modifyHelpTitle = modifyHelpTitle;
  }

  public abstract void setModifyHelpModel(@Nullable LockModifyHelpDialogFragment modifyHelpModel);

  @Nullable
  public LockModifyHelpDialogFragment getModifyHelpModel() {
    // Null until a model is stored, since the field starts null.
    return modifyHelpModel;
  }

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final TextView modifyHelpContents;

  @NonNull
  public final TextView modifyHelpTitle;

  @Bindable
  protected LockModifyHelpDialogFragment modifyHelpModel;

  @NonNull
  public static FragmentModifyLockHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentModifyLockHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false, so the root stays detached and has no parent layout
    // params.
    return (FragmentModifyLockHelpBinding)inflateInternal(inflater, R.layout.fragment_modify_lock_help, null, false, component);
  }

  @NonNull
  public static FragmentModifyLockHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Giving the parent lets its layout params shape the root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentModifyLockHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentModifyLockHelpBinding)inflateInternal(inflater, R.layout.fragment_modify_lock_help, root, attachToRoot, component);
  }

  public static FragmentModifyLockHelpBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_modify_lock_help layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentModifyLockHelpBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentModifyLockHelpBinding)bind(component, view, R.layout.fragment_modify_lock_help);
  }
}
