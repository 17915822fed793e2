/*
 * Binds a dialog layout to a GroupDisableDialogFragment so that two buttons forward clicks to the
 * fragment. The constructor reads five slots from mapBindings, wraps ids 1 and 2 in ClickCallback
 * objects and calls invalidateAll. The next executeBindings puts callback 1 on closeBtn and
 * callback 2 on confirmBtn. handleClick reads groupDisableModel when the click happens and calls
 * deleteGroup or openPremiumOrToast. mDirtyFlags, synchronized on this, tracks whether listeners
 * still need installing.
 */
package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.generated.callback.ClickCallback;

/**
 * The fragment is the only variable. Clicks reach it through the ClickHandler interface.
 */
public class GroupDialogBinding extends FragmentGroupDisableDialogBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only slots 3 and 4 are found by id. Slot 0 is the root and slots 1 and 2 are the tagged
        // buttons, which gives mapBindings 5 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.group_dialog_title, 3);
        sViewsWithIds.put(R.id.group_dialog_contents, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public GroupDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private GroupDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views follow the parent constructor's parameter order, so slots 4 and 3 appear
        // reversed relative to their id mapping.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Both buttons later receive click listeners. Their lookup tags are cleared once they have
        // been resolved.
        this.closeBtn.setTag(null);
        this.confirmBtn.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 2);
        // Id 1 leads to deleteGroup and id 2 to openPremiumOrToast through handleClick.
        mCallback1 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }
    /**
     * Bit 0x1 marks a new fragment and bit 0x2 a pending listener install. The constructor's
     * invalidateAll turns the initial -1L into 0x2.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting with 0x2 drops 0x1, which executeBindings does not act on.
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
        // Only variable id 3 maps to the fragment. Any other id returns false.
        if (3 == variableId) {
            setGroupDisableModel((kr.co.evrolia.howuse.lock.GroupDisableDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGroupDisableModel(@Nullable kr.co.evrolia.howuse.lock.GroupDisableDialogFragment Handlers) {
        this.groupDisableModel = Handlers;
        synchronized(this) {
            // Setting a new fragment marks 0x1 only, so the listeners stay as they are. Later
            // clicks reach the new fragment because handleClick reads the field on each call.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are installed only when bit 0x2 was pending, which is normally once after
        // construction.
        if ((dirtyFlags & 0x2L) != 0) {
                this.closeBtn.setOnClickListener(mCallback1);
                this.confirmBtn.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source 1 is the callback on closeBtn, and it calls deleteGroup.
            case 1: {
                // localize variables for thread safety
                kr.co.evrolia.howuse.lock.GroupDisableDialogFragment groupDisableModel = this.groupDisableModel;
                // groupDisableModel != null
                boolean groupDisableModelJavaLangObjectNull = false;
                // The local copy keeps a concurrent setGroupDisableModel(null) from causing a
                // NullPointerException. Clicks with no fragment bound are ignored.
                groupDisableModelJavaLangObjectNull = (groupDisableModel) != (null);
                if (groupDisableModelJavaLangObjectNull) {




                    groupDisableModel.deleteGroup();
                }
                break;
            }
            // Source 2 is the callback on confirmBtn. With a fragment set it calls
            // openPremiumOrToast; without one it does nothing.
            case 2: {
                // localize variables for thread safety
                kr.co.evrolia.howuse.lock.GroupDisableDialogFragment groupDisableModel = this.groupDisableModel;
                // groupDisableModel != null
                boolean groupDisableModelJavaLangObjectNull = false;
                groupDisableModelJavaLangObjectNull = (groupDisableModel) != (null);
                if (groupDisableModelJavaLangObjectNull) {




                    groupDisableModel.openPremiumOrToast();
                }
                break;
            }
        }
    }

}
