/*
 * Typed view holder for the activity_main layout: it keeps a final reference to each named view,
 * one bindable MainActivity variable, and static factories that either inflate the layout or wrap
 * a view that is already inflated. Every factory ends in ViewDataBinding.inflateInternal or bind
 * with R.layout.activity_main, which builds the concrete generated subclass. That subclass
 * implements setMainActivity and fills these fields through the protected constructor. Callers get
 * an instance from inflate or bind, then call setMainActivity so the layout's expressions can
 * reach the activity.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import kr.co.evrolia.howuse.MainActivity;
import kr.co.evrolia.howuse.main.cover.MainCoverView;

public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView icoLock;

  @NonNull
  public final ImageView icoMenu;

  @NonNull
  public final MainCoverView mainCoverView;

  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final FrameLayout mainProgress;

  @NonNull
  public final TabLayout mainTabs;

  @NonNull
  public final FrameLayout mainUsingContainer;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final TabItem tabApp;

  @NonNull
  public final TabItem tabLock;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout usingTabBar;

  @Bindable
  protected MainActivity mMainActivity;

  /**
   * Views arrive by position from the subclass, which resolves them from the inflated hierarchy.
   * Reordering these parameters without changing that call would put views in the wrong fields.
   * _localFieldCount tells the base class how many observable slots to track.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, ImageView icoLock, ImageView icoMenu,
      MainCoverView mainCoverView, CoordinatorLayout mainLayout, FrameLayout mainProgress,
      TabLayout mainTabs, FrameLayout mainUsingContainer, NavigationView navView, TabItem tabApp,
      TabItem tabLock, androidx.constraintlayout.widget.ConstraintLayout usingTabBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.icoLock = icoLock;
    this.icoMenu = icoMenu;
    this.mainCoverView = mainCoverView;
    this.mainLayout = mainLayout;
    this.mainProgress = mainProgress;
    this.mainTabs = mainTabs;
    this.mainUsingContainer = mainUsingContainer;
    this.navView = navView;
    this.tabApp = tabApp;
    this.tabLock = tabLock;
    this.usingTabBar = usingTabBar;
  }

  public abstract void setMainActivity(@Nullable MainActivity mainActivity);

  @Nullable
  public MainActivity getMainActivity() {
    return mMainActivity;
  }

  /**
   * Uses the process-wide default binding component and inflates without a parent.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached, and the caller
    // must attach it, for example with setContentView(binding.getRoot()).
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, kr.co.evrolia.howuse.R.layout.activity_main, null, false, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The root is added to the parent only when attachToRoot is true; otherwise the parent only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, kr.co.evrolia.howuse.R.layout.activity_main, root, attachToRoot, component);
  }

  /**
   * Wraps a view that was already inflated from activity_main, using the default component.
   */
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, kr.co.evrolia.howuse.R.layout.activity_main);
  }
}
