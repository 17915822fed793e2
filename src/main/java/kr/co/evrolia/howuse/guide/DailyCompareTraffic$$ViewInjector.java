/*
 * Binds the nine view fields of a DailyCompareTraffic holder to their layout ids and clears them
 * again: seven text views, plus two layouts used as bar backgrounds. For each field, inject
 * requires the view to be present in source, so a missing id fails with the field name in the
 * message. It then casts the view to the field's declared type. reset sets the same nine fields to
 * null, so the holder keeps no views after unbinding.
 */
package kr.co.evrolia.howuse.guide;

import android.view.View;

import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;

public class DailyCompareTraffic$$ViewInjector<T extends kr.co.evrolia.howuse.guide.DailyCompareTraffic> implements ButterKnife.Injector<T> {
  /**
   * Each pair of calls passes the same id twice, once to find and once to cast; the quoted field
   * label only appears in error messages.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.daily_compare_data_txtview_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.daily_compare_data_txtview_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.daily_compare_data_prev_txtview, "field 'mPrev'");
    target.mPrev = finder.castView(view, R.id.daily_compare_data_prev_txtview, "field 'mPrev'");
    view = finder.findRequiredView(source, R.id.daily_compare_data_current_txtview, "field 'mCurrent'");
    target.mCurrent = finder.castView(view, R.id.daily_compare_data_current_txtview, "field 'mCurrent'");
    view = finder.findRequiredView(source, R.id.daily_compare_data_prev_wifi, "field 'mPrevWifi'");
    target.mPrevWifi = finder.castView(view, R.id.daily_compare_data_prev_wifi, "field 'mPrevWifi'");
    view = finder.findRequiredView(source, R.id.daily_compare_data_prev_3g, "field 'mPrev3g'");
    target.mPrev3g = finder.castView(view, R.id.daily_compare_data_prev_3g, "field 'mPrev3g'");
    view = finder.findRequiredView(source, R.id.daily_compare_data_current_wifi, "field 'mCurrentWifi'");
    target.mCurrentWifi = finder.castView(view, R.id.daily_compare_data_current_wifi, "field 'mCurrentWifi'");
    view = finder.findRequiredView(source, R.id.daily_compare_data_current_3g, "field 'mCurrent3g'");
    target.mCurrent3g = finder.castView(view, R.id.daily_compare_data_current_3g, "field 'mCurrent3g'");
    view = finder.findRequiredView(source, R.id.daily_compare_data_current_bg, "field 'mCurrentBg'");
    target.mCurrentBg = finder.castView(view, R.id.daily_compare_data_current_bg, "field 'mCurrentBg'");
    view = finder.findRequiredView(source, R.id.daily_compare_data_prev_bg, "field 'mPrevBg'");
    target.mPrevBg = finder.castView(view, R.id.daily_compare_data_prev_bg, "field 'mPrevBg'");
  }

  /**
   * Must stay in step with inject: every field assigned there should be nulled here.
   */
  @Override public void reset(T target) {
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
