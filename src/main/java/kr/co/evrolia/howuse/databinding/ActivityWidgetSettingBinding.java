/*
 * Gives typed, final references to the views of the widget setting layout, each set once by the
 * constructor. It declares no bound variable and no setter, so after inflate or bindView callers
 * drive the screen only through these view fields. The inflate overloads create the view tree from
 * R.layout.activity_widget_setting, while bindView wraps a tree that already exists. Each overload
 * that takes no component argument passes DataBindingUtil's default component.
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
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;

/**
 * Declared abstract though it has no abstract methods, so it is never instantiated directly; the
 * static methods return a subclass instance typed as this class.
 */
public abstract class ActivityWidgetSettingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatSeekBar widgetSettingAlphaSeekBar;

  @NonNull
  public final TextView widgetSettingAlphaText;

  @NonNull
  public final TextView widgetSettingApply;

  @NonNull
  public final ImageView widgetSettingBack;

  @NonNull
  public final FrameLayout widgetSettingColorBlack;

  @NonNull
  public final View widgetSettingColorBlackChecked;

  @NonNull
  public final FrameLayout widgetSettingColorPrimary;

  @NonNull
  public final View widgetSettingColorPrimaryChecked;

  @NonNull
  public final FrameLayout widgetSettingColorWhite;

  @NonNull
  public final View widgetSettingColorWhiteChecked;

  @NonNull
  public final LinearLayout widgetSettingContent;

  @NonNull
  public final FrameLayout widgetSettingImage;

  /**
   * Views are assigned one to one in parameter order; the three color FrameLayouts share a type,
   * as do the three paired Views, so an argument-order slip compiles and cross-wires them.
   */
  protected ActivityWidgetSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatSeekBar widgetSettingAlphaSeekBar, TextView widgetSettingAlphaText,
      TextView widgetSettingApply, ImageView widgetSettingBack, FrameLayout widgetSettingColorBlack,
      View widgetSettingColorBlackChecked, FrameLayout widgetSettingColorPrimary,
      View widgetSettingColorPrimaryChecked, FrameLayout widgetSettingColorWhite,
      View widgetSettingColorWhiteChecked, LinearLayout widgetSettingContent,
      FrameLayout widgetSettingImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.widgetSettingAlphaSeekBar = widgetSettingAlphaSeekBar;
    this.widgetSettingAlphaText = widgetSettingAlphaText;
    this.widgetSettingApply = widgetSettingApply;
    this.widgetSettingBack = widgetSettingBack;
    this.widgetSettingColorBlack = widgetSettingColorBlack;
    this.widgetSettingColorBlackChecked = widgetSettingColorBlackChecked;
    this.widgetSettingColorPrimary = widgetSettingColorPrimary;
    this.widgetSettingColorPrimaryChecked = widgetSettingColorPrimaryChecked;
    this.widgetSettingColorWhite = widgetSettingColorWhite;
    this.widgetSettingColorWhiteChecked = widgetSettingColorWhiteChecked;
    this.widgetSettingContent = widgetSettingContent;
    this.widgetSettingImage = widgetSettingImage;
  }

  /**
   * Fills in the default component and forwards; the tree is added to root only when attachToRoot
   * is true and root is non-null.
   */
  @NonNull
  public static ActivityWidgetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent: ends in the two-argument overload with a null root and attachToRoot false.
   */
  @NonNull
  public static ActivityWidgetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component form that inflates R.layout.activity_widget_setting through
   * ViewDataBinding.inflateInternal and returns the bound result.
   */
  @NonNull
  @Deprecated
  public static ActivityWidgetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWidgetSettingBinding>inflateInternal(inflater, R.layout.activity_widget_setting, root, attachToRoot, component);
  }

  /**
   * Same inflation with root fixed to null and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ActivityWidgetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWidgetSettingBinding>inflateInternal(inflater, R.layout.activity_widget_setting, null, false, component);
  }

  /**
   * Binds an existing view tree using the default component.
   */
  public static ActivityWidgetSettingBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWidgetSettingBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects this binding type for the given root view; the cast turns bind's
    // base-typed result into this class.
    return (ActivityWidgetSettingBinding)bind(component, view, R.layout.activity_widget_setting);
  }
}
