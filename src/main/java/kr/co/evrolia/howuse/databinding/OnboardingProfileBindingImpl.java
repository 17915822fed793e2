package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import kr.co.evrolia.howuse.R;

/**
 * Binds fragment_onbording_profile to OnboardingProfileBinding, in the shape of the generated bindings: the root is
 * found by its tag "layout/fragment_onbording_profile_0", views without a field by their "binding_N" tags,
 * the others by id.
 */
public class OnboardingProfileBindingImpl extends OnboardingProfileBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.input_profile_age_text, 1);
        sViewsWithIds.put(R.id.input_profile_age_title, 2);
        sViewsWithIds.put(R.id.input_profile_complete, 3);
        sViewsWithIds.put(R.id.input_profile_female, 4);
        sViewsWithIds.put(R.id.input_profile_male, 5);
        sViewsWithIds.put(R.id.input_profile_message_message, 6);
        sViewsWithIds.put(R.id.input_profile_progress, 7);
        sViewsWithIds.put(R.id.input_profile_scroll, 8);
        sViewsWithIds.put(R.id.input_profile_sex_title, 9);
        sViewsWithIds.put(R.id.input_profile_title, 10);
    }

    public OnboardingProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private OnboardingProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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
            setOnboardingProfileItem((kr.co.evrolia.howuse.onboarding.fragment.InputProfileHandlers) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnboardingProfileItem(@Nullable kr.co.evrolia.howuse.onboarding.fragment.InputProfileHandlers value) {
        this.onboardingProfileItem = value;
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
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
