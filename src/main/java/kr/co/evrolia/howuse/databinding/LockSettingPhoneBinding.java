/*
 * Exposes nine views of the fragment_lock_setting_phone layout as final fields, from an outer
 * ConstraintLayout and NestedScrollView down to an ImageView and several TextViews, and holds one
 * bindable LockSettingPhoneFragment variable. Instances come from the static inflate and bind
 * methods, which route to the data-binding runtime with this layout id; the runtime creates the
 * subclass that implements setPhoneLockSetting. After inflation the caller sets the fragment
 * variable, and getPhoneLockSetting returns that reference, null until then.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.lock.LockSettingPhoneFragment;

@SuppressWarnings("ALL")
public abstract class LockSettingPhoneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView dayLock;

  @NonNull
  public final TextView habitText;

  @NonNull
  public final FrameLayout lockSettingContainer;

  @NonNull
  public final NestedScrollView lockSettingParent;

  @NonNull
  public final LinearLayout lockTypeContainer;

  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextView timeLock;

  /**
   * Protected so the subclass implementing setPhoneLockSetting can store into it;
   * getPhoneLockSetting returns it unchanged.
   */
  @Bindable
  protected LockSettingPhoneFragment phoneLockSetting;

  /**
   * The parameters close and habit land in closeButton and habitText; the rest keep their names.
   * confirmButton, dayLock, habit and timeLock are all TextViews, so only the declared order keeps
   * them apart, and a mix-up would not fail to compile.
   */
  protected LockSettingPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, TextView confirmButton, TextView dayLock, TextView habit,
      FrameLayout lockSettingContainer, NestedScrollView lockSettingParent,
      LinearLayout lockTypeContainer, ConstraintLayout parent, TextView timeLock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = close;
    this.confirmButton = confirmButton;
    this.dayLock = dayLock;
    this.habitText = habit;
    this.lockSettingContainer = lockSettingContainer;
    this.lockSettingParent = lockSettingParent;
    this.lockTypeContainer = lockTypeContainer;
    this.parent = parent;
    this.timeLock = timeLock;
  }

  public abstract void setPhoneLockSetting(@Nullable LockSettingPhoneFragment phoneLockSetting);

  @Nullable
  public LockSettingPhoneFragment getPhoneLockSetting() {
    return phoneLockSetting;
  }

  @NonNull
  public static LockSettingPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with a non-null root and attachToRoot false, root only supplies
    // layout parameters and the caller still has to add the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LockSettingPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, not attached: the root element's layout parameters are dropped, and the caller
    // places the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LockSettingPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LockSettingPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated, yet both non-deprecated inflate overloads end here; the cast depends on
    // fragment_lock_setting_phone mapping to this class.
    return (LockSettingPhoneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_lock_setting_phone, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LockSettingPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LockSettingPhoneBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_lock_setting_phone, null, false, component);
  }

  @Deprecated
  public static LockSettingPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The Object-first argument order selects ViewDataBinding's protected bind; reversing view and
    // component would re-enter this method.
    return (LockSettingPhoneBinding)bind(component, view, R.layout.fragment_lock_setting_phone);
  }
}
