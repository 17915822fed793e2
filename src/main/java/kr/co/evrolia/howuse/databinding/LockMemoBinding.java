/*
 * Gives typed access to thirteen views of the view_lock_memo layout: three ConstraintLayouts, four
 * ImageViews, four TextViews, a FloatingActionButton and a RecyclerView. Unlike the dialog
 * bindings, it declares no @Bindable variable and no setter, so its layout expressions get no
 * outside object. Callers read the public fields directly after one of the inflate or bind calls.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kr.co.evrolia.howuse.R;

public abstract class LockMemoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ConstraintLayout deleteButtonParent;

  @NonNull
  public final TextView deleteButtonTitle;

  @NonNull
  public final ImageView deleteCheck;

  @NonNull
  public final ImageView deleteClose;

  @NonNull
  public final ConstraintLayout deleteCloseParent;

  @NonNull
  public final TextView deleteCloseTitle;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView previewBack;

  @NonNull
  public final TextView previewTitle;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView title;

  /**
   * Each parameter has a memo prefix that the field drops; for example, memoFab becomes fab and
   * memoRecycler becomes recycler. Order matters because several arguments share a type: the three
   * ConstraintLayouts must arrive as bottom, deleteButtonParent, then deleteCloseParent.
   */
  protected LockMemoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout memoBottom, ImageView memoDeleteButton,
      ConstraintLayout memoDeleteButtonParent, TextView memoDeleteButtonTitle,
      ImageView memoDeleteCheck, ImageView memoDeleteClose,
      ConstraintLayout memoDeleteCloseParent, TextView memoDeleteCloseTitle,
      FloatingActionButton memoFab, ImageView memoPreviewBack, TextView memoPreviewTitle,
      RecyclerView memoRecycler, TextView memoTitle) {
    // Must run first, since the base class sets up the root view and local-field tracking before
    // the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = memoBottom;
    this.deleteButton = memoDeleteButton;
    this.deleteButtonParent = memoDeleteButtonParent;
    this.deleteButtonTitle = memoDeleteButtonTitle;
    this.deleteCheck = memoDeleteCheck;
    this.deleteClose = memoDeleteClose;
    this.deleteCloseParent = memoDeleteCloseParent;
    this.deleteCloseTitle = memoDeleteCloseTitle;
    this.fab = memoFab;
    this.previewBack = memoPreviewBack;
    this.previewTitle = memoPreviewTitle;
    this.recycler = memoRecycler;
    this.title = memoTitle;
  }

  @NonNull
  public static LockMemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged and adds only the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LockMemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root; with false, root only
    // contributes layout parameters.
    return ViewDataBinding.<LockMemoBinding>inflateInternal(inflater, R.layout.view_lock_memo, root, attachToRoot, component);
  }

  @NonNull
  public static LockMemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LockMemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false leave the inflated tree detached, with no parent layout parameters. The
    // caller is responsible for placing getRoot() into a container.
    return ViewDataBinding.<LockMemoBinding>inflateInternal(inflater, R.layout.view_lock_memo, null, false, component);
  }

  public static LockMemoBinding bind(@NonNull View view) {
    // Wraps an already inflated view_lock_memo tree instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LockMemoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding, so a cast narrows it to this type for callers.
    return (LockMemoBinding)bind(component, view, R.layout.view_lock_memo);
  }
}
