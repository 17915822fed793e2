/*
 * Exposes the main lock screen's views as public fields, among them its list, progress bar and
 * date navigation images. It also holds a bindable MainLockFragment handlers reference that a
 * subclass assigns through setHandlers. The constructor receives the views already resolved. The
 * static factories either inflate activity_main_lock or bind an existing view of it, filling in
 * the default binding component when none is given.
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
import androidx.recyclerview.widget.RecyclerView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.main.lock.MainLockFragment;

public abstract class MainLockActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView hardModeDesc;

  @NonNull
  public final TextView lockModeBtn;

  @NonNull
  public final RecyclerView mainLockList;

  @NonNull
  public final TextView mainLockModeChangeButton;

  @NonNull
  public final ProgressBar mainLockPrg;

  @NonNull
  public final TextView newUsingLockDailyDate;

  @NonNull
  public final ConstraintLayout newUsingLockDailyDateLayout;

  @NonNull
  public final ImageView newUsingLockDateNext;

  @NonNull
  public final ImageView newUsingLockDatePrev;

  /**
   * Null until setHandlers runs in the subclass; getHandlers exposes the same reference.
   */
  @Bindable
  protected MainLockFragment mHandlers;

  protected MainLockActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView hardModeDesc, TextView lockModeBtn, RecyclerView mainLockList,
      TextView mainLockModeChangeButton, ProgressBar mainLockPrg, TextView newUsingLockDailyDate,
      ConstraintLayout newUsingLockDailyDateLayout, ImageView newUsingLockDateNext,
      ImageView newUsingLockDatePrev) {
    // The superclass receives the component, root and observed field count. The nine views are
    // then stored unchanged, and their parameter order, alphabetical by field name, must be
    // matched by the caller.
    super(_bindingComponent, _root, _localFieldCount);
    this.hardModeDesc = hardModeDesc;
    this.lockModeBtn = lockModeBtn;
    this.mainLockList = mainLockList;
    this.mainLockModeChangeButton = mainLockModeChangeButton;
    this.mainLockPrg = mainLockPrg;
    this.newUsingLockDailyDate = newUsingLockDailyDate;
    this.newUsingLockDailyDateLayout = newUsingLockDailyDateLayout;
    this.newUsingLockDateNext = newUsingLockDateNext;
    this.newUsingLockDatePrev = newUsingLockDatePrev;
  }

  public abstract void setHandlers(@Nullable MainLockFragment handlers);

  @Nullable
  public MainLockFragment getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static MainLockActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the Object overload, which inflates with no parent and attachToRoot false, so the
    // caller must add the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MainLockActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainLockActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root may be null. The cast requires this layout to be bound to MainLockActivityBinding or a
    // subclass, and otherwise throws ClassCastException.
    return (MainLockActivityBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_main_lock, root, attachToRoot, bindingComponent
    );
  }

  @Deprecated
  @NonNull
  public static MainLockActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (MainLockActivityBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_main_lock, null, false, bindingComponent
    );
  }

  public static MainLockActivityBinding bind(@NonNull View view) {
    // For a view inflated elsewhere from activity_main_lock; the default component is filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MainLockActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Asks the library to bind the view with this layout id, then casts the result to this type.
    return (MainLockActivityBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_main_lock);
  }
}
