/*
 * Declares five TextView references for the fragment_accessibility_dialog layout, plus a bindable
 * AccessibilityDialogFragment variable. The static inflate and bind overloads either inflate that
 * layout or wrap an already inflated root, and cast the helper's result to this type. The forms
 * without a component go through DataBindingUtil.getDefaultComponent. Because the class is
 * abstract, the object returned is a concrete subclass that supplies the views to the constructor
 * and implements setAccessibilityModel.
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
import kr.co.evrolia.howuse.setting.AccessibilityDialogFragment;

public abstract class FragmentAccessibilityDialogBinding extends ViewDataBinding {

  /**
   * Views arrive in alphabetical order of field name; all five are TextView, so a swapped argument
   * would compile and bind the wrong view.
   */
  protected FragmentAccessibilityDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView accessibilityDialogContents,
      TextView accessibilityDialogContentsDesc, TextView accessibilityDialogTitle, TextView closeBtn, TextView confirmBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accessibilityDialogContents = accessibilityDialogContents;
    this.accessibilityDialogContentsDesc = accessibilityDialogContentsDesc;
    this.accessibilityDialogTitle = accessibilityDialogTitle;
    this.closeBtn = closeBtn;
    this.confirmBtn = confirmBtn;
  }

  public abstract void setAccessibilityModel(@Nullable AccessibilityDialogFragment accessibilityModel);

  @Nullable
  public AccessibilityDialogFragment getAccessibilityModel() {
    // Null until a model has been stored, because the field starts null.
    return accessibilityModel;
  }

  @NonNull
  public final TextView accessibilityDialogContents;

  @NonNull
  public final TextView accessibilityDialogContentsDesc;

  @NonNull
  public final TextView accessibilityDialogTitle;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final TextView confirmBtn;

  @Bindable
  protected AccessibilityDialogFragment accessibilityModel;

  @NonNull
  public static FragmentAccessibilityDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAccessibilityDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false, so the root is neither attached nor given a parent's
    // layout params.
    return (FragmentAccessibilityDialogBinding)inflateInternal(inflater, R.layout.fragment_accessibility_dialog, null, false, component);
  }

  @NonNull
  public static FragmentAccessibilityDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Supplying the parent lets its layout params apply to the root; attachToRoot true also adds
    // the root to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAccessibilityDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentAccessibilityDialogBinding)inflateInternal(inflater, R.layout.fragment_accessibility_dialog, root, attachToRoot, component);
  }

  public static FragmentAccessibilityDialogBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_accessibility_dialog layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccessibilityDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAccessibilityDialogBinding)bind(component, view, R.layout.fragment_accessibility_dialog);
  }
}
