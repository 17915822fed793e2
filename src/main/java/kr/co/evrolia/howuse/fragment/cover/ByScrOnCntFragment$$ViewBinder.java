/*
 * Finds the screen-on count list, its two display-mode toggles (percentage and count) and the
 * native ad container in the inflated layout, then stores them on the fragment's fields. All four
 * ids are required. unbind clears the fields so the fragment no longer holds the views after
 * teardown.
 */
package kr.co.evrolia.howuse.fragment.cover;

import android.view.View;

import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;

public class ByScrOnCntFragment$$ViewBinder<T extends kr.co.evrolia.howuse.fragment.cover.ByScrOnCntFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.by_recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.by_recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.by_display_percent, "field 'mSortPer'");
    target.mSortPer = finder.castView(view, R.id.by_display_percent, "field 'mSortPer'");
    view = finder.findRequiredView(source, R.id.by_display_value, "field 'mSortValue'");
    target.mSortValue = finder.castView(view, R.id.by_display_value, "field 'mSortValue'");
    // The container is cast to ViewGroup, which the ad loader fills.
    view = finder.findRequiredView(source, R.id.native_ad_container, "field 'mNativeAdContainer'");
    target.mNativeAdContainer = finder.castView(view, R.id.native_ad_container, "field 'mNativeAdContainer'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mSortPer = null;
    target.mSortValue = null;
    target.mNativeAdContainer = null;
  }
}
