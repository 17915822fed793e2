package kr.co.evrolia.support.pref;

import android.content.SharedPreferences;

/**
 * A count of how often the user has met something (a tutorial, a notice) in the app, kept in shared
 * preferences under its key (written from its callers); 0 until set.
 */
public class AppUsageItem {

	private final SharedPreferences preferences;
	private final String key;

	public AppUsageItem(SharedPreferences preferences, String key) {
		this.preferences = preferences;
		this.key = key;
	}

	public int get() {
		return preferences.getInt(key, 0);
	}

	public void set(int count) {
		preferences.edit().putInt(key, count).apply();
	}
}
