/*
 * Binds the fragment_habit_conflict_dialog layout: two TextViews plus one bindable
 * HabitConflictDialogFragment variable. A binding is created by inflate, which builds the tree, or
 * by bind, which wraps a view inflated from that layout. Both routes end in ViewDataBinding with
 * the same layout id. The variable is written through the abstract setHabit and read through
 * getHabit.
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
import kr.co.evrolia.howuse.habit.HabitConflictDialogFragment;

public abstract class HabitConflictDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView changeDoneConfirm;

  @NonNull
  public final TextView changeDoneTitle;

  @Bindable
  protected HabitConflictDialogFragment habit;

  /**
   * Both TextViews must come from the tree under _root. The super call records the component, the
   * root and the observed-field count first.
   */
  protected HabitConflictDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView changeDoneConfirm, TextView changeDoneTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeDoneConfirm = changeDoneConfirm;
    this.changeDoneTitle = changeDoneTitle;
  }

  /**
   * The concrete subclass supplies the body. null is accepted.
   */
  public abstract void setHabit(@Nullable HabitConflictDialogFragment habit);

  @Nullable
  public HabitConflictDialogFragment getHabit() {
    return habit;
  }

  @NonNull
  public static HabitConflictDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HabitConflictDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HabitConflictDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, the inflated tree is added to root.
    // Otherwise root only supplies layout params.
    return ViewDataBinding.<HabitConflictDialogBinding>inflateInternal(inflater, R.layout.fragment_habit_conflict_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HabitConflictDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HabitConflictDialogBinding>inflateInternal(inflater, R.layout.fragment_habit_conflict_dialog, null, false, component);
  }

  public static HabitConflictDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HabitConflictDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from fragment_habit_conflict_dialog, because the layout id
    // selects the binding type that the cast expects.
    return (HabitConflictDialogBinding)bind(component, view, R.layout.fragment_habit_conflict_dialog);
  }
}
