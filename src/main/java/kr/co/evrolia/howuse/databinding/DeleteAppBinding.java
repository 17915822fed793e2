/*
 * Binds a delete-confirmation dialog layout to a DeleteConfirmDialogFragment. The constructor maps
 * the layout's views, passes them to the parent binding and creates two ClickCallback listeners
 * numbered 1 and 2. executeBindings attaches those listeners to the cancel and delete buttons
 * while the 0x2 bit is set. handleClick then routes each click by its number to dismissDialog or
 * requestUninstall on whatever fragment appInfo holds at click time. mDirtyFlags is guarded by
 * this object's monitor and uses two bits: 0x1 for a new fragment and 0x2 for a full rebind.
 */
package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;

public class DeleteAppBinding extends DeleteAppDialogBinding implements kr.co.evrolia.howuse.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_ico, 3);
        sViewsWithIds.put(R.id.app_name, 4);
        sViewsWithIds.put(R.id.delete_app_confirm, 5);
    }

    // views
    @NonNull
    private final FrameLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener iconListener;
    @Nullable
    private final android.view.View.OnClickListener deleteListener;

    public DeleteAppBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 covers slots 0 to 5: the three id-mapped views above plus slots 0 to 2, which
        // this map does not list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DeleteAppBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed by position, so their order must match the parent constructor's
        // parameter list. The 0 says no observable fields are tracked, which fits onFieldChange
        // never reacting.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.cancelButton.setTag(null);
        this.deleteAppButton.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        iconListener = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
        deleteListener = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so a pending 0x1 bit is dropped; 0x2 alone
                // already makes executeBindings do all of its work.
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
        // 3 is the id of the handler variable
        if (3 == variableId) {
            setAppInfo((kr.co.evrolia.howuse.manage.DeleteConfirmDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAppInfo(@Nullable kr.co.evrolia.howuse.manage.DeleteConfirmDialogFragment DeleteConfirmDialogFragment) {
        this.appInfo = DeleteConfirmDialogFragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a change that arrives mid-bind
            // sets fresh bits and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, after construction and setAppInfo the flags are 0x3, so the listeners are
        // attached. A later setAppInfo leaves only 0x1, and 0x1 & 0x2 is 0, so this is skipped.
        // The attached listeners still reach the new fragment because handleClick reads appInfo on
        // each click.
        if ((dirtyFlags & 0x2L) != 0) {
            this.cancelButton.setOnClickListener(iconListener);
            this.deleteAppButton.setOnClickListener(deleteListener);
        }
    }

    // callback impls
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                kr.co.evrolia.howuse.manage.DeleteConfirmDialogFragment appManager = appInfo;

                if (appManager != null) {
                    appManager.dismissDialog();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                kr.co.evrolia.howuse.manage.DeleteConfirmDialogFragment appManager = appInfo;

                if (appManager != null) {
                    appManager.requestUninstall();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
