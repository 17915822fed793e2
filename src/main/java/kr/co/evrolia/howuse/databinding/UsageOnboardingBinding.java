/*
 * Binds an onboarding question screen to an OnboardingViewModel so that each of five answer views
 * reports its own number through setStep. The constructor builds five ClickCallback objects with
 * source ids 1 to 5. On a full invalidation executeBindings attaches each one to an answer view,
 * and handleClick turns the id back into setStep(id) on the model it reads at tap time. Setting a
 * new model marks bit 0x1 and notifies property 3 but leaves the listeners alone, because they
 * never hold the model themselves.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.evrolia.howuse.R;

public class UsageOnboardingBinding extends FragmentOnboardingQuestionFirstBinding implements kr.co.evrolia.howuse.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 6 to 8 are found by id here; slots 1 to 5 are not listed and are the five answer views
     * whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.how_many_use, 6);
        sViewsWithIds.put(R.id.choose_average, 7);
        sViewsWithIds.put(R.id.onboarding_next1, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Source id 5; set on overFourHour, so a tap there calls setStep(5).
     */
    @Nullable
    private final android.view.View.OnClickListener fifthClickListener;
    /**
     * Source id 3; set on belowThreeHour, so a tap there calls setStep(3).
     */
    @Nullable
    private final android.view.View.OnClickListener thirdClickListener;
    /**
     * Source id 4; set on belowFourHour, so a tap there calls setStep(4).
     */
    @Nullable
    private final android.view.View.OnClickListener fourthClickListener;
    /**
     * Source id 1; set on belowOneHour, so a tap there calls setStep(1).
     */
    @Nullable
    private final android.view.View.OnClickListener firstClickListener;
    /**
     * Source id 2; set on belowTwoHour, so a tap there calls setStep(2).
     */
    @Nullable
    private final android.view.View.OnClickListener secondClickListener;

    public UsageOnboardingBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at index 0 and eight text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private UsageOnboardingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        this.belowFourHour.setTag(null);
        this.belowOneHour.setTag(null);
        this.belowThreeHour.setTag(null);
        this.belowTwoHour.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.overFourHour.setTag(null);
        setRootTag(root);
        // listeners
        fifthClickListener = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 5);
        thirdClickListener = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 3);
        fourthClickListener = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 4);
        firstClickListener = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
        secondClickListener = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with 0x2, the only bit executeBindings acts
                // on.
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
          // Only variable id 3 is accepted; other ids return false, and a value of another type
          // fails the cast.
          if (3 == variableId) {
            setOnboardingAnswer((kr.co.evrolia.howuse.onboarding.OnboardingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnboardingAnswer(@Nullable kr.co.evrolia.howuse.onboarding.OnboardingViewModel Handlers) {
        this.mOnboardingAnswer = Handlers;
        synchronized(this) {
            // executeBindings never checks bit 0x1, so the pass this triggers changes no view; the
            // next tap reaches the new model through mOnboardingAnswer.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 3 that setVariable accepts, so observers of that property learn it
        // changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void handleClick(int sourceId, View callbackArg) {
        // localize variables for thread safety
        switch(sourceId) {
            // Ids outside 1 to 5 match no case and are ignored.
            case 1: {
                // handlers != null
                boolean handlersJavaLangObjectNull = false;
                // handlers
                kr.co.evrolia.howuse.onboarding.OnboardingViewModel handlers = mOnboardingAnswer;


                handlersJavaLangObjectNull = (handlers) != (null);
                // With no model set, tapping an answer does nothing.
                if (handlersJavaLangObjectNull) {

                    // The step number equals the source id, so a tap on belowOneHour arrives as id
                    // 1 and becomes setStep(1).
                    handlers.setStep(1);
                }
                break;
            }
            case 2: {
                // handlers != null
                boolean handlersJavaLangObjectNull = false;
                // handlers
                kr.co.evrolia.howuse.onboarding.OnboardingViewModel handlers = mOnboardingAnswer;


                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {

                    handlers.setStep(2);
                }
                break;
            }
            case 3: {
                // handlers != null
                boolean handlersJavaLangObjectNull = false;
                // handlers
                kr.co.evrolia.howuse.onboarding.OnboardingViewModel handlers = mOnboardingAnswer;


                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {

                    handlers.setStep(3);
                }
                break;
            }
            case 4: {
                // handlers != null
                boolean handlersJavaLangObjectNull = false;
                // handlers
                kr.co.evrolia.howuse.onboarding.OnboardingViewModel handlers = mOnboardingAnswer;


                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {

                    handlers.setStep(4);
                }
                break;
            }
            case 5: {
                // handlers != null
                boolean handlersJavaLangObjectNull = false;
                // handlers
                kr.co.evrolia.howuse.onboarding.OnboardingViewModel handlers = mOnboardingAnswer;


                handlersJavaLangObjectNull = (handlers) != (null);
                if (handlersJavaLangObjectNull) {

                    // overFourHour is the last answer and reports 5.
                    handlers.setStep(5);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing happen in one locked step, so a setter that runs during the
            // pass sets a bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation attaches the listeners; they are final, so once attached they
        // never need replacing.
        if ((dirtyFlags & 0x2L) != 0) {
                this.belowFourHour.setOnClickListener(fourthClickListener);
                this.belowOneHour.setOnClickListener(firstClickListener);
                this.belowThreeHour.setOnClickListener(thirdClickListener);
                this.belowTwoHour.setOnClickListener(secondClickListener);
                this.overFourHour.setOnClickListener(fifthClickListener);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
