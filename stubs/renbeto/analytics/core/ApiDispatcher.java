// Stand-in for the core of the renbeto analytics/ad library (its public classes are in src/main/java/renbeto;
// the core is not served by any registry). No analytics service: nothing is sent; what is collected goes to logcat.
package renbeto.analytics.core;

import android.util.Log;

/** Sends collected records to the analytics server: none here, so each record goes to logcat. */
public class ApiDispatcher {

    public void dispatch(String kind, String record) {
        Log.d("UAnalytics", kind + " " + record);
    }
}
