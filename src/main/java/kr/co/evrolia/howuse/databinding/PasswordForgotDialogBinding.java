/*
 * Binds the fragment_password_forgot_dialog layout to five TextViews, plus a bindable variable
 * named viewModel whose type is DecorateBackgroundDialogFragment. Every static inflate and bind
 * path passes that layout id to ViewDataBinding. The variable is set afterwards through
 * setViewModel so layout expressions can reach it.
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
import kr.co.evrolia.howuse.setting.DecorateBackgroundDialogFragment;

public abstract class PasswordForgotDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView findPassword;

  @NonNull
  public final TextView findPasswordEmail;

  @NonNull
  public final TextView findPasswordText;

  @NonNull
  public final TextView findPasswordTextDescription;

  /**
   * Its type, DecorateBackgroundDialogFragment, sets what setViewModel and getViewModel accept and
   * return. It is null until setViewModel is called.
   */
  @Bindable
  protected DecorateBackgroundDialogFragment viewModel;

  /**
   * confirmBtn is stored as confirmButton and findPasswordTextDesc as findPasswordTextDescription.
   * All five arguments are TextViews, so only their order ties each field to the right view.
   */
  protected PasswordForgotDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView confirmBtn, TextView findPassword, TextView findPasswordEmail, TextView findPasswordText,
      TextView findPasswordTextDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmBtn;
    this.findPassword = findPassword;
    this.findPasswordEmail = findPasswordEmail;
    this.findPasswordText = findPasswordText;
    this.findPasswordTextDescription = findPasswordTextDesc;
  }

  public abstract void setViewModel(@Nullable DecorateBackgroundDialogFragment viewModel);

  @Nullable
  public DecorateBackgroundDialogFragment getViewModel() {
    return viewModel;
  }

  @NonNull
  public static PasswordForgotDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, keeping root and attachToRoot as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PasswordForgotDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated layout under root. False with a non-null root uses root
    // only for layout parameters.
    return ViewDataBinding.<PasswordForgotDialogBinding>inflateInternal(inflater, R.layout.fragment_password_forgot_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static PasswordForgotDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PasswordForgotDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must attach getRoot() to a container itself.
    return ViewDataBinding.<PasswordForgotDialogBinding>inflateInternal(inflater, R.layout.fragment_password_forgot_dialog, null, false, component);
  }

  public static PasswordForgotDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PasswordForgotDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing tree inflated from fragment_password_forgot_dialog and casts the base
    // result to this type.
    return (PasswordForgotDialogBinding)bind(component, view, R.layout.fragment_password_forgot_dialog);
  }
}
