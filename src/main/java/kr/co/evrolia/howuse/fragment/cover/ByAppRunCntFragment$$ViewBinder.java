/*
 * Fills the four view fields that ByAppRunCntFragment marks with @Bind, looking each one up by its
 * id in the inflated layout, and sets them back to null on unbind. Each lookup is required, so an
 * id missing from the layout makes binding fail instead of leaving a field null.
 */
package kr.co.evrolia.howuse.fragment.cover;

import android.view.View;

import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;

public class ByAppRunCntFragment$$ViewBinder<T extends kr.co.evrolia.howuse.fragment.cover.ByAppRunCntFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each view and then casts it to the field's declared type, in the same order as the
   * fields. The quoted field name goes into the error message when the lookup or the cast fails.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.by_display_percent, "field 'mSortPer'");
    target.mSortPer = finder.castView(view, R.id.by_display_percent, "field 'mSortPer'");
    view = finder.findRequiredView(source, R.id.by_display_value, "field 'mSortValue'");
    target.mSortValue = finder.castView(view, R.id.by_display_value, "field 'mSortValue'");
    view = finder.findRequiredView(source, R.id.by_recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.by_recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.native_ad_container, "field 'mNativeAdContainer'");
    target.mNativeAdContainer = finder.castView(view, R.id.native_ad_container, "field 'mNativeAdContainer'");
  }

  /**
   * Nulls every bound field so the fragment no longer holds references to views of a layout that
   * is gone.
   */
  @Override
  public void unbind(T target) {
    target.mSortPer = null;
    target.mSortValue = null;
    target.mRecycler = null;
    target.mNativeAdContainer = null;
  }
}
