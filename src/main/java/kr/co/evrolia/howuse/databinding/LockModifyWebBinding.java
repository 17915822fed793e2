/*
 * Binds the fragment_lock_modify_web layout to a LockSettingWebModifyFragment variable and keeps
 * typed references to its views: an EditText, TextViews, two ImageViews, three LinearLayouts, two
 * RecyclerViews, a RadioGroup, two RadioButton fields and two CheckBoxes. Instances come from the
 * static inflate and bind methods, which forward to ViewDataBinding with that layout id. The view
 * references are final and set once in the constructor, while the variable is replaced through the
 * abstract setter and read back through the getter.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.lock.LockSettingWebModifyFragment;

public abstract class LockModifyWebBinding extends ViewDataBinding {
  @NonNull
  public final EditText addWebInput;

  @NonNull
  public final TextView chooseDate;

  @NonNull
  public final TextView chooseWeb;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final LinearLayout dateContainer;

  @NonNull
  public final TextView dayLock;

  @NonNull
  public final TextView dayOfWeek;

  /**
   * Only the reference is stored here; nothing in this class sets an adapter or layout manager on
   * either RecyclerView.
   */
  @NonNull
  public final RecyclerView dayOfWeekRecycler;

  @NonNull
  public final LinearLayout deleteLock;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView howToLock;

  @NonNull
  public final ImageView icoWebPlus;

  @NonNull
  public final RadioGroup lockSettingPhoneRadio;

  @NonNull
  public final RadioButton lockSettingPhoneRadioFull;

  @NonNull
  public final RadioButton lockSettingPhoneRadioRange;

  @NonNull
  public final TextView lockTime;

  @NonNull
  public final TextView lockType;

  @NonNull
  public final LinearLayout lockTypeContainer;

  /**
   * The two CheckBox fields are plain references; this class neither reads nor writes their
   * checked state.
   */
  @NonNull
  public final CheckBox noDateCheck;

  @NonNull
  public final CheckBox repeatLockCheck;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView timeLock;

  @NonNull
  public final RecyclerView webRecycler;

  /**
   * Backing field for the lockWebViewModel property: the m prefix appears only here, while the
   * getter and abstract setter use the unprefixed name. Null until the setter runs.
   */
  @Bindable
  protected LockSettingWebModifyFragment mLockWebViewModel;

  /**
   * Views arrive in alphabetical order of their field names and are stored one to one. Many
   * parameters share the type TextView, so swapping two of them still compiles but binds the wrong
   * view to a field.
   */
  protected LockModifyWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText addWebInput, TextView chooseDate, TextView chooseWeb, ImageView close,
      TextView confirmButton, LinearLayout dateContainer, TextView dayLock, TextView dayOfWeek,
      RecyclerView dayOfWeekRecycler, LinearLayout deleteLock, TextView endTime, TextView howToLock,
      ImageView icoWebPlus, RadioGroup lockSettingPhoneRadio, RadioButton lockSettingPhoneRadioFull,
      RadioButton lockSettingPhoneRadioRange, TextView lockTime, TextView lockType,
      LinearLayout lockTypeContainer, CheckBox noDateCheck, CheckBox repeatLockCheck,
      TextView startTime, TextView timeLock, RecyclerView webRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addWebInput = addWebInput;
    this.chooseDate = chooseDate;
    this.chooseWeb = chooseWeb;
    this.close = close;
    this.confirmButton = confirmButton;
    this.dateContainer = dateContainer;
    this.dayLock = dayLock;
    this.dayOfWeek = dayOfWeek;
    this.dayOfWeekRecycler = dayOfWeekRecycler;
    this.deleteLock = deleteLock;
    this.endTime = endTime;
    this.howToLock = howToLock;
    this.icoWebPlus = icoWebPlus;
    this.lockSettingPhoneRadio = lockSettingPhoneRadio;
    this.lockSettingPhoneRadioFull = lockSettingPhoneRadioFull;
    this.lockSettingPhoneRadioRange = lockSettingPhoneRadioRange;
    this.lockTime = lockTime;
    this.lockType = lockType;
    this.lockTypeContainer = lockTypeContainer;
    this.noDateCheck = noDateCheck;
    this.repeatLockCheck = repeatLockCheck;
    this.startTime = startTime;
    this.timeLock = timeLock;
    this.webRecycler = webRecycler;
  }

  /**
   * Abstract; its body lives in the subclass that each instance must be.
   */
  public abstract void setLockWebViewModel(@Nullable LockSettingWebModifyFragment lockWebViewModel);

  @Nullable
  public LockSettingWebModifyFragment getLockWebViewModel() {
    return mLockWebViewModel;
  }

  @NonNull
  public static LockModifyWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent, keeping callers off the deprecated
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LockModifyWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent null and attachToRoot false, so the returned root is unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LockModifyWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LockModifyWebBinding>inflateInternal(inflater, R.layout.fragment_lock_modify_web, null, false, component);
  }

  @Deprecated
  @NonNull
  public static LockModifyWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true and a non-null root, the inflated tree is added to root before the
    // binding is returned.
    return ViewDataBinding.<LockModifyWebBinding>inflateInternal(inflater, R.layout.fragment_lock_modify_web, root, attachToRoot, component);
  }

  public static LockModifyWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LockModifyWebBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for view with this layout id; a non-null result of
    // another binding type makes the cast throw ClassCastException.
    return (LockModifyWebBinding)bind(component, view, R.layout.fragment_lock_modify_web);
  }
}
