/*
 * Connects a ReservationFragment to its inflated layout. bind looks up the recycler view and both
 * banner views by id, casts each into the matching fragment field, and puts a debounced click
 * listener on the add button that calls onAdd. unbind nulls the three fields again.
 */
package kr.co.evrolia.howuse.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import kr.co.evrolia.howuse.R;

public class ReservationFragment$$ViewBinder<T extends kr.co.evrolia.howuse.fragment.ReservationFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, using the quoted field text in the message,
    // so the layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.reservation_recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.reservation_recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.reservation_banner_container, "field 'mBannerContainerView'");
    target.mBannerContainerView = finder.castView(view, R.id.reservation_banner_container, "field 'mBannerContainerView'");
    view = finder.findRequiredView(source, R.id.reservation_banner_ua, "field 'mUABannerView'");
    target.mUABannerView = finder.castView(view, R.id.reservation_banner_ua, "field 'mUABannerView'");
    view = finder.findRequiredView(source, R.id.reservation_add, "method 'onAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v
      ) {
        target.onAdd();
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listener stays attached to the add button view.
   */
  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mBannerContainerView = null;
    target.mUABannerView = null;
  }
}
