/*
 * Typed view holder for the activity_onboarding layout, built on ViewDataBinding. The inflate and
 * bind factories default the component to DataBindingUtil.getDefaultComponent() and let the
 * library create the concrete binding. That binding passes the four views to the constructor. The
 * bound OnboardingActivity is set through the abstract setter and stays null until then.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.onboarding.OnboardingActivity;

public abstract class OnboardingBinding extends ViewDataBinding {
  /**
   * ConstraintLayout Barrier, a helper that positions other views and draws nothing itself.
   */
  @NonNull
  public final Barrier onboardingBarrier;

  /**
   * ViewPager2 stored without an adapter; pages appear only once one is set.
   */
  @NonNull
  public final ViewPager2 onboardingPager;

  @NonNull
  public final LinearProgressIndicator onboardingProgressBar;

  @NonNull
  public final TextView onboardingProgressText;

  /**
   * Bindable field read by getOnboardingActivity and written by the concrete binding's setter.
   */
  @Bindable
  protected OnboardingActivity onboardingActivity;

  /**
   * _localFieldCount sizes the superclass's observable-field listener slots.
   */
  protected OnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier onboardingBarrier, ViewPager2 onboardingPager,
      LinearProgressIndicator onboardingProgressBar, TextView onboardingProgressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.onboardingBarrier = onboardingBarrier;
    this.onboardingPager = onboardingPager;
    this.onboardingProgressBar = onboardingProgressBar;
    this.onboardingProgressText = onboardingProgressText;
  }

  public abstract void setOnboardingActivity(@Nullable OnboardingActivity onboardingActivity);

  @Nullable
  public OnboardingActivity getOnboardingActivity() {
    return onboardingActivity;
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, no parent and no attach, so the caller adds getRoot() to the
    // window.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_onboarding through the library with the given component.
    return ViewDataBinding.<OnboardingBinding>inflateInternal(inflater, R.layout.activity_onboarding, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static OnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OnboardingBinding>inflateInternal(inflater, R.layout.activity_onboarding, null, false, component);
  }

  public static OnboardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of an inflated activity_onboarding layout.
    return (OnboardingBinding)bind(component, view, R.layout.activity_onboarding);
  }
}
