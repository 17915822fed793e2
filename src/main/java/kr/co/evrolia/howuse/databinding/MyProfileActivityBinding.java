/*
 * Maps the activity_my_profile layout to typed final fields: age, email and sex title TextViews,
 * an EditText for email, male and female TextViews, an age text, a Toolbar with its title, and a
 * ProgressBar. It also holds a ProfileActivity as the bindable profileActivity variable. Instances
 * come from the static factories, which either inflate the layout or bind an existing tree.
 * setProfileActivity then connects the activity to the layout's expressions.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.user.ProfileActivity;

public abstract class MyProfileActivityBinding extends ViewDataBinding {
  @Bindable
  protected ProfileActivity mProfileActivity;

  @NonNull
  public final TextView ageTitle;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final TextView female;

  @NonNull
  public final TextView male;

  @NonNull
  public final TextView myProfileAgeText;

  @NonNull
  public final Toolbar profileToolbar;

  @NonNull
  public final TextView profileToolbarTitle;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView sexTitle;

  /**
   * The parameter order matches the field order. Each field is assigned exactly once, after the
   * superclass has set up the root and local field tracking.
   */
  protected MyProfileActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ageTitle, EditText emailInput, TextView emailTitle, TextView female,
      TextView male, TextView myProfileAgeText, Toolbar profileToolbar,
      TextView profileToolbarTitle, ProgressBar progress, TextView sexTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ageTitle = ageTitle;
    this.emailInput = emailInput;
    this.emailTitle = emailTitle;
    this.female = female;
    this.male = male;
    this.myProfileAgeText = myProfileAgeText;
    this.profileToolbar = profileToolbar;
    this.profileToolbarTitle = profileToolbarTitle;
    this.progress = progress;
    this.sexTitle = sexTitle;
  }

  public abstract void setProfileActivity(@Nullable ProfileActivity profileActivity);

  @Nullable
  public ProfileActivity getProfileActivity() {
    return mProfileActivity;
  }

  @NonNull
  public static MyProfileActivityBinding inflateView(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root view comes back unattached and without parent layout
    // parameters, so the caller decides where it goes.
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyProfileActivityBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyProfileActivityBinding inflateViewWithRootAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Every inflate path ends here or in inflateViewWithComponent. Only this method passes a root,
    // and it attaches to that root only when attachToRoot is true.
    return ViewDataBinding.<MyProfileActivityBinding>inflateInternal(inflater, R.layout.activity_my_profile, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MyProfileActivityBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MyProfileActivityBinding>inflateInternal(inflater, R.layout.activity_my_profile, null, false, component);
  }

  public static MyProfileActivityBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyProfileActivityBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (MyProfileActivityBinding)bind(component, view, R.layout.activity_my_profile);
  }
}
