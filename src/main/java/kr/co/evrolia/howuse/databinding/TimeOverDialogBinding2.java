/*
 * Binds the time-over dialog layout, whose root is a ScrollView. Five views found by id plus the
 * root fill a six-slot array, which is handed to the parent class in its parameter order. The
 * lock-state variable is only stored and nothing is bound to views, so rebinding just clears the
 * dirty flags.
 */
package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.lock.TimeOverDialog;

public class TimeOverDialogBinding2 extends TimeOverDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 1 to 5, with 0 left for the root, hence the array size of 6 below.
        sViewsWithIds.put(R.id.time_over_title, 1);
        sViewsWithIds.put(R.id.time_over_desc, 2);
        sViewsWithIds.put(R.id.dialog_image, 3);
        sViewsWithIds.put(R.id.cancel_button, 4);
        sViewsWithIds.put(R.id.ok_button, 5);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final ScrollView mRootScrollView;

    public TimeOverDialogBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TimeOverDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (ImageView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mRootScrollView = (ScrollView) bindings[0];
        // Clears the root's mapping tag. setRootTag then records this binding on the root view.
        this.mRootScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the same single bit set during construction, and setLockState never adds
                // another.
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
        if (3 == variableId) {
            // Only id 3 is accepted. A wrong object type throws ClassCastException, and other ids
            // return false.
            setLockState((TimeOverDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLockState(@Nullable TimeOverDialog Handlers) {
        // The value is only stored. No rebind follows because no view depends on it.
        this.lockState = Handlers;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
