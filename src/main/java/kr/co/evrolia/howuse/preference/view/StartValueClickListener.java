package kr.co.evrolia.howuse.preference.view;

import android.view.View;

/**
 * The click on a {@link TimePeriodView}'s start value: opens the picker for it.
 */
class StartValueClickListener implements View.OnClickListener {

    private final TimePeriodView target;

    StartValueClickListener(TimePeriodView$$ViewInjector<?> injector, TimePeriodView target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onValueClicked(v);
    }
}
