/*
 * Exposes the views of the fragment_password_find_email_change_dialog layout. These are the
 * current email text and titles, an EditText for the new address with its description, and close
 * and confirm text buttons. It also holds the ChangeEmailFragment used as the layout variable. The
 * class name and the resource name differ, so finding this binding by layout means searching for
 * the resource name used here. Instances come from inflate or bind; after that, setViewModel
 * passes the fragment to the layout and getViewModel returns it.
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

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.setting.ChangeEmailFragment;

public abstract class PasswordFindEmailChangeDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView changeFindEmail;

  @NonNull
  public final TextView changeNewFindEmailDesc;

  /**
   * The only EditText here; every other view field is a TextView.
   */
  @NonNull
  public final EditText changeNewFindEmailText;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final TextView currentFindEmailText;

  @NonNull
  public final TextView currentFindEmailTitle;

  @NonNull
  public final TextView newFindEmailTitle;

  @NonNull
  public final TextView newFindEmailTitleDesc;

  /**
   * Holds the ChangeEmailFragment itself. It is null until a value is stored.
   */
  @Bindable
  protected ChangeEmailFragment mViewModel;

  protected PasswordFindEmailChangeDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView changeFindEmail, TextView changeNewFindEmailDesc,
      EditText changeNewFindEmailText, TextView closeBtn, TextView confirmBtn,
      TextView currentFindEmailText, TextView currentFindEmailTitle, TextView newFindEmailTitle,
      TextView newFindEmailTitleDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeFindEmail = changeFindEmail;
    this.changeNewFindEmailDesc = changeNewFindEmailDesc;
    this.changeNewFindEmailText = changeNewFindEmailText;
    this.closeBtn = closeBtn;
    this.confirmBtn = confirmBtn;
    this.currentFindEmailText = currentFindEmailText;
    this.currentFindEmailTitle = currentFindEmailTitle;
    this.newFindEmailTitle = newFindEmailTitle;
    this.newFindEmailTitleDesc = newFindEmailTitleDesc;
  }

  /**
   * Abstract, so the concrete binding decides how a new fragment is applied. Null is accepted.
   */
  public abstract void setViewModel(@Nullable ChangeEmailFragment viewModel);

  @Nullable
  public ChangeEmailFragment getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PasswordFindEmailChangeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the result is not attached to any view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PasswordFindEmailChangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PasswordFindEmailChangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and it receives the inflated tree only when attachToRoot is
    // true.
    return ViewDataBinding.<PasswordFindEmailChangeDialogBinding>inflateInternal(inflater, R.layout.fragment_password_find_email_change_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PasswordFindEmailChangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PasswordFindEmailChangeDialogBinding>inflateInternal(inflater, R.layout.fragment_password_find_email_change_dialog, null, false, component);
  }

  public static PasswordFindEmailChangeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PasswordFindEmailChangeDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view has to be the root of this layout's tree for the cast to succeed.
    return (PasswordFindEmailChangeDialogBinding)bind(component, view, R.layout.fragment_password_find_email_change_dialog);
  }
}
