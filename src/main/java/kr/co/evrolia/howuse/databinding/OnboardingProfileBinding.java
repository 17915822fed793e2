/*
 * Binds the views of the fragment_onbording_profile layout to typed fields and holds one bindable
 * InputProfileHandlers variable. The views cover an age title and value, male and female choices,
 * a completion button, a message, a progress bar and a scroll container. Construction goes through
 * bind or the inflate factories. These all end in ViewDataBinding calls carrying the
 * fragment_onbording_profile layout id and a binding component, by default DataBindingUtil's. The
 * handlers object is stored only by the abstract setter that a concrete subclass implements, and
 * is read back through getOnboardingProfileItem.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.onboarding.fragment.InputProfileHandlers;

public abstract class OnboardingProfileBinding extends ViewDataBinding {
  @NonNull
  public final TextView inputProfileAgeText;

  @NonNull
  public final TextView inputProfileAgeTitle;

  @NonNull
  public final TextView inputProfileComplete;

  /**
   * The female and male options are plain TextViews, so any selected state between them is not
   * kept by this class.
   */
  @NonNull
  public final TextView inputProfileFemale;

  @NonNull
  public final TextView inputProfileMale;

  @NonNull
  public final TextView inputProfileMessageMessage;

  /**
   * Exposed so code can show or hide progress directly. This class itself never changes its state.
   */
  @NonNull
  public final ProgressBar inputProfileProgress;

  /**
   * The scroll container is exposed as a field, so code can scroll the form, for example to reveal
   * the complete button.
   */
  @NonNull
  public final ScrollView inputProfileScroll;

  @NonNull
  public final TextView inputProfileSexTitle;

  @NonNull
  public final TextView inputProfileTitle;

  /**
   * Backs getOnboardingProfileItem and is null until the subclass setter stores a handlers object.
   * Expressions in the layout that dereference it need that assignment first.
   */
  @Bindable
  protected InputProfileHandlers onboardingProfileItem;

  /**
   * Nine TextViews arrive in this positional order. The subclass must pass them in the same order,
   * because a swap between TextViews is not caught by the compiler and would point a field at the
   * wrong widget.
   */
  protected OnboardingProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView inputProfileAgeText, TextView inputProfileAgeTitle, TextView inputProfileComplete,
      TextView inputProfileFemale, TextView inputProfileMale, TextView inputProfileMessageMessage,
      ProgressBar inputProfileProgress, ScrollView inputProfileScroll, TextView inputProfileSexTitle,
      TextView inputProfileTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputProfileAgeText = inputProfileAgeText;
    this.inputProfileAgeTitle = inputProfileAgeTitle;
    this.inputProfileComplete = inputProfileComplete;
    this.inputProfileFemale = inputProfileFemale;
    this.inputProfileMale = inputProfileMale;
    this.inputProfileMessageMessage = inputProfileMessageMessage;
    this.inputProfileProgress = inputProfileProgress;
    this.inputProfileScroll = inputProfileScroll;
    this.inputProfileSexTitle = inputProfileSexTitle;
    this.inputProfileTitle = inputProfileTitle;
  }

  public static OnboardingProfileBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingProfileBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
    // The layout id is passed exactly as spelled in resources, fragment_onbording_profile.
    // Renaming the layout file requires changing all four references in this class.
    return ViewDataBinding.<OnboardingProfileBinding>bind(component, view, R.layout.fragment_onbording_profile);
  }

  @NonNull
  public static OnboardingProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OnboardingProfileBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflateAttachedWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OnboardingProfileBinding inflateAttachedWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflater adds the new root to the given parent.
    return ViewDataBinding.<OnboardingProfileBinding>inflateInternal(inflater, R.layout.fragment_onbording_profile, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static OnboardingProfileBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller decides where the root view
    // goes.
    return ViewDataBinding.<OnboardingProfileBinding>inflateInternal(inflater, R.layout.fragment_onbording_profile, null, false, component);
  }

  @Nullable
  public InputProfileHandlers getOnboardingProfileItem() {
    return onboardingProfileItem;
  }

  public abstract void setOnboardingProfileItem(@Nullable InputProfileHandlers onboardingProfileItem);
}
