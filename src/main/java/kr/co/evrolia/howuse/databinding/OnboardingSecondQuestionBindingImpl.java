package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import kr.co.evrolia.howuse.R;

/**
 * Binds fragment_onboarding_question_second to OnboardingSecondQuestionBinding, in the shape of the generated bindings: the root is
 * found by its tag "layout/fragment_onboarding_question_second_0", views without a field by their "binding_N" tags,
 * the others by id.
 */
public class OnboardingSecondQuestionBindingImpl extends OnboardingSecondQuestionBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.onboarding_app_list, 1);
        sViewsWithIds.put(R.id.onboarding_app_list_content, 2);
        sViewsWithIds.put(R.id.onboarding_app_list_desc, 3);
        sViewsWithIds.put(R.id.onboarding_app_list_progress, 4);
        sViewsWithIds.put(R.id.onboarding_app_list_title, 5);
        sViewsWithIds.put(R.id.onboarding_app_request_permission_desc, 6);
        sViewsWithIds.put(R.id.onboarding_app_request_permission_notice, 7);
        sViewsWithIds.put(R.id.onboarding_app_request_permission_title, 8);
        sViewsWithIds.put(R.id.onboarding_app_request_permission_wrap, 9);
        sViewsWithIds.put(R.id.onboarding_app_request_text, 10);
        sViewsWithIds.put(R.id.onboarding_second_next, 11);
        sViewsWithIds.put(R.id.onboarding_second_prev, 12);
        sViewsWithIds.put(R.id.onboarding_second_skip, 13);
        sViewsWithIds.put(R.id.onboarding_step_wrap, 14);
    }

    public OnboardingSecondQuestionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private OnboardingSecondQuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ScrollView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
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
            setOnboardingQuestion((kr.co.evrolia.howuse.onboarding.fragment.OnboardingAppFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnboardingQuestion(@Nullable kr.co.evrolia.howuse.onboarding.fragment.OnboardingAppFragment value) {
        this.onboardingQuestion = value;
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
