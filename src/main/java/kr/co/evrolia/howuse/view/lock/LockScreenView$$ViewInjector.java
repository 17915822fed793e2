/*
 * Binds the lock-screen layout to a LockScreenView. inject looks up each required view in source
 * by id, stores it in the matching field of target, casting only where the field is narrower than
 * View, and attaches click listeners to the clickable ids. reset clears the same fields. inject
 * must run after the layout has been inflated, because every lookup is required.
 */
package kr.co.evrolia.howuse.view.lock;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import kr.co.evrolia.howuse.R;

public class LockScreenView$$ViewInjector<T extends LockScreenView> implements Injector<T> {
  /**
   * Each findRequiredView throws if the id is missing from source, and the quoted description
   * names the field or method in the error. One absent view therefore stops the binding, and the
   * views after it stay unbound.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.locker_background, "field 'mBackground'");
    target.mBackground = finder.castView(view, R.id.locker_background, "field 'mBackground'");
    view = finder.findRequiredView(source, R.id.locker_unlock_title, "field 'mUnlockTitle'");
    target.mUnlockTitle = finder.castView(view, R.id.locker_unlock_title, "field 'mUnlockTitle'");
    view = finder.findRequiredView(source, R.id.locker_unlock_progress, "field 'mUnlockProgress'");
    // mUnlockProgress, mUnlockIc, mUnlockLayout, mUnlock, mAppGridOutside and mApps are declared
    // as plain View, so the found view is stored without castView.
    target.mUnlockProgress = view;
    view = finder.findRequiredView(source, R.id.locker_unlock_ic, "field 'mUnlockIc'");
    target.mUnlockIc = view;
    view = finder.findRequiredView(source, R.id.locker_unlock_layout, "field 'mUnlockLayout' and method 'onUnlockLayoutClicked'");
    target.mUnlockLayout = view;
    // For an id bound to both a field and a method, the field is assigned first. Then a listener
    // object, built from this injector and the target, is set on the same view.
    view.setOnClickListener(new UnlockLayoutListener(this, target));
    view = finder.findRequiredView(source, R.id.locker_unlock_confirm, "field 'mUnlockConfirm' and method 'onUnlockConfirm'");
    target.mUnlockConfirm = finder.castView(view, R.id.locker_unlock_confirm, "field 'mUnlockConfirm'");
    view.setOnClickListener(new UnlockConfirmListener(this, target));
    view = finder.findRequiredView(source, R.id.locker_unlock_msg, "field 'mUnlockMsg'");
    target.mUnlockMsg = finder.castView(view, R.id.locker_unlock_msg, "field 'mUnlockMsg'");
    view = finder.findRequiredView(source, R.id.locker_unlock, "field 'mUnlock' and method 'onUnlock'");
    target.mUnlock = view;
    view.setOnClickListener(new UnlockListener(this, target));
    view = finder.findRequiredView(source, R.id.locker_app_grid, "field 'mAppGrid'");
    target.mAppGrid = finder.castView(view, R.id.locker_app_grid, "field 'mAppGrid'");
    view = finder.findRequiredView(source, R.id.locker_app_grid_outside, "field 'mAppGridOutside' and method 'onAppGridOutside'");
    target.mAppGridOutside = view;
    view.setOnClickListener(new AppGridOutsideListener(this, target));
    view = finder.findRequiredView(source, R.id.locker_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.locker_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.locker_guide, "field 'mGuide'");
    target.mGuide = finder.castView(view, R.id.locker_guide, "field 'mGuide'");
    view = finder.findRequiredView(source, R.id.locker_announce, "field 'mAnnounce'");
    target.mAnnounce = finder.castView(view, R.id.locker_announce, "field 'mAnnounce'");
    view = finder.findRequiredView(source, R.id.locker_wise, "field 'mWise'");
    target.mWise = finder.castView(view, R.id.locker_wise, "field 'mWise'");
    view = finder.findRequiredView(source, R.id.locker_apps, "field 'mApps' and method 'onApps'");
    target.mApps = view;
    view.setOnClickListener(new AppsListener(this, target));
    view = finder.findRequiredView(source, R.id.locker_dday, "field 'mDday'");
    target.mDday = finder.castView(view, R.id.locker_dday, "field 'mDday'");
    // locker_call and locker_sms have no field, only a listener, so reset has nothing of theirs to
    // clear.
    view = finder.findRequiredView(source, R.id.locker_call, "method 'onCall'");
    view.setOnClickListener(new CallListener(this, target));
    view = finder.findRequiredView(source, R.id.locker_sms, "method 'onSms'");
    view.setOnClickListener(new SmsListener(this, target));
  }

  /**
   * Nulls all sixteen fields that inject assigned, so the target no longer references the views.
   * The click listeners set in inject stay on the views.
   */
  @Override public void reset(T target) {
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
    target.mTime = null;
    target.mGuide = null;
    target.mAnnounce = null;
    target.mWise = null;
    target.mApps = null;
    target.mDday = null;
  }
}
