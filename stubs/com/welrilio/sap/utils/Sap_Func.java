// Stand-in for the Huvle notification-bar SDK (com.welrilio.sap, not served by any registry): no
// launcher bar is shown here; the SDK only remembers whether the bar is on, in its own preferences.
package com.welrilio.sap.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class Sap_Func {

    private Sap_Func() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("sap_notibar", Context.MODE_PRIVATE);
    }

    public static boolean isNotiBarState(Context context) {
        return prefs(context).getBoolean("state", false);
    }

    public static void notiUpdate(Context context) {
        prefs(context).edit().putBoolean("state", true).apply();
    }

    public static void notiCancel(Context context) {
        prefs(context).edit().putBoolean("state", false).apply();
    }
}
