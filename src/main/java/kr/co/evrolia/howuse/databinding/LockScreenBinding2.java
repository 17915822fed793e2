/*
 * Exposes the view_lock_screen layout as typed fields and carries one bindable LockScreenActivity
 * variable. The fields are a CoordinatorLayout, a background ImageView, a PageIndicatorView and a
 * ViewPager. inflate builds the tree and bind wraps a view already inflated from the same layout.
 * Both paths end in ViewDataBinding with the view_lock_screen id. The activity is written through
 * the abstract setLockScreenActivity and read through getLockScreenActivity.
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

public abstract class LockScreenBinding2 extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout lockScreenBackground;

  @NonNull
  public final ImageView lockScreenBackgroundImage;

  @NonNull
  public final PageIndicatorView lockScreenIndicator;

  @NonNull
  public final ViewPager lockScreenPager;

  @Bindable
  protected LockScreenActivity lockScreenActivity;

  /**
   * All four views must come from the tree under _root. The super call records the component, the
   * root and the observed-field count before the views are stored.
   */
  protected LockScreenBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout lockScreenBackground, ImageView lockScreenBackgroundImage,
      PageIndicatorView lockScreenIndicator, ViewPager lockScreenPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lockScreenBackground = lockScreenBackground;
    this.lockScreenBackgroundImage = lockScreenBackgroundImage;
    this.lockScreenIndicator = lockScreenIndicator;
    this.lockScreenPager = lockScreenPager;
  }

  /**
   * The concrete subclass supplies the body. Its annotation allows null.
   */
  public abstract void setLockScreenActivity(@Nullable LockScreenActivity lockScreenActivity);

  @Nullable
  public LockScreenActivity getLockScreenActivity() {
    return lockScreenActivity;
  }

  @NonNull
  public static LockScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component. The resulting tree has no parent and is not attached, so the
    // caller places the root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LockScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LockScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot true adds the inflated views to root. Otherwise root only
    // provides layout params.
    return ViewDataBinding.<LockScreenBinding2>inflateInternal(inflater, R.layout.view_lock_screen, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LockScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LockScreenBinding2>inflateInternal(inflater, R.layout.view_lock_screen, null, false, component);
  }

  public static LockScreenBinding2 bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LockScreenBinding2 bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for a view from view_lock_screen, since the layout id determines the
    // binding type created.
    return (LockScreenBinding2)bind(component, view, R.layout.view_lock_screen);
  }
}
