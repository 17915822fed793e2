/*
 * Binds AppLimitFragment's tab layout, view pager, banner container and banner view from the
 * fragment's inflated layout. Each view is looked up by id as a required view and cast to the
 * field's type. The field name is passed along for the error raised when the id is absent or the
 * view has the wrong type. unbind nulls the same four fields, so the fragment keeps no view
 * references.
 */
package kr.co.evrolia.howuse.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.mocoplex.adlib.AdlibAdViewContainer;

import kr.co.evrolia.howuse.R;

import renbeto.analytics.ad.UABannerView;

public class AppLimitFragment$$ViewBinder<T extends AppLimitFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_limit_tab_layout, "field 'mTabLayout'");
    target.mTabLayout = (TabLayout) finder.castView(view, R.id.app_limit_tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.app_limit_view_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.app_limit_view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.app_limit_banner_container, "field 'mBannerContainerView'");
    target.mBannerContainerView = (AdlibAdViewContainer) finder.castView(view, R.id.app_limit_banner_container, "field 'mBannerContainerView'");
    view = finder.findRequiredView(source, R.id.app_limit_banner_ua, "field 'mUABannerView'");
    target.mUABannerView = (UABannerView) finder.castView(view, R.id.app_limit_banner_ua, "field 'mUABannerView'");
  }

  @Override public void unbind(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mBannerContainerView = null;
    target.mUABannerView = null;
  }
}
