/*
 * Connects the nine views of the data-traffic comparison row to DailyCompareTraffic fields, and
 * unbind clears all nine. Seven are texts: the title, the two totals, and each day's Wi-Fi and
 * mobile figures. The other two are the layouts whose backgrounds mark the larger day.
 */
package kr.co.evrolia.howuse.guide.report;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;

public class DailyCompareTraffic$$ViewBinder<T extends kr.co.evrolia.howuse.guide.report.DailyCompareTraffic> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up and casts one view per field. The order here does not follow field declaration order.
   * The quoted field name appears in the exception when an id is missing or the view has the wrong
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.daily_compare_data_txtview_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.daily_compare_data_txtview_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.daily_compare_data_prev_txtview, "field 'mPrev'");
    target.mPrev = (TextView) finder.castView(view, R.id.daily_compare_data_prev_txtview, "field 'mPrev'");
    view = finder.findRequiredView(source, R.id.daily_compare_data_current_txtview, "field 'mCurrent'");
    target.mCurrent = (TextView) finder.castView(view, R.id.daily_compare_data_current_txtview, "field 'mCurrent'");
    view = finder.findRequiredView(source, R.id.daily_compare_data_prev_wifi, "field 'mPrevWifi'");
    target.mPrevWifi = (TextView) finder.castView(view, R.id.daily_compare_data_prev_wifi, "field 'mPrevWifi'");
    view = finder.findRequiredView(source, R.id.daily_compare_data_prev_3g, "field 'mPrev3g'");
    target.mPrev3g = (TextView) finder.castView(view, R.id.daily_compare_data_prev_3g, "field 'mPrev3g'");
    view = finder.findRequiredView(source, R.id.daily_compare_data_current_wifi, "field 'mCurrentWifi'");
    target.mCurrentWifi = (TextView) finder.castView(view, R.id.daily_compare_data_current_wifi, "field 'mCurrentWifi'");
    view = finder.findRequiredView(source, R.id.daily_compare_data_current_3g, "field 'mCurrent3g'");
    target.mCurrent3g = (TextView) finder.castView(view, R.id.daily_compare_data_current_3g, "field 'mCurrent3g'");
    // The two backgrounds are LinearLayouts, so castView rejects any other view type placed at
    // these ids.
    view = finder.findRequiredView(source, R.id.daily_compare_data_current_bg, "field 'mCurrentBg'");
    target.mCurrentBg = (LinearLayout) finder.castView(view, R.id.daily_compare_data_current_bg, "field 'mCurrentBg'");
    view = finder.findRequiredView(source, R.id.daily_compare_data_prev_bg, "field 'mPrevBg'");
    target.mPrevBg = (LinearLayout) finder.castView(view, R.id.daily_compare_data_prev_bg, "field 'mPrevBg'");
  }

  /**
   * Every field assigned in bind is nulled here, so the holder keeps no view after unbinding.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mPrev = null;
    target.mCurrent = null;
    target.mPrevWifi = null;
    target.mPrev3g = null;
    target.mCurrentWifi = null;
    target.mCurrent3g = null;
    target.mCurrentBg = null;
    target.mPrevBg = null;
  }
}
