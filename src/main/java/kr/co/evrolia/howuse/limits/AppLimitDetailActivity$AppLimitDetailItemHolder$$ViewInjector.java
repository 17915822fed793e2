/*
 * Binds the day-of-week, time, enabled switch, today, description and lock views of one item
 * holder by id, failing if any required view is missing.
 */
package kr.co.evrolia.howuse.limits;

import android.view.View;

import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;

public class AppLimitDetailActivity$AppLimitDetailItemHolder$$ViewInjector<T extends kr.co.evrolia.howuse.limits.AppLimitDetailActivity.AppLimitDetailItemHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_limit_detail_item_dow, "field 'dow'");
    target.dow = finder.castView(view, R.id.app_limit_detail_item_dow, "field 'dow'");
    view = finder.findRequiredView(source, R.id.app_limit_detail_item_time, "field 'time'");
    target.time = finder.castView(view, R.id.app_limit_detail_item_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.app_limit_detail_item_enabled, "field 'enabled'");
    target.enabled = finder.castView(view, R.id.app_limit_detail_item_enabled, "field 'enabled'");
    view = finder.findRequiredView(source, R.id.app_limit_detail_item_today, "field 'today'");
    target.today = finder.castView(view, R.id.app_limit_detail_item_today, "field 'today'");
    view = finder.findRequiredView(source, R.id.app_limit_detail_item_desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.app_limit_detail_item_desc, "field 'desc'");
    // lock is assigned without castView because its field is a plain View, so no conversion is
    // needed.
    view = finder.findRequiredView(source, R.id.app_limit_detail_item_lock, "field 'lock'");
    target.lock = view;
  }

  /**
   * Nulls every field set in inject so the holder stops referencing its item views.
   */
  @Override public void reset(T target) {
    target.dow = null;
    target.time = null;
    target.enabled = null;
    target.today = null;
    target.desc = null;
    target.lock = null;
  }
}
