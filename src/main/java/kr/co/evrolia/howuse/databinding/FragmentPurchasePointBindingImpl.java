package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import kr.co.evrolia.howuse.R;

/**
 * Binds fragment_purchase_point to FragmentPurchasePointBinding, in the shape of the generated bindings: the root is
 * found by its tag "layout/fragment_purchase_point_0", views without a field by their "binding_N" tags,
 * the others by id.
 */
public class FragmentPurchasePointBindingImpl extends FragmentPurchasePointBinding implements kr.co.evrolia.howuse.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parent, 1);
        sViewsWithIds.put(R.id.point_item_list, 2);
        sViewsWithIds.put(R.id.point_mine, 3);
        sViewsWithIds.put(R.id.point_mine_text, 4);
        sViewsWithIds.put(R.id.point_progress, 5);
        sViewsWithIds.put(R.id.point_purchase_title, 6);
    }
    @NonNull
    private final View mboundView7;
    @Nullable
    private final View.OnClickListener mCallback1;

    public FragmentPurchasePointBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentPurchasePointBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        this.mboundView7 = (View) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        mCallback1 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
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
            setViewModel((kr.co.evrolia.howuse.premium.PointPurchaseFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable kr.co.evrolia.howuse.premium.PointPurchaseFragment value) {
        this.mViewModel = value;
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
            this.mboundView7.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void handleClick(int sourceId , View callbackArg_0) {
        kr.co.evrolia.howuse.premium.PointPurchaseFragment handlers = this.mViewModel;
        if (handlers == null) {
            return;
        }
        switch(sourceId) {
            case 1:
                handlers.onCloseRequested();
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
