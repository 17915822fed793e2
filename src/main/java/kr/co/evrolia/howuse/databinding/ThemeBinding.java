/*
 * Connects the fragment_theme layout to typed view fields and one bindable ChangeThemeFragment
 * variable. The fields are two RecyclerViews, a close ImageView and two TextViews. inflate builds
 * the layout and bind wraps a view already inflated from it. Both paths finish in ViewDataBinding
 * with the fragment_theme id. The fragment is written through the abstract setTheme and read
 * through getTheme.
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
import kr.co.evrolia.howuse.setting.ChangeThemeFragment;

public abstract class ThemeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView decorateChangeBackground;

  @NonNull
  public final RecyclerView freeThemeList;

  @NonNull
  public final RecyclerView premiumThemeList;

  @Bindable
  protected ChangeThemeFragment theme;

  /**
   * The five views must come from the tree under _root, in field order. freeThemeList and
   * premiumThemeList share a type, so swapping those two arguments would compile but bind each
   * list to the other's view.
   */
  protected ThemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeBtn, TextView confirmButton, TextView decorateChangeBackground,
      RecyclerView freeThemeList, RecyclerView premiumThemeList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.confirmButton = confirmButton;
    this.decorateChangeBackground = decorateChangeBackground;
    this.freeThemeList = freeThemeList;
    this.premiumThemeList = premiumThemeList;
  }

  /**
   * The concrete subclass supplies the body. null is accepted.
   */
  public abstract void setTheme(@Nullable ChangeThemeFragment theme);

  @Nullable
  public ChangeThemeFragment getTheme() {
    return theme;
  }

  @NonNull
  public static ThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot true adds the inflated tree to root. Otherwise root only
    // provides layout params.
    return ViewDataBinding.<ThemeBinding>inflateInternal(inflater, R.layout.fragment_theme, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ThemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ThemeBinding>inflateInternal(inflater, R.layout.fragment_theme, null, false, component);
  }

  public static ThemeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ThemeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view from fragment_theme, because the layout id determines which
    // binding type is built.
    return (ThemeBinding)bind(component, view, R.layout.fragment_theme);
  }
}
