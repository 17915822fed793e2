/*
 * Binds the first onboarding question layout: final fields for its eight TextViews, five of them
 * named for hour ranges, plus one settable OnboardingViewModel that the layout binds to. The bound
 * object here is a view model, held in mOnboardingAnswer and reached through setOnboardingAnswer
 * and getOnboardingAnswer. Instances come from inflate over
 * R.layout.fragment_onboarding_question_first or from bindView over an existing tree. Each path
 * passes DataBindingUtil's default component unless a component is given.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.onboarding.OnboardingViewModel;

/**
 * Abstract for setOnboardingAnswer; the factories return a subclass instance typed as this class.
 */
public abstract class FragmentOnboardingQuestionFirstBinding extends ViewDataBinding {
  @NonNull
  public final TextView belowFourHour;

  @NonNull
  public final TextView belowOneHour;

  @NonNull
  public final TextView belowThreeHour;

  @NonNull
  public final TextView belowTwoHour;

  @NonNull
  public final TextView chooseAverage;

  @NonNull
  public final TextView howManyUse;

  @NonNull
  public final TextView onboardingNext1;

  @NonNull
  public final TextView overFourHour;

  /**
   * View model returned by getOnboardingAnswer; can be null, since the setter accepts null.
   */
  @Bindable
  protected OnboardingViewModel mOnboardingAnswer;

  /**
   * All eight views are TextViews, so only position tells them apart. Parameters run in
   * alphabetical order, not hour order: belowFourHour, belowOneHour, belowThreeHour, belowTwoHour,
   * and so on. Reordering them to match the hours would compile but wire the wrong views.
   */
  protected FragmentOnboardingQuestionFirstBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView belowFourHour, TextView belowOneHour,
      TextView belowThreeHour, TextView belowTwoHour, TextView chooseAverage,
      TextView howManyUse, TextView onboardingNext1, TextView overFourHour) {
    super(_bindingComponent, _root, _localFieldCount);
    this.belowFourHour = belowFourHour;
    this.belowOneHour = belowOneHour;
    this.belowThreeHour = belowThreeHour;
    this.belowTwoHour = belowTwoHour;
    this.chooseAverage = chooseAverage;
    this.howManyUse = howManyUse;
    this.onboardingNext1 = onboardingNext1;
    this.overFourHour = overFourHour;
  }

  /**
   * Abstract, so the concrete binding supplies how the view model is stored and applied.
   */
  public abstract void setOnboardingAnswer(
      @Nullable OnboardingViewModel onboardingAnswer);

  @Nullable
  public OnboardingViewModel getOnboardingAnswer() {
    return mOnboardingAnswer;
  }

  /**
   * Forwards with the default component; the tree joins root only when attachToRoot is true and
   * root is non-null.
   */
  @NonNull
  public static FragmentOnboardingQuestionFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent: ends with a null root and attachToRoot false.
   */
  @NonNull
  public static FragmentOnboardingQuestionFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * ViewDataBinding.inflateInternal inflates the layout and binds its root with the given
   * component.
   */
  @NonNull
  @Deprecated
  public static FragmentOnboardingQuestionFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOnboardingQuestionFirstBinding>inflateInternal(inflater, R.layout.fragment_onboarding_question_first, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingQuestionFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOnboardingQuestionFirstBinding>inflateInternal(inflater, R.layout.fragment_onboarding_question_first, null, false, component);
  }

  /**
   * Binds an existing tree, which should be the root of a fragment_onboarding_question_first tree.
   */
  public static FragmentOnboardingQuestionFirstBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnboardingQuestionFirstBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // The cast matches because the layout id passed selects this binding type.
    return (FragmentOnboardingQuestionFirstBinding)bind(component, view, R.layout.fragment_onboarding_question_first);
  }
}
