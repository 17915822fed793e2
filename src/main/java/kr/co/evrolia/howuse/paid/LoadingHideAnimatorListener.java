package kr.co.evrolia.howuse.paid;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Ends the loading animation once the loading view has faded out, unless loading started again
 * meanwhile.
 */
final class LoadingHideAnimatorListener extends AnimatorListenerAdapter {

    private final PaidActivity activity;

    LoadingHideAnimatorListener(PaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (activity.mLoading || activity.mAnim == null) {
            return;
        }
        final Drawable drawable = activity.mAnim.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
    }
}
