package kr.common.tracking;

import android.app.Activity;
import android.util.Log;

/**
 * 화면 방문 기록 (written from its callers). The hosted analytics the older screens reported to is not
 * rebuilt: each tracked screen goes to logcat.
 */
public final class ActivityTracker {

    private static final String TAG = "ActivityTracker";

    private ActivityTracker() {
    }

    public static void track(Activity activity) {
        Log.d(TAG, "screen " + activity.getClass().getSimpleName());
    }
}
