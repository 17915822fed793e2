package kr.co.evrolia.howuse.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Which activity of the older screens is in front (written from their callers, who report their resumes and
 * pauses under several names). The banner calls belong to an ad network that is not rebuilt: they do nothing.
 */
public final class ActivityStateTracker {
    private static WeakReference<Activity> resumed = new WeakReference<>(null);

    /** @return the activity that was resumed last and has not paused since, or null */
    public static Activity getResumed() { return resumed.get(); }

    public static void onResumed(Activity activity) { resumed = new WeakReference<>(activity); }

    public static void onPaused() { resumed = new WeakReference<>(null); }

    public static void markResumed(Activity activity) { onResumed(activity); }

    public static void setResumed(Activity activity) { onResumed(activity); }

    public static void onResume(Activity activity) { onResumed(activity); }

    public static void onActivityResumed(Activity activity) { onResumed(activity); }

    public static void markPaused() { onPaused(); }

    public static void onPause() { onPaused(); }

    public static void onActivityPaused() { onPaused(); }

    public static void clear() { onPaused(); }

    public static void onCreated(Activity activity) {}

    public static void init(Context context) {}

    public static void release(Activity activity) {
        if (resumed.get() == activity) onPaused();
    }

    public static void startBanner(Activity activity, View container, String placementId) {}

    public static void stopBanner(Activity activity, String placementId) {}

    public static void resumeBanner(Activity activity, View container, String placementId) {}

    public static void pauseBanner(Activity activity, String placementId) {}

    public static void trackResume(Activity activity, View container, String spotKey) { onResumed(activity); }

    public static void trackPause(Activity activity, String spotKey) { onPaused(); }

    private ActivityStateTracker() {}
}
