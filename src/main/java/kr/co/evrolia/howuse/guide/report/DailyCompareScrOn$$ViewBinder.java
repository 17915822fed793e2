/*
 * Connects the six views of the screen-on comparison row to the matching DailyCompareScrOn fields
 * and releases them again. bind runs first and pairs each lookup with a cast to the field's type.
 * unbind later clears the same six fields, so the holder stops referencing the views.
 */
package kr.co.evrolia.howuse.guide.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;

public class DailyCompareScrOn$$ViewBinder<T extends kr.co.evrolia.howuse.guide.report.DailyCompareScrOn> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field if the id is absent under
    // source. castView then checks the found view against the field's type, so a layout change
    // shows up here rather than as a null field.
    view = finder.findRequiredView(source, R.id.daily_compare_scr_on_title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.daily_compare_scr_on_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.daily_compare_scr_on_current, "field 'mCurrentImg'");
    target.mCurrentImg = (ImageView) finder.castView(view, R.id.daily_compare_scr_on_current, "field 'mCurrentImg'");
    view = finder.findRequiredView(source, R.id.daily_compare_scr_on_prev, "field 'mPrevImg'");
    target.mPrevImg = (ImageView) finder.castView(view, R.id.daily_compare_scr_on_prev, "field 'mPrevImg'");
    view = finder.findRequiredView(source, R.id.daily_compare_scr_on_progress, "field 'mProgress'");
    target.mProgress = (ProgressBar) finder.castView(view, R.id.daily_compare_scr_on_progress, "field 'mProgress'");
    view = finder.findRequiredView(source, R.id.daily_compare_scr_on_txtview_current, "field 'mCurrent'");
    target.mCurrent = (TextView) finder.castView(view, R.id.daily_compare_scr_on_txtview_current, "field 'mCurrent'");
    view = finder.findRequiredView(source, R.id.daily_compare_scr_on_txtview_prev, "field 'mPrev'");
    target.mPrev = (TextView) finder.castView(view, R.id.daily_compare_scr_on_txtview_prev, "field 'mPrev'");
  }

  /**
   * Nulls exactly the fields bind assigned, so a field added to bind needs its matching line here.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mCurrentImg = null;
    target.mPrevImg = null;
    target.mProgress = null;
    target.mCurrent = null;
    target.mPrev = null;
  }
}
