/*
 * Binds the four views of the shared list layout into a ByScrOnCntFragment and wires its two
 * display toggles; ButterKnife.inject runs it with the inflated view as source. inject looks up
 * each id, casts the view into the matching field, and gives the percent and value views a
 * DebouncingOnClickListener that forwards to onDisplayPercent or onDisplayValue. reset clears the
 * same four fields.
 */
package kr.co.evrolia.howuse.cover;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import kr.co.evrolia.howuse.R;

// Generated code from Butter Knife. Do not modify!
public class ByScrOnCntFragment$$ViewInjector<T extends ByScrOnCntFragment> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so a layout missing any of these ids fails
    // here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.by_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.by_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.by_display_percent, "field 'mSortPer' and method 'onDisplayPercent'");
    target.mSortPer = finder.castView(view, R.id.by_display_percent, "field 'mSortPer'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onDisplayPercent();
        }
      });
    view = finder.findRequiredView(source, R.id.by_display_value, "field 'mSortValue' and method 'onDisplayValue'");
    target.mSortValue = finder.castView(view, R.id.by_display_value, "field 'mSortValue'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onDisplayValue();
        }
      });
    view = finder.findRequiredView(source, R.id.by_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.by_listview, "field 'mListView'");
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mSortPer = null;
    target.mSortValue = null;
    target.mListView = null;
  }
}
