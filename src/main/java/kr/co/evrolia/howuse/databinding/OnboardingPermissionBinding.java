/*
 * Binds the fragment_onbording_permission layout: an OnboardingPermissionFragment data-binding
 * variable plus 36 final view references, of which 31 are TextViews, four are ConstraintLayouts
 * and one is a plain View. The field names form groups. DrawApp, Phone, Post and Usage each have a
 * base text, a Desc text, an Access text, a Deny text and a Wrap ConstraintLayout, while
 * Accessibility, Device, Email and Storage have only a base text and a Desc text. Instances come
 * from the static inflate and bind methods, which hand the layout id to ViewDataBinding. Views are
 * fixed in the constructor, and the variable is set afterwards.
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

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.onboarding.fragment.OnboardingPermissionFragment;

public abstract class OnboardingPermissionBinding extends ViewDataBinding {
  @NonNull
  public final TextView onboardingPermissionAccessibility;

  @NonNull
  public final TextView onboardingPermissionAccessibilityDesc;

  /**
   * Stands alone, not paired with a base-text field the way the per-group Desc fields are.
   */
  @NonNull
  public final TextView onboardingPermissionDesc;

  @NonNull
  public final TextView onboardingPermissionDevice;

  @NonNull
  public final TextView onboardingPermissionDeviceDesc;

  /**
   * Typed as plain View; only View methods apply without a cast.
   */
  @NonNull
  public final View onboardingPermissionDivider;

  /**
   * The DrawApp group names its Access and Deny fields onboardingPermissionDrawAccess and
   * onboardingPermissionDrawDeny, without App, unlike its Desc and Wrap fields.
   */
  @NonNull
  public final TextView onboardingPermissionDrawAccess;

  @NonNull
  public final TextView onboardingPermissionDrawApp;

  @NonNull
  public final TextView onboardingPermissionDrawAppDesc;

  @NonNull
  public final ConstraintLayout onboardingPermissionDrawAppWrap;

  @NonNull
  public final TextView onboardingPermissionDrawDeny;

  @NonNull
  public final TextView onboardingPermissionEmail;

  @NonNull
  public final TextView onboardingPermissionEmailDesc;

  /**
   * Held as a TextView; this class attaches no click handling to it.
   */
  @NonNull
  public final TextView onboardingPermissionNext;

  /**
   * Optional and Require each pair with a second text, named OptionalDesc and RequireContent
   * respectively.
   */
  @NonNull
  public final TextView onboardingPermissionOptional;

  @NonNull
  public final TextView onboardingPermissionOptionalDesc;

  /**
   * Phone fields follow the full group pattern, and in the constructor they appear in alphabetical
   * order: base, Access, Deny, Desc, Wrap.
   */
  @NonNull
  public final TextView onboardingPermissionPhone;

  @NonNull
  public final TextView onboardingPermissionPhoneAccess;

  @NonNull
  public final TextView onboardingPermissionPhoneDeny;

  @NonNull
  public final TextView onboardingPermissionPhoneDesc;

  /**
   * Like the other Wrap fields, typed ConstraintLayout rather than TextView, so layout-container
   * methods are available on it directly.
   */
  @NonNull
  public final ConstraintLayout onboardingPermissionPhoneWrap;

  @NonNull
  public final TextView onboardingPermissionPost;

  @NonNull
  public final TextView onboardingPermissionPostAccess;

  @NonNull
  public final TextView onboardingPermissionPostDeny;

  @NonNull
  public final TextView onboardingPermissionPostDesc;

  @NonNull
  public final ConstraintLayout onboardingPermissionPostWrap;

  @NonNull
  public final TextView onboardingPermissionRequire;

  @NonNull
  public final TextView onboardingPermissionRequireContent;

  @NonNull
  public final TextView onboardingPermissionStorage;

  @NonNull
  public final TextView onboardingPermissionStorageDesc;

  @NonNull
  public final TextView onboardingPermissionTitle;

  @NonNull
  public final TextView onboardingPermissionUsage;

  @NonNull
  public final TextView onboardingPermissionUsageAccess;

  @NonNull
  public final TextView onboardingPermissionUsageDeny;

  @NonNull
  public final TextView onboardingPermissionUsageDesc;

  @NonNull
  public final ConstraintLayout onboardingPermissionUsageWrap;

  /**
   * Backing field for the permissionViewModel property; the m prefix is only on the field. Null
   * before setPermissionViewModel is called.
   */
  @Bindable
  protected OnboardingPermissionFragment mPermissionViewModel;

  /**
   * Views arrive in character order of field names and are stored one to one; with 31 TextView
   * parameters, two swapped arguments would compile and silently bind the wrong text to a field.
   */
  protected OnboardingPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView onboardingPermissionAccessibility, TextView onboardingPermissionAccessibilityDesc,
      TextView onboardingPermissionDesc, TextView onboardingPermissionDevice,
      TextView onboardingPermissionDeviceDesc, View onboardingPermissionDivider,
      TextView onboardingPermissionDrawAccess, TextView onboardingPermissionDrawApp,
      TextView onboardingPermissionDrawAppDesc, ConstraintLayout onboardingPermissionDrawAppWrap,
      TextView onboardingPermissionDrawDeny, TextView onboardingPermissionEmail,
      TextView onboardingPermissionEmailDesc, TextView onboardingPermissionNext,
      TextView onboardingPermissionOptional, TextView onboardingPermissionOptionalDesc,
      TextView onboardingPermissionPhone, TextView onboardingPermissionPhoneAccess,
      TextView onboardingPermissionPhoneDeny, TextView onboardingPermissionPhoneDesc,
      ConstraintLayout onboardingPermissionPhoneWrap, TextView onboardingPermissionPost,
      TextView onboardingPermissionPostAccess, TextView onboardingPermissionPostDeny,
      TextView onboardingPermissionPostDesc, ConstraintLayout onboardingPermissionPostWrap,
      TextView onboardingPermissionRequire, TextView onboardingPermissionRequireContent,
      TextView onboardingPermissionStorage, TextView onboardingPermissionStorageDesc,
      TextView onboardingPermissionTitle, TextView onboardingPermissionUsage,
      TextView onboardingPermissionUsageAccess, TextView onboardingPermissionUsageDeny,
      TextView onboardingPermissionUsageDesc, ConstraintLayout onboardingPermissionUsageWrap) {
    // _localFieldCount passes through unchanged, and the assignments below must cover every final
    // field for this constructor to compile.
    super(_bindingComponent, _root, _localFieldCount);
    this.onboardingPermissionAccessibility = onboardingPermissionAccessibility;
    this.onboardingPermissionAccessibilityDesc = onboardingPermissionAccessibilityDesc;
    this.onboardingPermissionDesc = onboardingPermissionDesc;
    this.onboardingPermissionDevice = onboardingPermissionDevice;
    this.onboardingPermissionDeviceDesc = onboardingPermissionDeviceDesc;
    this.onboardingPermissionDivider = onboardingPermissionDivider;
    this.onboardingPermissionDrawAccess = onboardingPermissionDrawAccess;
    this.onboardingPermissionDrawApp = onboardingPermissionDrawApp;
    this.onboardingPermissionDrawAppDesc = onboardingPermissionDrawAppDesc;
    this.onboardingPermissionDrawAppWrap = onboardingPermissionDrawAppWrap;
    this.onboardingPermissionDrawDeny = onboardingPermissionDrawDeny;
    this.onboardingPermissionEmail = onboardingPermissionEmail;
    this.onboardingPermissionEmailDesc = onboardingPermissionEmailDesc;
    this.onboardingPermissionNext = onboardingPermissionNext;
    this.onboardingPermissionOptional = onboardingPermissionOptional;
    this.onboardingPermissionOptionalDesc = onboardingPermissionOptionalDesc;
    this.onboardingPermissionPhone = onboardingPermissionPhone;
    this.onboardingPermissionPhoneAccess = onboardingPermissionPhoneAccess;
    this.onboardingPermissionPhoneDeny = onboardingPermissionPhoneDeny;
    this.onboardingPermissionPhoneDesc = onboardingPermissionPhoneDesc;
    this.onboardingPermissionPhoneWrap = onboardingPermissionPhoneWrap;
    this.onboardingPermissionPost = onboardingPermissionPost;
    this.onboardingPermissionPostAccess = onboardingPermissionPostAccess;
    this.onboardingPermissionPostDeny = onboardingPermissionPostDeny;
    this.onboardingPermissionPostDesc = onboardingPermissionPostDesc;
    this.onboardingPermissionPostWrap = onboardingPermissionPostWrap;
    this.onboardingPermissionRequire = onboardingPermissionRequire;
    this.onboardingPermissionRequireContent = onboardingPermissionRequireContent;
    this.onboardingPermissionStorage = onboardingPermissionStorage;
    this.onboardingPermissionStorageDesc = onboardingPermissionStorageDesc;
    this.onboardingPermissionTitle = onboardingPermissionTitle;
    this.onboardingPermissionUsage = onboardingPermissionUsage;
    this.onboardingPermissionUsageAccess = onboardingPermissionUsageAccess;
    this.onboardingPermissionUsageDeny = onboardingPermissionUsageDeny;
    this.onboardingPermissionUsageDesc = onboardingPermissionUsageDesc;
    this.onboardingPermissionUsageWrap = onboardingPermissionUsageWrap;
  }

  /**
   * Abstract, so each instance is of a subclass that provides this body.
   */
  public abstract void setPermissionViewModel(
      @Nullable OnboardingPermissionFragment permissionViewModel);

  /**
   * Returns the last value set, with no null check.
   */
  @Nullable
  public OnboardingPermissionFragment getPermissionViewModel() {
    return mPermissionViewModel;
  }

  @NonNull
  public static OnboardingPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OnboardingPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false for attaching, so the root comes back detached and the XML root's
    // layout params are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OnboardingPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses the same layout id as every other entry point in this class.
    return ViewDataBinding.<OnboardingPermissionBinding>inflateInternal(inflater, R.layout.fragment_onbording_permission, null, false, component);
  }

  @Deprecated
  @NonNull
  public static OnboardingPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, the inflated tree is added to root before
    // the binding is returned.
    return ViewDataBinding.<OnboardingPermissionBinding>inflateInternal(inflater, R.layout.fragment_onbording_permission, root, attachToRoot, component);
  }

  public static OnboardingPermissionBinding bind(@NonNull View view) {
    // Uses the default component so callers stay off the deprecated overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OnboardingPermissionBinding bind(@NonNull View view, @Nullable Object component) {
    // A non-null result of another binding type would make this cast throw ClassCastException; a
    // null result passes through as null.
    return (OnboardingPermissionBinding)bind(component, view, R.layout.fragment_onbording_permission);
  }
}
