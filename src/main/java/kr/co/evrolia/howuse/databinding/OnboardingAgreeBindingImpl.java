package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import kr.co.evrolia.howuse.R;

/**
 * Binds fragment_onbording_agree to OnboardingAgreeBinding, in the shape of the generated bindings: the root is
 * found by its tag "layout/fragment_onbording_agree_0", views without a field by their "binding_N" tags,
 * the others by id.
 */
public class OnboardingAgreeBindingImpl extends OnboardingAgreeBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.onboarding_agree_age_check, 1);
        sViewsWithIds.put(R.id.onboarding_agree_age_text, 2);
        sViewsWithIds.put(R.id.onboarding_agree_age_wrap, 3);
        sViewsWithIds.put(R.id.onboarding_agree_all_check, 4);
        sViewsWithIds.put(R.id.onboarding_agree_all_text, 5);
        sViewsWithIds.put(R.id.onboarding_agree_all_wrap, 6);
        sViewsWithIds.put(R.id.onboarding_agree_message, 7);
        sViewsWithIds.put(R.id.onboarding_agree_next, 8);
        sViewsWithIds.put(R.id.onboarding_agree_privacy_check, 9);
        sViewsWithIds.put(R.id.onboarding_agree_privacy_icon, 10);
        sViewsWithIds.put(R.id.onboarding_agree_privacy_text, 11);
        sViewsWithIds.put(R.id.onboarding_agree_privacy_wrap, 12);
        sViewsWithIds.put(R.id.onboarding_agree_terms_check, 13);
        sViewsWithIds.put(R.id.onboarding_agree_terms_icon, 14);
        sViewsWithIds.put(R.id.onboarding_agree_terms_text, 15);
        sViewsWithIds.put(R.id.onboarding_agree_terms_wrap, 16);
        sViewsWithIds.put(R.id.onboarding_agree_third_check, 17);
        sViewsWithIds.put(R.id.onboarding_agree_third_icon, 18);
        sViewsWithIds.put(R.id.onboarding_agree_third_text, 19);
        sViewsWithIds.put(R.id.onboarding_agree_third_wrap, 20);
        sViewsWithIds.put(R.id.onboarding_agree_title, 21);
    }

    public OnboardingAgreeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private OnboardingAgreeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.view.View) bindings[17]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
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
            setViewModel((kr.co.evrolia.howuse.onboarding.fragment.AgreeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable kr.co.evrolia.howuse.onboarding.fragment.AgreeViewModel value) {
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
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
