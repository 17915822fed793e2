package kr.co.evrolia.howuse.utils;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import kr.co.evrolia.howuse.ax.AnalyticsApplication;

/**
 * Google Analytics helpers
 */
public final class Analytics {

    public static final String MAIN_SCREEN = "메인화면";
    public static final String OPEN = "열기";
    public static final String CLOSE = "닫기";
    public static final String SELECT = "선택";
    public static final String MOVE = "이동";
    public static final String VIEW_PERIOD_LIST = "기간 목록 보기";
    public static final String DAILY = "일간";
    public static final String WEEKLY = "주간";
    public static final String MONTHLY = "월간";
    public static final String YEARLY = "연간";

    // Private constructor
    private Analytics() {}

    /**
     * Analytic hit
     * @param activity activity
     */
    public static void startActivityTracking(Activity activity) {
        // Pair with stopActivityTracking for the same activity.
        GoogleAnalytics.getInstance(activity.getApplicationContext()).reportActivityStart(activity);
    }

    /**
     * Release Analytics Binding
     * @param activity activity
     */
    public static void stopActivityTracking(Activity activity) {
        GoogleAnalytics.getInstance(activity.getApplicationContext()).reportActivityStop(activity);
    }

    /**
     * Sends a screen view hit
     * @param application Application instance
     * @param screenName Screen name
     */
    public static void sendScreenView(Application application, String screenName) {
        try {
            // The application must be an AnalyticsApplication; otherwise the ClassCastException is
            // swallowed and no hit is sent.
            Tracker t = ((AnalyticsApplication) application).getTracker(AnalyticsApplication.TrackerName.APP_TRACKER);
            // Advertising ID collection is switched on before every send.
            t.enableAdvertisingIdCollection(true);
            t.setScreenName(screenName);
            t.send(new HitBuilders.AppViewBuilder().build());
        } catch (Exception ignored) {}
    }

    /**
     * Sends an event hit through the application of the activity.
     * @param activity The matching activity
     * @param category category name resource ID
     * @param action action name resource ID
     * @param label label name resource ID
     */
    public static void sendActivityEvent(Activity activity, int category, int action, int label) {
        // A null activity sends nothing.
        if (activity != null)
            sendEvent(activity.getApplication(), category, action, label);
    }

    /**
     * Sends an event hit.
     *
     * @param application Application instance
     * @param category category name resource ID
     * @param action action name resource ID
     * @param label label name resource ID
     */
    public static void sendEvent(Application application, int category, int action, int label) {
        try {
            Tracker t = ((AnalyticsApplication) application).getTracker(AnalyticsApplication.TrackerName.APP_TRACKER);
            t.enableAdvertisingIdCollection(true);
            // All three IDs are resolved as string resources. An unknown ID throws, which is
            // swallowed, so the event is dropped.
            t.send(new HitBuilders.EventBuilder(application.getString(category), application.getString(action))
                    .setLabel(application.getString(label)).build());
        } catch (Exception e) {
        }
    }

    // Main Title ID
    static int mainTitleRes;

    /**
     * Register the title id of Main.
     * @param ids title resource id
     */
    public static void setMainTitle(Analytics$MainIds ids) {
        // Read by Analytics$Main.getMainTitle, where 0 means not set.
        mainTitleRes = ids.resId;
    }
}
