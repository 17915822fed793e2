package kr.co.evrolia.howuse;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The main screen's floating button click, bound by {@link HostActivity$$ViewInjector}.
 */
final class FloatingClickListener extends DebouncingOnClickListener {

    private final HostActivity target;

    FloatingClickListener(HostActivity$$ViewInjector<?> injector, HostActivity target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onFloatingButtonClicked(v);
    }
}
