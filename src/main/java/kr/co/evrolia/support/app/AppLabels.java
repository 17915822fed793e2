package kr.co.evrolia.support.app;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Labels of installed apps (written from its callers).
 */
public final class AppLabels {
	/** @return the app's label, or the package name when it is not installed */
	public static String getLabel(Context context, String packageName) {
		PackageManager manager = context.getPackageManager();
		try {
			return manager.getApplicationLabel(manager.getApplicationInfo(packageName, 0)).toString();
		} catch (Exception e) {
			return packageName;
		}
	}

	private AppLabels() {}
}
