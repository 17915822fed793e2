/*
 * Connects a DailyComparePercent holder to its layout. bind looks up each of the twenty-two
 * required views under source by id, casts it to the type of the matching field and stores it;
 * unbind sets the same twenty-two fields back to null. The third argument of every lookup names
 * the field, so a missing id or a view of the wrong type fails with a message saying which field
 * broke. Field names here must stay in step with the holder's @Bind fields, since bind assigns
 * them directly.
 */
package kr.co.evrolia.howuse.guide.report;

import android.view.View;

import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;

public class DailyComparePercent$$ViewBinder<T extends DailyComparePercent> implements ButterKnife.ViewBinder<T> {
  /**
   * All lookups are required, so the holder never receives a partially bound set of views; any
   * missing id stops the whole bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The cast type comes from the field being assigned: mTimeTxt and mCountTxt are TextViews that
    // later hold the highlighted summaries.
    view = finder.findRequiredView(source, R.id.daily_compare_app_time_txtview, "field 'mTimeTxt'");
    target.mTimeTxt = finder.castView(view, R.id.daily_compare_app_time_txtview, "field 'mTimeTxt'");
    view = finder.findRequiredView(source, R.id.daily_compare_app_count_txtview, "field 'mCountTxt'");
    target.mCountTxt = finder.castView(view, R.id.daily_compare_app_count_txtview, "field 'mCountTxt'");
    view = finder.findRequiredView(source, R.id.daily_compare_app_yesterday, "field 'mYesterday'");
    target.mYesterday = finder.castView(view, R.id.daily_compare_app_yesterday, "field 'mYesterday'");
    view = finder.findRequiredView(source, R.id.daily_compare_app_today, "field 'mToday'");
    target.mToday = finder.castView(view, R.id.daily_compare_app_today, "field 'mToday'");
    view = finder.findRequiredView(source, R.id.daily_compare_app_current_percent_txtview, "field 'mCurrentPercent'");
    target.mCurrentPercent = finder.castView(view, R.id.daily_compare_app_current_percent_txtview, "field 'mCurrentPercent'");
    view = finder.findRequiredView(source, R.id.daily_compare_app_prev_percent_txtview, "field 'mPrevPercent'");
    target.mPrevPercent = finder.castView(view, R.id.daily_compare_app_prev_percent_txtview, "field 'mPrevPercent'");
    view = finder.findRequiredView(source, R.id.daily_compare_app_prev_usetime_txtview, "field 'mPrevUse'");
    target.mPrevUse = finder.castView(view, R.id.daily_compare_app_prev_usetime_txtview, "field 'mPrevUse'");
    view = finder.findRequiredView(source, R.id.daily_compare_app_current_usetime_txtview, "field 'mCurrentUse'");
    target.mCurrentUse = finder.castView(view, R.id.daily_compare_app_current_usetime_txtview, "field 'mCurrentUse'");
    // Both inequality views are cast to TextView, not ImageView, because the holder shows the
    // comparison image as a compound drawable on a text view.
    view = finder.findRequiredView(source, R.id.daily_compare_app_inequality, "field 'mAppInequality'");
    target.mAppInequality = finder.castView(view, R.id.daily_compare_app_inequality, "field 'mAppInequality'");
    view = finder.findRequiredView(source, R.id.daily_compare_count_inequality, "field 'mCntInequality'");
    target.mCntInequality = finder.castView(view, R.id.daily_compare_count_inequality, "field 'mCntInequality'");
    view = finder.findRequiredView(source, R.id.daily_compare_count_prev_cnt, "field 'mPrevCount'");
    target.mPrevCount = finder.castView(view, R.id.daily_compare_count_prev_cnt, "field 'mPrevCount'");
    view = finder.findRequiredView(source, R.id.daily_compare_count_current_cnt, "field 'mCurrentCount'");
    target.mCurrentCount = finder.castView(view, R.id.daily_compare_count_current_cnt, "field 'mCurrentCount'");
    view = finder.findRequiredView(source, R.id.daily_compare_count_prev_once, "field 'mPrevOnce'");
    target.mPrevOnce = finder.castView(view, R.id.daily_compare_count_prev_once, "field 'mPrevOnce'");
    view = finder.findRequiredView(source, R.id.daily_compare_count_current_once, "field 'mCurrentOnce'");
    target.mCurrentOnce = finder.castView(view, R.id.daily_compare_count_current_once, "field 'mCurrentOnce'");
    // The two progress bars are cast to ProgressBar; their progress values are what the holder
    // compares to pick the count comparison image.
    view = finder.findRequiredView(source, R.id.daily_compare_app_prev_count_progress, "field 'mPrevProgress'");
    target.mPrevProgress = finder.castView(view, R.id.daily_compare_app_prev_count_progress, "field 'mPrevProgress'");
    view = finder.findRequiredView(source, R.id.daily_compare_app_current_count_progress, "field 'mCurrentProgress'");
    target.mCurrentProgress = finder.castView(view, R.id.daily_compare_app_current_count_progress, "field 'mCurrentProgress'");
    // There are four separate icon views: one pair for the time half and one pair for the count
    // half, each with a current and a previous view.
    view = finder.findRequiredView(source, R.id.daily_compare_app_current_app_ico, "field 'mCurrentIco'");
    target.mCurrentIco = finder.castView(view, R.id.daily_compare_app_current_app_ico, "field 'mCurrentIco'");
    view = finder.findRequiredView(source, R.id.daily_compare_app_prev_app_ico, "field 'mPrevIco'");
    target.mPrevIco = finder.castView(view, R.id.daily_compare_app_prev_app_ico, "field 'mPrevIco'");
    view = finder.findRequiredView(source, R.id.daily_compare_count_current_app_ico, "field 'mCurrentIcoCount'");
    target.mCurrentIcoCount = finder.castView(view, R.id.daily_compare_count_current_app_ico, "field 'mCurrentIcoCount'");
    view = finder.findRequiredView(source, R.id.daily_compare_count_prev_app_ico, "field 'mPrevIcoCount'");
    target.mPrevIcoCount = finder.castView(view, R.id.daily_compare_count_prev_app_ico, "field 'mPrevIcoCount'");
    // The charts are cast to DailyPieChart, a custom view whose progress the holder compares and
    // whose drawing cache it builds.
    view = finder.findRequiredView(source, R.id.daily_compare_app_current_chart, "field 'mCurrentChart'");
    target.mCurrentChart = finder.castView(view, R.id.daily_compare_app_current_chart, "field 'mCurrentChart'");
    view = finder.findRequiredView(source, R.id.daily_compare_app_prev_chart, "field 'mPrevChart'");
    target.mPrevChart = finder.castView(view, R.id.daily_compare_app_prev_chart, "field 'mPrevChart'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the holder holds no views after
   * unbinding; a field added to bind but not cleared here would stay referenced.
   */
  @Override public void unbind(T target) {
    target.mTimeTxt = null;
    target.mCountTxt = null;
    target.mYesterday = null;
    target.mToday = null;
    target.mCurrentPercent = null;
    target.mPrevPercent = null;
    target.mPrevUse = null;
    target.mCurrentUse = null;
    target.mAppInequality = null;
    target.mCntInequality = null;
    target.mPrevCount = null;
    target.mCurrentCount = null;
    target.mPrevOnce = null;
    target.mCurrentOnce = null;
    target.mPrevProgress = null;
    target.mCurrentProgress = null;
    target.mCurrentIco = null;
    target.mPrevIco = null;
    target.mCurrentIcoCount = null;
    target.mPrevIcoCount = null;
    target.mCurrentChart = null;
    target.mPrevChart = null;
  }
}
