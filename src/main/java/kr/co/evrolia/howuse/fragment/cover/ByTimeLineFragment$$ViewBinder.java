/*
 * Connects ByTimeLineFragment to its inflated layout. bind looks up the two sort buttons, the
 * recycler and the ad container by id and stores them in the fragment's fields, then routes clicks
 * on both buttons to onSortChanged; unbind nulls the same four fields.
 */
package kr.co.evrolia.howuse.fragment.cover;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import kr.co.evrolia.howuse.R;

public class ByTimeLineFragment$$ViewBinder<T extends ByTimeLineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description when the id is absent from source, so the
    // layout must contain every id looked up here.
    view = finder.findRequiredView(source, R.id.by_display_percent, "field 'mSortDesc' and method 'onSortChanged'");
    target.mSortDesc = finder.castView(view, R.id.by_display_percent, "field 'mSortDesc'");
    // Both buttons call the same onSortChanged, which tells them apart by view id; the debouncing
    // listener ignores a second click that arrives right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onSortChanged(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.by_display_value, "field 'mSortAsc' and method 'onSortChanged'");
    target.mSortAsc = finder.castView(view, R.id.by_display_value, "field 'mSortAsc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onSortChanged(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.by_recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.by_recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.native_ad_container, "field 'mNativeAdContainer'");
    target.mNativeAdContainer = finder.castView(view, R.id.native_ad_container, "field 'mNativeAdContainer'");
  }

  @Override
  public void unbind(T target) {
    target.mSortDesc = null;
    target.mSortAsc = null;
    target.mRecycler = null;
    target.mNativeAdContainer = null;
  }
}
