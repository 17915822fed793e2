/*
 * Binds the five view fields of a DailyCompareTime holder (four text views and a progress bar) to
 * their layout ids, and clears them again. inject requires each view to be present in source,
 * naming the field in any error, and casts it to the field's type. reset nulls all five fields, so
 * the holder drops its view references.
 */
package kr.co.evrolia.howuse.guide;

import android.view.View;

import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;

public class DailyCompareTime$$ViewInjector<T extends kr.co.evrolia.howuse.guide.DailyCompareTime> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.daily_compare_time_txtview_title, "field 'mTxtTitle'");
    target.mTxtTitle = finder.castView(view, R.id.daily_compare_time_txtview_title, "field 'mTxtTitle'");
    view = finder.findRequiredView(source, R.id.daily_compare_time_txtview_prev, "field 'mTxtPrev'");
    target.mTxtPrev = finder.castView(view, R.id.daily_compare_time_txtview_prev, "field 'mTxtPrev'");
    view = finder.findRequiredView(source, R.id.daily_compare_time_txtview_current, "field 'mTxtCurrent'");
    target.mTxtCurrent = finder.castView(view, R.id.daily_compare_time_txtview_current, "field 'mTxtCurrent'");
    view = finder.findRequiredView(source, R.id.daily_compare_time_txtview_standard, "field 'mTxtStandard'");
    target.mTxtStandard = finder.castView(view, R.id.daily_compare_time_txtview_standard, "field 'mTxtStandard'");
    view = finder.findRequiredView(source, R.id.daily_prev_count_progress, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.daily_prev_count_progress, "field 'mProgressBar'");
  }

  /**
   * Must null exactly the fields inject sets, so adding a view field means changing both methods.
   */
  @Override public void reset(T target) {
    target.mTxtTitle = null;
    target.mTxtPrev = null;
    target.mTxtCurrent = null;
    target.mTxtStandard = null;
    target.mProgressBar = null;
  }
}
