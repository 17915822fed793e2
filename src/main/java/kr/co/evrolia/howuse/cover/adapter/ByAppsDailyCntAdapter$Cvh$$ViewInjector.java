/*
 * Wires up the child-row holder of ByAppsDailyCntAdapter. inject resolves each required view by id
 * within source and writes it into the target's field, and reset sets the same fields back to
 * null. Every array is built in id order, so element i of ics, values, names and lys is the view
 * whose id ends in i. That matches the slot index the count adapter binds. Seven icons and seven
 * values are looked up, but only four icon layouts and three names.
 */
package kr.co.evrolia.howuse.cover.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import kr.co.evrolia.howuse.R;

public class ByAppsDailyCntAdapter$Cvh$$ViewInjector<T extends ByAppsDailyCntAdapter$Cvh> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops with the given field description if the id is absent from the layout,
    // so a layout mismatch shows up here and not later as a null.
    view = finder.findRequiredView(source, R.id.expandable_content_bg, "field 'bg'");
    target.bg = view;
    target.lys = Finder.arrayOf(
        finder.<View>findRequiredView(source, R.id.expandable_content_category_ly0, "field 'lys'"), finder.<View>findRequiredView(source, R.id.expandable_content_category_ly1, "field 'lys'"), finder.<View>findRequiredView(source, R.id.expandable_content_category_ly2, "field 'lys'"), finder.<View>findRequiredView(source, R.id.expandable_content_category_ly3, "field 'lys'")
    );
    target.ics = Finder.arrayOf(
        finder.<ImageView>findRequiredView(source, R.id.expandable_content_category_ic0, "field 'ics'"), finder.<ImageView>findRequiredView(source, R.id.expandable_content_category_ic1, "field 'ics'"), finder.<ImageView>findRequiredView(source, R.id.expandable_content_category_ic2, "field 'ics'"), finder.<ImageView>findRequiredView(source, R.id.expandable_content_category_ic3, "field 'ics'"), finder.<ImageView>findRequiredView(source, R.id.expandable_content_category_ic4, "field 'ics'"), finder.<ImageView>findRequiredView(source, R.id.expandable_content_category_ic5, "field 'ics'"), finder.<ImageView>findRequiredView(source, R.id.expandable_content_category_ic6, "field 'ics'")
    );
    // Just three entries, so any index into names above 2 needs a length check first.
    target.names = Finder.arrayOf(
        finder.<TextView>findRequiredView(source, R.id.expandable_content_category_name0, "field 'names'"), finder.<TextView>findRequiredView(source, R.id.expandable_content_category_name1, "field 'names'"), finder.<TextView>findRequiredView(source, R.id.expandable_content_category_name2, "field 'names'")
    );
    target.values = Finder.arrayOf(
        finder.<TextView>findRequiredView(source, R.id.expandable_content_category_value0, "field 'values'"), finder.<TextView>findRequiredView(source, R.id.expandable_content_category_value1, "field 'values'"), finder.<TextView>findRequiredView(source, R.id.expandable_content_category_value2, "field 'values'"), finder.<TextView>findRequiredView(source, R.id.expandable_content_category_value3, "field 'values'"), finder.<TextView>findRequiredView(source, R.id.expandable_content_category_value4, "field 'values'"), finder.<TextView>findRequiredView(source, R.id.expandable_content_category_value5, "field 'values'"), finder.<TextView>findRequiredView(source, R.id.expandable_content_category_value6, "field 'values'")
    );
  }

  /**
   * Drops every view reference the holder keeps; binding after this needs a fresh inject first.
   */
  @Override public void reset(T target) {
    target.bg = null;
    target.lys = null;
    target.ics = null;
    target.names = null;
    target.values = null;
  }
}
