// Stand-in for the common core of the ellevio ad SDK (its ad classes are copied into src/main/java/com/ellevio;
// the core is not served by any registry). No ad service: nothing is tracked or reported.
package com.ellevio.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class CommonUtil {

    /** The shown ad's click trackers, ";"-separated: none, as no ad is served. */
    public static String clickTrackingUrls;

    private CommonUtil() {
    }

    /** Would report the shown ad's impression to the ad server: there is none. */
    public static void reportImpression() {
        DebugLog.d("no ad service: impression not reported");
    }

    /** Would call one click tracker: there is no ad server to count it. */
    public static void callTrackingUrl(String url) {
        DebugLog.d("no ad service: tracker not called " + url);
    }

    /** Opens the ad's landing page in the browser. */
    public static void openClickUrl(Activity activity, String url) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            DebugLog.f("openClickUrl: " + e);
        }
    }
}
