/*
 * Connects the views of MainFragment's layout to its fields and click handlers, and later drops
 * those field references. bind looks up each view by resource id through the Finder, casts it to
 * the field's declared type and stores it on the target. Six clickable views also get a listener
 * that forwards the tap to a method on the fragment, and six more get only a listener. unbind
 * clears the same fields, so it belongs after bind, once the views are no longer used. The text
 * passed with each lookup names the field or method needing that view and appears in the error
 * when a required view is absent.
 */
package kr.co.evrolia.howuse.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import kr.co.evrolia.howuse.R;

/**
 * Bound to T extends MainFragment, so the same binder serves subclasses; it reaches the fragment's
 * protected fields and methods because it sits in the same package.
 */
public class MainFragment$$ViewBinder<T extends MainFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable serves every lookup: each castView acts on the view found just before
    // it, so every find and its cast must stay together and in this order.
    View view;
    view = finder.findRequiredView(source, R.id.main_spinner, "field 'mSpinner'");
    // castView returns the type of the field being assigned, so a layout view of another type
    // fails here rather than later in the fragment.
    target.mSpinner = finder.castView(view, R.id.main_spinner, "field 'mSpinner'");
    view = finder.findRequiredView(source, R.id.main_strip, "field 'mStrip'");
    target.mStrip = finder.castView(view, R.id.main_strip, "field 'mStrip'");
    view = finder.findRequiredView(source, R.id.main_viewpager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.main_viewpager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.main_date_text, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.main_date_text, "field 'mDate'");
    view = finder.findRequiredView(source, R.id.main_hour_txt, "field 'mHour'");
    target.mHour = finder.castView(view, R.id.main_hour_txt, "field 'mHour'");
    view = finder.findRequiredView(source, R.id.main_minute_txt, "field 'mMinute'");
    target.mMinute = finder.castView(view, R.id.main_minute_txt, "field 'mMinute'");
    view = finder.findRequiredView(source, R.id.main_second_txt, "field 'mSecond'");
    target.mSecond = finder.castView(view, R.id.main_second_txt, "field 'mSecond'");
    view = finder.findRequiredView(source, R.id.main_colon1_txt, "field 'mDot1'");
    target.mDot1 = finder.castView(view, R.id.main_colon1_txt, "field 'mDot1'");
    view = finder.findRequiredView(source, R.id.main_colon2_txt, "field 'mDot2'");
    target.mDot2 = finder.castView(view, R.id.main_colon2_txt, "field 'mDot2'");
    view = finder.findRequiredView(source, R.id.main_target_remain, "field 'mTargetRemain'");
    target.mTargetRemain = finder.castView(view, R.id.main_target_remain, "field 'mTargetRemain'");
    // When a view is both a field and a click target, the description names both uses, so a
    // missing-view error points at each of them.
    view = finder.findRequiredView(source, R.id.main_date_right, "field 'mDateRight' and method 'moveDateNext'");
    target.mDateRight = finder.castView(view, R.id.main_date_right, "field 'mDateRight'");
    // A DebouncingOnClickListener ignores further clicks until its re-enable step has run on the
    // main thread, so a fast double tap calls moveDateNext only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moveDateNext();
      }
    });
    view = finder.findRequiredView(source, R.id.main_date_left, "field 'mDateLeft' and method 'moveDatePrev'");
    target.mDateLeft = finder.castView(view, R.id.main_date_left, "field 'mDateLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moveDatePrev();
      }
    });
    view = finder.findRequiredView(source, R.id.period_sm, "field 'mInfoSM' and method 'onPeriodChange'");
    target.mInfoSM = finder.castView(view, R.id.period_sm, "field 'mInfoSM'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPeriodChange();
      }
    });
    view = finder.findRequiredView(source, R.id.appBarLayout, "field 'mAppBar'");
    target.mAppBar = finder.castView(view, R.id.appBarLayout, "field 'mAppBar'");
    view = finder.findRequiredView(source, R.id.main_content, "field 'mCoordinator'");
    target.mCoordinator = finder.castView(view, R.id.main_content, "field 'mCoordinator'");
    view = finder.findRequiredView(source, R.id.cover_close, "field 'mCover' and method 'onCover'");
    target.mCover = finder.castView(view, R.id.cover_close, "field 'mCover'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCover();
      }
    });
    view = finder.findRequiredView(source, R.id.main_date_group, "field 'mDateGroup' and method 'onDateClicked'");
    // The field is declared as a plain View, so the found view is stored without a cast.
    target.mDateGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDateClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.period_summary, "field 'mSummary'");
    target.mSummary = finder.castView(view, R.id.period_summary, "field 'mSummary'");
    view = finder.findRequiredView(source, R.id.period_traffic, "field 'mTraffic'");
    target.mTraffic = finder.castView(view, R.id.period_traffic, "field 'mTraffic'");
    view = finder.findRequiredView(source, R.id.period_screen_cnt, "field 'mScrOn'");
    target.mScrOn = finder.castView(view, R.id.period_screen_cnt, "field 'mScrOn'");
    view = finder.findRequiredView(source, R.id.period_item_ic0, "field 'mIco0'");
    target.mIco0 = finder.castView(view, R.id.period_item_ic0, "field 'mIco0'");
    view = finder.findRequiredView(source, R.id.period_item_ic1, "field 'mIco1'");
    target.mIco1 = finder.castView(view, R.id.period_item_ic1, "field 'mIco1'");
    view = finder.findRequiredView(source, R.id.period_item_ic2, "field 'mIco2'");
    target.mIco2 = finder.castView(view, R.id.period_item_ic2, "field 'mIco2'");
    view = finder.findRequiredView(source, R.id.period_app_cnt, "field 'mAppCnt'");
    target.mAppCnt = finder.castView(view, R.id.period_app_cnt, "field 'mAppCnt'");
    view = finder.findRequiredView(source, R.id.period_cate, "field 'mCate'");
    target.mCate = finder.castView(view, R.id.period_cate, "field 'mCate'");
    view = finder.findRequiredView(source, R.id.main_banner_container, "field 'mBannerContainerView'");
    target.mBannerContainerView = finder.castView(view, R.id.main_banner_container, "field 'mBannerContainerView'");
    view = finder.findRequiredView(source, R.id.main_banner_ua, "field 'mUABannerView'");
    target.mUABannerView = finder.castView(view, R.id.main_banner_ua, "field 'mUABannerView'");
    // These ids have no field; they only get a listener, and each forwards the clicked view itself
    // so onItemClicked can switch on its id.
    view = finder.findRequiredView(source, R.id.period_item_traffic, "method 'onItemClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.period_item_screen_cnt, "method 'onItemClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.period_item_app_run_cnt, "method 'onItemClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.period_item_apps, "method 'onItemClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.period_item_cate, "method 'onItemClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.period_graph, "method 'onItemClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClicked(v);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mSpinner = null;
    target.mStrip = null;
    target.mPager = null;
    target.mDate = null;
    target.mHour = null;
    target.mMinute = null;
    target.mSecond = null;
    target.mDot1 = null;
    target.mDot2 = null;
    target.mTargetRemain = null;
    target.mDateRight = null;
    target.mDateLeft = null;
    target.mInfoSM = null;
    target.mAppBar = null;
    target.mCoordinator = null;
    target.mCover = null;
    target.mDateGroup = null;
    target.mSummary = null;
    target.mTraffic = null;
    target.mScrOn = null;
    target.mIco0 = null;
    target.mIco1 = null;
    target.mIco2 = null;
    target.mAppCnt = null;
    target.mCate = null;
    target.mBannerContainerView = null;
    target.mUABannerView = null;
  }
}
