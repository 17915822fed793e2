package kr.co.evrolia.howuse;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * The intro's tutorial pager: while the last tutorial page slides away, the pager and its
 * background fade out; once the blank page is reached, the pager stops paging and leaves the join
 * form in front.
 */
final class IntroPageChangeListener implements ViewPager.OnPageChangeListener {

    private final WeakReference<IntroActivity> activityRef;

    IntroPageChangeListener(IntroActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        final IntroActivity activity = activityRef.get();
        if (activity == null || activity.bgAnimator == null) {
            return;
        }
        final float alpha = position >= IntroPagerAdapter.FORM_PAGE - 1
                ? Math.max(0f, 1f - (position - (IntroPagerAdapter.FORM_PAGE - 1)) - positionOffset) : 1f;
        activity.bgAnimator.setAlpha(alpha);
        activity.pagerAnimator.setAlpha(alpha);
    }

    @Override
    public void onPageSelected(int position) {
        final IntroActivity activity = activityRef.get();
        if (activity != null && position == IntroPagerAdapter.FORM_PAGE) {
            activity.mPager.setPagingEnabled(false);
            activity.mPagerBinder.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
