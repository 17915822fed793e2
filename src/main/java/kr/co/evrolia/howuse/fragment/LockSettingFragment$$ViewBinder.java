/*
 * Wires the lock settings fragment to its layout. bind looks up each required view by id in source
 * and stores five of them in the target's fields. It attaches checked-change listeners to the two
 * switches and debounced click listeners to five rows, and each listener forwards to the target's
 * handler method. unbind clears only the five stored fields. bind must run once the fragment's
 * view exists, because a missing view or a view of the wrong type makes the finder fail with the
 * given description.
 */
package kr.co.evrolia.howuse.fragment;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;

public class LockSettingFragment$$ViewBinder<T extends kr.co.evrolia.howuse.fragment.LockSettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One view both fills mAlertLock and receives the listener, so the description names the field
    // and the method, and the error message can point at either.
    view = finder.findRequiredView(source, R.id.lock_setting_switch_alert_lock, "field 'mAlertLock' and method 'onAlertLockChanged'");
    target.mAlertLock = finder.castView(view, R.id.lock_setting_switch_alert_lock, "field 'mAlertLock'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0,
            boolean p1) {
          // Forwards the switch and its new state unchanged. The listener is in place before the
          // fragment calls setChecked, so restoring a saved state that differs from the layout's
          // state also runs this handler.
          target.onAlertLockChanged(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.lock_setting_switch_free_unlock, "field 'mFreeUnlock' and method 'onFreeUnlockChanged'");
    target.mFreeUnlock = finder.castView(view, R.id.lock_setting_switch_free_unlock, "field 'mFreeUnlock'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0,
            boolean p1) {
          target.onFreeUnlockChanged(p0, p1);
        }
      });
    // The nested assignment keeps view pointing at the latest lookup. These three views get no
    // listener, so the cast view is only stored.
    target.mAccessApps = finder.castView(view = finder.findRequiredView(source, R.id.lock_setting_access_apps_txt, "field 'mAccessApps'"), R.id.lock_setting_access_apps_txt, "field 'mAccessApps'");
    target.mBannerContainerView = finder.castView(view = finder.findRequiredView(source, R.id.lock_setting_banner_container, "field 'mBannerContainerView'"), R.id.lock_setting_banner_container, "field 'mBannerContainerView'");
    target.mUABannerView = finder.castView(view = finder.findRequiredView(source, R.id.lock_setting_banner_ua, "field 'mUABannerView'"), R.id.lock_setting_banner_ua, "field 'mUABannerView'");
    // From here on, views are looked up only to attach clicks and are never stored, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.lock_setting_screen_deco, "method 'onScreenDeco'");
    // The debouncing listener drops rapid repeat clicks, so a double tap does not start the same
    // screen twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScreenDeco();
      }
    });
    view = finder.findRequiredView(source, R.id.lock_setting_access_apps, "method 'onAccessApps'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccessApps();
      }
    });
    view = finder.findRequiredView(source, R.id.lock_setting_target_time, "method 'onTargetTime'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTargetTime();
      }
    });
    view = finder.findRequiredView(source, R.id.lock_setting_reservation, "method 'onReservation'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReservation();
      }
    });
    view = finder.findRequiredView(source, R.id.lock_setting_app_limit, "method 'onAppLimit'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppLimit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners stay on the views, which are released
    // together with the fragment's view.
    target.mAlertLock = null;
    target.mFreeUnlock = null;
    target.mAccessApps = null;
    target.mBannerContainerView = null;
    target.mUABannerView = null;
  }
}
