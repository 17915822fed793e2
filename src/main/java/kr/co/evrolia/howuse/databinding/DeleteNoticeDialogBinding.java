/*
 * Gives typed access to the fragment_delete_notice_dialog layout through the final changeDoneTitle
 * field, and holds a DeleteNoticeDialogFragment as its bindable setting variable. Static factories
 * either inflate the layout or bind a view tree that was already inflated from it. The inflate
 * overloads end in ViewDataBinding.inflateInternal and the bind overloads end in
 * ViewDataBinding.bind; DataBindingUtil's default component is filled in when the caller gives
 * none.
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
import kr.co.evrolia.howuse.setting.DeleteNoticeDialogFragment;

public abstract class DeleteNoticeDialogBinding extends ViewDataBinding {
  @Bindable
  protected DeleteNoticeDialogFragment mSetting;

  @NonNull
  public final TextView changeDoneTitle;

  /**
   * _localFieldCount goes to ViewDataBinding first. The TextView is stored once and stays fixed
   * for the life of the binding.
   */
  protected DeleteNoticeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView changeDoneTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeDoneTitle = changeDoneTitle;
  }

  public abstract void setSetting(@Nullable DeleteNoticeDialogFragment setting);

  @Nullable
  public DeleteNoticeDialogFragment getSetting() {
    return mSetting;
  }

  @NonNull
  public static DeleteNoticeDialogBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeleteNoticeDialogBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DeleteNoticeDialogBinding inflateViewWithRootAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // LayoutInflater uses root to build layout parameters. It adds the new view to root only when
    // attachToRoot is true.
    return ViewDataBinding.<DeleteNoticeDialogBinding>inflateInternal(inflater, R.layout.fragment_delete_notice_dialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DeleteNoticeDialogBinding inflateViewWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with false gives an unattached tree that has no parent layout parameters.
    return ViewDataBinding.<DeleteNoticeDialogBinding>inflateInternal(inflater, R.layout.fragment_delete_notice_dialog, null, false, component);
  }

  public static DeleteNoticeDialogBinding bindView(@NonNull View view) {
    return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeleteNoticeDialogBinding bindViewWithComponent(@NonNull View view,
      @Nullable Object component) {
    // The cast succeeds only if the binding created for this layout id is a
    // DeleteNoticeDialogBinding. Otherwise it throws ClassCastException.
    return (DeleteNoticeDialogBinding)bind(component, view, R.layout.fragment_delete_notice_dialog);
  }
}
