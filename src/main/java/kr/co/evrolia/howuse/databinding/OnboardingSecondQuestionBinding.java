/*
 * Binds the fragment_onboarding_question_second layout to typed view fields and one bindable
 * OnboardingAppFragment variable. Fourteen views are kept: a RecyclerView, a ProgressBar, a
 * ScrollView, several ConstraintLayouts and a set of TextViews. They are passed once to the
 * constructor and never reassigned. Callers obtain an instance from inflate, which builds the
 * tree, or from bind, which wraps a view already inflated from the same layout. Each overload ends
 * in ViewDataBinding with this layout id. The fragment is written only through the abstract
 * setOnboardingQuestion and read back through getOnboardingQuestion.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.onboarding.fragment.OnboardingAppFragment;

public abstract class OnboardingSecondQuestionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView onboardingAppList;

  @NonNull
  public final ConstraintLayout onboardingAppListContent;

  @NonNull
  public final TextView onboardingAppListDesc;

  @NonNull
  public final ProgressBar onboardingAppListProgress;

  @NonNull
  public final TextView onboardingAppListTitle;

  @NonNull
  public final TextView onboardingAppRequestPermissionDesc;

  @NonNull
  public final ConstraintLayout onboardingAppRequestPermissionNotice;

  @NonNull
  public final TextView onboardingAppRequestPermissionTitle;

  @NonNull
  public final ScrollView onboardingAppRequestPermissionWrap;

  @NonNull
  public final TextView onboardingAppRequestText;

  @NonNull
  public final TextView onboardingSecondNext;

  @NonNull
  public final TextView onboardingSecondPrev;

  @NonNull
  public final TextView onboardingSecondSkip;

  @NonNull
  public final ConstraintLayout onboardingStepWrap;

  @Bindable
  protected OnboardingAppFragment onboardingQuestion;

  /**
   * The fourteen view arguments arrive in the same order as the fields and must all belong to the
   * tree under _root. Reordering two arguments of the same type, such as the TextViews, would
   * compile but bind the wrong view to each field. The super call records the component, the root
   * and the observed-field count first.
   */
  protected OnboardingSecondQuestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView onboardingAppList,
      ConstraintLayout onboardingAppListContent, TextView onboardingAppListDesc,
      ProgressBar onboardingAppListProgress, TextView onboardingAppListTitle,
      TextView onboardingAppRequestPermissionDesc,
      ConstraintLayout onboardingAppRequestPermissionNotice,
      TextView onboardingAppRequestPermissionTitle,
      ScrollView onboardingAppRequestPermissionWrap, TextView onboardingAppRequestText,
      TextView onboardingSecondNext, TextView onboardingSecondPrev, TextView onboardingSecondSkip,
      ConstraintLayout onboardingStepWrap) {
    super(_bindingComponent, _root, _localFieldCount);
    this.onboardingAppList = onboardingAppList;
    this.onboardingAppListContent = onboardingAppListContent;
    this.onboardingAppListDesc = onboardingAppListDesc;
    this.onboardingAppListProgress = onboardingAppListProgress;
    this.onboardingAppListTitle = onboardingAppListTitle;
    this.onboardingAppRequestPermissionDesc = onboardingAppRequestPermissionDesc;
    this.onboardingAppRequestPermissionNotice = onboardingAppRequestPermissionNotice;
    this.onboardingAppRequestPermissionTitle = onboardingAppRequestPermissionTitle;
    this.onboardingAppRequestPermissionWrap = onboardingAppRequestPermissionWrap;
    this.onboardingAppRequestText = onboardingAppRequestText;
    this.onboardingSecondNext = onboardingSecondNext;
    this.onboardingSecondPrev = onboardingSecondPrev;
    this.onboardingSecondSkip = onboardingSecondSkip;
    this.onboardingStepWrap = onboardingStepWrap;
  }

  /**
   * The concrete subclass supplies the body. null is accepted.
   */
  public abstract void setOnboardingQuestion(@Nullable OnboardingAppFragment onboardingQuestion);

  @Nullable
  public OnboardingAppFragment getOnboardingQuestion() {
    return onboardingQuestion;
  }

  @NonNull
  public static OnboardingSecondQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload with the default component. It inflates with no
    // parent and attachToRoot false, so the caller must attach the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OnboardingSecondQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OnboardingSecondQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, the inflated tree is added to root. With
    // attachToRoot false, root only supplies layout params for the top view.
    return ViewDataBinding.<OnboardingSecondQuestionBinding>inflateInternal(inflater, R.layout.fragment_onboarding_question_second, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static OnboardingSecondQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OnboardingSecondQuestionBinding>inflateInternal(inflater, R.layout.fragment_onboarding_question_second, null, false, component);
  }

  public static OnboardingSecondQuestionBinding bind(@NonNull View view) {
    // Wraps an already inflated view rather than building a new tree, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingSecondQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from fragment_onboarding_question_second, because
    // the layout id selects the binding type returned.
    return (OnboardingSecondQuestionBinding)bind(component, view, R.layout.fragment_onboarding_question_second);
  }
}
