/*
 * Binds the views of the fragment_lock_setting_app layout to typed fields and holds one bindable
 * LockSettingAppFragment variable. The layout's widgets are exposed as final fields: a close
 * image, a confirm button, lock type options, a group name input, an app list and the surrounding
 * containers. There are two ways to get an instance: inflate the layout, or wrap an existing root
 * with bind. All of these factories reach ViewDataBinding through the deprecated overloads that
 * take a binding component, using DataBindingUtil's default component when none is given. The
 * fragment variable is set only through the abstract setter of a concrete subclass.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import androidx.recyclerview.widget.RecyclerView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.lock.LockSettingAppFragment;

public abstract class LockSettingAppBinding extends ViewDataBinding {
  /**
   * Filled from the constructor argument named close. Callers reach it as lockDetailAppClose.
   */
  @NonNull
  public final ImageView lockDetailAppClose;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView dayLock;

  /**
   * Only the list view itself is exposed here. Its adapter and layout manager are not set in this
   * class.
   */
  @NonNull
  public final RecyclerView dayLockAppsList;

  @NonNull
  public final TextView dayLockAppsTitle;

  /**
   * The only editable widget in this binding. Any group name the user types is read from here, not
   * from a bound variable.
   */
  @NonNull
  public final EditText dayLockGroupName;

  @NonNull
  public final LinearLayout dayLockGroupNameParent;

  @NonNull
  public final TextView dayLockGroupNameTitle;

  @NonNull
  public final TextView habit;

  @NonNull
  public final ImageView lockDetailAppIco;

  @NonNull
  public final LinearLayout lockDetailAppParent;

  @NonNull
  public final TextView lockDetailAppTitle;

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
   * Backs getLockSettingItem. It stays null until the subclass setter assigns it, so the getter's
   * result must be null-checked.
   */
  @Bindable
  protected LockSettingAppFragment lockSettingItem;

  /**
   * The subclass must pass the views in exactly this parameter order. Many of them share a type
   * (eleven TextViews or similar), so swapping two of them still compiles but wires the wrong
   * widget to a field. The single RecyclerView and EditText would at least fail to compile if
   * misplaced.
   */
  protected LockSettingAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, TextView confirmButton, TextView dayLock, RecyclerView dayLockAppsList,
      TextView dayLockAppsTitle, EditText dayLockGroupName, LinearLayout dayLockGroupNameParent,
      TextView dayLockGroupNameTitle, TextView habit, ImageView lockDetailAppIco, LinearLayout lockDetailAppParent,
      TextView lockDetailAppTitle, FrameLayout lockSettingContainer, NestedScrollView lockSettingParent,
      LinearLayout lockTypeContainer, ConstraintLayout parent, TextView timeLock) {
    // The superclass must be initialised with the root before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.lockDetailAppClose = close;
    this.confirmButton = confirmButton;
    this.dayLock = dayLock;
    this.dayLockAppsList = dayLockAppsList;
    this.dayLockAppsTitle = dayLockAppsTitle;
    this.dayLockGroupName = dayLockGroupName;
    this.dayLockGroupNameParent = dayLockGroupNameParent;
    this.dayLockGroupNameTitle = dayLockGroupNameTitle;
    this.habit = habit;
    this.lockDetailAppIco = lockDetailAppIco;
    this.lockDetailAppParent = lockDetailAppParent;
    this.lockDetailAppTitle = lockDetailAppTitle;
    this.lockSettingContainer = lockSettingContainer;
    this.lockSettingParent = lockSettingParent;
    this.lockTypeContainer = lockTypeContainer;
    this.parent = parent;
    this.timeLock = timeLock;
  }

  /**
   * Uses the default component and the fragment_lock_setting_app id. The view must come from that
   * layout, or the library cannot produce this binding type.
   */
  public static LockSettingAppBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LockSettingAppBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
    return ViewDataBinding.<LockSettingAppBinding>bind(component, view, R.layout.fragment_lock_setting_app);
  }

  @NonNull
  public static LockSettingAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LockSettingAppBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflateAttachedWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LockSettingAppBinding inflateAttachedWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false still lets the inflater apply the parent's layout
    // params to the new root without adding it.
    return ViewDataBinding.<LockSettingAppBinding>inflateInternal(inflater, R.layout.fragment_lock_setting_app, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LockSettingAppBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the root is returned unattached. The caller, typically
    // a fragment's view creation, adds it to the hierarchy.
    return ViewDataBinding.<LockSettingAppBinding>inflateInternal(inflater, R.layout.fragment_lock_setting_app, null, false, component);
  }

  @Nullable
  public LockSettingAppFragment getLockSettingItem() {
    return lockSettingItem;
  }

  public abstract void setLockSettingItem(@Nullable LockSettingAppFragment lockSettingItem);
}
