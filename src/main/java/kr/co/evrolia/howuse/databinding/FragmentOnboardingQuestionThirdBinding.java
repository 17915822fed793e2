/*
 * Holds final references to seven views of the fragment_onboarding_question_third layout, plus one
 * bindable variable, an OnboardingHabitFragment. Any concrete subclass must implement setFragment.
 * getFragment simply returns the protected fragment field, so it gives null until something
 * assigns that field. The static factories either bind an existing root or inflate the layout, and
 * all of them end in ViewDataBinding.bind or inflateInternal with this layout id. The overloads
 * without a component use DataBindingUtil's default.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.onboarding.fragment.OnboardingHabitFragment;

/**
 * Generated DataBinding class.
 *
 * @ See kr.co.evrolia.howuse.onboarding.fragment.OnboardingHabitFragment
 */
public abstract class FragmentOnboardingQuestionThirdBinding extends ViewDataBinding {

    /**
     * Field bindings.
     */
    @NonNull
    public final TextView onboardingThirdContent;
    /**
     * The list is only exposed here, and a RecyclerView shows no rows until a layout manager and
     * an adapter are set on it.
     */
    @NonNull
    public final RecyclerView onboardingThirdHabitList;
    @NonNull
    public final TextView onboardingThirdNext;
    @NonNull
    public final TextView onboardingThirdPrev;
    @NonNull
    public final TextView onboardingThirdSkip;
    @NonNull
    public final ConstraintLayout onboardingThirdStepWrap;
    @NonNull
    public final TextView onboardingThirdTitle;

    /**
     * Stores each view argument into the final field of the same name. Five of the seven
     * parameters are TextViews, so the arguments must come in exactly this order, because a swap,
     * such as next with prev, compiles but mislabels the views.
     */
    protected FragmentOnboardingQuestionThirdBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                     TextView onboardingThirdContent,
                                                     RecyclerView onboardingThirdHabitList,
                                                     TextView onboardingThirdNext,
                                                     TextView onboardingThirdPrev,
                                                     TextView onboardingThirdSkip,
                                                     ConstraintLayout onboardingThirdStepWrap,
                                                     TextView onboardingThirdTitle) {
        // The superclass gets the component, the root and the observed local field count before
        // any field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.onboardingThirdContent = onboardingThirdContent;
        this.onboardingThirdHabitList = onboardingThirdHabitList;
        this.onboardingThirdNext = onboardingThirdNext;
        this.onboardingThirdPrev = onboardingThirdPrev;
        this.onboardingThirdSkip = onboardingThirdSkip;
        this.onboardingThirdStepWrap = onboardingThirdStepWrap;
        this.onboardingThirdTitle = onboardingThirdTitle;
    }

    /**
     * Variable Setter.
     */
    public abstract void setFragment(@Nullable OnboardingHabitFragment fragment);

    /**
     * Variable Getter.
     */
    @Nullable
    public OnboardingHabitFragment getFragment() {
        // There is no null check and no lazy load, so this returns whatever was last written to
        // fragment, which is null by default.
        return fragment;
    }

    /**
     * Variable Field.
     */
    @Bindable
    protected OnboardingHabitFragment fragment;
    /**
     * Static Call.
     */
    public static FragmentOnboardingQuestionThirdBinding fromView(@NonNull View root) {
        // The default component is null unless the app has set one through
        // DataBindingUtil.setDefaultComponent.
        return fromViewWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Static Call.
     */
    @Deprecated
    public static FragmentOnboardingQuestionThirdBinding fromViewWithComponent(@NonNull View root, @Nullable Object bindingComponent) {
        // Binds root against this layout id, and the cast narrows the general ViewDataBinding
        // result to this type.
        return (FragmentOnboardingQuestionThirdBinding) bind(bindingComponent, root, R.layout.fragment_onboarding_question_third);
    }

    /**
     * Static Call.
     */
    @NonNull
    public static FragmentOnboardingQuestionThirdBinding fromInflater(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is unattached and has no parent layout params, and
        // the caller must attach or return binding.getRoot().
        return fromInflaterWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Static Call.
     */
    @NonNull
    public static FragmentOnboardingQuestionThirdBinding fromInflaterWithRoot(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, and the root is added to the parent only when
        // attachToParent is true.
        return fromInflaterWithRootAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Static Call.
     */
    @Deprecated
    @NonNull
    public static FragmentOnboardingQuestionThirdBinding fromInflaterWithRootAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // Uses the same inflation path as the default-component overloads, with the component
        // given explicitly.
        return (FragmentOnboardingQuestionThirdBinding) inflateInternal(inflater, R.layout.fragment_onboarding_question_third, parent, attachToParent, bindingComponent);
    }

    /**
     * Static Call.
     */
    @Deprecated
    @NonNull
    public static FragmentOnboardingQuestionThirdBinding fromInflaterWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with false matches what fromInflater passes.
        return (FragmentOnboardingQuestionThirdBinding) inflateInternal(inflater, R.layout.fragment_onboarding_question_third, null, false, bindingComponent);
    }
}
