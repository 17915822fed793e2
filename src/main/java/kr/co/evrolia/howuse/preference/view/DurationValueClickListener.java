package kr.co.evrolia.howuse.preference.view;

import android.view.View;

/**
 * The click on a {@link TimePeriodView}'s duration value: opens the picker for it.
 */
class DurationValueClickListener implements View.OnClickListener {

    private final TimePeriodView target;

    DurationValueClickListener(TimePeriodView$$ViewInjector<?> injector, TimePeriodView target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.onValueClicked(v);
    }
}
