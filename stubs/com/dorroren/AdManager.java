// Stand-in for the core of the dorroren ad SDK (its view classes are copied into src/main/java/com/dorroren;
// the core is not served by any registry). No ad service: nothing is fetched, every load reports "no fill".
package com.dorroren;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;

import java.util.HashMap;

/** The SDK's settings and helpers. No ad server: there is no base URL and the SDK is never ready. */
public final class AdManager {

    private static final String TAG = "dorroren";
    private static final AdManager INSTANCE = new AdManager();

    private AdManager() {
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** The ad server's address: none here. */
    public String getBaseUrl() {
        return "";
    }

    /** Never ready: no configuration comes from a server. */
    public boolean isReady() {
        return false;
    }

    /** The app's package, sent as X-Requested-With. */
    public String getRequestedWith(Context context) {
        return context.getPackageName();
    }

    /** Links that belong to another app (dialer, messages, mail, intents). */
    public boolean isSpecialUrl(String url) {
        return url != null && (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("mailto:")
                || url.startsWith("intent:"));
    }

    /** Opens the link outside the ad; true when it was handed on. */
    public boolean processUrl(WebView view, String url, boolean newWindow) {
        if (url == null || url.startsWith("about:")) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Banner settings kept by the server's last answer: none. */
    public static HashMap<String, String> getAdConfig(Context context) {
        return null;
    }

    /** The ad request's query for an ad type. */
    public static String buildAdQuery(Context context, String type) {
        return "?rt=" + Uri.encode(type) + "&pkg=" + Uri.encode(context.getPackageName());
    }

    public static void log(String tag, String message) {
        Log.d(TAG, tag + ": " + message);
    }

    public static void logDebug(String message) {
        Log.d(TAG, message);
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
