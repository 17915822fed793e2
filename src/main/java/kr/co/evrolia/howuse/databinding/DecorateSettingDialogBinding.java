/*
 * Binds the views of the fragment_decorate_setting_dialog layout to typed fields and holds one
 * bindable DecorateBackgroundDialogFragment variable. There are two ways to get an instance:
 * inflate the layout through inflate or inflateAttached, or wrap an already inflated root with
 * bind. Each of these forwards to a deprecated overload that takes an explicit binding component,
 * and passes DataBindingUtil's default component. The variable is written only through the
 * abstract setter, which a concrete subclass implements, and is read back through getDecorateItem.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.decorate.DecorateBackgroundDialogFragment;

public abstract class DecorateSettingDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView selectBackground;

  /**
   * Backs getDecorateItem. It stays null until the subclass setter stores a value, so callers of
   * the getter must handle null.
   */
  @Bindable
  protected DecorateBackgroundDialogFragment decorateItem;

  /**
   * The root and component go unchanged to ViewDataBinding. selectBackground must be the TextView
   * from this same layout, because the field is final and is never reassigned afterwards.
   */
  protected DecorateSettingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView selectBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectBackground = selectBackground;
  }

  public static DecorateSettingDialogBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DecorateSettingDialogBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
    // The layout id tells the data binding library which layout's binding to attach, so the view
    // passed in should be the root of a fragment_decorate_setting_dialog layout.
    return ViewDataBinding.<DecorateSettingDialogBinding>bind(component, view, R.layout.fragment_decorate_setting_dialog);
  }

  @NonNull
  public static DecorateSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DecorateSettingDialogBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflateAttachedWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DecorateSettingDialogBinding inflateAttachedWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DecorateSettingDialogBinding>inflateInternal(inflater, R.layout.fragment_decorate_setting_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DecorateSettingDialogBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and its own
    // layout params are not applied. Use inflateAttached when a parent's params matter.
    return ViewDataBinding.<DecorateSettingDialogBinding>inflateInternal(inflater, R.layout.fragment_decorate_setting_dialog, null, false, component);
  }

  @Nullable
  public DecorateBackgroundDialogFragment getDecorateItem() {
    return decorateItem;
  }

  public abstract void setDecorateItem(@Nullable DecorateBackgroundDialogFragment decorateItem);
}
