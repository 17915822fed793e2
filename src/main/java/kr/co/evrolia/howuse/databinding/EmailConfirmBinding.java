/*
 * Binds the email-confirmation dialog's views to the fields of its base class and carries no data
 * variables. A static table gives each view id a slot in the array that mapBindings fills from the
 * inflated layout. The private constructor passes those slots to the base constructor. The
 * dirty-flag methods keep the usual rebind cycle going, even though executeBindings has nothing to
 * update.
 */
package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;

public class EmailConfirmBinding extends DialogEmailConfirmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other binding layouts, so there is nothing to register here.
        sIncludes = null;
        // Slot 0 is the CardView root and the 18 ids below take slots 1 to 18, which is why
        // mapBindings is asked for 19 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.email_confirm_layout, 1);
        sViewsWithIds.put(R.id.email_confirm_title, 2);
        sViewsWithIds.put(R.id.email_confirm_body, 3);
        sViewsWithIds.put(R.id.email_confirm_privacy_check, 4);
        sViewsWithIds.put(R.id.email_confirm_privacy_text, 5);
        sViewsWithIds.put(R.id.email_confirm_privacy_view, 6);
        sViewsWithIds.put(R.id.email_confirm_contents, 7);
        sViewsWithIds.put(R.id.email_confirm_contents_privacy_title, 8);
        sViewsWithIds.put(R.id.email_confirm_contents_item0_title, 9);
        sViewsWithIds.put(R.id.email_confirm_contents_item0_text, 10);
        sViewsWithIds.put(R.id.email_confirm_contents_item1_title, 11);
        sViewsWithIds.put(R.id.email_confirm_contents_item1_text, 12);
        sViewsWithIds.put(R.id.email_confirm_contents_item2_title, 13);
        sViewsWithIds.put(R.id.email_confirm_contents_item2_text, 14);
        sViewsWithIds.put(R.id.email_confirm_contents_title_barrier, 15);
        sViewsWithIds.put(R.id.email_confirm_negative, 16);
        sViewsWithIds.put(R.id.email_confirm_positive, 17);
        sViewsWithIds.put(R.id.email_confirm_progress, 18);
    }
    @NonNull
    private final androidx.cardview.widget.CardView rootView;

    public EmailConfirmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the 19-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private EmailConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: slot 3 goes
        // first and slot 1 eleventh, so reordering this list would cast views into the wrong
        // fields; the 0 means no observable local fields.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (kr.co.evrolia.howuse.view.BetterTextView) bindings[16]
            , (kr.co.evrolia.howuse.view.BetterTextView) bindings[17]
            , (kr.co.evrolia.howuse.view.CircleCheckBox) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.FrameLayout) bindings[2]
            );
        // The root comes from slot 0 and is cast to CardView, so the layout's root must be that
        // type.
        this.rootView = (androidx.cardview.widget.CardView) bindings[0];
        this.rootView.setTag(null);
        // Ties this binding to the root view; invalidateAll then schedules the first pass, which
        // only clears the flag.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one bit exists, 0x1, meaning everything is invalid; it is assigned rather
                // than ORed because a full invalidation covers any other state.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings clears the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The value is ignored and true is returned for any id.
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there are never changes to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared under the same lock that invalidateAll uses, so an invalidation
        // arriving after this point keeps its bit for the next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
