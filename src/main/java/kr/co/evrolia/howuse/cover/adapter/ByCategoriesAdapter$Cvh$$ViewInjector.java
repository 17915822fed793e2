/*
 * Binds the views of an expanded category row into a ByCategoriesAdapter$Cvh: inject looks up each
 * id in source and stores the results in the holder's fields, and reset drops those references
 * again. The arrays have fixed sizes: four row containers, seven icons, three name labels and
 * seven value labels. getExpandedView relies on those sizes when it fills seven slots and hides at
 * most four rows.
 */
package kr.co.evrolia.howuse.cover.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import kr.co.evrolia.howuse.R;

public class ByCategoriesAdapter$Cvh$$ViewInjector<T extends ByCategoriesAdapter$Cvh> implements Injector<T> {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted field description when
   * the id is absent from the inflated layout, so the layout must contain every id listed here.
   */
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    // bg is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.expandable_content_bg, "field 'bg'");
    target.bg = view;
    target.lys = finder.arrayOf(
        finder.findRequiredView(source, R.id.expandable_content_category_ly0, "field 'lys'"), 
        finder.findRequiredView(source, R.id.expandable_content_category_ly1, "field 'lys'"), 
        finder.findRequiredView(source, R.id.expandable_content_category_ly2, "field 'lys'"), 
        finder.findRequiredView(source, R.id.expandable_content_category_ly3, "field 'lys'")
    );
    target.ics = finder.arrayOf(
        finder.findRequiredView(source, R.id.expandable_content_category_ic0, "field 'ics'"), 
        finder.findRequiredView(source, R.id.expandable_content_category_ic1, "field 'ics'"), 
        finder.findRequiredView(source, R.id.expandable_content_category_ic2, "field 'ics'"), 
        finder.findRequiredView(source, R.id.expandable_content_category_ic3, "field 'ics'"), 
        finder.findRequiredView(source, R.id.expandable_content_category_ic4, "field 'ics'"), 
        finder.findRequiredView(source, R.id.expandable_content_category_ic5, "field 'ics'"), 
        finder.findRequiredView(source, R.id.expandable_content_category_ic6, "field 'ics'")
    );
    // Only three name views exist, so bindCategory sets names only for slot indexes below three,
    // while values and icons cover all seven.
    target.names = finder.arrayOf(
        finder.findRequiredView(source, R.id.expandable_content_category_name0, "field 'names'"), 
        finder.findRequiredView(source, R.id.expandable_content_category_name1, "field 'names'"), 
        finder.findRequiredView(source, R.id.expandable_content_category_name2, "field 'names'")
    );
    target.values = finder.arrayOf(
        finder.findRequiredView(source, R.id.expandable_content_category_value0, "field 'values'"), 
        finder.findRequiredView(source, R.id.expandable_content_category_value1, "field 'values'"), 
        finder.findRequiredView(source, R.id.expandable_content_category_value2, "field 'values'"), 
        finder.findRequiredView(source, R.id.expandable_content_category_value3, "field 'values'"), 
        finder.findRequiredView(source, R.id.expandable_content_category_value4, "field 'values'"), 
        finder.findRequiredView(source, R.id.expandable_content_category_value5, "field 'values'"), 
        finder.findRequiredView(source, R.id.expandable_content_category_value6, "field 'values'")
    );
  }

  /**
   * Clears every field that inject set, so the holder no longer keeps the views.
   */
  @Override public void reset(T target) {
    target.bg = null;
    target.lys = null;
    target.ics = null;
    target.names = null;
    target.values = null;
  }
}
