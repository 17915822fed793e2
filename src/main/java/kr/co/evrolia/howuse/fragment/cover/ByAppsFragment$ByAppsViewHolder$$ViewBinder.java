/*
 * Fills the eleven typed views and the untyped container of one expandable app row in
 * ByAppsFragment's list, looking each up by id in the row layout, and nulls all twelve again in
 * unbind. The holder constructor runs this before applying fonts, so the fields are non-null from
 * then on. findRequiredView reports a missing id using the quoted field description.
 */
package kr.co.evrolia.howuse.fragment.cover;

import android.view.View;

import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;

public class ByAppsFragment$ByAppsViewHolder$$ViewBinder<T extends ByAppsFragment.ByAppsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds a view by id, then castView converts it to the field's declared type; the
    // quoted string only labels the field in error messages.
    view = finder.findRequiredView(source, R.id.expandable_title_name, "field 'name'");
    target.name = finder.castView(view, R.id.expandable_title_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.expandable_title_progress, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.expandable_title_progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.expandable_title_icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.expandable_title_icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.expandable_title_sic, "field 'sic'");
    target.sic = finder.castView(view, R.id.expandable_title_sic, "field 'sic'");
    view = finder.findRequiredView(source, R.id.expandable_content_bg, "field 'content'");
    target.content = finder.castView(view, R.id.expandable_content_bg, "field 'content'");
    view = finder.findRequiredView(source, R.id.expandable_content_name, "field 'contentName'");
    target.contentName = finder.castView(view, R.id.expandable_content_name, "field 'contentName'");
    view = finder.findRequiredView(source, R.id.expandable_content_avg_time_value, "field 'contentAvgTime'");
    target.contentAvgTime = finder.castView(view, R.id.expandable_content_avg_time_value, "field 'contentAvgTime'");
    view = finder.findRequiredView(source, R.id.expandable_content_run_cnt_value, "field 'contentCnt'");
    target.contentCnt = finder.castView(view, R.id.expandable_content_run_cnt_value, "field 'contentCnt'");
    view = finder.findRequiredView(source, R.id.expandable_content_recent_time_value, "field 'contentRecent'");
    target.contentRecent = finder.castView(view, R.id.expandable_content_recent_time_value, "field 'contentRecent'");
    view = finder.findRequiredView(source, R.id.expandable_content_lock, "field 'contentLock'");
    target.contentLock = finder.castView(view, R.id.expandable_content_lock, "field 'contentLock'");
    view = finder.findRequiredView(source, R.id.expandable_content_recommend, "field 'recommend'");
    target.recommend = finder.castView(view, R.id.expandable_content_recommend, "field 'recommend'");
    // container is declared as a plain View, so the found view is assigned without castView; the
    // adapter later sets its click listener and its tag.
    view = finder.findRequiredView(source, R.id.expandable_container, "field 'container'");
    target.container = view;
  }

  /**
   * Clears every field bound above, including container.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.progressBar = null;
    target.icon = null;
    target.sic = null;
    target.content = null;
    target.contentName = null;
    target.contentAvgTime = null;
    target.contentCnt = null;
    target.contentRecent = null;
    target.contentLock = null;
    target.recommend = null;
    target.container = null;
  }
}
