// Stand-in for the core of the torbebex ad SDK (its ad views are copied into src/main/java/com/torbebex;
// the core is not served by any registry). No ad service: the ad servers the views call are not there, so
// every load ends in a failure ("no fill").
package com.torbebex.ad;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebSettings;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** What the ad requests send about the device and app, and small string helpers. */
public final class AdUtils {

    /** The ad API's version the requests name. */
    public static final String API_VERSION = "1";
    public static final String apiVersion = API_VERSION;
    public static final String apiLevel = API_VERSION;

    private AdUtils() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static String orDefault(String value, String fallback) {
        return isEmpty(value) ? fallback : value;
    }

    public static String valueOrDefault(String value, String fallback) {
        return orDefault(value, fallback);
    }

    public static String paramValue(String value, String fallback) {
        return orDefault(value, fallback);
    }

    public static String getUid(String value, String fallback) {
        return orDefault(value, fallback);
    }

    public static boolean hasPermission(String permission, Context context) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** "wifi", "mobile" or "none". */
    public static String getConnectType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public static String getLocale(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        return locale == null ? "" : locale.toString();
    }

    public static String getUserAgent(Context context) {
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (RuntimeException e) {
            return System.getProperty("http.agent", "");
        }
    }

    /**
     * The app's package and version, and the advertising id: no ad-id service here, so the id is empty
     * and tracking counts as limited.
     */
    public static Map<String, Object> getDeviceInfo(Context context) {
        Map<String, Object> info = new HashMap<>();
        info.put("androidId", "");
        info.put("limitTracking", "1");
        info.put("packageName", context.getPackageName());
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            info.put("versionCode", String.valueOf(pi.versionCode));
            info.put("versionName", pi.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            info.put("versionCode", "");
            info.put("versionName", "");
        }
        return info;
    }

    public static Map<String, Object> getAdInfo(Context context) {
        return getDeviceInfo(context);
    }
}
