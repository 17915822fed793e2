// Stand-in for the common core of the ellevio ad SDK (its ad classes are copied into src/main/java/com/ellevio;
// the core is not served by any registry). No ad service: nothing is tracked or reported.
package com.ellevio.common;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;

/** Device checks that gate an ad call: screen and app in front, network, and ad sizes. */
public final class JsBridge {

    private JsBridge() {
    }

    /**
     * True when the screen is off or, in call mode "1" (the ad's own screen), the app is not in front.
     */
    public static boolean isBackground(Context context, String adCallMode) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm != null && !pm.isInteractive()) {
            return true;
        }
        if (!"1".equals(adCallMode)) {
            return false;
        }
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
    }

    @SuppressWarnings("deprecation")
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * The largest whole multiple of [base] that fits in [available], at least [base] itself.
     */
    public static int scaleSize(int base, float available) {
        int times = (int) (available / base);
        return base * Math.max(1, times);
    }
}
