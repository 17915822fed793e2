/*
 * Binds the four native-ad views of a DailyNativeAd row by id, and clears them again. inject looks
 * up each required view in the source, casts it to the field's type and assigns it; ButterKnife's
 * findRequiredView throws an exception naming the field if an id is missing from the layout. reset
 * sets all four fields back to null.
 */
package kr.co.evrolia.howuse.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import kr.co.evrolia.howuse.R;

public class DailyNativeAd$$ViewInjector<T extends kr.co.evrolia.howuse.guide.DailyNativeAd> implements ButterKnife.Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    target.mAppIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.native_ad_app_icon, "field 'mAppIcon'"), R.id.native_ad_app_icon, "field 'mAppIcon'");
    target.mDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.native_ad_desc, "field 'mDesc'"), R.id.native_ad_desc, "field 'mDesc'");
    target.mTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.native_ad_title, "field 'mTitle'"), R.id.native_ad_title, "field 'mTitle'");
    target.mSponsored = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.native_ad_sponsored, "field 'mSponsored'"), R.id.native_ad_sponsored, "field 'mSponsored'");
  }

  @Override public void reset(T target) {
    target.mAppIcon = null;
    target.mDesc = null;
    target.mTitle = null;
    target.mSponsored = null;
  }
}
