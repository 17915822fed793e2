package kr.co.evrolia.howuse.preference.view;

/**
 * Keeps a {@link QuicklyLockView}'s period text current: shows it now and again at the next
 * minute, as long as the view keeps it posted.
 */
class DisplayRefresher implements Runnable {

    private static final long MINUTE = 60_000L;

    private final QuicklyLockView view;

    DisplayRefresher(QuicklyLockView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.updateDisplay(view.mHrMin.getHour(), view.mHrMin.getMin());
        view.postDelayed(this, MINUTE - System.currentTimeMillis() % MINUTE);
    }
}
