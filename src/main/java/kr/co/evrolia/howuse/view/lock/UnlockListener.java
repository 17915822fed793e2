package kr.co.evrolia.howuse.view.lock;

import android.view.View;

/**
 * The click binding of {@link LockScreenView}'s {@code locker_unlock} ({@code onUnlock}).
 */
class UnlockListener implements View.OnClickListener {

    private final LockScreenView target;

    UnlockListener(LockScreenView$$ViewInjector<?> injector, LockScreenView target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onUnlock();
    }
}
