/*
 * Gives typed access to the views of fragment_onboarding_question_start and carries one bindable
 * variable, a QuestionStartFragment that the layout's expressions can read. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with that layout id, and the bind overloads wrap a view
 * already inflated from it; variants without a binding component fill in
 * DataBindingUtil.getDefaultComponent(). The constructor fixes the view references in final
 * fields. The bindable variable is set later through the abstract setter, which a concrete
 * subclass implements, and read back through the getter.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.onboarding.fragment.QuestionStartFragment;

/**
 * Abstract: obtain instances only through inflate or bind, which return the concrete class mapped
 * to this layout.
 */
public abstract class FragmentOnboardingQuestionStartBinding extends ViewDataBinding {
  @NonNull
  public final TextView haveAccount;

  @NonNull
  public final TextView login;

  @NonNull
  public final TextView onboardingGuideDesc;

  @NonNull
  public final ImageView onboardingGuideImage;

  @NonNull
  public final TextView onboardingGuideTitle;

  /**
   * Typed as ConstraintLayout, so its children are positioned by constraints rather than by order.
   */
  @NonNull
  public final ConstraintLayout onboardingLoginWrap;

  @NonNull
  public final TextView onboardingStartText;

  @Bindable
  protected QuestionStartFragment mOnboardingStep;

  /**
   * The view arguments are stored in declaration order into final fields; mOnboardingStep is not
   * among them and stays null after construction.
   */
  protected FragmentOnboardingQuestionStartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView haveAccount, TextView login, TextView onboardingGuideDesc,
      ImageView onboardingGuideImage, TextView onboardingGuideTitle,
      ConstraintLayout onboardingLoginWrap, TextView onboardingStartText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.haveAccount = haveAccount;
    this.login = login;
    this.onboardingGuideDesc = onboardingGuideDesc;
    this.onboardingGuideImage = onboardingGuideImage;
    this.onboardingGuideTitle = onboardingGuideTitle;
    this.onboardingLoginWrap = onboardingLoginWrap;
    this.onboardingStartText = onboardingStartText;
  }

  @NonNull
  public static FragmentOnboardingQuestionStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnboardingQuestionStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes null root and attachToRoot false, leaving attachment to the caller.
    return ViewDataBinding.<FragmentOnboardingQuestionStartBinding>inflateInternal(inflater, R.layout.fragment_onboarding_question_start, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentOnboardingQuestionStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOnboardingQuestionStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true and a non-null root, the root view is added to that ViewGroup during
    // inflation; with false the root only supplies layout params.
    return ViewDataBinding.<FragmentOnboardingQuestionStartBinding>inflateInternal(inflater, R.layout.fragment_onboarding_question_start, root, attachToRoot, bindingComponent);
  }

  public static FragmentOnboardingQuestionStartBinding bind(@NonNull View view) {
    // Wraps an existing view inflated from fragment_onboarding_question_start using the default
    // component, which may be null.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnboardingQuestionStartBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast narrows the base type that ViewDataBinding.bind returns.
    return (FragmentOnboardingQuestionStartBinding)bind(bindingComponent, view, R.layout.fragment_onboarding_question_start);
  }

  /**
   * Returns null until a step fragment has been set, so callers must check before using it.
   */
  @Nullable
  public QuestionStartFragment getOnboardingStep() {
    return mOnboardingStep;
  }

  /**
   * Implemented by the concrete subclass; null is allowed by the annotation.
   */
  public abstract void setOnboardingStep(@Nullable QuestionStartFragment onboardingStep);
}
