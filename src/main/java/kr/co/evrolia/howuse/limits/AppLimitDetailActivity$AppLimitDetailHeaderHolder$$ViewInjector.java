/*
 * Binds the header holder's name, title and icon views by id. findRequiredView fails on a missing
 * id, and castView converts each view to the holder's field type. reset nulls all three fields so
 * a discarded holder releases its views.
 */
package kr.co.evrolia.howuse.limits;

import android.view.View;

import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;

public class AppLimitDetailActivity$AppLimitDetailHeaderHolder$$ViewInjector<T extends kr.co.evrolia.howuse.limits.AppLimitDetailActivity.AppLimitDetailHeaderHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_limit_detail_header_name, "field 'name'");
    target.name = finder.castView(view, R.id.app_limit_detail_header_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.app_limit_detail_header_title, "field 'title'");
    target.title = finder.castView(view, R.id.app_limit_detail_header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.app_limit_detail_header_icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.app_limit_detail_header_icon, "field 'icon'");
  }

  @Override public void reset(T target) {
    target.name = null;
    target.title = null;
    target.icon = null;
  }
}
