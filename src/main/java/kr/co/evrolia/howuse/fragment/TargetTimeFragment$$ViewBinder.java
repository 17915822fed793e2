/*
 * Connects the lock-target screen's list and banner views to TargetTimeFragment's fields when
 * ButterKnife.bind runs in onViewCreated, and clears them again in unbind. Each lookup is
 * required, so a layout missing one of the three ids fails at bind time.
 */
package kr.co.evrolia.howuse.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import kr.co.evrolia.howuse.R;

public class TargetTimeFragment$$ViewBinder<T extends TargetTimeFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.target_time_recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.target_time_recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.target_time_banner_container, "field 'mBannerContainerView'");
    target.mBannerContainerView = finder.castView(view, R.id.target_time_banner_container, "field 'mBannerContainerView'");
    view = finder.findRequiredView(source, R.id.target_time_banner_ua, "field 'mUABannerView'");
    target.mUABannerView = finder.castView(view, R.id.target_time_banner_ua, "field 'mUABannerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.mBannerContainerView = null;
    target.mUABannerView = null;
  }
}
