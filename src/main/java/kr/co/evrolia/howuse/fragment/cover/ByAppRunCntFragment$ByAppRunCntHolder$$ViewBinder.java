/*
 * Binds a ByAppRunCntHolder row from the expandable row layout. It sets four single views (header
 * name, value, progress bar and the content panel) and four view arrays. The arrays have lengths
 * 4, 7, 3 and 7. The adapter walks category slots 0 to 6, so it writes icons and values at every
 * slot. It touches row layouts only for slots below 4, and writes names only while the slot is
 * within the names array's length. unbind clears all of these references again.
 */
package kr.co.evrolia.howuse.fragment.cover;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;

public class ByAppRunCntFragment$ByAppRunCntHolder$$ViewBinder<T extends kr.co.evrolia.howuse.fragment.cover.ByAppRunCntFragment.ByAppRunCntHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expandable_title_name, "field 'name'");
    target.name = finder.castView(view, R.id.expandable_title_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.expandable_title_value, "field 'value'");
    target.value = finder.castView(view, R.id.expandable_title_value, "field 'value'");
    view = finder.findRequiredView(source, R.id.expandable_title_progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.expandable_title_progress, "field 'progress'");
    view = finder.findRequiredView(source, R.id.expandable_content_bg, "field 'content'");
    target.content = finder.castView(view, R.id.expandable_content_bg, "field 'content'");
    // Four row containers. The adapter shows or hides them and adds one row height per visible
    // container when it works out the expanded height.
    target.lys = ButterKnife.Finder.arrayOf(
        finder.<View>findRequiredView(source, R.id.expandable_content_category_ly0, "field 'lys'"),
        finder.<View>findRequiredView(source, R.id.expandable_content_category_ly1, "field 'lys'"),
        finder.<View>findRequiredView(source, R.id.expandable_content_category_ly2, "field 'lys'"),
        finder.<View>findRequiredView(source, R.id.expandable_content_category_ly3, "field 'lys'"));
    // Seven icon slots. bindCategory shows one only when its slot has an entry and hides it
    // otherwise.
    target.ics = ButterKnife.Finder.arrayOf(
        finder.<ImageView>findRequiredView(source, R.id.expandable_content_category_ic0, "field 'ics'"),
        finder.<ImageView>findRequiredView(source, R.id.expandable_content_category_ic1, "field 'ics'"),
        finder.<ImageView>findRequiredView(source, R.id.expandable_content_category_ic2, "field 'ics'"),
        finder.<ImageView>findRequiredView(source, R.id.expandable_content_category_ic3, "field 'ics'"),
        finder.<ImageView>findRequiredView(source, R.id.expandable_content_category_ic4, "field 'ics'"),
        finder.<ImageView>findRequiredView(source, R.id.expandable_content_category_ic5, "field 'ics'"),
        finder.<ImageView>findRequiredView(source, R.id.expandable_content_category_ic6, "field 'ics'"));
    // Only three name slots exist. bindCategory checks this array's length, so entries from slot 3
    // onward get a value and an icon but no name.
    target.names = ButterKnife.Finder.arrayOf(
        finder.<TextView>findRequiredView(source, R.id.expandable_content_category_name0, "field 'names'"),
        finder.<TextView>findRequiredView(source, R.id.expandable_content_category_name1, "field 'names'"),
        finder.<TextView>findRequiredView(source, R.id.expandable_content_category_name2, "field 'names'"));
    // Seven value slots, one for each icon slot. They show the per-entry count as text or are
    // cleared with null.
    target.values = ButterKnife.Finder.arrayOf(
        finder.<TextView>findRequiredView(source, R.id.expandable_content_category_value0, "field 'values'"),
        finder.<TextView>findRequiredView(source, R.id.expandable_content_category_value1, "field 'values'"),
        finder.<TextView>findRequiredView(source, R.id.expandable_content_category_value2, "field 'values'"),
        finder.<TextView>findRequiredView(source, R.id.expandable_content_category_value3, "field 'values'"),
        finder.<TextView>findRequiredView(source, R.id.expandable_content_category_value4, "field 'values'"),
        finder.<TextView>findRequiredView(source, R.id.expandable_content_category_value5, "field 'values'"),
        finder.<TextView>findRequiredView(source, R.id.expandable_content_category_value6, "field 'values'"));
  }

  /**
   * Arrays are dropped whole rather than element by element. This releases every view reference
   * the holder had.
   */
  @Override
  public void unbind(T target) {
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
