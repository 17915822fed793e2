// Stand-in for the core of the torbebex ad SDK (its ad views are copied into src/main/java/com/torbebex;
// the core is not served by any registry). No ad service: the ad servers the views call are not there, so
// every load ends in a failure ("no fill").
package com.torbebex.ad;

import android.content.Context;

import java.util.Map;

/** The older name of AdUtils that the icon and interstitial ads use. */
public final class AdUtil {

    public static final String apiVersion = AdUtils.API_VERSION;

    private AdUtil() {
    }

    public static boolean isEmpty(String value) {
        return AdUtils.isEmpty(value);
    }

    public static String nvl(String value, String fallback) {
        return AdUtils.orDefault(value, fallback);
    }

    public static String getConnectType(Context context) {
        return AdUtils.getConnectType(context);
    }

    public static String getLocale(Context context) {
        return AdUtils.getLocale(context);
    }

    public static String getUserAgent(Context context) {
        return AdUtils.getUserAgent(context);
    }

    public static Map<String, Object> getDeviceInfo(Context context) {
        return AdUtils.getDeviceInfo(context);
    }
}
