package kr.co.evrolia.howuse;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The main screen's previous-period arrow click, bound by {@link HostActivity$$ViewInjector}.
 */
final class DateLeftClickListener extends DebouncingOnClickListener {

    private final HostActivity target;

    DateLeftClickListener(HostActivity$$ViewInjector<?> injector, HostActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onDatePrev();
    }
}
