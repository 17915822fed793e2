/*
 * Binds the onboarding layout. The constructor maps the root and four views found by id (pager,
 * progress bar, progress text and a barrier) into a five-slot array and passes them to the parent
 * class. The activity variable is only stored and no view takes a bound value, so each rebind just
 * clears the dirty flags.
 */
package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.onboarding.OnboardingActivity;

public class OnboardingBinding2 extends OnboardingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is reserved for the root, so the four ids take slots 1 to 4 and the array size
        // passed to mapBindings is 5.
        sViewsWithIds.put(R.id.onboarding_pager, 1);
        sViewsWithIds.put(R.id.onboarding_progress_bar, 2);
        sViewsWithIds.put(R.id.onboarding_progress_text, 3);
        sViewsWithIds.put(R.id.onboarding_barrier, 4);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mRootLayout;

    public OnboardingBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private OnboardingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects the barrier first, so slot 4 leads. The order follows the parent's
        // parameters, not the slot numbers.
        super(bindingComponent, root, 0
            , (Barrier) bindings[4]
            , (ViewPager2) bindings[1]
            , (LinearProgressIndicator) bindings[2]
            , (TextView) bindings[3]
            );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class sets, because setOnboardingActivity marks nothing
                // dirty.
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
        // Only variable id 3 is accepted. Other ids return false, and a wrong object type throws
        // ClassCastException.
        if (3 == variableId) {
            setOnboardingActivity((OnboardingActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnboardingActivity(@Nullable OnboardingActivity Handlers) {
        // The value is stored without marking anything dirty, since executeBindings never reads
        // it.
        this.onboardingActivity = Handlers;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
