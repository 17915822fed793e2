/*
 * Gives typed access to the fourteen views of the fragment_password_change_dialog layout: eight
 * TextViews, three EditText fields and three TextInputLayout references. It also holds a
 * PasswordChangeDialogFragment model for the layout's expressions. All views are set once in the
 * constructor and kept in final fields. The inflate overloads build a new tree from the layout,
 * and the bind overloads wrap one already inflated; overloads without a component argument forward
 * with DataBindingUtil.getDefaultComponent(). A subclass implements setModel, so callers inflate
 * or bind first and then set the model.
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
import kr.co.evrolia.howuse.setting.PasswordChangeDialogFragment;

public abstract class PasswordChangeDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView changePassword;

  @NonNull
  public final EditText changePasswordCurrent;

  @NonNull
  public final TextView changePasswordCurrentDesc;

  /**
   * The TextInputLayout fields are separate from the EditText fields. Typed text is read through
   * changePasswordCurrent, changePasswordNew and changePasswordNewCheck, while calls on a
   * TextInputLayout go through the fields ending in Parent.
   */
  @NonNull
  public final TextInputLayout changePasswordCurrentParent;

  @NonNull
  public final EditText changePasswordNew;

  @NonNull
  public final EditText changePasswordNewCheck;

  @NonNull
  public final TextView changePasswordNewCheckDesc;

  @NonNull
  public final TextInputLayout changePasswordNewCheckParent;

  @NonNull
  public final TextView changePasswordNewDesc;

  @NonNull
  public final TextInputLayout changePasswordNewParent;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final TextView passwordNew;

  @NonNull
  public final TextView passwordNow;

  @Bindable
  protected PasswordChangeDialogFragment model;

  /**
   * _localFieldCount sizes ViewDataBinding's table of observed fields. There are eight TextView,
   * three EditText and three TextInputLayout parameters, so swapping two of the same type would
   * still compile; each argument goes to the field of the same name.
   */
  protected PasswordChangeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView changePassword, EditText changePasswordCurrent, TextView changePasswordCurrentDesc,
      TextInputLayout changePasswordCurrentParent, EditText changePasswordNew,
      EditText changePasswordNewCheck, TextView changePasswordNewCheckDesc,
      TextInputLayout changePasswordNewCheckParent, TextView changePasswordNewDesc,
      TextInputLayout changePasswordNewParent, TextView closeBtn, TextView confirmBtn,
      TextView passwordNew, TextView passwordNow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changePassword = changePassword;
    this.changePasswordCurrent = changePasswordCurrent;
    this.changePasswordCurrentDesc = changePasswordCurrentDesc;
    this.changePasswordCurrentParent = changePasswordCurrentParent;
    this.changePasswordNew = changePasswordNew;
    this.changePasswordNewCheck = changePasswordNewCheck;
    this.changePasswordNewCheckDesc = changePasswordNewCheckDesc;
    this.changePasswordNewCheckParent = changePasswordNewCheckParent;
    this.changePasswordNewDesc = changePasswordNewDesc;
    this.changePasswordNewParent = changePasswordNewParent;
    this.closeBtn = closeBtn;
    this.confirmBtn = confirmBtn;
    this.passwordNew = passwordNew;
    this.passwordNow = passwordNow;
  }

  public abstract void setModel(@Nullable PasswordChangeDialogFragment model);

  @Nullable
  public PasswordChangeDialogFragment getModel() {
    return model;
  }

  @NonNull
  public static PasswordChangeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToRoot false, so the root view comes back detached and the caller
    // places getRoot() itself, for example as a dialog's content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PasswordChangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PasswordChangeDialogBinding>inflateInternal(inflater, R.layout.fragment_password_change_dialog, null, false, component);
  }

  @NonNull
  public static PasswordChangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PasswordChangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PasswordChangeDialogBinding>inflateInternal(inflater, R.layout.fragment_password_change_dialog, root, attachToRoot, component);
  }

  public static PasswordChangeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PasswordChangeDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which layout the view is expected to root, and the result is
    // cast to this type.
    return (PasswordChangeDialogBinding)bind(component, view, R.layout.fragment_password_change_dialog);
  }
}
