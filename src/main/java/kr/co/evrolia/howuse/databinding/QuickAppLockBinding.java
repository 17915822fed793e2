/*
 * Binds the quick app lock history layout by mapping 8 view slots into QuickAppLockHistoryBinding
 * and routing three clickable views to a QuicklyAppLockHistoryFragment. The close and delete views
 * both call toggleEditMode, and listDeleteButton calls showDeleteConfirm. The fragment is stored
 * through setQuickAppLock or setVariable and read by handleClick on each click. A two-bit mask
 * under the instance lock tracks pending work, and executeBindings attaches the three listeners
 * only when the 0x2 bit from invalidateAll is set.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class QuickAppLockBinding extends kr.co.evrolia.howuse.databinding.QuickAppLockHistoryBinding implements kr.co.evrolia.howuse.generated.callback.ClickCallback.ClickHandler {

    /**
     * No included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 4 to 7 are found by view id; slots 0 to 3 are found by view tag and are absent from
     * this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.quick_app_title, 4);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.quick_app_lock_parent, 5);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.quick_app_lock_list_force_un_lock, 6);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.quick_app_lock_list, 7);
    }
    /**
     * The three callbacks carry source ids 2, 3 and 1, which pick their case in handleClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public QuickAppLockBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills 8 slots, indexes 0 to 7; the root itself sits in slot 0 and becomes the parent
        // view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private QuickAppLockBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match the layout's view types, in the order the superclass constructor
        // declares, or construction fails.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that identified the four tag-located views during mapping.
        this.close.setTag(null);
        this.delete.setTag(null);
        this.listDeleteButton.setTag(null);
        this.parent.setTag(null);
        // Links the root view to this binding so it can be found again from the view.
        setRootTag(root);
        // listeners
        mCallback2 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 2);
        mCallback3 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 3);
        mCallback1 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
        // Swaps the all-ones initial mask for 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any pending 0x1 bit, which executeBindings never tests anyway.
                mDirtyFlags = 0x2L;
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
        // Only this variable id is handled; others return false.
        if (3 == variableId) {
            setQuickAppLock((kr.co.evrolia.howuse.lock.QuicklyAppLockHistoryFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQuickAppLock(@Nullable kr.co.evrolia.howuse.lock.QuicklyAppLockHistoryFragment Handlers) {
        // The click cases read this field on each click, so a new fragment is used at once without
        // re-attaching listeners.
        this.quickAppLock = Handlers;
        synchronized(this) {
            // Bit 0x1 is not tested by executeBindings, so this rebind only clears the mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never mark the binding dirty.
        return false;
    }

    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // Sources 1 and 2 both toggle edit mode and source 3 asks for delete confirmation; with no
        // fragment set, every case does nothing.
        switch(sourceId) {
            case 1: {
                // quickAppLock
                kr.co.evrolia.howuse.lock.QuicklyAppLockHistoryFragment quickAppLock = this.quickAppLock;
                // quickAppLock != null
                boolean quickAppLockJavaLangObjectNull = false;



                quickAppLockJavaLangObjectNull = (quickAppLock) != (null);
                if (quickAppLockJavaLangObjectNull) {




                    quickAppLock.toggleEditMode();
                }
                break;
            }
            case 2: {
                // quickAppLock
                kr.co.evrolia.howuse.lock.QuicklyAppLockHistoryFragment quickAppLock = this.quickAppLock;
                // quickAppLock != null
                boolean quickAppLockJavaLangObjectNull = false;



                quickAppLockJavaLangObjectNull = (quickAppLock) != (null);
                if (quickAppLockJavaLangObjectNull) {




                    quickAppLock.toggleEditMode();
                }
                break;
            }
            case 3: {
                // quickAppLock
                kr.co.evrolia.howuse.lock.QuicklyAppLockHistoryFragment quickAppLock = this.quickAppLock;
                // quickAppLock != null
                boolean quickAppLockJavaLangObjectNull = false;



                quickAppLockJavaLangObjectNull = (quickAppLock) != (null);
                if (quickAppLockJavaLangObjectNull) {




                    quickAppLock.showDeleteConfirm();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear under the lock so flags raised during the pass are kept for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: mask 0x2 after invalidateAll attaches the listeners; mask 0x1 from
        // setQuickAppLock alone skips this block.
        if ((dirtyFlags & 0x2L) != 0) {

            // close uses source 1, delete source 2, listDeleteButton source 3.
            this.close.setOnClickListener(mCallback1);
            this.delete.setOnClickListener(mCallback2);
            this.listDeleteButton.setOnClickListener(mCallback3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
