/*
 * Concrete binding for the memo layout that tracks dirty state but binds no expressions.
 * invalidateAll marks the bindings dirty and schedules a rebind, executeBindings clears them, and
 * hasPendingBindings reports whether anything is still set. The activity variable is only stored,
 * and no observable fields are watched.
 */
package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.decorate.MemoActivity;

public class DecorateMemoBindingImpl extends DecorateMemoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts at -1L, with all bits set, so hasPendingBindings reports true before the first
   * executeBindings. It is read and written only under the instance lock.
   */
  private long mDirtyFlags = -1L;

  public DecorateMemoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills one slot with the tagged root view; it looks up no includes and no id-only
    // views because both tables are null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private DecorateMemoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable objects are tracked. Slot 0 must hold the
    // CoordinatorLayout root, or the cast throws ClassCastException.
    super(bindingComponent, root, 0, (CoordinatorLayout) bindings[0]);
    // Clears the layout tag that mapBindings used to find this view; setRootTag then stores this
    // binding on the root so a later lookup of the same view finds it.
    this.lockScreenBackground.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2L;
    }
    // 2L sets the single dirty bit; requestRebind schedules executeBindings, which resets the
    // flags to 0.
    requestRebind();
  }

  @Override
  public void setActivity(@Nullable MemoActivity activity) {
    // Stores the reference only and marks nothing dirty; executeBindings reads no variables, so no
    // rebind is needed.
    this.mActivity = activity;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // 3 is the generated id of the layout's activity variable
    if (3 == variableId) {
      setActivity((MemoActivity) variable);
      return true;
    }
    return false;
  }
}
