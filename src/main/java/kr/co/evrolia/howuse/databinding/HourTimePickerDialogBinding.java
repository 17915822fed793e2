/*
 * Holds the two TextViews and the NumberPicker of the dialog_hour_time_picker layout and has no
 * bindable variable, so a caller only inflates or binds it and then works through the public
 * fields. Every static factory ends in the data-binding runtime with this layout id and casts the
 * subclass the runtime returns.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;

@SuppressWarnings("ALL")
public abstract class HourTimePickerDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final NumberPicker hourTimePicker;

  @NonNull
  public final TextView okButton;

  /**
   * cancelButton and okButton are both TextViews and sit at opposite ends of the list; a subclass
   * call that swaps them compiles but routes the OK view into cancelButton.
   */
  protected HourTimePickerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelButton, NumberPicker hourTimePicker, TextView okButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.hourTimePicker = hourTimePicker;
    this.okButton = okButton;
  }

  @NonNull
  public static HourTimePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true the inflated hierarchy is added to root, but the binding still
    // refers to the inflated views, not to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HourTimePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static HourTimePickerDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HourTimePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (HourTimePickerDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_hour_time_picker, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HourTimePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so LayoutInflater ignores the root element's
    // layout parameters and the caller must place the returned root view itself, for instance as
    // dialog content.
    return (HourTimePickerDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_hour_time_picker, null, false, component);
  }

  @Deprecated
  public static HourTimePickerDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that already holds this layout's hierarchy; the cast relies on the layout id
    // mapping to this binding class.
    return (HourTimePickerDialogBinding)bind(component, view, R.layout.dialog_hour_time_picker);
  }
}
