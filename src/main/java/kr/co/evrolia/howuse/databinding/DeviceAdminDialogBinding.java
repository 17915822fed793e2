/*
 * Gives typed access to the four TextViews of the fragment_device_admin_dialog layout and holds a
 * DeviceAdminDialogFragment model for the layout's expressions. The inflate overloads build a new
 * view tree from that layout, and the bind overloads wrap a tree that is already inflated.
 * Overloads without a component argument forward to their deprecated twins with
 * DataBindingUtil.getDefaultComponent() filled in. A subclass implements setModel, so callers
 * inflate or bind first and then set the model.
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
import kr.co.evrolia.howuse.setting.DeviceAdminDialogFragment;

public abstract class DeviceAdminDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final TextView deviceAdminContent;

  @NonNull
  public final TextView deviceAdminTitle;

  @Bindable
  protected DeviceAdminDialogFragment model;

  /**
   * _localFieldCount sizes ViewDataBinding's table of observed fields. All four views are
   * TextViews, so two swapped arguments would still compile; each argument goes to the field of
   * the same name.
   */
  protected DeviceAdminDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView closeBtn, TextView confirmBtn, TextView deviceAdminContent,
      TextView deviceAdminTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.confirmBtn = confirmBtn;
    this.deviceAdminContent = deviceAdminContent;
    this.deviceAdminTitle = deviceAdminTitle;
  }

  public abstract void setModel(@Nullable DeviceAdminDialogFragment model);

  @Nullable
  public DeviceAdminDialogFragment getModel() {
    return model;
  }

  @NonNull
  public static DeviceAdminDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToRoot false, so the root view comes back detached with no
    // container layout params applied. The caller places getRoot() itself, for example as a
    // dialog's content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceAdminDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceAdminDialogBinding>inflateInternal(inflater, R.layout.fragment_device_admin_dialog, null, false, component);
  }

  @NonNull
  public static DeviceAdminDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeviceAdminDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceAdminDialogBinding>inflateInternal(inflater, R.layout.fragment_device_admin_dialog, root, attachToRoot, component);
  }

  public static DeviceAdminDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceAdminDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the lookup which layout the view is expected to be the root of, and the
    // result is cast to this type.
    return (DeviceAdminDialogBinding)bind(component, view, R.layout.fragment_device_admin_dialog);
  }
}
