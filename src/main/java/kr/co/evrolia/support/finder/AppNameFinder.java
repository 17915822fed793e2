/*
 * Resolves a package's user-visible application label through PackageManager and caches it in a
 * static concurrent map. A lookup that fails caches the package name instead, so later calls for
 * that package skip PackageManager.
 */
package kr.co.evrolia.support.finder;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 캐시 데이터가 포함된 어플리케이션의 이름을 반환한다.
 */
public final class AppNameFinder {
	
	private AppNameFinder() {}

	/** 어플리케이션 이름 캐시 */
	private static ConcurrentHashMap<String, String> labelCache = new ConcurrentHashMap<String, String>();
	
	/** 어플리케이션 이름 가져오기 (찾지 못하면 패키지 이름) */
	public static String getAppName(Context context, String packageName) {
		String label = labelCache.get(packageName);
		if (label == null) {
			try {
				PackageManager pm = context.getPackageManager();
				ApplicationInfo info = pm.getApplicationInfo(packageName , 0);
				label = info.loadLabel(pm).toString();
			} catch (Exception ignore) {
				// Any failure, such as a package that is not installed, yields the package name as
				// the label.
				label = packageName;
			}
			labelCache.putIfAbsent(packageName, label);
		}
		return label;
	}

}
