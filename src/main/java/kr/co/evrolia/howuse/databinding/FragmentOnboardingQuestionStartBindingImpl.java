package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import kr.co.evrolia.howuse.R;

/**
 * Binds fragment_onboarding_question_start to FragmentOnboardingQuestionStartBinding, in the shape of the generated bindings: the root is
 * found by its tag "layout/fragment_onboarding_question_start_0", views without a field by their "binding_N" tags,
 * the others by id.
 */
public class FragmentOnboardingQuestionStartBindingImpl extends FragmentOnboardingQuestionStartBinding implements kr.co.evrolia.howuse.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.have_account, 1);
        sViewsWithIds.put(R.id.login, 2);
        sViewsWithIds.put(R.id.onboarding_guide_desc, 3);
        sViewsWithIds.put(R.id.onboarding_guide_image, 4);
        sViewsWithIds.put(R.id.onboarding_guide_title, 5);
        sViewsWithIds.put(R.id.onboarding_login_wrap, 6);
        sViewsWithIds.put(R.id.onboarding_start_text, 7);
    }
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public FragmentOnboardingQuestionStartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentOnboardingQuestionStartBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        mCallback1 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
        mCallback2 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 2);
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
            setOnboardingStep((kr.co.evrolia.howuse.onboarding.fragment.QuestionStartFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnboardingStep(@Nullable kr.co.evrolia.howuse.onboarding.fragment.QuestionStartFragment value) {
        this.mOnboardingStep = value;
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
            this.login.setOnClickListener(mCallback1);
            this.onboardingStartText.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void handleClick(int sourceId , View callbackArg_0) {
        kr.co.evrolia.howuse.onboarding.fragment.QuestionStartFragment handlers = this.mOnboardingStep;
        if (handlers == null) {
            return;
        }
        switch(sourceId) {
            case 1:
                handlers.showEmailConfirmDialog();
                break;
            case 2:
                handlers.proceedToNext();
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
