/*
 * Binds IntroActivity's views and click handlers. inject looks up each required view id in source
 * and stores it in the matching target field, casting it where the field's type is narrower than
 * View. For the six clickable views it also sets a debounced listener that forwards the click to
 * the target's handler method. reset undoes only the field assignments. inject has to run before
 * IntroActivity touches any of these fields, since they stay null until then.
 */
package kr.co.evrolia.howuse;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class IntroActivity$$ViewInjector<T extends IntroActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout missing any of these ids makes inject
   * fail with the quoted field description rather than leave the field null. target is final
   * because the anonymous listeners capture it.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.userinfo_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.userinfo_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.userinfo_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.userinfo_content, "field 'mContent'");
    // One view feeds both a field and a click method: the cast result is stored in the field
    // first, and the same view then receives the listener.
    view = finder.findRequiredView(source, R.id.userinfo_sex, "field 'mSex' and method 'onSex'");
    target.mSex = finder.castView(view, R.id.userinfo_sex, "field 'mSex'");
    // ButterKnife's debouncing listener drops rapid repeat clicks and passes the rest on as
    // doClick. The handler takes no argument, so the clicked view p0 is discarded.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSex();
        }
      });
    view = finder.findRequiredView(source, R.id.userinfo_year, "field 'mYear' and method 'onYear'");
    target.mYear = finder.castView(view, R.id.userinfo_year, "field 'mYear'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onYear();
        }
      });
    view = finder.findRequiredView(source, R.id.userinfo_job, "field 'mJob' and method 'onJob'");
    target.mJob = finder.castView(view, R.id.userinfo_job, "field 'mJob'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onJob();
        }
      });
    view = finder.findRequiredView(source, R.id.userinfo_email, "field 'mEmail' and method 'onEmail'");
    target.mEmail = finder.castView(view, R.id.userinfo_email, "field 'mEmail'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onEmail();
        }
      });
    view = finder.findRequiredView(source, R.id.userinfo_term, "field 'mTerm'");
    target.mTerm = finder.castView(view, R.id.userinfo_term, "field 'mTerm'");
    view = finder.findRequiredView(source, R.id.userinfo_term_see, "field 'mTermSee' and method 'onTermSee'");
    target.mTermSee = finder.castView(view, R.id.userinfo_term_see, "field 'mTermSee'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onTermSee();
        }
      });
    view = finder.findRequiredView(source, R.id.userinfo_progress, "field 'mProgress'");
    // mProgress is declared as a plain View, so the found view is assigned without castView. The
    // same holds for mCheckers, mFails, mBg, mUserInfo and mPagerBinder.
    target.mProgress = view;
    view = finder.findRequiredView(source, R.id.userinfo_retry, "field 'mRetry' and method 'onRetry'");
    target.mRetry = finder.castView(view, R.id.userinfo_retry, "field 'mRetry'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onRetry();
        }
      });
    view = finder.findRequiredView(source, R.id.userinfo_back, "field 'mBack' and method 'onBack'");
    target.mBack = finder.castView(view, R.id.userinfo_back, "field 'mBack'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBack();
        }
      });
    view = finder.findRequiredView(source, R.id.userinfo_checkers, "field 'mCheckers'");
    target.mCheckers = view;
    view = finder.findRequiredView(source, R.id.userinfo_fails, "field 'mFails'");
    target.mFails = view;
    view = finder.findRequiredView(source, R.id.intro_bg, "field 'mBg'");
    target.mBg = view;
    view = finder.findRequiredView(source, R.id.intro_userinfo, "field 'mUserInfo'");
    target.mUserInfo = view;
    view = finder.findRequiredView(source, R.id.intro_pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.intro_pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.intro_indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.intro_indicator, "field 'mIndicator'");
    view = finder.findRequiredView(source, R.id.intro_pager_binder, "field 'mPagerBinder'");
    target.mPagerBinder = view;
  }

  /**
   * Nulls all eighteen fields that inject sets but leaves the click listeners attached to the
   * views, and those listeners still hold the target.
   */
  @Override public void reset(T target) {
    target.mTitle = null;
    target.mContent = null;
    target.mSex = null;
    target.mYear = null;
    target.mJob = null;
    target.mEmail = null;
    target.mTerm = null;
    target.mTermSee = null;
    target.mProgress = null;
    target.mRetry = null;
    target.mBack = null;
    target.mCheckers = null;
    target.mFails = null;
    target.mBg = null;
    target.mUserInfo = null;
    target.mPager = null;
    target.mIndicator = null;
    target.mPagerBinder = null;
  }
}
