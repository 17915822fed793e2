/*
 * Binds the four views that SettingActivity marks with @InjectView. inject looks up each view by
 * its id in the given source, casts it to the field's type and stores it in the target; reset sets
 * the same four fields back to null.
 */
package kr.co.evrolia.howuse.preference.screen;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.astuetz.PagerSlidingTabStrip;
import com.igaworks.displayad.view.BannerContainerView;

import kr.co.evrolia.howuse.R;

public class SettingActivity$$ViewInjector<T extends SettingActivity>
    implements Injector<T> {

  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception when the id is absent; the text names the field for
    // that error message.
    view = finder.findRequiredView(source, R.id.setting_actionbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.setting_actionbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.setting_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.setting_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.setting_pager_title_strip, "field 'mTabStrip'");
    target.mTabStrip = finder.castView(view, R.id.setting_pager_title_strip, "field 'mTabStrip'");
    view = finder.findRequiredView(source, R.id.setting_banner_container, "field 'mBannerView'");
    target.mBannerView = finder.castView(view, R.id.setting_banner_container, "field 'mBannerView'");
  }

  /**
   * Clears every field that inject filled, so the activity no longer holds those views.
   */
  @Override public void reset(T target) {
    target.mToolbar = null;
    target.mViewPager = null;
    target.mTabStrip = null;
    target.mBannerView = null;
  }
}
