/*
 * Declares the binding contract for the password dialog layout: close and confirm TextViews, an
 * EditText with a TextInputLayout, a description, a title and a PasswordDialogFragment handler.
 * Every inflate and bind overload resolves to R.layout.fragment_password_dialog through
 * ViewDataBinding. The short forms supply DataBindingUtil's default component. A concrete subclass
 * implements setHandlers.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.setting.PasswordDialogFragment;

public abstract class PasswordDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final EditText passwordText;

  @NonNull
  public final TextView passwordTextDesc;

  @NonNull
  public final TextInputLayout passwordTextParent;

  @NonNull
  public final TextView passwordTitle;

  /**
   * Null until a subclass's setHandlers stores a fragment. getHandlers returns it unchecked.
   */
  @Bindable
  protected PasswordDialogFragment mHandlers;

  /**
   * Views are passed in field order (close, confirm, input, description, input layout, title) and
   * assigned one to one.
   */
  protected PasswordDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView closeBtn, TextView confirmBtn, EditText passwordText, TextView passwordTextDesc,
      TextInputLayout passwordTextParent, TextView passwordTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.confirmBtn = confirmBtn;
    this.passwordText = passwordText;
    this.passwordTextDesc = passwordTextDesc;
    this.passwordTextParent = passwordTextParent;
    this.passwordTitle = passwordTitle;
  }

  public abstract void setHandlers(@Nullable PasswordDialogFragment handlers);

  @Nullable
  public PasswordDialogFragment getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static PasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. attachToRoot decides whether the inflated view is
    // added to root or root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PasswordDialogBinding>inflateInternal(inflater, R.layout.fragment_password_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static PasswordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PasswordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add or return the root view itself.
    return ViewDataBinding.<PasswordDialogBinding>inflateInternal(inflater, R.layout.fragment_password_dialog, null, false, component);
  }

  public static PasswordDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PasswordDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from fragment_password_dialog.
    return (PasswordDialogBinding)bind(component, view, R.layout.fragment_password_dialog);
  }
}
