/*
 * Binds the premium-service screen to a PremiumServiceActivity. The constructor maps 42 view slots
 * into the superclass fields and creates seven click listeners. The first executeBindings pass
 * attaches those listeners to seven tagged views. Each click reaches handleClick, which reads the
 * activity stored by setPremiumServiceActivity at that moment. Depending on the callback id, it
 * then opens the point-use log, shows the point purchase sheet, or calls showPremiumSubSheet with
 * 0 or 1. Several views share an action, so two different views can lead to the same call.
 * mDirtyFlags is guarded by a lock on this and shared by the setter, invalidateAll and
 * executeBindings.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.evrolia.howuse.R;

public class PremiumServiceBinding extends kr.co.evrolia.howuse.databinding.ActivityPremiumServiceBinding implements kr.co.evrolia.howuse.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 8 to 41 are filled by view id. Slots 1 to 7 come from the seven views found by
        // binding tag, and slot 0 is the root CoordinatorLayout.
        sViewsWithIds.put(R.id.premium_toolbar, 8);
        sViewsWithIds.put(R.id.premium_toolbar_title, 9);
        sViewsWithIds.put(R.id.point_now, 10);
        sViewsWithIds.put(R.id.premium_service_my_point, 11);
        sViewsWithIds.put(R.id.premium_service_point_progress, 12);
        sViewsWithIds.put(R.id.purchase_container, 13);
        sViewsWithIds.put(R.id.point_purchase_container3, 14);
        sViewsWithIds.put(R.id.line, 15);
        sViewsWithIds.put(R.id.premium_period, 16);
        sViewsWithIds.put(R.id.premium_type, 17);
        sViewsWithIds.put(R.id.premium_free_user_contents, 18);
        sViewsWithIds.put(R.id.start_date, 19);
        sViewsWithIds.put(R.id.center, 20);
        sViewsWithIds.put(R.id.end_date, 21);
        sViewsWithIds.put(R.id.premium_type_sub_text, 22);
        sViewsWithIds.put(R.id.line2, 23);
        sViewsWithIds.put(R.id.premium_service_period_progress, 24);
        sViewsWithIds.put(R.id.premium_regular_subscribe, 25);
        sViewsWithIds.put(R.id.premium_product_in_app_parent, 26);
        sViewsWithIds.put(R.id.premium_product_in_app_1month, 27);
        sViewsWithIds.put(R.id.premium_product_in_app_6month, 28);
        sViewsWithIds.put(R.id.premium_product_in_app_12month, 29);
        sViewsWithIds.put(R.id.month_btn, 30);
        sViewsWithIds.put(R.id.premium_subscription_month_title, 31);
        sViewsWithIds.put(R.id.premium_subscription_month_price, 32);
        sViewsWithIds.put(R.id.premium_subscription_month, 33);
        sViewsWithIds.put(R.id.year_btn, 34);
        sViewsWithIds.put(R.id.premium_subscription_year_title, 35);
        sViewsWithIds.put(R.id.premium_subscription_year_price, 36);
        sViewsWithIds.put(R.id.premium_subscription_year, 37);
        sViewsWithIds.put(R.id.premium_point_buy_title, 38);
        sViewsWithIds.put(R.id.premium_product_point_1month, 39);
        sViewsWithIds.put(R.id.premium_product_point_6month, 40);
        sViewsWithIds.put(R.id.premium_product_point_12month, 41);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback2;    // generated
    private final android.view.View.OnClickListener mCallback6;    // generated
    private final android.view.View.OnClickListener mCallback3;    // generated
    private final android.view.View.OnClickListener mCallback7;    // generated
    private final android.view.View.OnClickListener mCallback4;    // generated
    private final android.view.View.OnClickListener mCallback5;    // generated
    private final android.view.View.OnClickListener mCallback1;    // generated

    public PremiumServiceBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 42 slots match the highest mapped index, 41, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private PremiumServiceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no tracked observable fields, in line with onFieldChange returning false.
        // The slot order here is fixed by the superclass constructor, and a view of the wrong type
        // fails the cast with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[38]
            , (kr.co.evrolia.howuse.premium.PointProductView) bindings[29]
            , (kr.co.evrolia.howuse.premium.PointProductView) bindings[27]
            , (kr.co.evrolia.howuse.premium.PointProductView) bindings[28]
            , (android.widget.LinearLayout) bindings[26]
            , (kr.co.evrolia.howuse.premium.PointProductView) bindings[41]
            , (kr.co.evrolia.howuse.premium.PointProductView) bindings[39]
            , (kr.co.evrolia.howuse.premium.PointProductView) bindings[40]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ProgressBar) bindings[24]
            , (android.widget.ProgressBar) bindings[12]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            );
        // The root is kept in its own field rather than passed to the superclass.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The seven views cleared here are exactly the seven that receive listeners in
        // executeBindings.
        this.myHistory.setTag(null);
        this.pointPurchaseContainer.setTag(null);
        this.rightArrow.setTag(null);
        this.rightArrow2.setTag(null);
        this.rightArrow3.setTag(null);
        this.seeBenefit.setTag(null);
        this.seeBenefitPoint.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 2);
        mCallback6 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 6);
        mCallback3 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 3);
        mCallback7 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 7);
        mCallback4 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 4);
        mCallback5 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 5);
        mCallback1 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
        // Runs after all seven listeners are assigned, so the first bind triggered by bit 0x2
        // attaches real listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. A pending 0x1 bit is dropped, which is harmless
                // because executeBindings only tests 0x2.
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
        // Only id 3 is stored; other ids return false. A non-null object of another type throws
        // ClassCastException at the cast.
        if (3 == variableId) {
            setPremiumServiceActivity((kr.co.evrolia.howuse.premium.PremiumServiceActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPremiumServiceActivity(@Nullable kr.co.evrolia.howuse.premium.PremiumServiceActivity PremiumServiceActivity) {
        // The parameter is named like its type, so inside this method that name refers to the
        // argument. Bit 0x1 updates no view; the new activity is used on the next click.
        this.mPremiumServiceActivity = PremiumServiceActivity;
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
            // Reading and zeroing the flags inside one lock means a concurrent setter's bit is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Listener ids map to views as follows: myHistory 1, rightArrow 2,
            // pointPurchaseContainer 3, seeBenefit 4, rightArrow2 5, seeBenefitPoint 6,
            // rightArrow3 7.
            this.myHistory.setOnClickListener(mCallback1);
            this.pointPurchaseContainer.setOnClickListener(mCallback3);
            this.rightArrow.setOnClickListener(mCallback2);
            this.rightArrow2.setOnClickListener(mCallback5);
            this.rightArrow3.setOnClickListener(mCallback7);
            this.seeBenefit.setOnClickListener(mCallback4);
            this.seeBenefitPoint.setOnClickListener(mCallback6);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mPremiumServiceActivity
        kr.co.evrolia.howuse.premium.PremiumServiceActivity mPremiumServiceActivity = this.mPremiumServiceActivity;
        // mPremiumServiceActivity != null
        boolean mPremiumServiceActivityJavaLangObjectNull = false;



        // Only the field is read, through this, and it is read once. The null check and the calls
        // below therefore use the same activity, and a click is ignored while none is set.
        mPremiumServiceActivityJavaLangObjectNull = (mPremiumServiceActivity) != (null);
        if (mPremiumServiceActivityJavaLangObjectNull) {




            switch(sourceId) {
                // Ids 1 and 2 (myHistory and rightArrow) both open the point-use log.
                case 2: {
                    mPremiumServiceActivity.openPointUseLog();
                    break;
                }
                // Ids 6 and 7 (seeBenefitPoint and rightArrow3) both pass 1 to
                // showPremiumSubSheet.
                case 6: {
                    mPremiumServiceActivity.showPremiumSubSheet(1);
                    break;
                }
                // Id 3 (pointPurchaseContainer) is the only view that shows the point purchase
                // sheet.
                case 3: {
                    mPremiumServiceActivity.showPointPurchaseSheet();
                    break;
                }
                case 7: {
                    mPremiumServiceActivity.showPremiumSubSheet(1);
                    break;
                }
                // Ids 4 and 5 (seeBenefit and rightArrow2) both pass 0 to showPremiumSubSheet.
                case 4: {
                    mPremiumServiceActivity.showPremiumSubSheet(0);
                    break;
                }
                case 5: {
                    mPremiumServiceActivity.showPremiumSubSheet(0);
                    break;
                }
                case 1: {
                    mPremiumServiceActivity.openPointUseLog();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): premiumServiceActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
