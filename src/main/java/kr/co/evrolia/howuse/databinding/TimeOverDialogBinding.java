/*
 * Typed view holder for the dialog_time_over layout, built on ViewDataBinding. The factories
 * default the component to DataBindingUtil.getDefaultComponent() and let the library inflate or
 * bind the layout and build the concrete binding. That binding's constructor receives the five
 * views. The bound variable is named lockState and typed TimeOverDialog; it is set through the
 * abstract setLockState and reads back as null until then.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.lock.TimeOverDialog;

public abstract class TimeOverDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final ImageView dialogImage;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final TextView timeOverDesc;

  @NonNull
  public final TextView timeOverTitle;

  /**
   * Bindable field behind setLockState and getLockState; it is protected so the concrete binding
   * can write it.
   */
  @Bindable
  protected TimeOverDialog lockState;

  protected TimeOverDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelButton, ImageView dialogImage, TextView okButton, TextView timeOverDesc,
      TextView timeOverTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.dialogImage = dialogImage;
    this.okButton = okButton;
    this.timeOverDesc = timeOverDesc;
    this.timeOverTitle = timeOverTitle;
  }

  /**
   * Nullable, so passing null clears the bound dialog.
   */
  public abstract void setLockState(@Nullable TimeOverDialog lockState);

  @Nullable
  public TimeOverDialog getLockState() {
    return lockState;
  }

  @NonNull
  public static TimeOverDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component with no parent, so the result is not attached and the caller must
    // use getRoot() as the dialog's content view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TimeOverDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TimeOverDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_time_over through the library with an explicit component.
    return ViewDataBinding.<TimeOverDialogBinding>inflateInternal(inflater, R.layout.dialog_time_over, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TimeOverDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TimeOverDialogBinding>inflateInternal(inflater, R.layout.dialog_time_over, null, false, component);
  }

  public static TimeOverDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimeOverDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated dialog_time_over layout.
    return (TimeOverDialogBinding)bind(component, view, R.layout.dialog_time_over);
  }
}
