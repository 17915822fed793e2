/*
 * Fills a ByTrafficsHolder row's title views, its expandable content panel and four arrays of
 * category views from one row layout, and empties them all in unbind. Single fields are found and
 * cast one at a time. Each array is built from a fixed list of ids in index order, so element k is
 * the view whose id ends in k. The arrays differ in length: four row containers, seven icons,
 * three names and seven values. ByTrafficsAdapter indexes them by slot number with exactly these
 * sizes in mind.
 */
package kr.co.evrolia.howuse.fragment.cover;

import android.view.View;

import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;

public class ByTrafficsFragment$ByTrafficsHolder$$ViewBinder<T extends kr.co.evrolia.howuse.fragment.cover.ByTrafficsFragment.ByTrafficsHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expandable_title_name, "field 'name'");
    target.name = finder.castView(view, R.id.expandable_title_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.expandable_title_value, "field 'value'");
    target.value = finder.castView(view, R.id.expandable_title_value, "field 'value'");
    view = finder.findRequiredView(source, R.id.expandable_title_progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.expandable_title_progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.expandable_content_bg, "field 'content'");
    target.content = finder.castView(view, R.id.expandable_content_bg, "field 'content'");
    // lys holds only four category row containers, so the adapter can show or hide rows for slots
    // 0 to 3 and nothing past them.
    target.lys = ButterKnife.Finder.arrayOf(finder.<android.view.View>findRequiredView(source, R.id.expandable_content_category_ly0, "field 'lys'"), finder.<android.view.View>findRequiredView(source, R.id.expandable_content_category_ly1, "field 'lys'"), finder.<android.view.View>findRequiredView(source, R.id.expandable_content_category_ly2, "field 'lys'"), finder.<android.view.View>findRequiredView(source, R.id.expandable_content_category_ly3, "field 'lys'"));
    // Seven icons, one per category slot 0 to 6, matching the seven value views below.
    target.ics = ButterKnife.Finder.arrayOf(finder.<android.widget.ImageView>findRequiredView(source, R.id.expandable_content_category_ic0, "field 'ics'"), finder.<android.widget.ImageView>findRequiredView(source, R.id.expandable_content_category_ic1, "field 'ics'"), finder.<android.widget.ImageView>findRequiredView(source, R.id.expandable_content_category_ic2, "field 'ics'"), finder.<android.widget.ImageView>findRequiredView(source, R.id.expandable_content_category_ic3, "field 'ics'"), finder.<android.widget.ImageView>findRequiredView(source, R.id.expandable_content_category_ic4, "field 'ics'"), finder.<android.widget.ImageView>findRequiredView(source, R.id.expandable_content_category_ic5, "field 'ics'"), finder.<android.widget.ImageView>findRequiredView(source, R.id.expandable_content_category_ic6, "field 'ics'"));
    // Only three name views exist, so bindCategory checks names.length before writing a label, and
    // slots 3 to 6 get no name.
    target.names = ButterKnife.Finder.arrayOf(finder.<android.widget.TextView>findRequiredView(source, R.id.expandable_content_category_name0, "field 'names'"), finder.<android.widget.TextView>findRequiredView(source, R.id.expandable_content_category_name1, "field 'names'"), finder.<android.widget.TextView>findRequiredView(source, R.id.expandable_content_category_name2, "field 'names'"));
    target.values = ButterKnife.Finder.arrayOf(finder.<android.widget.TextView>findRequiredView(source, R.id.expandable_content_category_value0, "field 'values'"), finder.<android.widget.TextView>findRequiredView(source, R.id.expandable_content_category_value1, "field 'values'"), finder.<android.widget.TextView>findRequiredView(source, R.id.expandable_content_category_value2, "field 'values'"), finder.<android.widget.TextView>findRequiredView(source, R.id.expandable_content_category_value3, "field 'values'"), finder.<android.widget.TextView>findRequiredView(source, R.id.expandable_content_category_value4, "field 'values'"), finder.<android.widget.TextView>findRequiredView(source, R.id.expandable_content_category_value5, "field 'values'"), finder.<android.widget.TextView>findRequiredView(source, R.id.expandable_content_category_value6, "field 'values'"));
  }

  /**
   * Every reference is dropped, the arrays included, so the holder no longer keeps the row's views
   * reachable after unbinding.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.value = null;
    target.progress = null;
    target.content = null;
    target.lys = null;
    target.ics = null;
    target.names = null;
    target.values = null;
  }
}
