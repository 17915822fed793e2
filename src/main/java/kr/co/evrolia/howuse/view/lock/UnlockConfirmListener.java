package kr.co.evrolia.howuse.view.lock;

import android.view.View;

/**
 * The click binding of {@link LockScreenView}'s {@code locker_unlock_confirm} ({@code onUnlockConfirm}).
 */
class UnlockConfirmListener implements View.OnClickListener {

    private final LockScreenView target;

    UnlockConfirmListener(LockScreenView$$ViewInjector<?> injector, LockScreenView target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onUnlockConfirm();
    }
}
