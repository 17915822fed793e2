/*
 * Wraps the dialog_fragment_lock_list layout, exposing a RecyclerView, a TextView and a
 * ConstraintLayout as final fields, plus a LockScreenListDialogFragment data-binding variable.
 * Static inflate and bind methods create instances. The overloads without a component argument
 * supply DataBindingUtil.getDefaultComponent and forward to the deprecated ones, which pass the
 * layout id to ViewDataBinding.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.lock.screen.LockScreenListDialogFragment;

public abstract class LockListDialogBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView screenLockList;

  @NonNull
  public final TextView screenLockListDate;

  @NonNull
  public final ConstraintLayout screenLockListParent;

  /**
   * Null until setScreenLockItem is called, since no constructor argument sets it.
   */
  @Bindable
  protected LockScreenListDialogFragment screenLockItem;

  /**
   * Receives views already resolved from the layout and keeps them for the binding's lifetime; the
   * fields are final, so they cannot be swapped later.
   */
  protected LockListDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView screenLockList, TextView screenLockListDate,
      ConstraintLayout screenLockListParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.screenLockList = screenLockList;
    this.screenLockListDate = screenLockListDate;
    this.screenLockListParent = screenLockListParent;
  }

  /**
   * Abstract, so every instance is of a subclass that supplies this method's body.
   */
  public abstract void setScreenLockItem(@Nullable LockScreenListDialogFragment screenLockItem);

  @Nullable
  public LockScreenListDialogFragment getScreenLockItem() {
    return screenLockItem;
  }

  @NonNull
  public static LockListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LockListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false) with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LockListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LockListDialogBinding>inflateInternal(inflater, R.layout.dialog_fragment_lock_list, null, false, component);
  }

  @Deprecated
  @NonNull
  public static LockListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated view is added to root; with root
    // null, attachToRoot has no effect.
    return ViewDataBinding.<LockListDialogBinding>inflateInternal(inflater, R.layout.dialog_fragment_lock_list, root, attachToRoot, component);
  }

  public static LockListDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LockListDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for view under dialog_fragment_lock_list and casts it to this type.
    return (LockListDialogBinding)bind(component, view, R.layout.dialog_fragment_lock_list);
  }
}
