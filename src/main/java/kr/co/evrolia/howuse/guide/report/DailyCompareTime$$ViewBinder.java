/*
 * Connects the five views of the usage-time comparison row to DailyCompareTime fields and clears
 * them on unbind. Four of the views are texts and one is a progress bar.
 */
package kr.co.evrolia.howuse.guide.report;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;

public class DailyCompareTime$$ViewBinder<T extends kr.co.evrolia.howuse.guide.report.DailyCompareTime> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required: a missing id throws with the quoted field name, and castView enforces
    // the field's type.
    view = finder.findRequiredView(source, R.id.daily_compare_time_txtview_title, "field 'mTxtTitle'");
    target.mTxtTitle = (TextView) finder.castView(view, R.id.daily_compare_time_txtview_title, "field 'mTxtTitle'");
    view = finder.findRequiredView(source, R.id.daily_compare_time_txtview_prev, "field 'mTxtPrev'");
    target.mTxtPrev = (TextView) finder.castView(view, R.id.daily_compare_time_txtview_prev, "field 'mTxtPrev'");
    view = finder.findRequiredView(source, R.id.daily_compare_time_txtview_current, "field 'mTxtCurrent'");
    target.mTxtCurrent = (TextView) finder.castView(view, R.id.daily_compare_time_txtview_current, "field 'mTxtCurrent'");
    view = finder.findRequiredView(source, R.id.daily_compare_time_txtview_standard, "field 'mTxtStandard'");
    target.mTxtStandard = (TextView) finder.castView(view, R.id.daily_compare_time_txtview_standard, "field 'mTxtStandard'");
    // This bar's id lacks the daily_compare_time prefix its siblings share, so a layout edit must
    // keep this exact id.
    view = finder.findRequiredView(source, R.id.daily_prev_count_progress, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) finder.castView(view, R.id.daily_prev_count_progress, "field 'mProgressBar'");
  }

  /**
   * Clears the same five fields bind set, leaving the holder with no view references.
   */
  @Override public void unbind(T target) {
    target.mTxtTitle = null;
    target.mTxtPrev = null;
    target.mTxtCurrent = null;
    target.mTxtStandard = null;
    target.mProgressBar = null;
  }
}
