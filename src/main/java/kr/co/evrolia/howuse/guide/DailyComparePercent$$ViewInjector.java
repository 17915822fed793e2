/*
 * Binds the views of a DailyComparePercent card to its fields and clears them again. The views
 * include text views for summaries, day labels, percents, use times, counts and the "once" values,
 * plus two progress bars, four icons and two DailyPieChart views. inject finds each id in source
 * through the ButterKnife Finder and casts the result to the field's declared type, while reset
 * nulls the same fields. inject must complete before the holder reads any of these fields, and
 * they read null after reset until inject runs again.
 */
package kr.co.evrolia.howuse.guide;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import kr.co.evrolia.howuse.R;

public class DailyComparePercent$$ViewInjector<T extends DailyComparePercent> implements Injector<T> {
    /**
     * A missing id throws from findRequiredView with the quoted field description in its message.
     * Injection then stops at that field, leaving the fields assigned before it set.
     */
    @Override public void inject(Finder finder, final T target, Object source) {
      View view;
      // Each field takes two calls: the lookup returns a plain View and castView narrows it to the
      // field type. An id that names a view of another class therefore fails during injection.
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
      // mAppIneq and mCntIneq are declared as TextView, so the views at these ids must be
      // TextViews or subclasses for the cast to succeed; the card later sets compound drawables on
      // them.
      view = finder.findRequiredView(source, R.id.daily_compare_app_inequality, "field 'mAppIneq'");
      target.mAppIneq = finder.castView(view, R.id.daily_compare_app_inequality, "field 'mAppIneq'");
      view = finder.findRequiredView(source, R.id.daily_compare_count_inequality, "field 'mCntIneq'");
      target.mCntIneq = finder.castView(view, R.id.daily_compare_count_inequality, "field 'mCntIneq'");
      view = finder.findRequiredView(source, R.id.daily_compare_count_prev_cnt, "field 'mPrevCount'");
      target.mPrevCount = finder.castView(view, R.id.daily_compare_count_prev_cnt, "field 'mPrevCount'");
      view = finder.findRequiredView(source, R.id.daily_compare_count_current_cnt, "field 'mCurrentCount'");
      target.mCurrentCount = finder.castView(view, R.id.daily_compare_count_current_cnt, "field 'mCurrentCount'");
      view = finder.findRequiredView(source, R.id.daily_compare_count_prev_once, "field 'mPrevOnce'");
      target.mPrevOnce = finder.castView(view, R.id.daily_compare_count_prev_once, "field 'mPrevOnce'");
      view = finder.findRequiredView(source, R.id.daily_compare_count_current_once, "field 'mCurrentOnce'");
      target.mCurrentOnce = finder.castView(view, R.id.daily_compare_count_current_once, "field 'mCurrentOnce'");
      // The two progress ids must resolve to ProgressBar views; DailyComparePercent reads their
      // progress to choose the count comparison image.
      view = finder.findRequiredView(source, R.id.daily_compare_app_prev_count_progress, "field 'mPrevProg'");
      target.mPrevProg = finder.castView(view, R.id.daily_compare_app_prev_count_progress, "field 'mPrevProg'");
      view = finder.findRequiredView(source, R.id.daily_compare_app_current_count_progress, "field 'mCurrentProg'");
      target.mCurrentProg = finder.castView(view, R.id.daily_compare_app_current_count_progress, "field 'mCurrentProg'");
      view = finder.findRequiredView(source, R.id.daily_compare_app_current_app_ico, "field 'mCurrentIco'");
      target.mCurrentIco = finder.castView(view, R.id.daily_compare_app_current_app_ico, "field 'mCurrentIco'");
      view = finder.findRequiredView(source, R.id.daily_compare_app_prev_app_ico, "field 'mPrevIco'");
      target.mPrevIco = finder.castView(view, R.id.daily_compare_app_prev_app_ico, "field 'mPrevIco'");
      view = finder.findRequiredView(source, R.id.daily_compare_count_current_app_ico, "field 'mCurrentIcoCount'");
      target.mCurrentIcoCount = finder.castView(view, R.id.daily_compare_count_current_app_ico, "field 'mCurrentIcoCount'");
      view = finder.findRequiredView(source, R.id.daily_compare_count_prev_app_ico, "field 'mPrevIcoCount'");
      target.mPrevIcoCount = finder.castView(view, R.id.daily_compare_count_prev_app_ico, "field 'mPrevIcoCount'");
      // The chart ids must resolve to DailyPieChart views, the declared type of mCurrentChart and
      // mPrevChart, or the cast fails.
      view = finder.findRequiredView(source, R.id.daily_compare_app_current_chart, "field 'mCurrentChart'");
      target.mCurrentChart = finder.castView(view, R.id.daily_compare_app_current_chart, "field 'mCurrentChart'");
      view = finder.findRequiredView(source, R.id.daily_compare_app_prev_chart, "field 'mPrevChart'");
      target.mPrevChart = finder.castView(view, R.id.daily_compare_app_prev_chart, "field 'mPrevChart'");
    }

    /**
     * Releases every reference inject stored. Nothing else on the target is touched, so the
     * summary strings the card holds keep their values.
     */
    @Override public void reset(T target) {
      target.mTimeTxt = null;
      target.mCountTxt = null;
      target.mYesterday = null;
      target.mToday = null;
      target.mCurrentPercent = null;
      target.mPrevPercent = null;
      target.mPrevUse = null;
      target.mCurrentUse = null;
      target.mAppIneq = null;
      target.mCntIneq = null;
      target.mPrevCount = null;
      target.mCurrentCount = null;
      target.mPrevOnce = null;
      target.mCurrentOnce = null;
      target.mPrevProg = null;
      target.mCurrentProg = null;
      target.mCurrentIco = null;
      target.mPrevIco = null;
      target.mCurrentIcoCount = null;
      target.mPrevIcoCount = null;
      target.mCurrentChart = null;
      target.mPrevChart = null;
    }
  }
