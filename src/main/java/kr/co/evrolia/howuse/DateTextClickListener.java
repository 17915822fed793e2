package kr.co.evrolia.howuse;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The main screen's date text click, bound by {@link HostActivity$$ViewInjector}.
 */
final class DateTextClickListener extends DebouncingOnClickListener {

    private final HostActivity target;

    DateTextClickListener(HostActivity$$ViewInjector<?> injector, HostActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onDateClicked(v);
    }
}
