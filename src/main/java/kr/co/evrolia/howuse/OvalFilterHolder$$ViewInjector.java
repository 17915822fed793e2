/*
 * Binds the four period buttons of OvalFilterHolder. inject finds each required view id in source,
 * casts it into the matching TextView field and attaches a debounced click listener that calls
 * onDay, onWeek, onMonth or onYear with the clicked view. reset clears the four fields.
 */
package kr.co.evrolia.howuse;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class OvalFilterHolder$$ViewInjector<T extends OvalFilterHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted description, which names both the
    // field and the method it would feed.
    view = finder.findRequiredView(source, R.id.oval_filter_selection_day, "field 'day' and method 'onDay'");
    target.day = finder.castView(view, R.id.oval_filter_selection_day, "field 'day'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // These handlers receive the clicked view p0, which OvalFilterHolder uses for its
          // context and for analytics.
          target.onDay(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.oval_filter_selection_week, "field 'week' and method 'onWeek'");
    target.week = finder.castView(view, R.id.oval_filter_selection_week, "field 'week'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onWeek(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.oval_filter_selection_month, "field 'month' and method 'onMonth'");
    target.month = finder.castView(view, R.id.oval_filter_selection_month, "field 'month'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onMonth(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.oval_filter_selection_year, "field 'year' and method 'onYear'");
    target.year = finder.castView(view, R.id.oval_filter_selection_year, "field 'year'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onYear(
            p0
          );
        }
      });
  }

  /**
   * Only the fields are nulled; the listeners set in inject stay on the views and still hold the
   * target.
   */
  @Override public void reset(T target) {
    target.day = null;
    target.week = null;
    target.month = null;
    target.year = null;
  }
}
