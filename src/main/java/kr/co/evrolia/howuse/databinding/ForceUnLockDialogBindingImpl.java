package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import kr.co.evrolia.howuse.R;

/**
 * Binds dialog_fragment_force_un_lock to ForceUnLockDialogBinding, in the shape of the generated bindings: the root is
 * found by its tag "layout/dialog_fragment_force_un_lock_0", views without a field by their "binding_N" tags,
 * the others by id.
 */
public class ForceUnLockDialogBindingImpl extends ForceUnLockDialogBinding implements kr.co.evrolia.howuse.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_force_un_lock_code, 1);
        sViewsWithIds.put(R.id.dialog_force_un_lock_contents, 2);
        sViewsWithIds.put(R.id.dialog_force_un_lock_contents_2, 3);
        sViewsWithIds.put(R.id.dialog_force_un_lock_image, 4);
        sViewsWithIds.put(R.id.dialog_force_un_lock_title, 5);
        sViewsWithIds.put(R.id.free_force_un_lock_parent, 6);
        sViewsWithIds.put(R.id.free_force_un_lock_sub, 7);
        sViewsWithIds.put(R.id.free_force_un_lock_title, 8);
        sViewsWithIds.put(R.id.point_force_un_lock_parent, 9);
        sViewsWithIds.put(R.id.point_force_un_lock_sub, 10);
        sViewsWithIds.put(R.id.point_force_un_lock_title, 11);
        sViewsWithIds.put(R.id.premium_force_un_lock_parent, 12);
        sViewsWithIds.put(R.id.premium_force_un_lock_sub, 13);
        sViewsWithIds.put(R.id.premium_force_un_lock_title, 14);
        sViewsWithIds.put(R.id.premium_ico, 15);
        sViewsWithIds.put(R.id.progress, 16);
        sViewsWithIds.put(R.id.user_email, 17);
    }
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;

    public ForceUnLockDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ForceUnLockDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.TextView) bindings[17]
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
            setHandlers((kr.co.evrolia.howuse.lock.screen.LockForceUnLockDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandlers(@Nullable kr.co.evrolia.howuse.lock.screen.LockForceUnLockDialogFragment value) {
        this.mHandlers = value;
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
            this.freeForceUnLockParent.setOnClickListener(mCallback1);
            this.pointForceUnLockParent.setOnClickListener(mCallback2);
            this.premiumForceUnLockParent.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void handleClick(int sourceId , View callbackArg_0) {
        kr.co.evrolia.howuse.lock.screen.LockForceUnLockDialogFragment handlers = this.mHandlers;
        if (handlers == null) {
            return;
        }
        switch(sourceId) {
            case 1:
                handlers.onConfirmUnlockClick(callbackArg_0);
                break;
            case 2:
                handlers.onPointUnlockClick(callbackArg_0);
                break;
            case 3:
                handlers.onPremiumUnlockClick(callbackArg_0);
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
