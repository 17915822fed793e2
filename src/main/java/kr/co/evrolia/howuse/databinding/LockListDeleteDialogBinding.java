/*
 * Typed handle on the fragment_lock_list_delete_dialog layout, exposing its three text views and
 * no bindable variables. Instances come from inflating the layout or binding an existing root
 * view. Each convenience overload resolves the component with
 * DataBindingUtil.getDefaultComponent(). It then defers to a deprecated overload that hands the
 * layout id to ViewDataBinding.inflateInternal or bind and casts the result.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;

public abstract class LockListDeleteDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView deleteTitleView;

  @NonNull
  public final TextView restoreView;

  /**
   * The three TextViews map onto the fields by position: cancel, then deleteTitle, then restore.
   * Because all three share a type, a caller passing them in another order would compile but swap
   * the fields.
   */
  protected LockListDeleteDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, TextView deleteTitle, TextView restore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelView = cancel;
    this.deleteTitleView = deleteTitle;
    this.restoreView = restore;
  }

  @NonNull
  public static LockListDeleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the four-argument form with a null parent and attachToParent false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LockListDeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static LockListDeleteDialogBinding bind(@NonNull View view) {
    // Use this for a view that was already inflated from fragment_lock_list_delete_dialog, such as
    // a root inflated elsewhere.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LockListDeleteDialogBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (LockListDeleteDialogBinding) bind(bindingComponent, view, R.layout.fragment_lock_list_delete_dialog);
  }

  @Deprecated
  @NonNull
  public static LockListDeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // When attachToParent is true, the inflated root is added to parent. When it is false, parent
    // only supplies layout params, and a null parent leaves the root's layout params unresolved.
    return (LockListDeleteDialogBinding)inflateInternal(inflater, R.layout.fragment_lock_list_delete_dialog, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static LockListDeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (LockListDeleteDialogBinding)inflateInternal(inflater, R.layout.fragment_lock_list_delete_dialog, null, false, bindingComponent);
  }
}
