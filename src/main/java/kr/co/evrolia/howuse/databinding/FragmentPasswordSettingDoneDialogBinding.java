/*
 * Gives typed access to the two text views of fragment_password_setting_done_dialog and carries
 * one bindable PasswordSettingDoneDialogFragment for the layout's expressions. Inflate overloads
 * end in ViewDataBinding.inflateInternal with that layout id, and bind overloads wrap a view
 * already inflated from it, filling in the default binding component when none is given. The
 * variable is set through the abstract setter, which a concrete subclass implements, and read back
 * with the getter.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.setting.PasswordSettingDoneDialogFragment;

/**
 * Abstract: instances come only from the static inflate and bind methods.
 */
public abstract class FragmentPasswordSettingDoneDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView changeDoneConfirm;

  @NonNull
  public final TextView changeDoneTitle;

  @Bindable
  protected PasswordSettingDoneDialogFragment mSettingItem;

  /**
   * Only the two views arrive here; mSettingItem is left null by construction.
   */
  protected FragmentPasswordSettingDoneDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView changeDoneConfirm, TextView changeDoneTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeDoneConfirm = changeDoneConfirm;
    this.changeDoneTitle = changeDoneTitle;
  }

  @NonNull
  public static FragmentPasswordSettingDoneDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPasswordSettingDoneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and attachToRoot false, so the returned root has no container layout params and is
    // not attached.
    return ViewDataBinding.<FragmentPasswordSettingDoneDialogBinding>inflateInternal(inflater, R.layout.fragment_password_setting_done_dialog, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentPasswordSettingDoneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPasswordSettingDoneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // A non-null root with attachToRoot false supplies layout params only; true also adds the root
    // to it.
    return ViewDataBinding.<FragmentPasswordSettingDoneDialogBinding>inflateInternal(inflater, R.layout.fragment_password_setting_done_dialog, root, attachToRoot, bindingComponent);
  }

  public static FragmentPasswordSettingDoneDialogBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPasswordSettingDoneDialogBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast narrows the binding that ViewDataBinding.bind returns for this layout id.
    return (FragmentPasswordSettingDoneDialogBinding)bind(bindingComponent, view, R.layout.fragment_password_setting_done_dialog);
  }

  /**
   * Returns null when no fragment has been set.
   */
  @Nullable
  public PasswordSettingDoneDialogFragment getSettingItem() {
    return mSettingItem;
  }

  /**
   * Implemented by the concrete subclass; null is accepted per the annotation.
   */
  public abstract void setSettingItem(@Nullable PasswordSettingDoneDialogFragment settingItem);
}
