/*
 * Connects the app selection screen's views to its activity. bind looks up each required view in
 * the source by id, casts it into the matching field, and attaches debounced click listeners that
 * call onSelectType, onOk and onCancel. unbind clears the five view fields but leaves the click
 * listeners on the views.
 */
package kr.co.evrolia.howuse;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class AppSelectActivity$$ViewBinder<T extends kr.co.evrolia.howuse.AppSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_select_recycler, "field 'mRecycler'");
    target.mRecycler = finder.castView(view, R.id.app_select_recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.app_select_search, "field 'mSearchView'");
    target.mSearchView = finder.castView(view, R.id.app_select_search, "field 'mSearchView'");
    // The floating button is both stored in mFab and wired to onSelectType, so one lookup serves
    // both uses, and the description names both for the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.app_select_fab, "field 'mFab' and method 'onSelectType'");
    target.mFab = finder.castView(view, R.id.app_select_fab, "field 'mFab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onSelectType();
      }
    });
    view = finder.findRequiredView(source, R.id.app_select_banner_container, "field 'mBannerContainerView'");
    target.mBannerContainerView = finder.castView(view, R.id.app_select_banner_container, "field 'mBannerContainerView'");
    view = finder.findRequiredView(source, R.id.app_select_banner_ua, "field 'mUABannerView'");
    target.mUABannerView = finder.castView(view, R.id.app_select_banner_ua, "field 'mUABannerView'");
    // The ok and cancel buttons only get listeners and are not stored in fields, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.action_bar_button_ok, "method 'onOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onOk();
      }
    });
    view = finder.findRequiredView(source, R.id.action_bar_button_cancel, "method 'onCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onCancel();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRecycler = null;
    target.mSearchView = null;
    target.mFab = null;
    target.mBannerContainerView = null;
    target.mUABannerView = null;
  }
}
