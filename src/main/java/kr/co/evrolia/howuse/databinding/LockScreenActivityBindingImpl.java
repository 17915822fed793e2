package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import kr.co.evrolia.howuse.R;

/**
 * Binds activity_lock_screen to LockScreenBinding, in the shape of the generated bindings: the root is
 * found by its tag "layout/activity_lock_screen_0", views without a field by their "binding_N" tags,
 * the others by id.
 */
public class LockScreenActivityBindingImpl extends LockScreenBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lock_screen_background, 1);
        sViewsWithIds.put(R.id.lock_screen_background_image, 2);
        sViewsWithIds.put(R.id.lock_screen_indicator, 3);
        sViewsWithIds.put(R.id.lock_screen_memo_write, 4);
        sViewsWithIds.put(R.id.lock_screen_pager, 5);
    }

    public LockScreenActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LockScreenActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.rd.PageIndicatorView) bindings[3]
            , (kr.co.evrolia.howuse.lock.view.LockScreenMemoWrite) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (1 == variableId) {
            setLockScreenActivity((kr.co.evrolia.howuse.lock.screen.LockScreenActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLockScreenActivity(@Nullable kr.co.evrolia.howuse.lock.screen.LockScreenActivity value) {
        this.lockScreenActivity = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
