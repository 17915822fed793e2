package kr.co.evrolia.howuse.view.lock;

import android.view.View;

/**
 * The click binding of {@link LockScreenView}'s {@code locker_unlock_layout} ({@code onUnlockLayoutClicked}).
 */
class UnlockLayoutListener implements View.OnClickListener {

    private final LockScreenView target;

    UnlockLayoutListener(LockScreenView$$ViewInjector<?> injector, LockScreenView target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onUnlockLayoutClicked();
    }
}
