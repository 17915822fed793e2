/*
 * Binds a comparison screen layout to a CompareActivity so that two tappable parent views forward
 * clicks to the activity. The constructor fills the parent's view fields from a 31-slot array
 * built by mapBindings, creates two ClickCallback objects and calls invalidateAll. executeBindings
 * then installs the callbacks once, on the full-rebind bit. handleClick reads mActivity at click
 * time and passes the tapped view to onModuleClicked. mDirtyFlags, guarded by synchronizing on
 * this, links setActivity, hasPendingBindings and executeBindings.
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
 * Adds click dispatch to the parent binding type. It has one variable, the activity, and no
 * observable fields.
 */
public class CompareActivityBinding extends ActivityUserCompareBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 30 are looked up by layout id and slot 0 is the CoordinatorLayout root. Slots
        // 1 and 2 have no id entry and are the two clickable parents, which gives 31 slots in
        // total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.habit_toolbar, 3);
        sViewsWithIds.put(R.id.lock_list_title, 4);
        sViewsWithIds.put(R.id.user_compare_total_parent, 5);
        sViewsWithIds.put(R.id.user_compare_total, 6);
        sViewsWithIds.put(R.id.user_compare_age_check, 7);
        sViewsWithIds.put(R.id.user_compare_age, 8);
        sViewsWithIds.put(R.id.user_compare_sex_check, 9);
        sViewsWithIds.put(R.id.user_compare_sex, 10);
        sViewsWithIds.put(R.id.user_compare_contents, 11);
        sViewsWithIds.put(R.id.user_compare_table, 12);
        sViewsWithIds.put(R.id.user_compare_chart_my_chart, 13);
        sViewsWithIds.put(R.id.user_compare_chart_total_chart, 14);
        sViewsWithIds.put(R.id.user_compare_chart_selection_parent, 15);
        sViewsWithIds.put(R.id.user_compare_chart_selection_chart, 16);
        sViewsWithIds.put(R.id.user_compare_my, 17);
        sViewsWithIds.put(R.id.user_compare_total_txt, 18);
        sViewsWithIds.put(R.id.user_compare_selection_txt, 19);
        sViewsWithIds.put(R.id.user_compare_my_time, 20);
        sViewsWithIds.put(R.id.user_compare_total_time, 21);
        sViewsWithIds.put(R.id.user_compare_selection_time, 22);
        sViewsWithIds.put(R.id.user_compare_en_parent, 23);
        sViewsWithIds.put(R.id.user_compare_text, 24);
        sViewsWithIds.put(R.id.user_compare_parent, 25);
        sViewsWithIds.put(R.id.user_compare_time_selection_txt, 26);
        sViewsWithIds.put(R.id.user_compare_time_less_more, 27);
        sViewsWithIds.put(R.id.user_compare_progress, 28);
        sViewsWithIds.put(R.id.compare_ad_banner_root, 29);
        sViewsWithIds.put(R.id.compare_ad_banner, 30);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mainLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public CompareActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private CompareActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the order of the parent constructor's parameters, not in slot
        // order. For example, slot 30 comes first and slot 29 second, so a reordered layout needs
        // both lists kept in step.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[29]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.view.View) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.ProgressBar) bindings[28]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            );
        // The root is kept in a private field because the parent type takes no parameter for it.
        this.mainLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mainLayout.setTag(null);
        // These two views are the click targets; clearing their tags removes the lookup tags that
        // mapBindings relied on.
        this.userCompareAgeParent.setTag(null);
        this.userCompareSexParent.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 2);
        // Ids 1 and 2 become the sourceId values seen in handleClick. Both end in the same
        // activity method.
        mCallback1 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }
    /**
     * Bit 0x1 means the activity changed and bit 0x2 means the listeners must be installed. The
     * initial -1L is overwritten with 0x2 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 discards any pending 0x1, which executeBindings would ignore
                // anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This reports true for any bit, including 0x1, even though a rebind for 0x1 alone
            // changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the only one handled here. Other ids return false and leave the binding
        // untouched.
        if (3 == variableId) {
            setActivity((kr.co.evrolia.howuse.comapre.CompareActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable kr.co.evrolia.howuse.comapre.CompareActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // After a later setActivity the flags become 0x1, so executeBindings skips the
            // listener block. The new activity is still used, because handleClick reads mActivity
            // on each click.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told that variable 3 changed, before the rebind is queued.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-rebind bit installs listeners. With flags 0x2 both are set; with flags 0x1
        // neither is touched.
        if ((dirtyFlags & 0x2L) != 0) {
                this.userCompareAgeParent.setOnClickListener(mCallback1);
                this.userCompareSexParent.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Sources 1 and 2 both call onModuleClicked with the clicked view, so the activity
            // must tell the age and sex parents apart by that view.
            case 1: {
                // localize variables for thread safety
                kr.co.evrolia.howuse.comapre.CompareActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // Testing the local copy instead of mActivity keeps the check and the call on the
                // same reference even if setActivity runs in between.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onModuleClicked(callbackArg_0);
                }
                break;
            }
            // Source 2 is the callback on userCompareSexParent. Like source 1, it does nothing
            // when no activity is set.
            case 2: {
                // localize variables for thread safety
                kr.co.evrolia.howuse.comapre.CompareActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onModuleClicked(callbackArg_0);
                }
                break;
            }
        }
    }

}
