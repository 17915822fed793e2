/*
 * Binds the third onboarding screen to an OnboardingHabitFragment and wires its previous, skip and
 * next views to it. The constructor maps eight view slots and creates three click callbacks, each
 * with its own source id. executeBindings installs them when flag 0x2 is set. All three callbacks
 * land in handleClick, which switches on the source id to call onPrevClick (1), onSkipClick (2) or
 * onNextClick (3) on the fragment current at click time. While no fragment is set, a click does
 * nothing.
 */
package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;

public class OnboardingThirdBinding extends FragmentOnboardingQuestionThirdBinding implements kr.co.evrolia.howuse.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 3, the root and the three clickable text views, are absent here; they are
        // found through their layout tags, which the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.onboarding_third_title, 4);
        sViewsWithIds.put(R.id.onboarding_third_content, 5);
        sViewsWithIds.put(R.id.onboarding_third_habit_list, 6);
        sViewsWithIds.put(R.id.onboarding_third_step_wrap, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public OnboardingThirdBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is one more than the highest slot index, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludedLayouts, sViewsWithIds));
    }
    private OnboardingThirdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.onboardingThirdNext.setTag(null);
        this.onboardingThirdPrev.setTag(null);
        this.onboardingThirdSkip.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 3);
        mCallback1 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
        mCallback2 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 matters to executeBindings; it is the bit that installs the three
                // listeners.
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
        // 3 is this layout's id for the fragment variable; other ids return false.
        if (3 == variableId) {
            setFragment((kr.co.evrolia.howuse.onboarding.fragment.OnboardingHabitFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable kr.co.evrolia.howuse.onboarding.fragment.OnboardingHabitFragment Fragment) {
        // The callbacks read this field at click time, so the rebind this setter requests changes
        // no views.
        this.fragment = Fragment;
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
            // The flags are read and cleared under the lock, so changes made during binding are
            // not lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Next gets source id 3, previous gets 1 and skip gets 2; these must stay in step with
            // the case labels in handleClick.
            this.onboardingThirdNext.setOnClickListener(mCallback3);
            this.onboardingThirdPrev.setOnClickListener(mCallback1);
            this.onboardingThirdSkip.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handlers
        kr.co.evrolia.howuse.onboarding.fragment.OnboardingHabitFragment handlers = fragment;
        // handlers != null
        boolean handlersJavaLangObjectNull = false;



        // Check when handler is OnboardingHabitFragment fragment;
        switch (sourceId) {
            // Each case checks the fragment for null on its own. A source id outside 1 to 3
            // matches no case and does nothing.
            case 3: {

                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {



                    handlers.onNextClick();
                }
                break;
            }
            case 1: {

                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {



                    handlers.onPrevClick();
                }
                break;
            }
            case 2: {

                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {



                    handlers.onSkipClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
