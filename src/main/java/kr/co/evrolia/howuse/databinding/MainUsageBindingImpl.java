/*
 * Wires the main usage screen's permission button to a MainFragment held as the model variable.
 * The constructor maps sixteen view slots and passes them to the superclass in its parameter
 * order. It then creates one ClickCallback with source id 1 and calls invalidateAll, whose
 * scheduled executeBindings attaches that listener to newMainRequirePermissionButton. Pressing the
 * button runs handleClick, which reads the current model and asks it to open the accessibility
 * settings. setModel only stores the new fragment and flags a change, since the listener looks up
 * the model at click time.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.evrolia.howuse.R;

public class MainUsageBindingImpl extends MainUsageBinding implements kr.co.evrolia.howuse.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids map to fixed slots 2 through 15. Slot 0 is the CoordinatorLayout root and slot 1 is
        // the TextView found by its tag, which is why mapBindings is asked for 16 slots.
        sViewsWithIds.put(R.id.main_usage_appbar, 2);
        sViewsWithIds.put(R.id.statistics_layout, 3);
        sViewsWithIds.put(R.id.new_using_app_top_wrap, 4);
        sViewsWithIds.put(R.id.new_using_app_date_prev, 5);
        sViewsWithIds.put(R.id.new_using_app_daily_date, 6);
        sViewsWithIds.put(R.id.new_using_app_date_next, 7);
        sViewsWithIds.put(R.id.new_using_app_date_spinner, 8);
        sViewsWithIds.put(R.id.new_main_tab, 9);
        sViewsWithIds.put(R.id.new_main_pager, 10);
        sViewsWithIds.put(R.id.main_usage_ad_banner_root, 11);
        sViewsWithIds.put(R.id.main_usage_ad_banner, 12);
        sViewsWithIds.put(R.id.main_prg, 13);
        sViewsWithIds.put(R.id.new_main_require_permission, 14);
        sViewsWithIds.put(R.id.new_main_require_permission_text, 15);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public MainUsageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private MainUsageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are matched by position: each cast must fit the superclass parameter at that
        // place. For example, bindings[13] is the ProgressBar, which comes first.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (kr.co.evrolia.howuse.main.MainAppBarLayout) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (com.skydoves.powerspinner.PowerSpinnerView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            );
        // The layout's root must be a CoordinatorLayout; any other root type throws
        // ClassCastException here.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.newMainRequirePermissionButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2, the only bit executeBindings acts on. This also
                // replaces the all-ones start value.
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
        // Only variable id 3, the id setModel reports, is taken. Other ids return false without
        // touching the model.
        if (3 == variableId) {
            setModel((kr.co.evrolia.howuse.main.MainFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable kr.co.evrolia.howuse.main.MainFragment Handlers) {
        this.model = Handlers;
        synchronized(this) {
            // Bit 0x1 is never tested in executeBindings, so this rebind request re-attaches
            // nothing. The listener already reads this.model on each click.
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
            // The flags are read and cleared under the lock, so a change that arrives while views
            // are being updated marks a new pass instead of vanishing.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.newMainRequirePermissionButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        kr.co.evrolia.howuse.main.MainFragment model = this.model;
        // model != null
        boolean modelJavaLangObjectNull = false;



        // sourceId is not checked because only one ClickCallback exists. A click that arrives with
        // no model set does nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {




            model.openAccessibilitySettings();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
