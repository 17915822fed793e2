package kr.co.evrolia.howuse.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * 사용자 동작 분석의 세션 관리 (written from its callers). The hosted analytics service the older screens
 * reported to is not rebuilt: a session covers one visible stretch of an activity and goes to logcat.
 */
public final class AnalyticsBase {

    private static final String TAG = "AnalyticsBase";

    private static Context appContext;
    private static String sessionScreen;
    private static long sessionStart;

    private AnalyticsBase() {
    }

    public static synchronized void initialize(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    public static synchronized void startSession(Activity activity) {
        sessionScreen = activity.getClass().getSimpleName();
        sessionStart = System.currentTimeMillis();
        Log.d(TAG, "session start " + sessionScreen);
    }

    public static synchronized void stopSession() {
        if (sessionScreen != null) {
            Log.d(TAG, "session end " + sessionScreen + " " + (System.currentTimeMillis() - sessionStart) + "ms");
            sessionScreen = null;
        }
    }
}
