/*
 * Declares view references for the fragment_save_lock_add_dialog layout. It has no variable,
 * setter or getter, so it only gives typed access to eight views: an EditText, a RecyclerView, a
 * ProgressBar and five TextViews. Static inflate and bind overloads create or attach the binding
 * with ViewDataBinding helpers and cast it to this type, using DataBindingUtil.getDefaultComponent
 * when no component is given. The class is abstract, so the object returned is a subclass that
 * passes the views to the constructor.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.evrolia.howuse.R;

public abstract class FragmentSaveLockAddDialogBinding extends ViewDataBinding {

  /**
   * Parameters come in alphabetical field order, which a subclass must match, since five of them
   * share the TextView type.
   */
  protected FragmentSaveLockAddDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView saveLockAdd, TextView saveLockAddCancel,
      TextView saveLockAddDesc, EditText saveLockAddEdit, RecyclerView saveLockAddList, ProgressBar saveLockAddProgress, TextView saveLockAddTitle,
      TextView saveLockFailDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveLockAdd = saveLockAdd;
    this.saveLockAddCancel = saveLockAddCancel;
    this.saveLockAddDesc = saveLockAddDesc;
    this.saveLockAddEdit = saveLockAddEdit;
    this.saveLockAddList = saveLockAddList;
    this.saveLockAddProgress = saveLockAddProgress;
    this.saveLockAddTitle = saveLockAddTitle;
    this.saveLockFailDesc = saveLockFailDesc;
  }

  @NonNull
  public final TextView saveLockAdd;

  @NonNull
  public final TextView saveLockAddCancel;

  @NonNull
  public final TextView saveLockAddDesc;

  @NonNull
  public final EditText saveLockAddEdit;

  @NonNull
  public final RecyclerView saveLockAddList;

  @NonNull
  public final ProgressBar saveLockAddProgress;

  @NonNull
  public final TextView saveLockAddTitle;

  @NonNull
  public final TextView saveLockFailDesc;

  @NonNull
  public static FragmentSaveLockAddDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSaveLockAddDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false, so the root is returned detached, without a parent's
    // layout params.
    return (FragmentSaveLockAddDialogBinding)inflateInternal(inflater, R.layout.fragment_save_lock_add_dialog, null, false, component);
  }

  @NonNull
  public static FragmentSaveLockAddDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Giving the parent lets its layout params shape the root; attachToRoot true also adds the
    // root to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSaveLockAddDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentSaveLockAddDialogBinding)inflateInternal(inflater, R.layout.fragment_save_lock_add_dialog, root, attachToRoot, component);
  }

  public static FragmentSaveLockAddDialogBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_save_lock_add_dialog layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSaveLockAddDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSaveLockAddDialogBinding)bind(component, view, R.layout.fragment_save_lock_add_dialog);
  }
}
