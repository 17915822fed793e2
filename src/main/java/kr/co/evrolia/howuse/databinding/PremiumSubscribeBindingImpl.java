package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import kr.co.evrolia.howuse.R;

/**
 * Binds fragment_premium_subscribe to PremiumSubscribeBinding, in the shape of the generated bindings: the root is
 * found by its tag "layout/fragment_premium_subscribe_0", views without a field by their "binding_N" tags,
 * the others by id.
 */
public class PremiumSubscribeBindingImpl extends PremiumSubscribeBinding implements kr.co.evrolia.howuse.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.month_btn, 1);
        sViewsWithIds.put(R.id.monthly, 2);
        sViewsWithIds.put(R.id.parent, 3);
        sViewsWithIds.put(R.id.premium_point_buy_title, 4);
        sViewsWithIds.put(R.id.premium_product_in_app_12month, 5);
        sViewsWithIds.put(R.id.premium_product_in_app_1month, 6);
        sViewsWithIds.put(R.id.premium_product_in_app_6month, 7);
        sViewsWithIds.put(R.id.premium_product_in_app_parent, 8);
        sViewsWithIds.put(R.id.premium_product_point_12month, 9);
        sViewsWithIds.put(R.id.premium_product_point_1month, 10);
        sViewsWithIds.put(R.id.premium_product_point_6month, 11);
        sViewsWithIds.put(R.id.premium_product_point_parent, 12);
        sViewsWithIds.put(R.id.premium_regular_subscribe, 13);
        sViewsWithIds.put(R.id.premium_sub_progress, 14);
        sViewsWithIds.put(R.id.premium_subscription_month_price, 15);
        sViewsWithIds.put(R.id.premium_subscription_year_price, 16);
        sViewsWithIds.put(R.id.subscribe_premium, 17);
        sViewsWithIds.put(R.id.subscribe_premium_item_list, 18);
        sViewsWithIds.put(R.id.year_btn, 19);
        sViewsWithIds.put(R.id.yearly, 20);
    }
    @NonNull
    private final View mboundView21;
    @Nullable
    private final View.OnClickListener mCallback1;

    public PremiumSubscribeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private PremiumSubscribeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (kr.co.evrolia.howuse.premium.PointProductView) bindings[5]
            , (kr.co.evrolia.howuse.premium.PointProductView) bindings[6]
            , (kr.co.evrolia.howuse.premium.PointProductView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (kr.co.evrolia.howuse.premium.PointProductView) bindings[9]
            , (kr.co.evrolia.howuse.premium.PointProductView) bindings[10]
            , (kr.co.evrolia.howuse.premium.PointProductView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            );
        ((View) bindings[0]).setTag(null);
        this.mboundView21 = (View) bindings[21];
        this.mboundView21.setTag(null);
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
            setViewModel((kr.co.evrolia.howuse.premium.PremiumSubFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable kr.co.evrolia.howuse.premium.PremiumSubFragment value) {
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
            this.mboundView21.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void handleClick(int sourceId , View callbackArg_0) {
        kr.co.evrolia.howuse.premium.PremiumSubFragment handlers = this.mViewModel;
        if (handlers == null) {
            return;
        }
        switch(sourceId) {
            case 1:
                handlers.closeDialog();
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
