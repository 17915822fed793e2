package kr.co.evrolia.howuse.cover;

import java.lang.ref.WeakReference;

/**
 * Posted once the cover's pager has its adapter and indicator: shows the page kept in the saved
 * state.
 */
final class PagerSetupRunnable implements Runnable {

    private final WeakReference<CoverFragment> fragmentRef;

    PagerSetupRunnable(CoverFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    @Override
    public void run() {
        final CoverFragment fragment = fragmentRef.get();
        if (fragment != null && fragment.mViewPager != null) {
            fragment.mViewPager.setCurrentItem(fragment.selectedPage, false);
        }
    }
}
