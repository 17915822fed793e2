/*
 * Typed view holder for the fragment_lock_app layout. It holds an AppTypeView container, two close
 * ImageViews and a search icon, a search EditText, a RecyclerView, a ProgressBar and the parent
 * ConstraintLayout, plus one bindable LockAppFragment variable. All static factories go to
 * ViewDataBinding with R.layout.fragment_lock_app. That call builds the generated subclass, which
 * implements setLockAppViewModel and passes the views into the protected constructor.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.evrolia.howuse.lock.screen.LockAppFragment;
import kr.co.evrolia.howuse.view.AppTypeView;

public abstract class FragmentLockAppBinding extends ViewDataBinding {
  @NonNull
  public final AppTypeView btnContainer;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ProgressBar findAppProgress;

  @NonNull
  public final ImageView lockAppClose;

  @NonNull
  public final ImageView lockAppSearch;

  @NonNull
  public final EditText lockFindApp;

  @NonNull
  public final RecyclerView lockUsableAppList;

  @NonNull
  public final ConstraintLayout parent;

  @Bindable
  protected LockAppFragment mLockAppViewModel;

  /**
   * Views are assigned by position. Three ImageViews come in a row (close, lockAppClose,
   * lockAppSearch), so a misordered call would still compile but would wire the wrong icons.
   */
  protected FragmentLockAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppTypeView btnContainer, ImageView close, ProgressBar findAppProgress,
      ImageView lockAppClose, ImageView lockAppSearch, EditText lockFindApp,
      RecyclerView lockUsableAppList, ConstraintLayout parent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContainer = btnContainer;
    this.close = close;
    this.findAppProgress = findAppProgress;
    this.lockAppClose = lockAppClose;
    this.lockAppSearch = lockAppSearch;
    this.lockFindApp = lockFindApp;
    this.lockUsableAppList = lockUsableAppList;
    this.parent = parent;
  }

  public abstract void setLockAppViewModel(@Nullable LockAppFragment lockAppViewModel);

  @Nullable
  public LockAppFragment getLockAppViewModel() {
    return mLockAppViewModel;
  }

  @NonNull
  public static FragmentLockAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLockAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root; the caller attaches it or returns it from a fragment's
    // onCreateView.
    return ViewDataBinding.<FragmentLockAppBinding>inflateInternal(inflater, kr.co.evrolia.howuse.R.layout.fragment_lock_app, null, false, component);
  }

  @NonNull
  public static FragmentLockAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form of the overload below; the root is added to the parent only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLockAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLockAppBinding>inflateInternal(inflater, kr.co.evrolia.howuse.R.layout.fragment_lock_app, root, attachToRoot, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_lock_app, using the default component.
   */
  public static FragmentLockAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLockAppBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLockAppBinding)bind(component, view, kr.co.evrolia.howuse.R.layout.fragment_lock_app);
  }
}
