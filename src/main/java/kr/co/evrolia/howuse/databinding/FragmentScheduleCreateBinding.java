/*
 * Gives typed access to the views of the fragment_schedule_create layout. These are a name input,
 * start and end text, a DayOfWeekView, six colour ImageViews inside one ConstraintLayout, and
 * confirm and delete buttons inside a LinearLayout. The fragment that owns the screen is the
 * layout's variable: it is set through setViewModel and read back through getViewModel. Instances
 * come from the static inflate and bind methods, each of which resolves the layout resource and a
 * binding component. The constructor only stores the views the framework located, so every view
 * field is final and annotated non-null from then on.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.schedule.ScheduleCreateFragment;
import kr.co.evrolia.howuse.view.DayOfWeekView;

public abstract class FragmentScheduleCreateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout scheduleCreateButtons;

  /**
   * The six colour views are separate fields numbered 0 to 5, not a collection. Code that picks a
   * colour by index has to map that number to a field itself and stay within that range.
   */
  @NonNull
  public final ImageView scheduleCreateColor0;

  @NonNull
  public final ImageView scheduleCreateColor1;

  @NonNull
  public final ImageView scheduleCreateColor2;

  @NonNull
  public final ImageView scheduleCreateColor3;

  @NonNull
  public final ImageView scheduleCreateColor4;

  @NonNull
  public final ImageView scheduleCreateColor5;

  @NonNull
  public final ConstraintLayout scheduleCreateColors;

  @NonNull
  public final Button scheduleCreateConfirm;

  @NonNull
  public final Button scheduleCreateDelete;

  @NonNull
  public final DayOfWeekView scheduleCreateDow;

  @NonNull
  public final TextView scheduleCreateDowTitle;

  @NonNull
  public final TextView scheduleCreateEnd;

  @NonNull
  public final EditText scheduleCreateNameInput;

  @NonNull
  public final TextView scheduleCreateStart;

  @NonNull
  public final TextView scheduleDurationTitle;

  /**
   * Holds the ScheduleCreateFragment, which is the variable the layout expressions see. It is null
   * until a value is stored.
   */
  @Bindable
  protected ScheduleCreateFragment mViewModel;

  protected FragmentScheduleCreateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout scheduleCreateButtons, ImageView scheduleCreateColor0,
      ImageView scheduleCreateColor1, ImageView scheduleCreateColor2,
      ImageView scheduleCreateColor3, ImageView scheduleCreateColor4,
      ImageView scheduleCreateColor5, ConstraintLayout scheduleCreateColors,
      Button scheduleCreateConfirm, Button scheduleCreateDelete, DayOfWeekView scheduleCreateDow,
      TextView scheduleCreateDowTitle, TextView scheduleCreateEnd, EditText scheduleCreateNameInput,
      TextView scheduleCreateStart, TextView scheduleDurationTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scheduleCreateButtons = scheduleCreateButtons;
    this.scheduleCreateColor0 = scheduleCreateColor0;
    this.scheduleCreateColor1 = scheduleCreateColor1;
    this.scheduleCreateColor2 = scheduleCreateColor2;
    this.scheduleCreateColor3 = scheduleCreateColor3;
    this.scheduleCreateColor4 = scheduleCreateColor4;
    this.scheduleCreateColor5 = scheduleCreateColor5;
    this.scheduleCreateColors = scheduleCreateColors;
    this.scheduleCreateConfirm = scheduleCreateConfirm;
    this.scheduleCreateDelete = scheduleCreateDelete;
    this.scheduleCreateDow = scheduleCreateDow;
    this.scheduleCreateDowTitle = scheduleCreateDowTitle;
    this.scheduleCreateEnd = scheduleCreateEnd;
    this.scheduleCreateNameInput = scheduleCreateNameInput;
    this.scheduleCreateStart = scheduleCreateStart;
    this.scheduleDurationTitle = scheduleDurationTitle;
  }

  /**
   * Abstract, so the concrete binding controls how a new fragment reaches the layout. Null is
   * accepted.
   */
  public abstract void setViewModel(@Nullable ScheduleCreateFragment viewModel);

  @Nullable
  public ScheduleCreateFragment getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentScheduleCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls through to the two-argument overload with the default component, so the layout is
    // inflated without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentScheduleCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScheduleCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both component-taking inflate overloads end in inflateInternal with the
    // fragment_schedule_create resource. Root and attachToRoot follow the usual LayoutInflater
    // rules.
    return ViewDataBinding.<FragmentScheduleCreateBinding>inflateInternal(inflater, R.layout.fragment_schedule_create, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentScheduleCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentScheduleCreateBinding>inflateInternal(inflater, R.layout.fragment_schedule_create, null, false, component);
  }

  public static FragmentScheduleCreateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScheduleCreateBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view tree that is already inflated. The tree must come from fragment_schedule_create
    // for the cast to hold.
    return (FragmentScheduleCreateBinding)bind(component, view, R.layout.fragment_schedule_create);
  }
}
