/*
 * Gives typed access to five views of the fragment_delete_app_dialog layout and holds one bindable
 * DeleteConfirmDialogFragment variable. Callers get an instance from the static inflate or bind
 * methods, which hand this layout id to the data-binding runtime and cast the concrete subclass it
 * returns. That subclass implements setAppInfo, and getAppInfo reads the stored reference back,
 * which is null before any assignment.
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
import kr.co.evrolia.howuse.manage.DeleteConfirmDialogFragment;

@SuppressWarnings("ALL")
public abstract class DeleteAppDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView deleteAppButton;

  @NonNull
  public final TextView deleteAppConfirmButton;

  /**
   * Backs getAppInfo and stays null until the subclass's setAppInfo stores a value; it is
   * protected so that implementation can write it.
   */
  @Bindable
  protected DeleteConfirmDialogFragment appInfo;

  /**
   * Views arrive by position and go into fields under new names (appIco becomes appIcon, cancel
   * becomes cancelButton, and so on). Four of the five are TextViews, so a subclass that passes
   * them in another order still compiles but wires the wrong view to each field.
   */
  protected DeleteAppDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appIco, TextView appName, TextView cancel, TextView deleteApp,
      TextView deleteAppConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appIcon = appIco;
    this.appName = appName;
    this.cancelButton = cancel;
    this.deleteAppButton = deleteApp;
    this.deleteAppConfirmButton = deleteAppConfirm;
  }

  public abstract void setAppInfo(@Nullable DeleteConfirmDialogFragment appInfo);

  @Nullable
  public DeleteConfirmDialogFragment getAppInfo() {
    return appInfo;
  }

  @NonNull
  public static DeleteAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless one was registered, to the
    // four-argument overload, so every inflation of this layout ends in one place.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeleteAppDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DeleteAppDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeleteAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Although marked deprecated, this overload is where the non-deprecated ones end, so changing
    // it changes them too; the cast holds because the runtime picks the binding class from the
    // layout id.
    return (DeleteAppDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_delete_app_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DeleteAppDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DeleteAppDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_delete_app_dialog, null, false, component);
  }

  @Deprecated
  public static DeleteAppDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // With the component first, this call resolves to ViewDataBinding's protected bind(Object,
    // View, int); swapping view and component would call this method again and recurse without
    // end.
    return (DeleteAppDialogBinding)bind(component, view, R.layout.fragment_delete_app_dialog);
  }
}
