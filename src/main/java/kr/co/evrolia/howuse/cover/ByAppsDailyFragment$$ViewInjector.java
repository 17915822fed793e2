/*
 * Binds the views of ByAppsDailyFragment's inflated layout to its fields. inject finds each of
 * four ids in the source, casts the view into its field, and wires the two sort labels to the
 * fragment's click handlers, passing along the clicked view. reset sets all four fields back to
 * null once the layout is released.
 */
package kr.co.evrolia.howuse.cover;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import kr.co.evrolia.howuse.R;

public class ByAppsDailyFragment$$ViewInjector<T extends ByAppsDailyFragment> implements Injector<T> {
  /**
   * The target is final so the anonymous listeners can capture it; each click calls the handler on
   * this same target.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.by_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.by_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.by_display_percent, "field 'mSortPer' and method 'onDisplayPercent'");
    target.mSortPer = finder.castView(view, R.id.by_display_percent, "field 'mSortPer'");
    ((android.view.View) view).setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onDisplayPercent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.by_display_value, "field 'mSortValue' and method 'onDisplayValue'");
    target.mSortValue = finder.castView(view, R.id.by_display_value, "field 'mSortValue'");
    ((android.view.View) view).setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onDisplayValue(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.by_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.by_listview, "field 'mListView'");
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mSortPer = null;
    target.mSortValue = null;
    target.mListView = null;
  }
}
