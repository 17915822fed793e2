package kr.co.evrolia.howuse.view.lock;

import android.view.View;

/**
 * The click binding of {@link LockScreenView}'s {@code locker_app_grid_outside} ({@code onAppGridOutside}).
 */
class AppGridOutsideListener implements View.OnClickListener {

    private final LockScreenView target;

    AppGridOutsideListener(LockScreenView$$ViewInjector<?> injector, LockScreenView target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onAppGridOutside();
    }
}
