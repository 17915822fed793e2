/*
 * Typed handle on the fragment_onbording_agree layout. It exposes the title, message and next
 * views, plus a row for each of all, age, terms, privacy and third. Every row has a wrapper
 * ConstraintLayout, a check view and a text; only the terms, privacy and third rows also have an
 * icon. The binding carries a bindable AgreeViewModel: a subclass supplies its setter, and its
 * getter returns whatever was last stored. Instances come from inflating the layout or binding an
 * existing root view. The overloads without a component use DataBindingUtil.getDefaultComponent()
 * and defer to deprecated overloads that pass the layout id to ViewDataBinding.inflateInternal or
 * bind.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.onboarding.fragment.AgreeViewModel;

public abstract class OnboardingAgreeBinding extends ViewDataBinding {
  /**
   * The check fields are typed as plain View, so callers reach only View methods on them unless
   * they cast.
   */
  @NonNull
  public final View ageCheck;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final ConstraintLayout ageWrap;

  @NonNull
  public final View allCheck;

  @NonNull
  public final TextView allText;

  @NonNull
  public final ConstraintLayout allWrap;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView next;

  @NonNull
  public final View privacyCheck;

  @NonNull
  public final ImageView privacyIcon;

  @NonNull
  public final TextView privacyText;

  @NonNull
  public final ConstraintLayout privacyWrap;

  @NonNull
  public final View termsCheck;

  @NonNull
  public final ImageView termsIcon;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final ConstraintLayout termsWrap;

  @NonNull
  public final View thirdCheck;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final ConstraintLayout thirdWrap;

  @NonNull
  public final TextView title;

  @Bindable
  protected AgreeViewModel mViewModel;

  /**
   * Twenty-one views arrive in character order of their onboardingAgree-prefixed names and are
   * stored under shorter field names. Neighbouring parameters often share a type, for example the
   * three consecutive TextViews message, next and then privacyText's predecessors, so a reordered
   * call would compile yet misassign views.
   */
  protected OnboardingAgreeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View onboardingAgreeAgeCheck, TextView onboardingAgreeAgeText,
      ConstraintLayout onboardingAgreeAgeWrap, View onboardingAgreeAllCheck,
      TextView onboardingAgreeAllText, ConstraintLayout onboardingAgreeAllWrap,
      TextView onboardingAgreeMessage, TextView onboardingAgreeNext,
      View onboardingAgreePrivacyCheck, ImageView onboardingAgreePrivacyIcon,
      TextView onboardingAgreePrivacyText, ConstraintLayout onboardingAgreePrivacyWrap,
      View onboardingAgreeTermsCheck, ImageView onboardingAgreeTermsIcon,
      TextView onboardingAgreeTermsText, ConstraintLayout onboardingAgreeTermsWrap,
      View onboardingAgreeThirdCheck, ImageView onboardingAgreeThirdIcon,
      TextView onboardingAgreeThirdText, ConstraintLayout onboardingAgreeThirdWrap,
      TextView onboardingAgreeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ageCheck = onboardingAgreeAgeCheck;
    this.ageText = onboardingAgreeAgeText;
    this.ageWrap = onboardingAgreeAgeWrap;
    this.allCheck = onboardingAgreeAllCheck;
    this.allText = onboardingAgreeAllText;
    this.allWrap = onboardingAgreeAllWrap;
    this.message = onboardingAgreeMessage;
    this.next = onboardingAgreeNext;
    this.privacyCheck = onboardingAgreePrivacyCheck;
    this.privacyIcon = onboardingAgreePrivacyIcon;
    this.privacyText = onboardingAgreePrivacyText;
    this.privacyWrap = onboardingAgreePrivacyWrap;
    this.termsCheck = onboardingAgreeTermsCheck;
    this.termsIcon = onboardingAgreeTermsIcon;
    this.termsText = onboardingAgreeTermsText;
    this.termsWrap = onboardingAgreeTermsWrap;
    this.thirdCheck = onboardingAgreeThirdCheck;
    this.thirdIcon = onboardingAgreeThirdIcon;
    this.thirdText = onboardingAgreeThirdText;
    this.thirdWrap = onboardingAgreeThirdWrap;
    this.title = onboardingAgreeTitle;
  }

  /**
   * An implementation decides whether storing a new model also marks bindings dirty and schedules
   * a rebind.
   */
  public abstract void setViewModel(@Nullable AgreeViewModel viewModel);

  @Nullable
  public AgreeViewModel getViewModel() {
    // Returns the stored model as is, including null if setViewModel was never called or was
    // passed null.
    return mViewModel;
  }

  @NonNull
  public static OnboardingAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false, so the root is returned
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OnboardingAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static OnboardingAgreeBinding bind(@NonNull View view) {
    // Binds a root view that was already inflated from fragment_onbording_agree, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingAgreeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (OnboardingAgreeBinding)bind(bindingComponent, view, R.layout.fragment_onbording_agree);
  }

  @Deprecated
  @NonNull
  public static OnboardingAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // With attachToParent true, the inflated root is added to parent. With it false, parent only
    // supplies layout params for the root.
    return (OnboardingAgreeBinding)inflateInternal(inflater, R.layout.fragment_onbording_agree, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static OnboardingAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (OnboardingAgreeBinding)inflateInternal(inflater, R.layout.fragment_onbording_agree, null, false, bindingComponent);
  }
}
