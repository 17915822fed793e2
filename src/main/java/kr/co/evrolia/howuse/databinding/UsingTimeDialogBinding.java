/*
 * Binds the views of the dialog_fragment_using_time layout (a custom UsingTimeView, a name label,
 * a parent ConstraintLayout and a RecyclerView) to final fields. It also holds one bindable
 * AppUsingDialogFragment variable. Instances come from bind or the inflate factories. Each passes
 * the dialog_fragment_using_time id and a binding component, DataBindingUtil's default unless
 * given, through to ViewDataBinding. The fragment variable is stored only by the abstract setter
 * of a concrete subclass and read through getLockScreenItem.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.lock.screen.AppUsingDialogFragment;
import kr.co.evrolia.howuse.view.UsingTimeView;

public abstract class UsingTimeDialogBinding extends ViewDataBinding {
  /**
   * Holds the project's own UsingTimeView. It is filled from the constructor argument named
   * filterContainer.
   */
  @NonNull
  public final UsingTimeView usingTimeFilter;

  @NonNull
  public final TextView usingTimeName;

  @NonNull
  public final ConstraintLayout usingTimeParent;

  /**
   * Only the view is exposed. Its adapter and layout manager are set elsewhere, not by this
   * binding.
   */
  @NonNull
  public final RecyclerView usingTimeRecycler;

  /**
   * Backs getLockScreenItem despite the different name. It stays null until the subclass setter
   * assigns it.
   */
  @Bindable
  protected AppUsingDialogFragment mLockScreenItem;

  /**
   * The argument filterContainer goes to usingTimeFilter. Each of the four types here is distinct,
   * so passing arguments in the wrong order fails to compile rather than miswiring.
   */
  protected UsingTimeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      UsingTimeView filterContainer, TextView usingTimeName, ConstraintLayout usingTimeParent,
      RecyclerView usingTimeRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.usingTimeFilter = filterContainer;
    this.usingTimeName = usingTimeName;
    this.usingTimeParent = usingTimeParent;
    this.usingTimeRecycler = usingTimeRecycler;
  }

  public static UsingTimeDialogBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UsingTimeDialogBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a dialog_fragment_using_time layout for the library to return
    // this binding type.
    return ViewDataBinding.<UsingTimeDialogBinding>bind(component, view, R.layout.dialog_fragment_using_time);
  }

  @NonNull
  public static UsingTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UsingTimeDialogBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflateAttachedWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UsingTimeDialogBinding inflateAttachedWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UsingTimeDialogBinding>inflateInternal(inflater, R.layout.dialog_fragment_using_time, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static UsingTimeDialogBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach. A dialog fragment typically returns this detached
    // root from its view creation.
    return ViewDataBinding.<UsingTimeDialogBinding>inflateInternal(inflater, R.layout.dialog_fragment_using_time, null, false, component);
  }

  @Nullable
  public AppUsingDialogFragment getLockScreenItem() {
    return mLockScreenItem;
  }

  /**
   * Implemented by the concrete subclass. Passing null clears the stored fragment, after which
   * getLockScreenItem returns null.
   */
  public abstract void setLockScreenItem(@Nullable AppUsingDialogFragment lockScreenItem);
}
