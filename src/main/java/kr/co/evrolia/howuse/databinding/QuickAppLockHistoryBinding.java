/*
 * Holds eight views of the fragment_quickly_app_lock_history layout, among them a RecyclerView, a
 * NestedScrollView and two ImageViews, and one bindable QuicklyAppLockHistoryFragment variable.
 * Every static factory passes this layout id to the data-binding runtime and casts the subclass it
 * returns; that subclass implements setQuickAppLock. The class itself only references the views
 * and gives the list neither data nor behaviour.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.lock.QuicklyAppLockHistoryFragment;

@SuppressWarnings("ALL")
public abstract class QuickAppLockHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView listDeleteButton;

  @NonNull
  public final ConstraintLayout parent;

  /**
   * Nothing here sets an adapter or layout manager; a RecyclerView shows no items until the caller
   * supplies both.
   */
  @NonNull
  public final RecyclerView quickAppLockList;

  @NonNull
  public final TextView quickAppLockListForceUnLock;

  @NonNull
  public final NestedScrollView quickAppLockParent;

  @NonNull
  public final TextView quickAppTitle;

  /**
   * Protected so the subclass implementing setQuickAppLock can store into it; getQuickAppLock
   * returns it, null before the first assignment.
   */
  @Bindable
  protected QuicklyAppLockHistoryFragment quickAppLock;

  /**
   * Each view parameter matches its field name. close and delete are both ImageViews and four
   * arguments are TextViews, so only the order of the subclass call keeps same-typed views apart.
   */
  protected QuickAppLockHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, ImageView delete, TextView listDeleteButton,
      ConstraintLayout parent, RecyclerView quickAppLockList, TextView quickAppLockListForceUnLock,
      NestedScrollView quickAppLockParent, TextView quickAppTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.delete = delete;
    this.listDeleteButton = listDeleteButton;
    this.parent = parent;
    this.quickAppLockList = quickAppLockList;
    this.quickAppLockListForceUnLock = quickAppLockListForceUnLock;
    this.quickAppLockParent = quickAppLockParent;
    this.quickAppTitle = quickAppTitle;
  }

  public abstract void setQuickAppLock(@Nullable QuicklyAppLockHistoryFragment quickAppLock);

  @Nullable
  public QuicklyAppLockHistoryFragment getQuickAppLock() {
    return quickAppLock;
  }

  @NonNull
  public static QuickAppLockHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component; a non-null root supplies layout parameters, and attachToRoot true also
    // adds the inflated views to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuickAppLockHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached, so the layout root's layout parameters are discarded until the
    // caller adds the returned view somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static QuickAppLockHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuickAppLockHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated, yet both non-deprecated inflate overloads funnel here; the cast holds
    // only because this layout id maps to this class.
    return (QuickAppLockHistoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_quickly_app_lock_history, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static QuickAppLockHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (QuickAppLockHistoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_quickly_app_lock_history, null, false, component);
  }

  @Deprecated
  public static QuickAppLockHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The Object-first order selects ViewDataBinding's protected bind; reversing view and
    // component would recurse into this method.
    return (QuickAppLockHistoryBinding)bind(component, view, R.layout.fragment_quickly_app_lock_history);
  }
}
