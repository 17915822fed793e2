/*
 * Connects a DailyCompareCategory holder to its layout. bind looks up each required view under
 * source by resource id, casts it to the type of the matching package-visible field, and stores it
 * there; unbind sets those same fields back to null. The description string passed with each
 * lookup names the field, so a missing view or a view of the wrong type fails with a message
 * saying which field it was. The two icon rows are gathered into three-element arrays in slot
 * order 1, 2, 3.
 */
package kr.co.evrolia.howuse.guide.report;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;

public class DailyCompareCategory$$ViewBinder<T extends DailyCompareCategory> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder searches source, so the same code serves whatever root the caller hands over. Every
   * lookup is required, so a layout lacking any of these ids stops binding with an error rather
   * than leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps: find the raw View, then cast it to the declared field type, here
    // a TextView, inferred from the assignment target.
    view = finder.findRequiredView(source, R.id.daily_compare_category_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.daily_compare_category_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.daily_compare_category_current, "field 'mCurrentCate'");
    target.mCurrentCate = finder.castView(view, R.id.daily_compare_category_current, "field 'mCurrentCate'");
    view = finder.findRequiredView(source, R.id.daily_compare_category_current_img, "field 'mCurrentImg'");
    target.mCurrentImg = finder.castView(view, R.id.daily_compare_category_current_img, "field 'mCurrentImg'");
    view = finder.findRequiredView(source, R.id.daily_compare_category_prev, "field 'mPrevCate'");
    target.mPrevCate = finder.castView(view, R.id.daily_compare_category_prev, "field 'mPrevCate'");
    view = finder.findRequiredView(source, R.id.daily_compare_category_prev_img, "field 'mPrevImg'");
    target.mPrevImg = finder.castView(view, R.id.daily_compare_category_prev_img, "field 'mPrevImg'");
    view = finder.findRequiredView(source, R.id.daily_compare_category_prev_under, "field 'mPrevUnder'");
    target.mPrevUnder = finder.castView(view, R.id.daily_compare_category_prev_under, "field 'mPrevUnder'");
    view = finder.findRequiredView(source, R.id.daily_compare_category_current_under, "field 'mCurrentUnder'");
    target.mCurrentUnder = finder.castView(view, R.id.daily_compare_category_current_under, "field 'mCurrentUnder'");
    view = finder.findRequiredView(source, R.id.daily_compare_category_prev_time, "field 'mPrevTime'");
    target.mPrevTime = finder.castView(view, R.id.daily_compare_category_prev_time, "field 'mPrevTime'");
    view = finder.findRequiredView(source, R.id.daily_compare_category_current_time, "field 'mCurrentTime'");
    target.mCurrentTime = finder.castView(view, R.id.daily_compare_category_current_time, "field 'mCurrentTime'");
    view = finder.findRequiredView(source, R.id.daily_compare_category_current_t, "field 'mToday'");
    target.mToday = finder.castView(view, R.id.daily_compare_category_current_t, "field 'mToday'");
    view = finder.findRequiredView(source, R.id.daily_compare_category_prev_y, "field 'mYester'");
    target.mYester = finder.castView(view, R.id.daily_compare_category_prev_y, "field 'mYester'");
    view = finder.findRequiredView(source, R.id.daily_compare_category_inequality, "field 'mInequality'");
    target.mInequality = finder.castView(view, R.id.daily_compare_category_inequality, "field 'mInequality'");
    // Array order follows the ids, so index 0 is appicon_1, and code that fills these arrays by
    // rank depends on that order. Here findRequiredView is typed directly as ImageView instead of
    // going through castView.
    target.mCurrentAppIcons = ButterKnife.Finder.arrayOf(
        finder.<ImageView>findRequiredView(source, R.id.daily_compare_category_current_appicon_1, "field 'mCurrentAppIcons'"), 
        finder.<ImageView>findRequiredView(source, R.id.daily_compare_category_current_appicon_2, "field 'mCurrentAppIcons'"), 
        finder.<ImageView>findRequiredView(source, R.id.daily_compare_category_current_appicon_3, "field 'mCurrentAppIcons'"));
    target.mPrevAppIcons = ButterKnife.Finder.arrayOf(
        finder.<ImageView>findRequiredView(source, R.id.daily_compare_category_prev_appicon_1, "field 'mPrevAppIcons'"), 
        finder.<ImageView>findRequiredView(source, R.id.daily_compare_category_prev_appicon_2, "field 'mPrevAppIcons'"), 
        finder.<ImageView>findRequiredView(source, R.id.daily_compare_category_prev_appicon_3, "field 'mPrevAppIcons'"));
  }

  /**
   * Clears exactly the fourteen fields set in bind, so the holder stops referring to the views
   * once it is unbound; the arrays are dropped whole rather than emptied.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mCurrentCate = null;
    target.mCurrentImg = null;
    target.mPrevCate = null;
    target.mPrevImg = null;
    target.mPrevUnder = null;
    target.mCurrentUnder = null;
    target.mPrevTime = null;
    target.mCurrentTime = null;
    target.mToday = null;
    target.mYester = null;
    target.mInequality = null;
    target.mCurrentAppIcons = null;
    target.mPrevAppIcons = null;
  }
}
