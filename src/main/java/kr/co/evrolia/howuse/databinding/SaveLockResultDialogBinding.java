/*
 * Declares the binding contract for a save-lock result dialog layout: apply and cancel TextViews,
 * a description, an ImageView icon and a title. Unlike the other dialog bindings here, it declares
 * no bindable handler and no setter. Every inflate and bind overload targets
 * R.layout.fragment_save_lock_result_dialog through ViewDataBinding, and the short forms use
 * DataBindingUtil's default component.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;

public abstract class SaveLockResultDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView applyButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView descText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters use long names and land in short fields. For example, saveLockResultApply becomes
   * applyButton and saveLockResultIcon becomes iconImage.
   */
  protected SaveLockResultDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView saveLockResultApply, TextView saveLockResultCancel, TextView saveLockResultDesc,
      ImageView saveLockResultIcon, TextView saveLockResultTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyButton = saveLockResultApply;
    this.cancelButton = saveLockResultCancel;
    this.descText = saveLockResultDesc;
    this.iconImage = saveLockResultIcon;
    this.titleText = saveLockResultTitle;
  }

  @NonNull
  public static SaveLockResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form. The deprecated overload below takes an explicit component instead.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SaveLockResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SaveLockResultDialogBinding>inflateInternal(inflater, R.layout.fragment_save_lock_result_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static SaveLockResultDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SaveLockResultDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated detached and with no parent, so the caller must place the root view.
    return ViewDataBinding.<SaveLockResultDialogBinding>inflateInternal(inflater, R.layout.fragment_save_lock_result_dialog, null, false, component);
  }

  public static SaveLockResultDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SaveLockResultDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for views inflated from fragment_save_lock_result_dialog.
    return (SaveLockResultDialogBinding)bind(component, view, R.layout.fragment_save_lock_result_dialog);
  }
}
