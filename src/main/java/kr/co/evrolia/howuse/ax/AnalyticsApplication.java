package kr.co.evrolia.howuse.ax;

import com.google.android.gms.analytics.Tracker;

/**
 * An application that holds the Google Analytics trackers of the old screens
 * ({@code utils.Analytics} sends its hits through the one it names).
 */
public interface AnalyticsApplication {

    /** The trackers an application can hold. */
    enum TrackerName {
        APP_TRACKER
    }

    Tracker getTracker(TrackerName trackerName);
}
