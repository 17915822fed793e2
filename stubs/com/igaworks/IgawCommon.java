// Stand-in for the IGAWorks SDK (com.igaworks, not served by any registry): no analytics service here; sessions
// and the user id are only kept.
package com.igaworks;

import android.content.Context;

public class IgawCommon {

    private static String userId;
    private static boolean inSession;

    public static void startApplication(Context context) {
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void startSession(Context context) {
        inSession = true;
    }

    public static void endSession() {
        inSession = false;
    }
}
