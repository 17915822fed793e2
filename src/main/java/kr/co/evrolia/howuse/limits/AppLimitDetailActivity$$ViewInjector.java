/*
 * Binds the detail activity's toolbar and list from the source by view id. findRequiredView fails
 * when either view is missing, and castView converts each view to its field's type. reset clears
 * both fields so the activity no longer holds the views.
 */
package kr.co.evrolia.howuse.limits;

import android.view.View;

import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;

public class AppLimitDetailActivity$$ViewInjector<T extends kr.co.evrolia.howuse.limits.AppLimitDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_limit_detail_actionbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.app_limit_detail_actionbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.app_limit_detail_list, "field 'mList'");
    target.mList = finder.castView(view, R.id.app_limit_detail_list, "field 'mList'");
  }

  @Override public void reset(T target) {
    target.mToolbar = null;
    target.mList = null;
  }
}
