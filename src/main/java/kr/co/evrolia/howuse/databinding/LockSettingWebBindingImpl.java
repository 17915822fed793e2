package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import kr.co.evrolia.howuse.R;

/**
 * Binds fragment_lock_setting_web to LockSettingWebBinding, in the shape of the generated bindings: the root is
 * found by its tag "layout/fragment_lock_setting_web_0", views without a field by their "binding_N" tags,
 * the others by id.
 */
public class LockSettingWebBindingImpl extends LockSettingWebBinding implements kr.co.evrolia.howuse.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.add_web_input, 1);
        sViewsWithIds.put(R.id.choose_web, 2);
        sViewsWithIds.put(R.id.close, 3);
        sViewsWithIds.put(R.id.day_lock, 4);
        sViewsWithIds.put(R.id.ico_web_plus, 5);
        sViewsWithIds.put(R.id.lock_setting_container, 6);
        sViewsWithIds.put(R.id.lock_type, 7);
        sViewsWithIds.put(R.id.lock_type_container, 8);
        sViewsWithIds.put(R.id.time_lock, 9);
        sViewsWithIds.put(R.id.web_recycler, 10);
    }
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;

    public LockSettingWebBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LockSettingWebBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        mCallback1 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
        mCallback2 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 2);
        mCallback3 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 3);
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
            setLockConfig((kr.co.evrolia.howuse.lock.LockSettingWebFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLockConfig(@Nullable kr.co.evrolia.howuse.lock.LockSettingWebFragment value) {
        this.mLockConfig = value;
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
            this.close.setOnClickListener(mCallback1);
            this.dayLock.setOnClickListener(mCallback2);
            this.timeLock.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void handleClick(int sourceId , View callbackArg_0) {
        kr.co.evrolia.howuse.lock.LockSettingWebFragment handlers = this.mLockConfig;
        if (handlers == null) {
            return;
        }
        switch(sourceId) {
            case 1:
                handlers.closeSheet();
                break;
            case 2:
                handlers.showDayLockFragment();
                break;
            case 3:
                handlers.showTimeLockFragment();
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
