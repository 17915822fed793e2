package kr.co.evrolia.howuse;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The main screen's next-period arrow click, bound by {@link HostActivity$$ViewInjector}.
 */
final class DateRightClickListener extends DebouncingOnClickListener {

    private final HostActivity target;

    DateRightClickListener(HostActivity$$ViewInjector<?> injector, HostActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onDateNext();
    }
}
