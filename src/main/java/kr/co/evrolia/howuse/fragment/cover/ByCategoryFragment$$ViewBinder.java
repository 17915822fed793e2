/*
 * Fills the four view fields of ByCategoryFragment from its layout and clears them again. bind
 * looks up each id in source as a required view and casts it to the field's type. unbind sets the
 * same fields back to null, so the fragment stops holding those views once its view is gone.
 */
package kr.co.evrolia.howuse.fragment.cover;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;

public class ByCategoryFragment$$ViewBinder<T extends ByCategoryFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if an id is missing, the finder fails with the quoted field
   * description, and the cast checks the view against the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mSortPer = finder.castView((View) finder.findRequiredView(source, R.id.by_display_percent, "field 'mSortPer'"), R.id.by_display_percent, "field 'mSortPer'");
    target.mSortValue = finder.castView((View) finder.findRequiredView(source, R.id.by_display_value, "field 'mSortValue'"), R.id.by_display_value, "field 'mSortValue'");
    target.mRecycler = finder.castView((View) finder.findRequiredView(source, R.id.by_recycler, "field 'mRecycler'"), R.id.by_recycler, "field 'mRecycler'");
    target.mNativeAdContainer = finder.castView((View) finder.findRequiredView(source, R.id.native_ad_container, "field 'mNativeAdContainer'"), R.id.native_ad_container, "field 'mNativeAdContainer'");
  }

  @Override public void unbind(T target) {
    target.mSortPer = null;
    target.mSortValue = null;
    target.mRecycler = null;
    target.mNativeAdContainer = null;
  }
}
