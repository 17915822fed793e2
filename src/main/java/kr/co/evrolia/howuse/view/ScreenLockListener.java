package kr.co.evrolia.howuse.view;

/**
 * Told when the lock screen that a service shows comes up or goes away, and when it is reset.
 */
public interface ScreenLockListener {

    void onScreenReset();

    void onScreenLockChanged(boolean isActive);
}
