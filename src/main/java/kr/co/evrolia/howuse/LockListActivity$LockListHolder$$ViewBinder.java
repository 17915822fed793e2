/*
 * Fills the nine view fields of one LockListHolder row from its item view and clears them again.
 * bind looks up each view by id in the source. The three fields declared as plain View (upperLine,
 * bottomLine, divider) are assigned directly, while the text and image fields go through castView
 * to reach their declared types. unbind sets every field back to null, so the holder has to be
 * bound again before its fields are read.
 */
package kr.co.evrolia.howuse;

import android.view.View;

import butterknife.ButterKnife;

public class LockListActivity$LockListHolder$$ViewBinder<T extends kr.co.evrolia.howuse.LockListActivity.LockListHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_lock_item_line_upper, "field 'upperLine'");
    // upperLine is declared as View, so the found view needs no cast.
    target.upperLine = view;
    view = finder.findRequiredView(source, R.id.view_lock_item_line_bottom, "field 'bottomLine'");
    target.bottomLine = view;
    view = finder.findRequiredView(source, R.id.view_lock_item_start_time, "field 'startTime'");
    // castView turns the found View into the declared TextView type of startTime, using the id and
    // description if that cast fails.
    target.startTime = finder.castView(view, R.id.view_lock_item_start_time, "field 'startTime'");
    view = finder.findRequiredView(source, R.id.view_lock_item_end_time, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.view_lock_item_end_time, "field 'endTime'");
    view = finder.findRequiredView(source, R.id.view_lock_item_type_text, "field 'type'");
    target.type = finder.castView(view, R.id.view_lock_item_type_text, "field 'type'");
    view = finder.findRequiredView(source, R.id.view_lock_item_type_text_sub, "field 'typeSub'");
    target.typeSub = finder.castView(view, R.id.view_lock_item_type_text_sub, "field 'typeSub'");
    view = finder.findRequiredView(source, R.id.view_lock_item_icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.view_lock_item_icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.view_lock_item_now, "field 'now'");
    target.now = finder.castView(view, R.id.view_lock_item_now, "field 'now'");
    view = finder.findRequiredView(source, R.id.view_lock_item_divider, "field 'divider'");
    target.divider = view;
  }

  /**
   * Only the holder's references are cleared; the views themselves stay in the row layout.
   */
  @Override public void unbind(T target) {
    target.upperLine = null;
    target.bottomLine = null;
    target.startTime = null;
    target.endTime = null;
    target.type = null;
    target.typeSub = null;
    target.icon = null;
    target.now = null;
    target.divider = null;
  }
}
