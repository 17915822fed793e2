/*
 * Binds the fragment_onboarding_question_fourth layout to a RecyclerView and four TextViews, plus
 * a bindable OnboardingFragmentHandlers exposed as viewModel. Instances come only from the static
 * inflate or bind methods, all of which hand the same layout id to ViewDataBinding. Handlers are
 * attached afterwards with setViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.onboarding.fragment.OnboardingFragmentHandlers;

public abstract class OnboardingQuestionFourthBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView helpAppText;

  @NonNull
  public final TextView appListDescription;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final TextView prevButton;

  /**
   * Layout expressions read this as viewModel. It stays null until setViewModel is called, so
   * getViewModel returns null before that.
   */
  @Bindable
  protected OnboardingFragmentHandlers viewModel;

  /**
   * Parameter names differ from the fields: habitRecycler becomes recycler, haveHelpApp becomes
   * helpAppText, onboardingAppListDesc becomes appListDescription, and onboardingNext and
   * onboardingPrev become nextButton and prevButton. Swapping the last four compiles without error
   * because they are all TextViews.
   */
  protected OnboardingQuestionFourthBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView habitRecycler, TextView haveHelpApp,
      TextView onboardingAppListDesc, TextView onboardingNext, TextView onboardingPrev) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = habitRecycler;
    this.helpAppText = haveHelpApp;
    this.appListDescription = onboardingAppListDesc;
    this.nextButton = onboardingNext;
    this.prevButton = onboardingPrev;
  }

  /**
   * A concrete subclass implements this, storing the handlers so bound expressions can use them.
   */
  public abstract void setViewModel(@Nullable OnboardingFragmentHandlers viewModel);

  @Nullable
  public OnboardingFragmentHandlers getViewModel() {
    return viewModel;
  }

  @NonNull
  public static OnboardingQuestionFourthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, but uses the default component set on DataBindingUtil, which
    // may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OnboardingQuestionFourthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OnboardingQuestionFourthBinding>inflateInternal(inflater, R.layout.fragment_onboarding_question_fourth, root, attachToRoot, component);
  }

  @NonNull
  public static OnboardingQuestionFourthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OnboardingQuestionFourthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is detached and carries no parent layout parameters
    // until the caller attaches getRoot().
    return ViewDataBinding.<OnboardingQuestionFourthBinding>inflateInternal(inflater, R.layout.fragment_onboarding_question_fourth, null, false, component);
  }

  public static OnboardingQuestionFourthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingQuestionFourthBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of a view inflated from fragment_onboarding_question_fourth, and casts the
    // base result to this type.
    return (OnboardingQuestionFourthBinding)bind(component, view, R.layout.fragment_onboarding_question_fourth);
  }
}
