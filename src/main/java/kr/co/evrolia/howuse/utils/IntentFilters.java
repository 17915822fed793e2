package kr.co.evrolia.howuse.utils;

import android.content.Intent;

/**
 * Intents that the older screens resolve or start (written from their callers).
 */
public final class IntentFilters {

    /** The home screens (launchers) of the device. */
    public static final Intent LAUNCHER_INTENT =
            new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);

    /** The dialer. */
    public static final Intent callIntent =
            new Intent(Intent.ACTION_DIAL).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    /** The messaging app from KitKat on; the caller sets the default SMS app's package. */
    public static final Intent smsKitKat = new Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    /** The messaging app before KitKat: the conversation list by its MIME type. */
    public static final Intent smsLegacy = new Intent(Intent.ACTION_VIEW)
            .setType("vnd.android-dir/mms-sms")
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    private IntentFilters() {
    }
}
