/*
 * Binds the views of a DailyCompareCategory card to its fields and clears them again. inject looks
 * up each view id in source through the ButterKnife Finder, casts the view to the field's declared
 * type and stores it on the target, including two three-element icon arrays. reset sets the same
 * fields back to null. inject has to run before any code on the target reads these fields, and
 * after reset they read null until inject runs again.
 */
package kr.co.evrolia.howuse.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import kr.co.evrolia.howuse.R;

public class DailyCompareCategory$$ViewInjector<T extends DailyCompareCategory> implements Injector<T> {
    /**
     * Each required lookup throws, with the quoted field description in its message, if the id is
     * absent from source. A layout lacking any of these ids stops injection at that field, and
     * fields assigned earlier in the method keep their views.
     */
    @Override public void inject(Finder finder, final T target, Object source) {
      View view;
      // Lookup and cast are separate steps: findRequiredView returns a plain View, and castView
      // narrows it to the type of the field being assigned. A view whose class does not match the
      // field, such as an ImageView at the title id, therefore fails during injection instead of
      // at first use.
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
      // The array keeps the id order appicon_1, appicon_2, appicon_3, so index 0 of
      // mCurrentAppIcons is the first icon view. These elements are typed by the explicit
      // ImageView argument on findRequiredView and get no separate castView step.
      target.mCurrentAppIcons = Finder.arrayOf(
          finder.<ImageView>findRequiredView(source, R.id.daily_compare_category_current_appicon_1, "field 'mCurrentAppIcons'"),
          finder.<ImageView>findRequiredView(source, R.id.daily_compare_category_current_appicon_2, "field 'mCurrentAppIcons'"),
          finder.<ImageView>findRequiredView(source, R.id.daily_compare_category_current_appicon_3, "field 'mCurrentAppIcons'")
      );
      // The previous-day icons follow the same ordering: index 0 is prev_appicon_1 and index 2 is
      // prev_appicon_3.
      target.mPrevAppIcons = Finder.arrayOf(
          finder.<ImageView>findRequiredView(source, R.id.daily_compare_category_prev_appicon_1, "field 'mPrevAppIcons'"),
          finder.<ImageView>findRequiredView(source, R.id.daily_compare_category_prev_appicon_2, "field 'mPrevAppIcons'"),
          finder.<ImageView>findRequiredView(source, R.id.daily_compare_category_prev_appicon_3, "field 'mPrevAppIcons'")
      );
    }

    /**
     * Drops every reference set by inject, including both arrays, so the target no longer holds
     * the card's views. Any read of these fields before another inject sees null.
     */
    @Override public void reset(T target) {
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
