/*
 * Binds the views of ByAppsDailyCntFragment's inflated layout to its fields. inject looks up each
 * of four ids in the source, casts the view into the matching field, and gives the two sort labels
 * click listeners that call the fragment's sort handlers. reset sets all four fields back to null
 * so the fragment keeps no view references.
 */
package kr.co.evrolia.howuse.cover;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import kr.co.evrolia.howuse.R;

public class ByAppsDailyCntFragment$$ViewInjector<T extends ByAppsDailyCntFragment> implements Injector<T> {
  /**
   * The target is final because the anonymous listeners capture it, so each click runs on the
   * target passed in here.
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
          target.onDisplayPercent();
        }
      });
    view = finder.findRequiredView(source, R.id.by_display_value, "field 'mSortValue' and method 'onDisplayValue'");
    target.mSortValue = finder.castView(view, R.id.by_display_value, "field 'mSortValue'");
    ((android.view.View) view).setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onDisplayValue();
        }
      });
    view = finder.findRequiredView(source, R.id.by_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.by_listview, "field 'mListView'");
  }

  /**
   * Only the field references are cleared; the listeners set in inject remain attached to the
   * views themselves.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mSortPer = null;
    target.mSortValue = null;
    target.mListView = null;
  }
}
