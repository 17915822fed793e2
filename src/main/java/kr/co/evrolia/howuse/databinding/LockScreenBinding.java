/*
 * Declares the views and the LockScreenActivity variable of the activity_lock_screen layout,
 * together with static ways to create a binding for it. Each inflate overload ends in
 * ViewDataBinding.inflateInternal and each bind overload ends in ViewDataBinding.bind, always with
 * R.layout.activity_lock_screen. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The five view fields are final and set once by the
 * constructor, while the activity sits in a protected field that a subclass fills through the
 * abstract setter.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.lock.screen.LockScreenActivity;
import kr.co.evrolia.howuse.lock.view.LockScreenMemoWrite;

public abstract class LockScreenBinding extends ViewDataBinding {

  // views
  @NonNull
  public final CoordinatorLayout lockScreenBackground;
  @NonNull
  public final ImageView lockScreenBackgroundImage;
  @NonNull
  public final PageIndicatorView lockScreenIndicator;
  @NonNull
  public final LockScreenMemoWrite lockScreenMemoWrite;
  @NonNull
  public final ViewPager lockScreenPager;
  // variables
  @Bindable
  protected LockScreenActivity lockScreenActivity;

  /**
   * Only stores the five views; the local field count goes on to ViewDataBinding unchanged.
   */
  protected LockScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout lockScreenBackground, ImageView lockScreenBackgroundImage,
      PageIndicatorView lockScreenIndicator, LockScreenMemoWrite lockScreenMemoWrite,
      ViewPager lockScreenPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lockScreenBackground = lockScreenBackground;
    this.lockScreenBackgroundImage = lockScreenBackgroundImage;
    this.lockScreenIndicator = lockScreenIndicator;
    this.lockScreenMemoWrite = lockScreenMemoWrite;
    this.lockScreenPager = lockScreenPager;
  }

  /**
   * A subclass supplies the body; until a value is set, getLockScreenActivity returns null because
   * it only reads the field.
   */
  public abstract void setLockScreenActivity(@Nullable LockScreenActivity lockScreenActivity);

  @Nullable
  public LockScreenActivity getLockScreenActivity() {
    return lockScreenActivity;
  }

  @NonNull
  public static LockScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LockScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LockScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LockScreenBinding>inflateInternal(inflater, R.layout.activity_lock_screen, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LockScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, which makes this the component-taking form of the
    // single-argument inflate.
    return ViewDataBinding.<LockScreenBinding>inflateInternal(inflater, R.layout.activity_lock_screen, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static LockScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LockScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding returned by ViewDataBinding.bind to this type.
    return (LockScreenBinding)bind(component, view, R.layout.activity_lock_screen);
  }
}
