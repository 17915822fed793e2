/*
 * Binds the under-age email consent layout to an UnderAgeEmailFragment. The constructor maps
 * eleven view slots and creates one click callback, and executeBindings installs it on the
 * email-check view. A click reaches handleClick, which calls requestEmailVerification on the
 * fragment stored by setFragment, read at click time. Nothing happens while that field is null.
 * The fragment setter marks flag 0x1 and requests a rebind, but only flag 0x2 triggers view work.
 */
package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;

public class UnderAgeAgreeBinding extends FragmentUnderAgeEmailBinding implements kr.co.evrolia.howuse.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 and 1 are missing from this map; they are the root and the email-check view,
        // found through layout tags the constructor later clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.under_age_agree_title, 2);
        sViewsWithIds.put(R.id.under_age_agree, 3);
        sViewsWithIds.put(R.id.under_age_agree_description, 4);
        sViewsWithIds.put(R.id.under_age_agree_email_input, 5);
        sViewsWithIds.put(R.id.under_age_agree_email_hint, 6);
        sViewsWithIds.put(R.id.under_age_agree_imposable_email, 7);
        sViewsWithIds.put(R.id.back_button, 8);
        sViewsWithIds.put(R.id.check_button, 9);
        sViewsWithIds.put(R.id.progress, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public UnderAgeAgreeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is one more than the highest slot index, 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludedLayouts, sViewsWithIds));
    }
    private UnderAgeAgreeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's order, not the slot order; each cast
        // must match the view at that slot.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.underAgeAgreeEmailCheck.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit executeBindings checks before installing the email-check
                // listener.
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
        // 3 is this layout's id for the fragment variable; any other id returns false and stores
        // nothing.
        if (3 == variableId) {
            setFragment((kr.co.evrolia.howuse.onboarding.fragment.UnderAgeEmailFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable kr.co.evrolia.howuse.onboarding.fragment.UnderAgeEmailFragment Handlers) {
        // The callback reads this field at each click, so the new fragment is used from the next
        // click on, whether or not the rebind has run yet.
        this.fragment = Handlers;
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
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared under the lock, so bits set during the bind carry
            // over to the next pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.underAgeAgreeEmailCheck.setOnClickListener(mCallback11);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handlers
        kr.co.evrolia.howuse.onboarding.fragment.UnderAgeEmailFragment handlers = fragment;

        boolean handlersJavaLangObjectNull = false;


        // No verification request is made while the fragment is null.
        handlersJavaLangObjectNull = (handlers) != (null);
        if (handlersJavaLangObjectNull) {



            handlers.requestEmailVerification();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
