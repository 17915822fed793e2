/*
 * Provides the views of the modify_over_dialog layout: a title, a description, a RecyclerView of
 * apps, and OK and cancel text buttons. It also holds the ModifyOverDialog that the layout binds
 * to. An instance is built by an inflate overload or by bind on an existing root. After that,
 * setViewModel supplies the dialog and getViewModel returns it.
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
import androidx.recyclerview.widget.RecyclerView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.lock.ModifyOverDialog;

public abstract class ModifyOverDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final RecyclerView dialogApps;

  @NonNull
  public final TextView modifyDesc;

  @NonNull
  public final TextView modifyTitle;

  @NonNull
  public final TextView okButton;

  /**
   * Holds the dialog object itself as the layout variable. It is null until a value is stored.
   */
  @Bindable
  protected ModifyOverDialog mViewModel;

  protected ModifyOverDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelButton, RecyclerView dialogApps, TextView modifyDesc, TextView modifyTitle,
      TextView okButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.dialogApps = dialogApps;
    this.modifyDesc = modifyDesc;
    this.modifyTitle = modifyTitle;
    this.okButton = okButton;
  }

  public abstract void setViewModel(@Nullable ModifyOverDialog viewModel);

  @Nullable
  public ModifyOverDialog getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ModifyOverDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the inflated tree is not attached to any view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ModifyOverDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ModifyOverDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate overloads that take a component end in inflateInternal for modify_over_dialog.
    // The three-argument form applies root and attachToRoot as LayoutInflater does.
    return ViewDataBinding.<ModifyOverDialogBinding>inflateInternal(inflater, R.layout.modify_over_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ModifyOverDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ModifyOverDialogBinding>inflateInternal(inflater, R.layout.modify_over_dialog, null, false, component);
  }

  public static ModifyOverDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ModifyOverDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a modify_over_dialog tree, and the cast assumes a binding of
    // this type comes back.
    return (ModifyOverDialogBinding)bind(component, view, R.layout.modify_over_dialog);
  }
}
