/*
 * Declares the views of the d-day decorate layout as public fields, plus a bindable handlers
 * reference whose setter a subclass supplies. All the static inflate and bind methods end in two
 * library calls made with the fragment_decorate_d_day layout. inflateInternal creates a new view
 * tree, while bind wraps a view that already exists, and each casts its result to this type.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.decorate.DecorateDDayFragment;

public abstract class FragmentDecorateDDayBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView dDayDate;

  @NonNull
  public final TextView dDayName;

  @NonNull
  public final EditText dDayNameDesc;

  @NonNull
  public final TextView dDaySettingDate;

  @NonNull
  public final EditText dDayTitle;

  /**
   * Stays null until a subclass's setHandlers stores a fragment; getHandlers returns it as is.
   */
  @Bindable
  protected DecorateDDayFragment mHandlers;

  protected FragmentDecorateDDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, TextView confirmButton, TextView dDayDate, TextView dDayName,
      EditText dDayNameDesc, TextView dDaySettingDate, EditText dDayTitle) {
    // The seven views are stored exactly as the subclass passes them, in alphabetical order of
    // field name; no null or type checks happen here.
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.confirmButton = confirmButton;
    this.dDayDate = dDayDate;
    this.dDayName = dDayName;
    this.dDayNameDesc = dDayNameDesc;
    this.dDaySettingDate = dDaySettingDate;
    this.dDayTitle = dDayTitle;
  }

  public abstract void setHandlers(@Nullable DecorateDDayFragment handlers);

  @Nullable
  public DecorateDDayFragment getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static FragmentDecorateDDayBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies the default binding component and no parent, so the returned root is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDecorateDDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; when attachToRoot is true, the inflated tree is added
    // to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDecorateDDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast throws ClassCastException if this layout binds to a class other than this one or a
    // subclass.
    return (FragmentDecorateDDayBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_decorate_d_day, root, attachToRoot, bindingComponent
    );
  }

  @Deprecated
  @NonNull
  public static FragmentDecorateDDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (FragmentDecorateDDayBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_decorate_d_day, null, false, bindingComponent
    );
  }

  public static FragmentDecorateDDayBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_decorate_d_day instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDecorateDDayBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (FragmentDecorateDDayBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_decorate_d_day);
  }
}
