package kr.co.evrolia.howuse.view;

import android.view.View;

/**
 * The click binding of {@link AutoTimeAlertView}'s alert layout ({@code onAlertLayoutClicked}).
 */
class AlertClickListener implements View.OnClickListener {

    private final AutoTimeAlertView target;

    AlertClickListener(AutoTimeAlertView$$ViewInjector<?> injector, AutoTimeAlertView target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onAlertLayoutClicked();
    }
}
