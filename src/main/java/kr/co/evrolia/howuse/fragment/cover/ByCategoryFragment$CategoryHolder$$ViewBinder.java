/*
 * Fills the fields of a ByCategoryFragment.CategoryHolder from one list row view. bind sets five
 * single views for the row title and the expandable background. It also sets four arrays for the
 * per-app slots of the expanded content, each built from ids numbered from 0 in order. unbind
 * nulls every field that bind set. The adapter indexes ics, names and values by one shared slot
 * number, so the order of ids here is what keeps an app's icon, label and time in the same row.
 */
package kr.co.evrolia.howuse.fragment.cover;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;

public class ByCategoryFragment$CategoryHolder$$ViewBinder<T extends ByCategoryFragment.CategoryHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.name = finder.castView((View) finder.findRequiredView(source, R.id.expandable_title_name, "field 'name'"), R.id.expandable_title_name, "field 'name'");
    target.value = finder.castView((View) finder.findRequiredView(source, R.id.expandable_title_value, "field 'value'"), R.id.expandable_title_value, "field 'value'");
    target.progress = finder.castView((View) finder.findRequiredView(source, R.id.expandable_title_progress, "field 'progress'"), R.id.expandable_title_progress, "field 'progress'");
    target.content = finder.castView((View) finder.findRequiredView(source, R.id.expandable_content_bg, "field 'content'"), R.id.expandable_content_bg, "field 'content'");
    target.icon = finder.castView((View) finder.findRequiredView(source, R.id.expandable_title_icon, "field 'icon'"), R.id.expandable_title_icon, "field 'icon'");
    // Finder.arrayOf keeps argument order, so lys[0] holds ly0 and lys[3] holds ly3; the adapter
    // shows or hides these four rows by how many apps the category has.
    target.lys = ButterKnife.Finder.arrayOf(finder.<View>findRequiredView(source, R.id.expandable_content_category_ly0, "field 'lys'"), finder.<View>findRequiredView(source, R.id.expandable_content_category_ly1, "field 'lys'"), finder.<View>findRequiredView(source, R.id.expandable_content_category_ly2, "field 'lys'"), finder.<View>findRequiredView(source, R.id.expandable_content_category_ly3, "field 'lys'"));
    // ics and values each get seven entries, one per app slot 0 to 6.
    target.ics = ButterKnife.Finder.arrayOf(finder.<ImageView>findRequiredView(source, R.id.expandable_content_category_ic0, "field 'ics'"), finder.<ImageView>findRequiredView(source, R.id.expandable_content_category_ic1, "field 'ics'"), finder.<ImageView>findRequiredView(source, R.id.expandable_content_category_ic2, "field 'ics'"), finder.<ImageView>findRequiredView(source, R.id.expandable_content_category_ic3, "field 'ics'"), finder.<ImageView>findRequiredView(source, R.id.expandable_content_category_ic4, "field 'ics'"), finder.<ImageView>findRequiredView(source, R.id.expandable_content_category_ic5, "field 'ics'"), finder.<ImageView>findRequiredView(source, R.id.expandable_content_category_ic6, "field 'ics'"));
    // names has only three entries, while ics and values have seven; bindAppRow checks
    // names.length before writing, so slots 3 to 6 get an icon and a time but no label.
    target.names = ButterKnife.Finder.arrayOf(finder.<TextView>findRequiredView(source, R.id.expandable_content_category_name0, "field 'names'"), finder.<TextView>findRequiredView(source, R.id.expandable_content_category_name1, "field 'names'"), finder.<TextView>findRequiredView(source, R.id.expandable_content_category_name2, "field 'names'"));
    target.values = ButterKnife.Finder.arrayOf(finder.<TextView>findRequiredView(source, R.id.expandable_content_category_value0, "field 'values'"), finder.<TextView>findRequiredView(source, R.id.expandable_content_category_value1, "field 'values'"), finder.<TextView>findRequiredView(source, R.id.expandable_content_category_value2, "field 'values'"), finder.<TextView>findRequiredView(source, R.id.expandable_content_category_value3, "field 'values'"), finder.<TextView>findRequiredView(source, R.id.expandable_content_category_value4, "field 'values'"), finder.<TextView>findRequiredView(source, R.id.expandable_content_category_value5, "field 'values'"), finder.<TextView>findRequiredView(source, R.id.expandable_content_category_value6, "field 'values'"));
  }

  /**
   * Clears every field bound above, including the four arrays, so no view stays referenced through
   * the holder.
   */
  @Override public void unbind(T target) {
    target.name = null;
    target.value = null;
    target.progress = null;
    target.content = null;
    target.icon = null;
    target.lys = null;
    target.ics = null;
    target.names = null;
    target.values = null;
  }
}
