package kr.co.evrolia.howuse.view;

import android.view.View;

/**
 * The click binding of {@link AutoTimeAlertView}'s overlay ({@code onOverlayLayoutClicked}).
 */
class OverlayClickListener implements View.OnClickListener {

    private final AutoTimeAlertView target;

    OverlayClickListener(AutoTimeAlertView$$ViewInjector<?> injector, AutoTimeAlertView target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onOverlayLayoutClicked();
    }
}
