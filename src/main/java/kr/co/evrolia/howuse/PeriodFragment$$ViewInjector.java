/*
 * Binds the views of a PeriodFragment layout onto the fragment's fields and routes their clicks to
 * its handlers. inject looks up each id in source through the ButterKnife finder and casts it to
 * the field's type. It attaches a debouncing click listener to the seven info items and to the
 * graph. reset undoes the field assignments made by inject.
 */
package kr.co.evrolia.howuse;

import android.view.View;

import butterknife.ButterKnife;

public class PeriodFragment$$ViewInjector<T extends PeriodFragment> implements ButterKnife.Injector<T> {
  /**
   * findRequiredView throws when an id is absent from source, so the layout must contain all nine
   * ids. The quoted strings only name the field or method in that failure message.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.period_info_body_group, "field 'mBodyGroup'");
    target.mBodyGroup = finder.castView(view, R.id.period_info_body_group, "field 'mBodyGroup'");
    view = finder.findRequiredView(source, R.id.period_time, "field 'mTime' and method 'onInfoItemClicked'");
    target.mTime = finder.castView(view, R.id.period_time, "field 'mTime'");
    // Each listener captures target through the final parameter and forwards the clicked view. The
    // debouncing base class suppresses rapid repeat clicks, so onInfoItemClicked can see fewer
    // calls than taps.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onInfoItemClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.period_sm, "field 'mSm' and method 'onInfoItemClicked'");
    target.mSm = finder.castView(view, R.id.period_sm, "field 'mSm'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onInfoItemClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.period_traffic_usage, "field 'mTrafficUsage' and method 'onInfoItemClicked'");
    target.mTrafficUsage = finder.castView(view, R.id.period_traffic_usage, "field 'mTrafficUsage'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onInfoItemClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.period_scr_on_cnt, "field 'mScrOnCnt' and method 'onInfoItemClicked'");
    target.mScrOnCnt = finder.castView(view, R.id.period_scr_on_cnt, "field 'mScrOnCnt'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onInfoItemClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.period_recent_ics, "field 'mRecentIcs' and method 'onInfoItemClicked'");
    target.mRecentIcs = finder.castView(view, R.id.period_recent_ics, "field 'mRecentIcs'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onInfoItemClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.period_app_run_cnt, "field 'mAppRunCnt' and method 'onInfoItemClicked'");
    target.mAppRunCnt = finder.castView(view, R.id.period_app_run_cnt, "field 'mAppRunCnt'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onInfoItemClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.period_category, "field 'mCategory' and method 'onInfoItemClicked'");
    target.mCategory = finder.castView(view, R.id.period_category, "field 'mCategory'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onInfoItemClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.period_footer, "field 'mFooterView'");
    // The footer is only needed as a plain View, so it is stored without castView.
    target.mFooterView = view;
    // period_graph is looked up only to attach onGraphClicked. It gets no field, which is why
    // reset never touches it.
    view = finder.findRequiredView(source, R.id.period_graph, "method 'onGraphClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onGraphClicked(p0);
        }
      });
  }

  /**
   * Nulls every field that inject assigned, so the fragment keeps no view references. The click
   * listeners set on the views are not removed.
   */
  @Override public void reset(T target) {
    target.mBodyGroup = null;
    target.mTime = null;
    target.mSm = null;
    target.mTrafficUsage = null;
    target.mScrOnCnt = null;
    target.mRecentIcs = null;
    target.mAppRunCnt = null;
    target.mCategory = null;
    target.mFooterView = null;
  }
}
