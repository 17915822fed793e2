/*
 * Binds the activity_setting_lock_screen layout to a SettingLockScreenActivity variable and holds
 * final references to a Toolbar, several TextViews, three ConstraintLayouts, an ImageView and a
 * plain View. The constructor fixes the view references; the variable starts null and changes
 * through the abstract setter. Static inflate and bind overloads are the entry points, and each
 * passes that layout id to ViewDataBinding.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.setting.SettingLockScreenActivity;

public abstract class LockScreenSettingBinding extends ViewDataBinding {
  /**
   * Typed as View, not a subclass, so only View methods are available; the capitalised name is the
   * field's actual identifier.
   */
  @NonNull
  public final View Line;

  @NonNull
  public final TextView decorateDDay;

  @NonNull
  public final ConstraintLayout decorateDDayContainer;

  @NonNull
  public final TextView decorateDDayDesc;

  @NonNull
  public final TextView decorateMyMemo;

  @NonNull
  public final ConstraintLayout decorateMyMemoContainer;

  @NonNull
  public final TextView decorateToolbarTitle;

  @NonNull
  public final TextView decorationDesc;

  @NonNull
  public final TextView decorationTitle;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout laySettingRenewalDecorationContainer;

  /**
   * This is the androidx.appcompat Toolbar type, which AppCompatActivity.setSupportActionBar
   * accepts.
   */
  @NonNull
  public final Toolbar lockScreenBackgroundToolbar;

  /**
   * Null until setSettingActivity is called; getSettingActivity returns whatever was last set.
   */
  @Bindable
  protected SettingLockScreenActivity settingActivity;

  /**
   * Parameters run in character order of the field names, with Line first because an upper-case
   * letter sorts before lower-case ones; each is assigned to the same-named field.
   */
  protected LockScreenSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View Line, TextView decorateDDay, ConstraintLayout decorateDDayContainer,
      TextView decorateDDayDesc, TextView decorateMyMemo,
      ConstraintLayout decorateMyMemoContainer, TextView decorateToolbarTitle,
      TextView decorationDesc, TextView decorationTitle, ImageView imageView,
      ConstraintLayout laySettingRenewalDecorationContainer, Toolbar lockScreenBackgroundToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Line = Line;
    this.decorateDDay = decorateDDay;
    this.decorateDDayContainer = decorateDDayContainer;
    this.decorateDDayDesc = decorateDDayDesc;
    this.decorateMyMemo = decorateMyMemo;
    this.decorateMyMemoContainer = decorateMyMemoContainer;
    this.decorateToolbarTitle = decorateToolbarTitle;
    this.decorationDesc = decorationDesc;
    this.decorationTitle = decorationTitle;
    this.imageView = imageView;
    this.laySettingRenewalDecorationContainer = laySettingRenewalDecorationContainer;
    this.lockScreenBackgroundToolbar = lockScreenBackgroundToolbar;
  }

  public abstract void setSettingActivity(@Nullable SettingLockScreenActivity settingActivity);

  @Nullable
  public SettingLockScreenActivity getSettingActivity() {
    return settingActivity;
  }

  @NonNull
  public static LockScreenSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LockScreenSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: equivalent to inflate(inflater, null, false).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LockScreenSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LockScreenSettingBinding>inflateInternal(inflater, R.layout.activity_setting_lock_screen, null, false, component);
  }

  @Deprecated
  @NonNull
  public static LockScreenSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The two inflateInternal calls differ only in root and attachToRoot; the layout id is the
    // same.
    return ViewDataBinding.<LockScreenSettingBinding>inflateInternal(inflater, R.layout.activity_setting_lock_screen, root, attachToRoot, component);
  }

  public static LockScreenSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LockScreenSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for view; view should come from
    // activity_setting_lock_screen.
    return (LockScreenSettingBinding)bind(component, view, R.layout.activity_setting_lock_screen);
  }
}
