/*
 * Binds a layout rooted at a CoordinatorLayout to typed view references and evaluates no data
 * expressions. A static table maps fourteen layout ids to slots 1 to 14 of the array that
 * mapBindings fills, and the private constructor passes those slots to the superclass in the order
 * it expects. The dirty flags are guarded by locking on the binding: invalidateAll raises them,
 * hasPendingBindings reads them and executeBindings clears them.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.evrolia.howuse.R;

public class ActivityAvailableBinding extends AvailableAppBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // Each slot must stay below the 15 passed to mapBindings; an id left out of this table is not
    // collected, and its slot stays null.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.available_toolbar, 1);
    sViewsWithIds.put(R.id.available_title, 2);
    sViewsWithIds.put(R.id.available_priority, 3);
    sViewsWithIds.put(R.id.available_priority_check, 4);
    sViewsWithIds.put(R.id.available_app_folder_add, 5);
    sViewsWithIds.put(R.id.available_app_folder_list, 6);
    sViewsWithIds.put(R.id.available_modify_parent, 7);
    sViewsWithIds.put(R.id.available_modify_switch, 8);
    sViewsWithIds.put(R.id.available_modify_title_parent, 9);
    sViewsWithIds.put(R.id.available_modify_title, 10);
    sViewsWithIds.put(R.id.available_modify_help, 11);
    sViewsWithIds.put(R.id.available_modify_contents_parent, 12);
    sViewsWithIds.put(R.id.available_modify_contents, 13);
    sViewsWithIds.put(R.id.available_modify_icon, 14);
  }
  // views
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

  public ActivityAvailableBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree once, putting the root at index 0 and each mapped view
    // at its slot; because sIncludes is null, no included layouts are resolved.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ActivityAvailableBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the number of observable fields to watch; each cast must match the view type at
    // that slot, or construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.TextView) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
        , (androidx.appcompat.widget.SwitchCompat) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (androidx.appcompat.widget.Toolbar) bindings[1]
        );
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Tags root with this binding so it can be found again from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 stands for a full rebind; requestRebind then schedules executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // With no expressions to apply, a pass only clears the flags.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
