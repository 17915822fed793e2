package kr.co.evrolia.howuse.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import kr.co.evrolia.howuse.service.WebTrackingService;

/**
 * The app's accessibility service ({@link WebTrackingService}, the one the manifest declares): whether the
 * user has turned it on, and the system screen where that is done (written from their callers).
 */
public final class AccessibilityUtils {

    private AccessibilityUtils() {
    }

    /** @return 1 when the app's accessibility service is turned on, else 0 */
    public static int getServiceState(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(enabled)) {
            return 0;
        }
        ComponentName service = new ComponentName(context, WebTrackingService.class);
        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        splitter.setString(enabled);
        for (String name : splitter) {
            if (service.equals(ComponentName.unflattenFromString(name))) {
                return 1;
            }
        }
        return 0;
    }

    public static boolean isEnabled(Context context) {
        return getServiceState(context) != 0;
    }

    /** Opens the system's accessibility settings. */
    public static void openSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
