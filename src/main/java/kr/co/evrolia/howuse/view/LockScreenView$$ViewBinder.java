/*
 * Connects LockScreenView's annotated view fields and click handlers to the views of its inflated
 * layout through ButterKnife's Finder. bind looks up each id in source and stores the view in the
 * matching field, casting it where the field type is narrower than View. For the clickable ids it
 * also installs a DebouncingOnClickListener that forwards to the target's handler method. unbind
 * sets the same fields back to null but leaves the listeners on the views. LockScreenView's
 * constructor reaches bind through ButterKnife.bind(this) right after inflating its layout, so
 * every id looked up here must exist in that layout.
 */
package kr.co.evrolia.howuse.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import kr.co.evrolia.howuse.R;

/**
 * T is bounded by LockScreenView so the binder can write that class's protected fields directly,
 * which works only because both classes share a package.
 */
public class LockScreenView$$ViewBinder<T extends kr.co.evrolia.howuse.view.LockScreenView> implements ButterKnife.ViewBinder<T> {

  /**
   * The description string passed with each lookup names the field and, where there is one, the
   * handler method; it is the text used in the failure message when a required id is not found.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.locker_background, "field 'mBackground'");
    target.mBackground = finder.castView(view, R.id.locker_background, "field 'mBackground'");
    view = finder.findRequiredView(source, R.id.locker_unlock_title, "field 'mUnlockTitle'");
    target.mUnlockTitle = finder.castView(view, R.id.locker_unlock_title, "field 'mUnlockTitle'");
    view = finder.findRequiredView(source, R.id.locker_unlock_progress, "field 'mUnlockProgress'");
    // mUnlockProgress, mUnlockIc, mUnlockLayout, mUnlock and mAppGridOutside are declared as plain
    // View, so the found view is assigned without going through castView.
    target.mUnlockProgress = view;
    view = finder.findRequiredView(source, R.id.locker_unlock_ic, "field 'mUnlockIc'");
    target.mUnlockIc = view;
    // The same view gets both the field and a click listener, which is why the description names
    // both uses.
    view = finder.findRequiredView(source, R.id.locker_unlock_layout, "field 'mUnlockLayout' and method 'onUnlockLayoutClicked'");
    target.mUnlockLayout = view;
    // A debouncing listener lets a quick burst of taps produce a single handler call instead of
    // one per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUnlockLayoutClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.locker_unlock_confirm, "field 'mUnlockConfirm' and method 'onUnlockConfirm'");
    target.mUnlockConfirm = finder.castView(view, R.id.locker_unlock_confirm, "field 'mUnlockConfirm'");
    // Tapping confirm leads to onUnlockConfirm, which sends an unlock request; debouncing keeps a
    // double tap from firing the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUnlockConfirm();
      }
    });
    view = finder.findRequiredView(source, R.id.locker_unlock_msg, "field 'mUnlockMsg'");
    target.mUnlockMsg = finder.castView(view, R.id.locker_unlock_msg, "field 'mUnlockMsg'");
    view = finder.findRequiredView(source, R.id.locker_unlock, "field 'mUnlock' and method 'onUnlock'");
    target.mUnlock = view;
    // Opens the unlock panel through onUnlock, which also starts the goods request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUnlock();
      }
    });
    view = finder.findRequiredView(source, R.id.locker_app_grid, "field 'mAppGrid'");
    target.mAppGrid = finder.castView(view, R.id.locker_app_grid, "field 'mAppGrid'");
    view = finder.findRequiredView(source, R.id.locker_app_grid_outside, "field 'mAppGridOutside' and method 'onAppGridOutside'");
    target.mAppGridOutside = view;
    // The area around the app grid closes every open panel when tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAppGridOutside();
      }
    });
    view = finder.findRequiredView(source, R.id.locker_guide, "field 'mGuide'");
    target.mGuide = finder.castView(view, R.id.locker_guide, "field 'mGuide'");
    view = finder.findRequiredView(source, R.id.locker_announce, "field 'mAnnounce'");
    target.mAnnounce = finder.castView(view, R.id.locker_announce, "field 'mAnnounce'");
    view = finder.findRequiredView(source, R.id.locker_wise, "field 'mWise'");
    target.mWise = finder.castView(view, R.id.locker_wise, "field 'mWise'");
    view = finder.findRequiredView(source, R.id.locker_apps, "field 'mApps' and method 'onApps'");
    target.mApps = finder.castView(view, R.id.locker_apps, "field 'mApps'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onApps();
      }
    });
    view = finder.findRequiredView(source, R.id.locker_dday, "field 'mDday'");
    target.mDday = finder.castView(view, R.id.locker_dday, "field 'mDday'");
    view = finder.findRequiredView(source, R.id.locker_hour, "field 'mHourTxt'");
    target.mHourTxt = finder.castView(view, R.id.locker_hour, "field 'mHourTxt'");
    view = finder.findRequiredView(source, R.id.locker_min, "field 'mMinTxt'");
    target.mMinTxt = finder.castView(view, R.id.locker_min, "field 'mMinTxt'");
    view = finder.findRequiredView(source, R.id.locker_sec, "field 'mSecondTxt'");
    target.mSecondTxt = finder.castView(view, R.id.locker_sec, "field 'mSecondTxt'");
    view = finder.findRequiredView(source, R.id.locker_type_ico, "field 'mTypeIco' and method 'onTypeIco'");
    target.mTypeIco = finder.castView(view, R.id.locker_type_ico, "field 'mTypeIco'");
    // The lock type icon opens the lock schedule list through onTypeIco.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTypeIco();
      }
    });
    view = finder.findRequiredView(source, R.id.lock_list_today_date, "field 'mTodayDate'");
    target.mTodayDate = finder.castView(view, R.id.lock_list_today_date, "field 'mTodayDate'");
    view = finder.findRequiredView(source, R.id.locker_now_time, "field 'mNowTime'");
    target.mNowTime = finder.castView(view, R.id.locker_now_time, "field 'mNowTime'");
    view = finder.findRequiredView(source, R.id.locker_target_remain_time, "field 'mTargetRemain'");
    target.mTargetRemain = finder.castView(view, R.id.locker_target_remain_time, "field 'mTargetRemain'");
    view = finder.findRequiredView(source, R.id.by_recycler, "field 'mRecycler'");
    // castView checks the found view against the RecyclerView field type before it is assigned.
    target.mRecycler = finder.castView(view, R.id.by_recycler, "field 'mRecycler'");
    view = finder.findRequiredView(source, R.id.lock_list_container, "field 'mListContainer'");
    target.mListContainer = finder.castView(view, R.id.lock_list_container, "field 'mListContainer'");
    view = finder.findRequiredView(source, R.id.locker_unlock_email, "field 'mEmailTxt'");
    target.mEmailTxt = finder.castView(view, R.id.locker_unlock_email, "field 'mEmailTxt'");
    view = finder.findRequiredView(source, R.id.locker_dot1, "field 'mDot1'");
    target.mDot1 = finder.castView(view, R.id.locker_dot1, "field 'mDot1'");
    view = finder.findRequiredView(source, R.id.locker_dot2, "field 'mDot2'");
    target.mDot2 = finder.castView(view, R.id.locker_dot2, "field 'mDot2'");
    view = finder.findRequiredView(source, R.id.locker_call, "field 'mCall' and method 'onCall'");
    target.mCall = finder.castView(view, R.id.locker_call, "field 'mCall'");
    // The call and SMS icons below each get their own debounced listener that forwards to onCall
    // or onSms.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCall();
      }
    });
    view = finder.findRequiredView(source, R.id.locker_sms, "field 'mSms' and method 'onSms'");
    target.mSms = finder.castView(view, R.id.locker_sms, "field 'mSms'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSms();
      }
    });
    view = finder.findRequiredView(source, R.id.locker_app_title, "field 'mAppTitle'");
    target.mAppTitle = finder.castView(view, R.id.locker_app_title, "field 'mAppTitle'");
    view = finder.findRequiredView(source, R.id.locker_quote_st, "field 'mStartQuote'");
    target.mStartQuote = finder.castView(view, R.id.locker_quote_st, "field 'mStartQuote'");
    view = finder.findRequiredView(source, R.id.locker_quote_ed, "field 'mEndQuote'");
    target.mEndQuote = finder.castView(view, R.id.locker_quote_ed, "field 'mEndQuote'");
  }

  /**
   * Clears the same fields bind assigned; the click listeners set in bind stay on the views and
   * still reference target.
   */
  @Override public void unbind(T target) {
    target.mBackground = null;
    target.mUnlockTitle = null;
    target.mUnlockProgress = null;
    target.mUnlockIc = null;
    target.mUnlockLayout = null;
    target.mUnlockConfirm = null;
    target.mUnlockMsg = null;
    target.mUnlock = null;
    target.mAppGrid = null;
    target.mAppGridOutside = null;
    target.mGuide = null;
    target.mAnnounce = null;
    target.mWise = null;
    target.mApps = null;
    target.mDday = null;
    target.mHourTxt = null;
    target.mMinTxt = null;
    target.mSecondTxt = null;
    target.mTypeIco = null;
    target.mTodayDate = null;
    target.mNowTime = null;
    target.mTargetRemain = null;
    target.mRecycler = null;
    target.mListContainer = null;
    target.mEmailTxt = null;
    target.mDot1 = null;
    target.mDot2 = null;
    target.mCall = null;
    target.mSms = null;
    target.mAppTitle = null;
    target.mStartQuote = null;
    target.mEndQuote = null;
  }
}
