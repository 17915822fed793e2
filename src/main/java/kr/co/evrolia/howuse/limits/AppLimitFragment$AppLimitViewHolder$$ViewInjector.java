/*
 * Looks up an AppLimitViewHolder's four views (icon, name, dows and check) under the given source
 * and casts each to its field's declared type. reset nulls all four again.
 */
package kr.co.evrolia.howuse.limits;

import android.view.View;

import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;

public class AppLimitFragment$AppLimitViewHolder$$ViewInjector<T extends AppLimitFragment.AppLimitViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.app_limit_summary_item_icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.app_limit_summary_item_icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.app_limit_summary_item_name, "field 'name'");
    target.name = finder.castView(view, R.id.app_limit_summary_item_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.app_limit_summary_item_dows, "field 'dows'");
    target.dows = finder.castView(view, R.id.app_limit_summary_item_dows, "field 'dows'");
    view = finder.findRequiredView(source, R.id.app_limit_summary_item_check, "field 'check'");
    // castView casts the found view to the CheckBox type of check, so a view of another type under
    // this id fails here rather than at first use.
    target.check = finder.castView(view, R.id.app_limit_summary_item_check, "field 'check'");
  }

  @Override public void reset(T target) {
    target.icon = null;
    target.name = null;
    target.dows = null;
    target.check = null;
  }
}
