/*
 * Binds the lock screen layout. mapBindings finds the root CoordinatorLayout, a background
 * ImageView, a ViewPager and a PageIndicatorView, and the constructor passes them to the
 * superclass. The only variable is the LockScreenActivity, which setVariable or its setter accepts
 * and stores. No expression reads it, so executeBindings has nothing to apply beyond clearing the
 * dirty flags.
 */
package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;

public class LockScreenBindingImpl extends LockScreenBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root and these ids fill slots 1 to 3. The constructor passes slot 3 (the
        // indicator) before slot 2 (the pager).
        sViewsWithIds.put(R.id.lock_screen_background_image, 1);
        sViewsWithIds.put(R.id.lock_screen_pager, 2);
        sViewsWithIds.put(R.id.lock_screen_indicator, 3);
    }

    public LockScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 covers the root slot plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LockScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (com.rd.PageIndicatorView) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            );
        // lockScreenBackground is the root slot 0 here, so this clears the root's layout tag
        // before setRootTag marks it again.
        this.lockScreenBackground.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit from the flag mapping below, and bit 0x1 belongs
                // to lockScreenActivity.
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
            // Only variable id 3 is recognised. Any other id returns false, which tells the caller
            // the variable does not belong to this layout.
            if (3 == variableId) {
                setLockScreenActivity((kr.co.evrolia.howuse.lock.screen.LockScreenActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLockScreenActivity(@Nullable kr.co.evrolia.howuse.lock.screen.LockScreenActivity LockScreenActivity) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, because
        // executeBindings never reads this field.
        this.lockScreenActivity = LockScreenActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lockScreenActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
