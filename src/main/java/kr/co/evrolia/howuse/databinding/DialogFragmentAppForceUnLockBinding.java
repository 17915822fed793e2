/*
 * Typed view holder for the dialog_fragment_app_force_un_lock layout. It exposes a title, an
 * image, two content texts, two ConstraintLayout groups that each hold a title and a sub text, and
 * a ProgressBar, plus one bindable AppForceUnLockDialogFragment variable. The static factories
 * inflate or bind that layout through ViewDataBinding, which builds the generated subclass. That
 * subclass implements setForceUnLockViewModel and passes the views into the protected constructor.
 * Callers inflate or bind first, then set the variable so the layout's expressions can reach the
 * dialog fragment.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.lock.AppForceUnLockDialogFragment;

public abstract class DialogFragmentAppForceUnLockBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogForceUnLockContents;

  @NonNull
  public final TextView dialogForceUnLockContents2;

  @NonNull
  public final ImageView dialogForceUnLockImage;

  @NonNull
  public final TextView dialogForceUnLockTitle;

  @NonNull
  public final ConstraintLayout freeForceUnLockParent;

  @NonNull
  public final TextView freeForceUnLockSub;

  @NonNull
  public final TextView freeForceUnLockTitle;

  @NonNull
  public final ConstraintLayout pointForceUnLockParent;

  @NonNull
  public final TextView pointForceUnLockSub;

  @NonNull
  public final TextView pointForceUnLockTitle;

  @NonNull
  public final ProgressBar progress;

  @Bindable
  protected AppForceUnLockDialogFragment mForceUnLockViewModel;

  /**
   * Eleven views arrive by position, and the subclass's call must list them in exactly this order.
   * Most are TextViews and two are ConstraintLayouts, so a swapped pair would still compile but
   * would bind the wrong views.
   */
  protected DialogFragmentAppForceUnLockBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView dialogForceUnLockContents, TextView dialogForceUnLockContents2,
      ImageView dialogForceUnLockImage, TextView dialogForceUnLockTitle,
      ConstraintLayout freeForceUnLockParent, TextView freeForceUnLockSub,
      TextView freeForceUnLockTitle, ConstraintLayout pointForceUnLockParent,
      TextView pointForceUnLockSub, TextView pointForceUnLockTitle, ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogForceUnLockContents = dialogForceUnLockContents;
    this.dialogForceUnLockContents2 = dialogForceUnLockContents2;
    this.dialogForceUnLockImage = dialogForceUnLockImage;
    this.dialogForceUnLockTitle = dialogForceUnLockTitle;
    this.freeForceUnLockParent = freeForceUnLockParent;
    this.freeForceUnLockSub = freeForceUnLockSub;
    this.freeForceUnLockTitle = freeForceUnLockTitle;
    this.pointForceUnLockParent = pointForceUnLockParent;
    this.pointForceUnLockSub = pointForceUnLockSub;
    this.pointForceUnLockTitle = pointForceUnLockTitle;
    this.progress = progress;
  }

  public abstract void setForceUnLockViewModel(@Nullable AppForceUnLockDialogFragment forceUnLockViewModel);

  /**
   * Returns what setForceUnLockViewModel stored, despite the different name; it may be null.
   */
  @Nullable
  public AppForceUnLockDialogFragment getViewModel() {
    return mForceUnLockViewModel;
  }

  @NonNull
  public static DialogFragmentAppForceUnLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentAppForceUnLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached root, which the caller attaches or
    // returns itself.
    return ViewDataBinding.<DialogFragmentAppForceUnLockBinding>inflateInternal(inflater, kr.co.evrolia.howuse.R.layout.dialog_fragment_app_force_un_lock, null, false, component);
  }

  @NonNull
  public static DialogFragmentAppForceUnLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a parent, the parent supplies layout params, and the root is added to it only if
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogFragmentAppForceUnLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogFragmentAppForceUnLockBinding>inflateInternal(inflater, kr.co.evrolia.howuse.R.layout.dialog_fragment_app_force_un_lock, root, attachToRoot, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static DialogFragmentAppForceUnLockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogFragmentAppForceUnLockBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogFragmentAppForceUnLockBinding)bind(component, view, kr.co.evrolia.howuse.R.layout.dialog_fragment_app_force_un_lock);
  }
}
