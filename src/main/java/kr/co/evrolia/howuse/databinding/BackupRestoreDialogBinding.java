/*
 * Holds typed references to the four TextViews of the fragment_backup_restore_dialog layout and a
 * bindable BackupRestoreDialogFragment that layout expressions can read as viewModel. Callers get
 * an instance from one of the static inflate or bind methods, and every one of them ends in
 * ViewDataBinding with that same layout id. They then call setViewModel so bound expressions can
 * reach the fragment.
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
import kr.co.evrolia.howuse.setting.BackupRestoreDialogFragment;

public abstract class BackupRestoreDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView restore;

  @NonNull
  public final TextView restoreDescription;

  @NonNull
  public final TextView restoreTitle;

  @Bindable
  protected BackupRestoreDialogFragment viewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its tracking of observed local
   * fields from it. The views are stored as passed, with some renamed on the way: parameter cancel
   * becomes cancelButton and restoreDesc becomes restoreDescription.
   */
  protected BackupRestoreDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, TextView restore, TextView restoreDesc, TextView restoreTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancel;
    this.restore = restore;
    this.restoreDescription = restoreDesc;
    this.restoreTitle = restoreTitle;
  }

  public abstract void setViewModel(@Nullable BackupRestoreDialogFragment viewModel);

  @Nullable
  public BackupRestoreDialogFragment getViewModel() {
    return viewModel;
  }

  @NonNull
  public static BackupRestoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil holds as its default, which is null unless one was
    // set with setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Adds the inflated view to root only when attachToRoot is true. A non-null root with false
   * still supplies layout parameters, but the view is not added to it.
   */
  @Deprecated
  @NonNull
  public static BackupRestoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BackupRestoreDialogBinding>inflateInternal(inflater, R.layout.fragment_backup_restore_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static BackupRestoreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BackupRestoreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BackupRestoreDialogBinding>inflateInternal(inflater, R.layout.fragment_backup_restore_dialog, null, false, component);
  }

  public static BackupRestoreDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BackupRestoreDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (BackupRestoreDialogBinding)bind(component, view, R.layout.fragment_backup_restore_dialog);
  }
}
