/*
 * Declares four TextView references for the fragment_group_disable_dialog layout, plus a bindable
 * GroupDisableDialogFragment variable. Static inflate and bind overloads create or attach the
 * binding through ViewDataBinding helpers and cast the result to this type. They fill in
 * DataBindingUtil.getDefaultComponent when no component is given. The class is abstract, so the
 * returned object is a subclass that passes the views in and implements setGroupDisableModel.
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
import kr.co.evrolia.howuse.lock.GroupDisableDialogFragment;

public abstract class FragmentGroupDisableDialogBinding extends ViewDataBinding {

  /**
   * Parameters follow alphabetical field order; all are TextView, so a misordered call still
   * compiles.
   */
  protected FragmentGroupDisableDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView closeBtn, TextView confirmBtn,
      TextView groupDialogContents, TextView groupDialogTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.confirmBtn = confirmBtn;
    this.groupDialogContents = groupDialogContents;
    this.groupDialogTitle = groupDialogTitle;
  }

  public abstract void setGroupDisableModel(@Nullable GroupDisableDialogFragment groupDisableModel);

  @Nullable
  public GroupDisableDialogFragment getGroupDisableModel() {
    // Returns null until a model has been stored, since the field starts null.
    return groupDisableModel;
  }

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final TextView groupDialogContents;

  @NonNull
  public final TextView groupDialogTitle;

  @Bindable
  protected GroupDisableDialogFragment groupDisableModel;

  @NonNull
  public static FragmentGroupDisableDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGroupDisableDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching, so no parent layout params apply.
    return (FragmentGroupDisableDialogBinding)inflateInternal(inflater, R.layout.fragment_group_disable_dialog, null, false, component);
  }

  @NonNull
  public static FragmentGroupDisableDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing the future parent lets its layout params apply to the root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGroupDisableDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentGroupDisableDialogBinding)inflateInternal(inflater, R.layout.fragment_group_disable_dialog, root, attachToRoot, component);
  }

  public static FragmentGroupDisableDialogBinding bind(@NonNull View view) {
    // Works only on a view that is the root of an inflated fragment_group_disable_dialog layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGroupDisableDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGroupDisableDialogBinding)bind(component, view, R.layout.fragment_group_disable_dialog);
  }
}
