package kr.co.evrolia.howuse.utils;

import android.content.ContentResolver;
import android.provider.Settings;

/**
 * The device's date and time settings (service.NtpService).
 */
public final class SystemTimeSettings {

    private SystemTimeSettings() {
    }

    /** Whether the date and time are taken from the network (the system's automatic time). */
    public static boolean isAutoTimeEnabled(ContentResolver resolver) {
        return Settings.Global.getInt(resolver, Settings.Global.AUTO_TIME, 0) == 1;
    }
}
