package kr.co.evrolia.howuse.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Installed-app labels and icons for the older screens (written from their callers), read from the
 * {@link PackageManager}.
 */
public final class AppUtils {

    /** @return the app's label, or the package name when it is not installed */
    public static String getAppLabel(PackageManager packageManager, String packageName) {
        try {
            return packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
        } catch (Exception e) {
            return packageName;
        }
    }

    public static String getAppLabel(Context context, String packageName) {
        return getAppLabel(context.getPackageManager(), packageName);
    }

    public static String getAppName(Context context, String packageName) {
        return getAppLabel(context, packageName);
    }

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Shows the app's icon, or nothing when it is not installed. */
    public static void loadIcon(ImageView view, String packageName) {
        try {
            view.setImageDrawable(view.getContext().getPackageManager().getApplicationIcon(packageName));
        } catch (Exception e) {
            view.setImageDrawable(null);
        }
    }

    public static void loadAppIcon(ImageView view, String packageName) {
        loadIcon(view, packageName);
    }

    /** @return the labels of the apps joined by ", ", or {@code allTitle} when none is chosen */
    public static String getAppListText(Context context, Collection<String> packageNames, String allTitle) {
        if (packageNames == null || packageNames.isEmpty()) return allTitle;
        List<String> labels = new ArrayList<>();
        for (String packageName : packageNames) labels.add(getAppLabel(context, packageName));
        return TextUtils.join(", ", labels);
    }

    private AppUtils() {}
}
