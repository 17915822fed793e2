/*
 * Binds the fragment_password_setting_dialog layout to twelve typed view fields and one bindable
 * PasswordSettingHandlers variable. The views include two EditText inputs and a material
 * TextInputLayout, alongside a group of TextViews. Instances come from inflate, which builds the
 * tree, or from bind, which wraps a view already inflated from that layout. Every overload ends in
 * ViewDataBinding with the same layout id. The handlers object is written only through the
 * abstract setSetting and read through getSetting. The view fields are final and set once in the
 * constructor.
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
import kr.co.evrolia.howuse.setting.PasswordSettingHandlers;

public abstract class PasswordSettingDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final TextView settingEmailTitle;

  @NonNull
  public final TextView settingEmailTitleDesc;

  /**
   * One of the two EditText fields. Its text is read from the view itself, because no bindable
   * string property is declared here.
   */
  @NonNull
  public final EditText settingFindEmail;

  @NonNull
  public final TextView settingFindEmailDesc;

  @NonNull
  public final TextView settingPassword;

  @NonNull
  public final EditText settingPasswordText;

  @NonNull
  public final TextView settingPasswordTextDesc;

  /**
   * Typed as the material TextInputLayout rather than a plain view, so code can use that class's
   * own methods on it directly.
   */
  @NonNull
  public final TextInputLayout settingPasswordTextParent;

  @NonNull
  public final TextView settingPasswordTitle;

  @NonNull
  public final TextView settingPasswordTitleDesc;

  @Bindable
  protected PasswordSettingHandlers setting;

  /**
   * The twelve view arguments are matched to the fields by position, and all must come from the
   * tree under _root. Swapping two TextView arguments would still compile but attach the wrong
   * views. The super call records the component, the root and the observed-field count first.
   */
  protected PasswordSettingDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView closeBtn, TextView confirmBtn, TextView settingEmailTitle,
      TextView settingEmailTitleDesc, EditText settingFindEmail, TextView settingFindEmailDesc,
      TextView settingPassword, EditText settingPasswordText, TextView settingPasswordTextDesc,
      TextInputLayout settingPasswordTextParent, TextView settingPasswordTitle,
      TextView settingPasswordTitleDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.confirmBtn = confirmBtn;
    this.settingEmailTitle = settingEmailTitle;
    this.settingEmailTitleDesc = settingEmailTitleDesc;
    this.settingFindEmail = settingFindEmail;
    this.settingFindEmailDesc = settingFindEmailDesc;
    this.settingPassword = settingPassword;
    this.settingPasswordText = settingPasswordText;
    this.settingPasswordTextDesc = settingPasswordTextDesc;
    this.settingPasswordTextParent = settingPasswordTextParent;
    this.settingPasswordTitle = settingPasswordTitle;
    this.settingPasswordTitleDesc = settingPasswordTitleDesc;
  }

  /**
   * The concrete subclass provides the body. Its annotation allows null.
   */
  public abstract void setSetting(@Nullable PasswordSettingHandlers setting);

  @Nullable
  public PasswordSettingHandlers getSetting() {
    return setting;
  }

  @NonNull
  public static PasswordSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component. Inflates with no parent and leaves the tree detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PasswordSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PasswordSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, LayoutInflater adds the tree to root. Otherwise
    // root only supplies layout params.
    return ViewDataBinding.<PasswordSettingDialogBinding>inflateInternal(inflater, R.layout.fragment_password_setting_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PasswordSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PasswordSettingDialogBinding>inflateInternal(inflater, R.layout.fragment_password_setting_dialog, null, false, component);
  }

  public static PasswordSettingDialogBinding bind(@NonNull View view) {
    // Wraps an existing view with the default component instead of inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PasswordSettingDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from fragment_password_setting_dialog, since the
    // layout id picks the binding type.
    return (PasswordSettingDialogBinding)bind(component, view, R.layout.fragment_password_setting_dialog);
  }
}
