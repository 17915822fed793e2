package kr.co.evrolia.howuse;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

import java.lang.ref.WeakReference;

/**
 * The end of the main screen's loading fade: unless loading started again meanwhile, the loading
 * animation stops and its image is cleared.
 */
final class LoadingHideListener extends AnimatorListenerAdapter {

    private final WeakReference<HostActivity> activityRef;

    LoadingHideListener(HostActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        final HostActivity activity = activityRef.get();
        if (activity == null || activity.loading || activity.mAnim == null) {
            return;
        }
        final Drawable drawable = activity.mAnim.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
        activity.mAnim.setImageDrawable(null);
    }
}
