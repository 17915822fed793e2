/*
 * Gives typed access to the two text views, the image view and the profile-registration text view
 * of fragment_onboarding_question_end, plus a bindable QuestionEndFragment. All inflate overloads
 * funnel into ViewDataBinding.inflateInternal with that layout id. The component-free overloads
 * substitute DataBindingUtil's default component, and bind wraps an existing view. A subclass
 * implements setOnboardingQuestionHandler, whose stored value getOnboardingQuestionHandler
 * returns.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.onboarding.fragment.QuestionEndFragment;

public abstract class OnboardingQuestionEndFragmentBinding extends ViewDataBinding {

    /**
     * Null until setOnboardingQuestionHandler runs; the getter hands it back without checks.
     */
    @Bindable
    protected QuestionEndFragment mOnboardingQuestionHandler;
    @NonNull
    public final TextView onboardingEndDesc;
    @NonNull
    public final ImageView onboardingEndImg;
    @NonNull
    public final TextView onboardingEndTitle;
    @NonNull
    public final TextView onboardingRegisterProfile;

    /**
     * The view references arrive from the subclass after it maps the layout. The super call
     * receives the component, the root view and the local field count.
     */
    protected OnboardingQuestionEndFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView onboardingEndDesc, ImageView onboardingEndImg, TextView onboardingEndTitle, TextView onboardingRegisterProfile) {
        super(_bindingComponent, _root, _localFieldCount);
        this.onboardingEndDesc = onboardingEndDesc;
        this.onboardingEndImg = onboardingEndImg;
        this.onboardingEndTitle = onboardingEndTitle;
        this.onboardingRegisterProfile = onboardingRegisterProfile;
    }

    public abstract void setOnboardingQuestionHandler(@Nullable QuestionEndFragment onboardingQuestionHandler);

    @Nullable
    public QuestionEndFragment getOnboardingQuestionHandler() {
        return mOnboardingQuestionHandler;
    }

    @NonNull
    public static OnboardingQuestionEndFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OnboardingQuestionEndFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OnboardingQuestionEndFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<OnboardingQuestionEndFragmentBinding>inflateInternal(inflater, R.layout.fragment_onboarding_question_end, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static OnboardingQuestionEndFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<OnboardingQuestionEndFragmentBinding>inflateInternal(inflater, R.layout.fragment_onboarding_question_end, null, false, component);
    }

    /**
     * Binds a view tree already inflated from fragment_onboarding_question_end with the default
     * component.
     */
    public static OnboardingQuestionEndFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OnboardingQuestionEndFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (OnboardingQuestionEndFragmentBinding)bind(component, view, R.layout.fragment_onboarding_question_end);
    }
}
