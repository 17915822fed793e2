/*
 * Fills an AppLimitHeaderHolder's seven view fields from the views found under the given source,
 * and nulls all seven on reset. title, emptyMsg and emptyIcon go through castView to match their
 * declared TextView and ImageView types. add, edit, delete and done are plain View fields, so the
 * found view is assigned directly.
 */
package kr.co.evrolia.howuse.limits;

import android.view.View;

import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;

public class AppLimitFragment$AppLimitHeaderHolder$$ViewInjector<T extends AppLimitFragment.AppLimitHeaderHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is the description findRequiredView uses when it reports that no view
    // with this id exists under source.
    view = finder.findRequiredView(source, R.id.app_limit_summary_header_title, "field 'title'");
    target.title = finder.castView(view, R.id.app_limit_summary_header_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.app_limit_summary_header_empty_msg, "field 'emptyMsg'");
    target.emptyMsg = finder.castView(view, R.id.app_limit_summary_header_empty_msg, "field 'emptyMsg'");
    view = finder.findRequiredView(source, R.id.app_limit_summary_header_empty_icon, "field 'emptyIcon'");
    target.emptyIcon = finder.castView(view, R.id.app_limit_summary_header_empty_icon, "field 'emptyIcon'");
    view = finder.findRequiredView(source, R.id.app_limit_summary_header_add, "field 'add'");
    target.add = view;
    view = finder.findRequiredView(source, R.id.app_limit_summary_header_edit, "field 'edit'");
    target.edit = view;
    view = finder.findRequiredView(source, R.id.app_limit_summary_header_delete, "field 'delete'");
    target.delete = view;
    view = finder.findRequiredView(source, R.id.app_limit_summary_header_done, "field 'done'");
    target.done = view;
  }

  /**
   * Dropping each reference leaves the holder holding none of the views it was bound to.
   */
  @Override public void reset(T target) {
    target.title = null;
    target.emptyMsg = null;
    target.emptyIcon = null;
    target.add = null;
    target.edit = null;
    target.delete = null;
    target.done = null;
  }
}
