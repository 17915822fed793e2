/*
 * Connects ByTrafficsFragment's four view fields to views in the inflated layout and clears them
 * again. bind looks up each id under source and casts it to the field's type. unbind sets the same
 * fields back to null so the fragment stops holding those views.
 */
package kr.co.evrolia.howuse.fragment.cover;

import android.view.View;

import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;

public class ByTrafficsFragment$$ViewBinder<T extends kr.co.evrolia.howuse.fragment.cover.ByTrafficsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent, so every
    // id here must exist in the fragment layout.
    view = finder.findRequiredView(source, R.id.by_display_percent, "field 'mSortPer'");
    target.mSortPer = finder.castView(view, R.id.by_display_percent, "field 'mSortPer'");
    view = finder.findRequiredView(source, R.id.by_display_value, "field 'mSortValue'");
    target.mSortValue = finder.castView(view, R.id.by_display_value, "field 'mSortValue'");
    view = finder.findRequiredView(source, R.id.by_recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.by_recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.native_ad_container, "field 'mNativeAdContainer'");
    target.mNativeAdContainer = finder.castView(view, R.id.native_ad_container, "field 'mNativeAdContainer'");
  }

  @Override public void unbind(T target) {
    target.mSortPer = null;
    target.mSortValue = null;
    target.mRecycler = null;
    target.mNativeAdContainer = null;
  }
}
