package kr.co.evrolia.howuse.preference.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kr.co.evrolia.howuse.json.GoodsLogJson;
import kr.co.evrolia.support.pref.AppUsageItem;

/**
 * The first generation's store of the app's own state (written from its callers): flags, counters and
 * goods logs in the shared preferences file "app_store"; the user index and the premium period are the
 * current app's ({@link prefs.AppPreferences}).
 */
public final class AppPreferenceStore {

	private static AppPreferenceStore instance;

	public static synchronized AppPreferenceStore getInstance(Context context) {
		if (instance == null) {
			instance = new AppPreferenceStore(context.getApplicationContext());
		}
		return instance;
	}

	public static AppPreferenceStore get(Context context) {
		return getInstance(context);
	}

	private final SharedPreferences preferences;

	/** whether the by-apps list's guide was shown */
	public final Flag guide;
	/** packages excluded from recommendations, by package name */
	public final FilterMap recommandFilter;
	/** the device is registered with the push server */
	public final Flag registered;
	/** blocked-app targets wait to be sent to the push server */
	public final Flag pushPending;
	/** the accounts that receive this device's block pushes */
	public final Packages blockPushTargets;
	/** whether the usage log is backed up by itself */
	public final Flag autoBackup;
	/** the package unlocked last */
	public final Text unlockPackage;
	/** whether the usage state was last sent as in use */
	public final Flag statusSync;
	/** the join's registration number, 0 before the join */
	public final Number registration;
	/** how often the tutorial was shown */
	public final AppUsageItem tutorialShown;
	/** when the review reminder's count started (ms) */
	public final Millis reviewBaseDate;
	/** the last quick-lock time ("HH:mm") */
	public final Text quickLockTime;
	/** the goods bought for life and for a period */
	public final GoodsLog lifetimeGoodsLog;
	public final GoodsLog periodGoodsLog;
	/** the custom lock screen bought with points */
	public final GoodsLog goodsLog;
	public final GoodsLog customLockScreen;
	/** the user's index on the server, 0 when none */
	public final UserIndex userIndex = new UserIndex();
	/** the premium (ad-free) period bought with points */
	public final Period premium = new Period();
	public final Period adHidePeriod = premium;

	private AppPreferenceStore(Context context) {
		preferences = context.getSharedPreferences("app_store", Context.MODE_PRIVATE);
		guide = new Flag(preferences, "guide");
		recommandFilter = new FilterMap(preferences, "recommand_filter");
		registered = new Flag(preferences, "registered");
		pushPending = new Flag(preferences, "push_pending");
		blockPushTargets = new Packages(preferences, "block_push_targets");
		autoBackup = new Flag(preferences, "auto_backup");
		unlockPackage = new Text(preferences, "unlock_package");
		statusSync = new Flag(preferences, "status_sync");
		registration = new Number(preferences, "registration");
		tutorialShown = new AppUsageItem(preferences, "tutorial_shown");
		reviewBaseDate = new Millis(preferences, "review_base_date");
		quickLockTime = new Text(preferences, "quick_lock_time");
		lifetimeGoodsLog = new GoodsLog(preferences, "goods_log_lifetime");
		periodGoodsLog = new GoodsLog(preferences, "goods_log_period");
		goodsLog = new GoodsLog(preferences, "goods_log_lockscreen");
		customLockScreen = goodsLog;
	}

	/** A switch, off until set. */
	public static final class Flag {
		private final SharedPreferences preferences;
		private final String key;

		Flag(SharedPreferences preferences, String key) {
			this.preferences = preferences;
			this.key = key;
		}

		public boolean get() {
			return preferences.getBoolean(key, false);
		}

		public void set(boolean value) {
			preferences.edit().putBoolean(key, value).apply();
		}
	}

	/** A text, null until set. */
	public static final class Text {
		private final SharedPreferences preferences;
		private final String key;

		Text(SharedPreferences preferences, String key) {
			this.preferences = preferences;
			this.key = key;
		}

		public String get() {
			return preferences.getString(key, null);
		}

		public void set(String value) {
			preferences.edit().putString(key, value).apply();
		}
	}

	/** A number, 0 until set. */
	public static final class Number {
		private final SharedPreferences preferences;
		private final String key;

		Number(SharedPreferences preferences, String key) {
			this.preferences = preferences;
			this.key = key;
		}

		public int getValue() {
			return preferences.getInt(key, 0);
		}

		public void setValue(int value) {
			preferences.edit().putInt(key, value).apply();
		}
	}

	/** A time in ms, 0 until set. */
	public static final class Millis {
		private final SharedPreferences preferences;
		private final String key;

		Millis(SharedPreferences preferences, String key) {
			this.preferences = preferences;
			this.key = key;
		}

		public long get() {
			return preferences.getLong(key, 0L);
		}

		public void set(long millis) {
			preferences.edit().putLong(key, millis).apply();
		}
	}

	/** A set of ids or package names. */
	public static final class Packages {
		private final SharedPreferences preferences;
		private final String key;

		Packages(SharedPreferences preferences, String key) {
			this.preferences = preferences;
			this.key = key;
		}

		public Set<String> getAll() {
			return preferences.getStringSet(key, Collections.<String>emptySet());
		}

		public void add(String value) {
			final Set<String> values = new java.util.HashSet<>(getAll());
			values.add(value);
			preferences.edit().putStringSet(key, values).apply();
		}
	}

	/** A map of names to values, kept as a JSON object. */
	public static final class FilterMap {
		private final SharedPreferences preferences;
		private final String key;

		FilterMap(SharedPreferences preferences, String key) {
			this.preferences = preferences;
			this.key = key;
		}

		public Map<String, String> get() {
			final Map<String, String> map = new HashMap<>();
			try {
				final JSONObject json = new JSONObject(preferences.getString(key, "{}"));
				for (Iterator<String> names = json.keys(); names.hasNext(); ) {
					final String name = names.next();
					map.put(name, json.getString(name));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return map;
		}
	}

	/** The log of one bought goods (index, start and end in ms), kept as JSON; null until set. */
	public static final class GoodsLog {
		private final SharedPreferences preferences;
		private final String key;

		GoodsLog(SharedPreferences preferences, String key) {
			this.preferences = preferences;
			this.key = key;
		}

		public GoodsLogJson get() {
			final String json = preferences.getString(key, null);
			return json == null ? null : new Gson().fromJson(json, GoodsLogJson.class);
		}

		public Object getObject() {
			return get();
		}

		public void set(GoodsLogJson log) {
			preferences.edit().putString(key, new Gson().toJson(log)).apply();
		}

		public void clear() {
			preferences.edit().remove(key).apply();
		}

		/** Whether the goods holds at {@code timeMillis}: from its start until before its end. */
		public boolean isValid(long timeMillis) {
			final GoodsLogJson log = get();
			return log != null && log.s <= timeMillis && timeMillis < log.e;
		}

		public boolean isEnabledAt(long timeMillis) {
			return isValid(timeMillis);
		}
	}

	/** The signed-in user's index on the server. */
	public static final class UserIndex {
		public int get() {
			return (int) prefs.AppPreferences.INSTANCE.getUserIdx();
		}
	}

	/** The premium period: until the current app's premium end. */
	public static final class Period {
		public boolean isValidAt(long timeMillis) {
			return timeMillis < prefs.AppPreferences.INSTANCE.getPremiumEndTime();
		}

		public boolean includes(long timeMillis) {
			return isValidAt(timeMillis);
		}
	}
}
