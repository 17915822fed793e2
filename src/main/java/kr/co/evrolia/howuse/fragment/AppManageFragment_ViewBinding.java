/*
 * Stores the fragment's pager and banner container found in the inflated view. Unbind clears both
 * once and throws if bindings were already cleared. Because it is marked CallSuper, a subclass
 * overriding unbind must call this version.
 */
package kr.co.evrolia.howuse.fragment;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.evrolia.howuse.R;

public class AppManageFragment_ViewBinding implements Unbinder {
  private AppManageFragment target;

  @UiThread
  public AppManageFragment_ViewBinding(AppManageFragment target, View source) {
    this.target = target;

    target.mPager = Utils.findRequiredViewAsType(source, R.id.app_manage_pager, "field 'mPager'", ViewPager.class);
    target.mBannerContainerView = Utils.findRequiredViewAsType(source, R.id.app_manage_banner_container, "field 'mBannerContainerView'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppManageFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mPager = null;
    target.mBannerContainerView = null;
  }
}
