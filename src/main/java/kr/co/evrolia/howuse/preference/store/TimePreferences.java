package kr.co.evrolia.howuse.preference.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import kr.co.evrolia.howuse.json.GoodsLogJson;

/**
 * The times that the first generation's measuring service keeps between its runs, in the shared
 * preferences file "time_prefs": the usage restriction of today (when it started, until when the phone is
 * locked, until when none starts again, and today's usage when it started), the unlock bought with points
 * and when the last one was used.
 */
public final class TimePreferences {

    private static TimePreferences instance;

    public static synchronized TimePreferences getInstance(Context context) {
        if (instance == null) {
            instance = new TimePreferences(context.getApplicationContext());
        }
        return instance;
    }

    public static TimePreferences get(Context context) {
        return getInstance(context);
    }

    private final SharedPreferences preferences;

    public final Millis restrictStart;
    public final Millis restrictUseUntil;
    public final Millis restrictOffUntil;
    /** the lock screen's end: the restriction's */
    public final Millis lockEnd;
    /** start of a day -> that day's usage when its restriction started */
    public final DailyMillis restrictDaily;
    public final GoodsLog goodsLog;
    public final Millis goodsLastUse;

    private TimePreferences(Context context) {
        preferences = context.getSharedPreferences("time_prefs", Context.MODE_PRIVATE);
        restrictStart = new Millis("restrict_start");
        restrictUseUntil = new Millis("restrict_use_until");
        lockEnd = restrictUseUntil;
        restrictOffUntil = new Millis("restrict_off_until");
        restrictDaily = new DailyMillis("restrict_daily_");
        goodsLog = new GoodsLog("goods_log");
        goodsLastUse = new Millis("goods_last_use");
    }

    /** A time in ms, 0 until set. */
    public final class Millis {
        private final String key;

        Millis(String key) {
            this.key = key;
        }

        public long get() {
            return preferences.getLong(key, 0L);
        }

        public void set(long millis) {
            preferences.edit().putLong(key, millis).apply();
        }

        public void clear() {
            preferences.edit().remove(key).apply();
        }
    }

    /** A value per day, 0 for a day without one. */
    public final class DailyMillis {
        private final String prefix;

        DailyMillis(String prefix) {
            this.prefix = prefix;
        }

        public long get(long dayStart) {
            return preferences.getLong(prefix + dayStart, 0L);
        }

        public void set(long dayStart, long value) {
            preferences.edit().putLong(prefix + dayStart, value).apply();
        }

        public void clear() {
            SharedPreferences.Editor editor = preferences.edit();
            for (String key : preferences.getAll().keySet()) {
                if (key.startsWith(prefix)) {
                    editor.remove(key);
                }
            }
            editor.apply();
        }
    }

    /** The unlock bought (index, start and end in ms), as JSON. */
    public final class GoodsLog {
        private final String key;

        GoodsLog(String key) {
            this.key = key;
        }

        public GoodsLogJson get() {
            String json = preferences.getString(key, null);
            return json == null ? null : new Gson().fromJson(json, GoodsLogJson.class);
        }

        public void set(GoodsLogJson log) {
            preferences.edit().putString(key, new Gson().toJson(log)).apply();
        }

        /** Whether the unlock holds at {@code time}: from its start until before its end. */
        public boolean isActive(long time) {
            GoodsLogJson log = get();
            return log != null && log.s <= time && time < log.e;
        }
    }
}
