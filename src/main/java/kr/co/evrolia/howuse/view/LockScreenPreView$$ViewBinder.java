/*
 * Fills the view fields of a LockScreenPreView from its inflated layout and clears them again.
 * ButterKnife.bind finds this class by its name. It then calls bind, which looks up each layout id
 * in source through the Finder, casts the result to the field's declared type and stores it in
 * target. unbind later sets the same 30 fields back to null. The fields are assigned directly, so
 * they must stay non-private in the view, and bind must run after the layout is inflated.
 */
package kr.co.evrolia.howuse.view;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;

/**
 * Typed on LockScreenPreView or a subclass through T, so every target field is reached with its
 * declared type and castView returns that type without a written cast.
 */
public class LockScreenPreView$$ViewBinder<T extends kr.co.evrolia.howuse.view.LockScreenPreView> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when source has no view with the id, quoting the field description in
   * the message. A layout missing one of these ids therefore stops binding at that field and
   * leaves every later field in this list unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.locker_background, "field 'mBackground'");
    // castView checks the found view against the field type, here ImageView, and throws with the
    // same description when the layout has another class at that id.
    target.mBackground = finder.castView(view, R.id.locker_background, "field 'mBackground'");
    view = finder.findRequiredView(source, R.id.locker_unlock_title, "field 'mUnlockTitle'");
    target.mUnlockTitle = finder.castView(view, R.id.locker_unlock_title, "field 'mUnlockTitle'");
    view = finder.findRequiredView(source, R.id.locker_unlock_progress, "field 'mUnlockProgress'");
    // mUnlockProgress, mUnlockIc and mUnlockLayout are plain View fields, so the found view is
    // stored without a cast and any widget class at these ids is accepted.
    target.mUnlockProgress = view;
    view = finder.findRequiredView(source, R.id.locker_unlock_ic, "field 'mUnlockIc'");
    target.mUnlockIc = view;
    view = finder.findRequiredView(source, R.id.locker_unlock_layout, "field 'mUnlockLayout'");
    target.mUnlockLayout = view;
    view = finder.findRequiredView(source, R.id.locker_unlock_confirm, "field 'mUnlockConfirm'");
    target.mUnlockConfirm = finder.castView(view, R.id.locker_unlock_confirm, "field 'mUnlockConfirm'");
    view = finder.findRequiredView(source, R.id.locker_unlock_msg, "field 'mUnlockMsg'");
    target.mUnlockMsg = finder.castView(view, R.id.locker_unlock_msg, "field 'mUnlockMsg'");
    view = finder.findRequiredView(source, R.id.locker_unlock, "field 'mUnlock'");
    target.mUnlock = finder.castView(view, R.id.locker_unlock, "field 'mUnlock'");
    view = finder.findRequiredView(source, R.id.locker_app_grid, "field 'mAppGrid'");
    target.mAppGrid = finder.castView(view, R.id.locker_app_grid, "field 'mAppGrid'");
    view = finder.findRequiredView(source, R.id.locker_app_grid_outside, "field 'mAppGridOutside'");
    // Also a plain View; the view hides it right after binding, so this lookup must succeed before
    // that constructor step runs.
    target.mAppGridOutside = view;
    view = finder.findRequiredView(source, R.id.locker_guide, "field 'mGuide'");
    target.mGuide = finder.castView(view, R.id.locker_guide, "field 'mGuide'");
    view = finder.findRequiredView(source, R.id.locker_announce, "field 'mAnnounce'");
    target.mAnnounce = finder.castView(view, R.id.locker_announce, "field 'mAnnounce'");
    view = finder.findRequiredView(source, R.id.locker_wise, "field 'mWise'");
    target.mWise = finder.castView(view, R.id.locker_wise, "field 'mWise'");
    view = finder.findRequiredView(source, R.id.locker_apps, "field 'mApps'");
    target.mApps = finder.castView(view, R.id.locker_apps, "field 'mApps'");
    view = finder.findRequiredView(source, R.id.locker_dday, "field 'mDday'");
    // The cast ties this id to the DdayView widget class; a plain TextView at locker_dday would
    // fail here.
    target.mDday = finder.castView(view, R.id.locker_dday, "field 'mDday'");
    view = finder.findRequiredView(source, R.id.locker_hour, "field 'mHourTxt'");
    // The hour, minute and second texts, together with the two dots bound further down, are the
    // views the constructor hands to FontUtils, so all five must resolve before the fonts are
    // applied.
    target.mHourTxt = finder.castView(view, R.id.locker_hour, "field 'mHourTxt'");
    view = finder.findRequiredView(source, R.id.locker_min, "field 'mMinTxt'");
    target.mMinTxt = finder.castView(view, R.id.locker_min, "field 'mMinTxt'");
    view = finder.findRequiredView(source, R.id.locker_sec, "field 'mSecondTxt'");
    target.mSecondTxt = finder.castView(view, R.id.locker_sec, "field 'mSecondTxt'");
    view = finder.findRequiredView(source, R.id.locker_type_ico, "field 'mTypeIco'");
    target.mTypeIco = finder.castView(view, R.id.locker_type_ico, "field 'mTypeIco'");
    view = finder.findRequiredView(source, R.id.locker_now_time, "field 'mNowTime'");
    target.mNowTime = finder.castView(view, R.id.locker_now_time, "field 'mNowTime'");
    view = finder.findRequiredView(source, R.id.locker_target_remain_time, "field 'mTargetRemain'");
    target.mTargetRemain = finder.castView(view, R.id.locker_target_remain_time, "field 'mTargetRemain'");
    view = finder.findRequiredView(source, R.id.lock_list_container, "field 'mListContainer'");
    target.mListContainer = finder.castView(view, R.id.lock_list_container, "field 'mListContainer'");
    view = finder.findRequiredView(source, R.id.locker_unlock_email, "field 'mEmailTxt'");
    target.mEmailTxt = finder.castView(view, R.id.locker_unlock_email, "field 'mEmailTxt'");
    view = finder.findRequiredView(source, R.id.locker_dot1, "field 'mDot1'");
    target.mDot1 = finder.castView(view, R.id.locker_dot1, "field 'mDot1'");
    view = finder.findRequiredView(source, R.id.locker_dot2, "field 'mDot2'");
    target.mDot2 = finder.castView(view, R.id.locker_dot2, "field 'mDot2'");
    view = finder.findRequiredView(source, R.id.locker_call, "field 'mCall'");
    target.mCall = finder.castView(view, R.id.locker_call, "field 'mCall'");
    view = finder.findRequiredView(source, R.id.locker_sms, "field 'mSms'");
    target.mSms = finder.castView(view, R.id.locker_sms, "field 'mSms'");
    view = finder.findRequiredView(source, R.id.locker_app_title, "field 'mAppTitle'");
    target.mAppTitle = finder.castView(view, R.id.locker_app_title, "field 'mAppTitle'");
    view = finder.findRequiredView(source, R.id.locker_quote_st, "field 'mStartQuote'");
    target.mStartQuote = finder.castView(view, R.id.locker_quote_st, "field 'mStartQuote'");
    view = finder.findRequiredView(source, R.id.locker_quote_ed, "field 'mEndQuote'");
    target.mEndQuote = finder.castView(view, R.id.locker_quote_ed, "field 'mEndQuote'");
  }

  /**
   * Clears every field that bind assigned, in the same order, so the view no longer holds its
   * child views. Fields read after this are null until bind runs again.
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
    target.mNowTime = null;
    target.mTargetRemain = null;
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
