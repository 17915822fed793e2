package kr.co.evrolia.howuse;

import java.lang.ref.WeakReference;

/**
 * Posted by {@link PeriodFragment} after a layout pass: opens or folds the period's details for its
 * filter.
 */
final class ExpandRunnable implements Runnable {

    private final WeakReference<PeriodFragment> fragmentRef;

    private ExpandRunnable(PeriodFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    static ExpandRunnable of(PeriodFragment fragment) {
        return new ExpandRunnable(fragment);
    }

    @Override
    public void run() {
        final PeriodFragment fragment = fragmentRef.get();
        if (fragment != null && fragment.getView() != null) {
            fragment.refreshExpanded();
        }
    }
}
