/*
 * Gives typed access to the four text views of the fragment_habit_delete_dialog layout and carries
 * one bindable DeleteHabitDialogFragment for that layout's expressions. The class name does not
 * mirror the layout name, so the layout id must be found in the inflate and bind calls. These end
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind, filling in the default binding
 * component when none is given. The variable is set through the abstract setter, which a concrete
 * subclass implements.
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
import kr.co.evrolia.howuse.habit.DeleteHabitDialogFragment;

/**
 * Abstract: instances come only from the static inflate and bind methods.
 */
public abstract class HabitDeleteDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView deleteDesc;

  @NonNull
  public final TextView deleteTitle;

  @NonNull
  public final TextView restore;

  @Bindable
  protected DeleteHabitDialogFragment mHabitItem;

  /**
   * Stores the four views in declaration order; mHabitItem is not a constructor argument.
   */
  protected HabitDeleteDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, TextView deleteDesc, TextView deleteTitle, TextView restore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.deleteDesc = deleteDesc;
    this.deleteTitle = deleteTitle;
    this.restore = restore;
  }

  @NonNull
  public static HabitDeleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HabitDeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Uses R.layout.fragment_habit_delete_dialog with no parent and attachToRoot false.
    return ViewDataBinding.<HabitDeleteDialogBinding>inflateInternal(inflater, R.layout.fragment_habit_delete_dialog, null, false, bindingComponent);
  }

  @NonNull
  public static HabitDeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HabitDeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // A non-null root with attachToRoot false only supplies layout params; true also attaches the
    // root.
    return ViewDataBinding.<HabitDeleteDialogBinding>inflateInternal(inflater, R.layout.fragment_habit_delete_dialog, root, attachToRoot, bindingComponent);
  }

  public static HabitDeleteDialogBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HabitDeleteDialogBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast narrows the result of ViewDataBinding.bind for fragment_habit_delete_dialog.
    return (HabitDeleteDialogBinding)bind(bindingComponent, view, R.layout.fragment_habit_delete_dialog);
  }

  /**
   * Returns null when no fragment has been set.
   */
  @Nullable
  public DeleteHabitDialogFragment getHabitItem() {
    return mHabitItem;
  }

  /**
   * Implemented by the concrete subclass; the annotation permits null.
   */
  public abstract void setHabitItem(@Nullable DeleteHabitDialogFragment habitItem);
}
