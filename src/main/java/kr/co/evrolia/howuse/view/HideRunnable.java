package kr.co.evrolia.howuse.view;

/**
 * Closes the shown {@link AutoTimeAlertView} window.
 */
class HideRunnable implements Runnable {

    /** @param view the alert view (there is one shown at a time) */
    HideRunnable(AutoTimeAlertView view) {
    }

    @Override
    public void run() {
        AutoTimeAlertView.hide();
    }
}
