/*
 * Assigns CompareAdActivity's ad view and close view from the layout by id in inject, failing with
 * an exception that names the field if either id is missing, and sets both back to null in reset.
 */
package kr.co.evrolia.howuse.compare;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import kr.co.evrolia.howuse.R;

public class CompareAdActivity$$ViewInjector<T extends kr.co.evrolia.howuse.compare.CompareAdActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    target.mAdView = finder.castView((View) finder.findRequiredView(source, R.id.ad_full, "field 'mAdView'"), R.id.ad_full, "field 'mAdView'");
    target.mClose = (View) finder.findRequiredView(source, R.id.ad_close, "field 'mClose'");
  }

  @Override public void reset(T target) {
    target.mAdView = null;
    target.mClose = null;
  }
}
