package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import kr.co.evrolia.howuse.R;

/**
 * Binds fragment_onboarding_question_end to OnboardingQuestionEndFragmentBinding, in the shape of the generated bindings: the root is
 * found by its tag "layout/fragment_onboarding_question_end_0", views without a field by their "binding_N" tags,
 * the others by id.
 */
public class OnboardingQuestionEndFragmentBindingImpl extends OnboardingQuestionEndFragmentBinding implements kr.co.evrolia.howuse.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.onboarding_end_desc, 1);
        sViewsWithIds.put(R.id.onboarding_end_img, 2);
        sViewsWithIds.put(R.id.onboarding_end_title, 3);
        sViewsWithIds.put(R.id.onboarding_register_profile, 4);
    }
    @Nullable
    private final View.OnClickListener mCallback1;

    public OnboardingQuestionEndFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private OnboardingQuestionEndFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        mCallback1 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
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
            setOnboardingQuestionHandler((kr.co.evrolia.howuse.onboarding.fragment.QuestionEndFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnboardingQuestionHandler(@Nullable kr.co.evrolia.howuse.onboarding.fragment.QuestionEndFragment value) {
        this.mOnboardingQuestionHandler = value;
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
        // The click callback reads the variable when clicked, so it is set once, on a full bind.
        if ((dirtyFlags & 0x2L) != 0) {
            this.onboardingRegisterProfile.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void handleClick(int sourceId , View callbackArg_0) {
        kr.co.evrolia.howuse.onboarding.fragment.QuestionEndFragment handler = this.mOnboardingQuestionHandler;
        if (handler != null) handler.proceedToNext();
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
