package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import kr.co.evrolia.howuse.R;

/**
 * Binds fragment_lock_setting_app to LockSettingAppBinding, in the shape of the generated bindings: the root is
 * found by its tag "layout/fragment_lock_setting_app_0", views without a field by their "binding_N" tags,
 * the others by id.
 */
public class LockSettingAppBindingImpl extends LockSettingAppBinding implements kr.co.evrolia.howuse.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.confirm_button, 2);
        sViewsWithIds.put(R.id.day_lock, 3);
        sViewsWithIds.put(R.id.day_lock_apps_list, 4);
        sViewsWithIds.put(R.id.day_lock_apps_title, 5);
        sViewsWithIds.put(R.id.day_lock_group_name, 6);
        sViewsWithIds.put(R.id.day_lock_group_name_parent, 7);
        sViewsWithIds.put(R.id.day_lock_group_name_title, 8);
        sViewsWithIds.put(R.id.habit, 9);
        sViewsWithIds.put(R.id.lock_detail_app_ico, 10);
        sViewsWithIds.put(R.id.lock_detail_app_parent, 11);
        sViewsWithIds.put(R.id.lock_detail_app_title, 12);
        sViewsWithIds.put(R.id.lock_setting_container, 13);
        sViewsWithIds.put(R.id.lock_setting_parent, 14);
        sViewsWithIds.put(R.id.lock_type_container, 15);
        sViewsWithIds.put(R.id.parent, 16);
        sViewsWithIds.put(R.id.time_lock, 17);
    }
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public LockSettingAppBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LockSettingAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.core.widget.NestedScrollView) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        mCallback1 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
        mCallback2 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 2);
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
            setLockSettingItem((kr.co.evrolia.howuse.lock.LockSettingAppFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLockSettingItem(@Nullable kr.co.evrolia.howuse.lock.LockSettingAppFragment value) {
        this.lockSettingItem = value;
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
        // The click callbacks read the variable when clicked, so they are set once, on a full bind.
        if ((dirtyFlags & 0x2L) != 0) {
            this.lockDetailAppClose.setOnClickListener(mCallback1);
            this.dayLock.setOnClickListener(mCallback2);
            this.timeLock.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void handleClick(int sourceId , View callbackArg_0) {
        kr.co.evrolia.howuse.lock.LockSettingAppFragment handlers = this.lockSettingItem;
        if (handlers == null) {
            return;
        }
        switch(sourceId) {
            case 1:
                handlers.dismissSheet();
                break;
            case 2:
                handlers.selectLockTab(callbackArg_0);
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
