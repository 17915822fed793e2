package kr.co.evrolia.howuse.view.lock;

import android.view.View;

/**
 * The click binding of {@link LockScreenView}'s {@code locker_call} ({@code onCall}).
 */
class CallListener implements View.OnClickListener {

    private final LockScreenView target;

    CallListener(LockScreenView$$ViewInjector<?> injector, LockScreenView target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onCall();
    }
}
