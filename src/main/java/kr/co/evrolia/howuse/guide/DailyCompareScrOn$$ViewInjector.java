/*
 * Binds the six view fields of a DailyCompareScrOn holder to views in the layout and clears them
 * again. inject looks up each id in source through the finder. Every lookup is required, so a
 * missing view fails with the quoted field name in the message. It then casts the view to the
 * field's declared type. reset sets the same six fields to null, so the holder no longer refers to
 * the views.
 */
package kr.co.evrolia.howuse.guide;

import android.view.View;

import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;

public class DailyCompareScrOn$$ViewInjector<T extends kr.co.evrolia.howuse.guide.DailyCompareScrOn> implements ButterKnife.Injector<T> {
  /**
   * Each field takes a find and then a cast with the same id, in the order the fields are
   * declared. The shared local view is reused for every pair.
   */
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.daily_compare_scr_on_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.daily_compare_scr_on_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.daily_compare_scr_on_current, "field 'mCurrentImg'");
    target.mCurrentImg = finder.castView(view, R.id.daily_compare_scr_on_current, "field 'mCurrentImg'");
    view = finder.findRequiredView(source, R.id.daily_compare_scr_on_prev, "field 'mPrevImg'");
    target.mPrevImg = finder.castView(view, R.id.daily_compare_scr_on_prev, "field 'mPrevImg'");
    view = finder.findRequiredView(source, R.id.daily_compare_scr_on_progress, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.daily_compare_scr_on_progress, "field 'mProgress'");
    view = finder.findRequiredView(source, R.id.daily_compare_scr_on_txtview_current, "field 'mCurrent'");
    target.mCurrent = finder.castView(view, R.id.daily_compare_scr_on_txtview_current, "field 'mCurrent'");
    view = finder.findRequiredView(source, R.id.daily_compare_scr_on_txtview_prev, "field 'mPrev'");
    target.mPrev = finder.castView(view, R.id.daily_compare_scr_on_txtview_prev, "field 'mPrev'");
  }

  @Override public void reset(T target) {
    target.mTitle = null;
    target.mCurrentImg = null;
    target.mPrevImg = null;
    target.mProgress = null;
    target.mCurrent = null;
    target.mPrev = null;
  }
}
