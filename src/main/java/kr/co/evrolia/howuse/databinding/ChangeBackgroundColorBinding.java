/*
 * Connects the fragment_change_backgroundcolor layout to typed view references and to one bindable
 * ChangeBackgroundColorFragment variable. The inflate overloads build the view tree, and the bind
 * overloads wrap a view already inflated from that layout. Every overload ends in a
 * ViewDataBinding call with the same layout id. The constructor keeps the root's five child views
 * in final fields, so they stay fixed for the life of the binding. The fragment is written only
 * through the abstract setDecorate and read back through getDecorate.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.decorate.ChangeBackgroundColorFragment;

public abstract class ChangeBackgroundColorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RecyclerView colorList;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView decorateChangeBackground;

  @NonNull
  public final TextView previewButton;

  @Bindable
  protected ChangeBackgroundColorFragment decorate;

  /**
   * The view arguments must come from the same tree as _root. Java requires the super call first,
   * and it records the component, the root and the number of observed local fields.
   */
  protected ChangeBackgroundColorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeBtn, RecyclerView colorList, TextView confirmButton,
      TextView decorateChangeBackground, TextView previewButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.colorList = colorList;
    this.confirmButton = confirmButton;
    this.decorateChangeBackground = decorateChangeBackground;
    this.previewButton = previewButton;
  }

  /**
   * Has no body here, so the concrete subclass decides how the value is stored and applied. Its
   * annotation allows null.
   */
  public abstract void setDecorate(@Nullable ChangeBackgroundColorFragment decorate);

  @Nullable
  public ChangeBackgroundColorFragment getDecorate() {
    return decorate;
  }

  @NonNull
  public static ChangeBackgroundColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated two-argument overload with the default component. That overload
    // inflates with no parent and attachToRoot false, so the root's XML layout params are not
    // resolved against any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChangeBackgroundColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangeBackgroundColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, LayoutInflater adds the new tree to root. With
    // attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<ChangeBackgroundColorBinding>inflateInternal(inflater, R.layout.fragment_change_backgroundcolor, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ChangeBackgroundColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChangeBackgroundColorBinding>inflateInternal(inflater, R.layout.fragment_change_backgroundcolor, null, false, component);
  }

  public static ChangeBackgroundColorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangeBackgroundColorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_change_backgroundcolor, because the
    // layout id decides which binding type is built.
    return (ChangeBackgroundColorBinding)bind(component, view, R.layout.fragment_change_backgroundcolor);
  }
}
