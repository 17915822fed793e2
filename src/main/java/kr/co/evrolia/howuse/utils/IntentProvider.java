package kr.co.evrolia.howuse.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Telephony;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The intents of the first generation's lock screen and app lists, and the apps that a lock never covers:
 * this app, the dialers and the default messaging app (which the lock screen's own buttons open).
 */
public final class IntentProvider {

    /** the dialer */
    public static final Intent CALL_INTENT = IntentFilters.callIntent;

    /** the messaging app from KitKat on (the default one's package is set), and before it */
    public static final String SMS_ACTION = Intent.ACTION_MAIN;
    public static final Intent SMS_INTENT = IntentFilters.smsLegacy;

    /** the apps that show in the launcher */
    public static final Intent QUERY_INTENT = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    private static IntentProvider instance;

    public static synchronized IntentProvider getInstance(Context context) {
        if (instance == null) {
            instance = new IntentProvider(context.getApplicationContext());
        }
        return instance;
    }

    private final Context context;

    private IntentProvider(Context context) {
        this.context = context;
    }

    /**
     * @return whether a lock leaves {@code packageName} usable
     */
    public boolean isExcluded(String packageName) {
        if (packageName == null) {
            return false;
        }
        if (packageName.equals(context.getPackageName())) {
            return true;
        }
        try {
            if (packageName.equals(Telephony.Sms.getDefaultSmsPackage(context))) {
                return true;
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return resolve(CALL_INTENT).contains(packageName);
    }

    /**
     * @return the packages of the app stores (those that open a store link)
     */
    public String[] getStorePackages() {
        Set<String> packages = resolve(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        return packages.toArray(new String[0]);
    }

    private Set<String> resolve(Intent intent) {
        Set<String> packages = new LinkedHashSet<>();
        try {
            for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
                if (info.activityInfo != null) {
                    packages.add(info.activityInfo.packageName);
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return packages;
    }
}
