/*
 * Gives typed access to the three TextViews of the fragment_reset_old_password layout and holds a
 * PasswordResetDialogFragment model for its expressions. The inflate overloads create a new tree
 * from that layout, and the bind overloads wrap one already inflated. Overloads without a
 * component argument forward with DataBindingUtil.getDefaultComponent(). A subclass implements
 * setModel, so callers inflate or bind first and then set the model.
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
import kr.co.evrolia.howuse.setting.PasswordResetDialogFragment;

public abstract class ResetOldPasswordBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView restoreDesc;

  @NonNull
  public final TextView restoreTitle;

  @Bindable
  protected PasswordResetDialogFragment model;

  /**
   * _localFieldCount sizes ViewDataBinding's table of observed fields. All three views are
   * TextViews, so swapped arguments would still compile.
   */
  protected ResetOldPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancel, TextView restoreDesc, TextView restoreTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.restoreDesc = restoreDesc;
    this.restoreTitle = restoreTitle;
  }

  public abstract void setModel(@Nullable PasswordResetDialogFragment model);

  @Nullable
  public PasswordResetDialogFragment getModel() {
    return model;
  }

  @NonNull
  public static ResetOldPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false means the root comes back detached, and the caller attaches
    // getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResetOldPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ResetOldPasswordBinding>inflateInternal(inflater, R.layout.fragment_reset_old_password, null, false, component);
  }

  @NonNull
  public static ResetOldPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ResetOldPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ResetOldPasswordBinding>inflateInternal(inflater, R.layout.fragment_reset_old_password, root, attachToRoot, component);
  }

  public static ResetOldPasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ResetOldPasswordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ResetOldPasswordBinding)bind(component, view, R.layout.fragment_reset_old_password);
  }
}
