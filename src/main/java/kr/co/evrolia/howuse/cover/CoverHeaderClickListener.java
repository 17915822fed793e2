package kr.co.evrolia.howuse.cover;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The cover header's click, bound by {@link CoverFragment$$ViewInjector}: closes the cover.
 */
final class CoverHeaderClickListener extends DebouncingOnClickListener {

    private final CoverFragment target;

    CoverHeaderClickListener(CoverFragment$$ViewInjector<?> injector, CoverFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onClose();
    }
}
