/*
 * Data binding base for the force-unlock dialog layout. It holds fixed references to the dialog's
 * views and a bindable handler fragment, and offers static factories that inflate or bind that
 * layout. Each inflate overload ends in ViewDataBinding.inflateInternal with the fixed layout id,
 * and each bind overload ends in ViewDataBinding.bind. When the caller gives no binding component,
 * the default one from DataBindingUtil is filled in. mHandlers is read by getHandlers, while
 * setting it is left to the subclass's setHandlers.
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

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.lock.screen.LockForceUnLockDialogFragment;

/**
 * Base binding for the force-unlock dialog layout. Its free, point and premium options each have a
 * parent container with a title and a sub text.
 */
public abstract class ForceUnLockDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogForceUnLockCode;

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
  public final ConstraintLayout premiumForceUnLockParent;

  @NonNull
  public final TextView premiumForceUnLockSub;

  @NonNull
  public final TextView premiumForceUnLockTitle;

  @NonNull
  public final ImageView premiumForceUnLockIcon;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView userEmail;

  /**
   * The dialog fragment set through setHandlers. It may be null before assignment.
   */
  @Bindable
  protected LockForceUnLockDialogFragment mHandlers;

  /**
   * Takes the layout's views in a fixed positional order and passes _localFieldCount on to the
   * base binding. A caller that builds this directly must match that order, because several
   * arguments share the same type and a swap would not be caught at compile time.
   */
  protected ForceUnLockDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dialogForceUnLockCode, TextView dialogForceUnLockContents,
      TextView dialogForceUnLockContents2, ImageView dialogForceUnLockImage,
      TextView dialogForceUnLockTitle, ConstraintLayout freeForceUnLockParent,
      TextView freeForceUnLockSub, TextView freeForceUnLockTitle,
      ConstraintLayout pointForceUnLockParent, TextView pointForceUnLockSub,
      TextView pointForceUnLockTitle, ConstraintLayout premiumForceUnLockParent,
      TextView premiumForceUnLockSub, TextView premiumForceUnLockTitle, ImageView premiumIco,
      ProgressBar progress, TextView userEmail) {
    // After this call the seventeen view fields are assigned once and never change.
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogForceUnLockCode = dialogForceUnLockCode;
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
    this.premiumForceUnLockParent = premiumForceUnLockParent;
    this.premiumForceUnLockSub = premiumForceUnLockSub;
    this.premiumForceUnLockTitle = premiumForceUnLockTitle;
    // The parameter and field names differ here, so this line alone links premiumIco to
    // premiumForceUnLockIcon. The icon must come right after premiumForceUnLockTitle in the
    // argument list.
    this.premiumForceUnLockIcon = premiumIco;
    this.progress = progress;
    this.userEmail = userEmail;
  }

  /**
   * Implemented by the concrete subclass for dialog_fragment_force_un_lock.
   */
  public abstract void setHandlers(@Nullable LockForceUnLockDialogFragment handlers);

  @Nullable
  public LockForceUnLockDialogFragment getHandlers() {
    // Returns whatever mHandlers currently holds, which is null until a handler has been assigned.
    return mHandlers;
  }

  @NonNull
  public static ForceUnLockDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is not attached to any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses the default binding component. When attachToRoot is false, root only supplies layout
   * parameters. When it is true, the inflated view is added to root as a child.
   */
  @NonNull
  public static ForceUnLockDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ForceUnLockDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast depends on dialog_fragment_force_un_lock mapping to a subclass of this type.
    // Another layout id would throw ClassCastException.
    return (ForceUnLockDialogBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.dialog_fragment_force_un_lock, root, attachToRoot, bindingComponent
    );
  }

  /**
   * Behaves like the four-argument overload with a null root and attachToRoot false, so the view
   * gets no parent layout parameters.
   */
  @Deprecated
  @NonNull
  public static ForceUnLockDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ForceUnLockDialogBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.dialog_fragment_force_un_lock, null, false, bindingComponent
    );
  }

  /**
   * Expects a view already inflated from dialog_fragment_force_un_lock, for example one inflated
   * in a dialog's view creation.
   */
  public static ForceUnLockDialogBinding bind(@NonNull View view) {
    // Delegates to the two-argument bind with the default component, so both bind paths reach the
    // same cast.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ForceUnLockDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast relies on the layout id resolving to a subclass of this type, as in the inflate
    // overloads. The view passed in must therefore come from that layout.
    return (ForceUnLockDialogBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.dialog_fragment_force_un_lock);
  }
}
