/*
 * Gives typed references to twenty-six views of the fragment_oneday_lock layout, among them the
 * project's CircleCheckBox and DayOfWeekView widgets, a RadioGroup and two RadioButtons, a
 * SwitchCompat and two CheckBoxes, and holds one bindable DayLockFragment variable. The static
 * inflate and bind methods pass this layout id to the data-binding runtime, which builds the
 * concrete subclass whose constructor call fills every field and which implements setOneDayLock.
 * Callers obtain the binding, set the fragment variable, and then reach the widgets through the
 * public fields.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.lock.DayLockFragment;
import kr.co.evrolia.howuse.view.CircleCheckBox;
import kr.co.evrolia.howuse.view.DayOfWeekView;

@SuppressWarnings("ALL")
public abstract class OneDayLockBinding extends ViewDataBinding {
  @NonNull
  public final TextView chooseDate;

  @NonNull
  public final LinearLayout dateContainer;

  @NonNull
  public final TextView dayLockTime;

  @NonNull
  public final RadioButton dayLockTimeApp;

  @NonNull
  public final RadioButton dayLockTimeGroup;

  /**
   * As a RadioGroup it enforces single selection only among RadioButtons the layout places inside
   * it; this class does not say which ones those are.
   */
  @NonNull
  public final RadioGroup dayLockTimeGroupParent;

  @NonNull
  public final FrameLayout dayLockTimeGuideImage;

  @NonNull
  public final ImageView dayLockTimeGuideImageApp;

  @NonNull
  public final ImageView dayLockTimeGuideImageGroup;

  @NonNull
  public final TextView dayLockTimeTitle;

  @NonNull
  public final TextView dayOfWeek;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView howToLock;

  /**
   * SwitchCompat is the AppCompat switch, so its checked state is read with isChecked like any
   * CompoundButton.
   */
  @NonNull
  public final SwitchCompat howToLockEnable;

  @NonNull
  public final ConstraintLayout howToLockParent;

  @NonNull
  public final DayOfWeekView lockSettingDayParent;

  @NonNull
  public final LinearLayout lockSettingPhoneRadioFullParent;

  @NonNull
  public final LinearLayout lockSettingPhoneRadioRangeParent;

  @NonNull
  public final TextView lockTime;

  /**
   * noDateCheck and repeatLockCheck are both plain CheckBoxes, so their checked states are
   * independent unless a listener elsewhere links them.
   */
  @NonNull
  public final CheckBox noDateCheck;

  @NonNull
  public final CircleCheckBox radioFull;

  @NonNull
  public final TextView radioFullTitle;

  @NonNull
  public final CircleCheckBox radioRange;

  @NonNull
  public final TextView radioRangeTitle;

  @NonNull
  public final CheckBox repeatLockCheck;

  @NonNull
  public final TextView startTime;

  /**
   * Protected so the subclass implementing setOneDayLock can store into it; it is null until that
   * setter runs, and getOneDayLock returns it as is.
   */
  @Bindable
  protected DayLockFragment oneDayLock;

  /**
   * All twenty-six views arrive by position and are stored under identical names. Ten of them are
   * TextViews, two are CheckBoxes, two are ImageViews and three are LinearLayouts, so the compiler
   * cannot catch a swap between same-typed arguments; the subclass call must follow this exact
   * order or labels such as startTime and endTime end up crossed.
   */
  protected OneDayLockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chooseDate, LinearLayout dateContainer, TextView dayLockTime,
      RadioButton dayLockTimeApp, RadioButton dayLockTimeGroup, RadioGroup dayLockTimeGroupParent,
      FrameLayout dayLockTimeGuideImage, ImageView dayLockTimeGuideImageApp,
      ImageView dayLockTimeGuideImageGroup, TextView dayLockTimeTitle, TextView dayOfWeek,
      TextView endTime, TextView howToLock, SwitchCompat howToLockEnable,
      ConstraintLayout howToLockParent, DayOfWeekView lockSettingDayParent,
      LinearLayout lockSettingPhoneRadioFullParent, LinearLayout lockSettingPhoneRadioRangeParent,
      TextView lockTime, CheckBox noDateCheck, CircleCheckBox radioFull, TextView radioFullTitle,
      CircleCheckBox radioRange, TextView radioRangeTitle, CheckBox repeatLockCheck,
      TextView startTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseDate = chooseDate;
    this.dateContainer = dateContainer;
    this.dayLockTime = dayLockTime;
    this.dayLockTimeApp = dayLockTimeApp;
    this.dayLockTimeGroup = dayLockTimeGroup;
    this.dayLockTimeGroupParent = dayLockTimeGroupParent;
    this.dayLockTimeGuideImage = dayLockTimeGuideImage;
    this.dayLockTimeGuideImageApp = dayLockTimeGuideImageApp;
    this.dayLockTimeGuideImageGroup = dayLockTimeGuideImageGroup;
    this.dayLockTimeTitle = dayLockTimeTitle;
    this.dayOfWeek = dayOfWeek;
    this.endTime = endTime;
    this.howToLock = howToLock;
    this.howToLockEnable = howToLockEnable;
    this.howToLockParent = howToLockParent;
    this.lockSettingDayParent = lockSettingDayParent;
    this.lockSettingPhoneRadioFullParent = lockSettingPhoneRadioFullParent;
    this.lockSettingPhoneRadioRangeParent = lockSettingPhoneRadioRangeParent;
    this.lockTime = lockTime;
    this.noDateCheck = noDateCheck;
    this.radioFull = radioFull;
    this.radioFullTitle = radioFullTitle;
    this.radioRange = radioRange;
    this.radioRangeTitle = radioRangeTitle;
    this.repeatLockCheck = repeatLockCheck;
    this.startTime = startTime;
  }

  public abstract void setOneDayLock(@Nullable DayLockFragment oneDayLock);

  @Nullable
  public DayLockFragment getOneDayLock() {
    return oneDayLock;
  }

  @NonNull
  public static OneDayLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; if attachToRoot is true the inflated views are added
    // to root, while the binding still refers to the inflated hierarchy.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OneDayLockBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: no parent, not attached, default component; the root element's layout
    // parameters are ignored until the caller adds the view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static OneDayLockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OneDayLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both non-deprecated inflate paths end here; passing a different layout id would break the
    // cast, since the runtime chooses the binding class from the layout.
    return (OneDayLockBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_oneday_lock, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static OneDayLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (OneDayLockBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_oneday_lock, null, false, component);
  }

  @Deprecated
  public static OneDayLockBinding bind(@NonNull View view, @Nullable Object component) {
    // Putting the component first resolves to ViewDataBinding's protected bind(Object, View, int);
    // reversing the first two arguments would call this method again.
    return (OneDayLockBinding)bind(component, view, R.layout.fragment_oneday_lock);
  }
}
