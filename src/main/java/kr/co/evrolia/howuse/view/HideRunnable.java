package kr.co.evrolia.howuse.view;

/**
 * Closes the shown {@link AutoTimeAlertView} window.
 */
class HideRunnable implements Runnable {

    private final AutoTimeAlertView view;

    HideRunnable(AutoTimeAlertView view) {
        this.view = view;
    }

    @Override
    public void run() {
        AutoTimeAlertView.hide();
    }
}
