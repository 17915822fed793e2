package kr.co.evrolia.howuse.json;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Locale;

import kr.co.evrolia.howuse.utils.DateUtils;
import kr.co.evrolia.howuse.utils.DateUtils3;
import kr.co.evrolia.howuse.utils.JsonUtils;
import kr.co.evrolia.howuse.utils.TimeUtils;
import kr.co.evrolia.support.param.DayOfWeekUtils;

import org.joda.time.DateTime;

/**
 * Models lock timer data for a lock limit time
 *
 */
public class LockTime implements Comparable<LockTime>, Parcelable {

    /**
     * Timer ban repeat
     */
    public static final String TARGET_OVER_LOCK_REPEAT = "TARGET_OVER_LOCK_REPEAT";

    /**
     * Set time restriction
     */
    public static final String TARGET_OVER_LOCK = "TARGET_OVER_LOCK";

    /**
     * Always disabled
     */
    public static final String TARGET_OVER_LOCK_ALL_DAY = "TARGET_OVER_LOCK_ALL_DAY";

    /**
     * Timer ban reserved
     */
    public static final String RESERVATED_LOCK = "RESERVATED_LOCK";

    public static final String QUICKLY_LOCK = "QUICKLY_LOCK";

    public static final Parcelable.Creator<LockTime> CREATOR = new Parcelable.Creator<LockTime>() {
        @Override
        public LockTime createFromParcel(Parcel source) {
            return new LockTime(source);
        }

        @Override
        public LockTime[] newArray(int size) {
            return new LockTime[size];
        }
    };

    /**
     * If null it means that it is acting as a GLOBAL BAN, specific packages if acting as an ("pkg1", "pkg2", ..., "pkgN") APP BAN.
     */
    @Nullable
    private String[] pkgs;

    /** Start of the day from which the timer applies. */
    private long enableMillis;

    /**
     * Time to lock
     */
    private long lockDuration;
    /**
     * Start Time (hour unit)
     */
    private int startHour;

    /**
     * Start Time (minute units)
     */
    private int startMinute;

    /**
     * Whether the timer is disabled
     */
    private boolean disabled;

    /**
     * Repeat days
     */
    private long dows;

    /** Timer creation date */
    private long createMillis;

    /**
     * Identifies the timer; every copy made for other packages gets its own key.
     */
    private final String key;

    /**
     * ({@link LockTime#TARGET_OVER_LOCK_REPEAT}, {@link LockTime#TARGET_OVER_LOCK},
     * {@link LockTime#RESERVATED_LOCK})
     */
    public final String lockType;

// ======================== Method Section ========================

    public LockTime(@NonNull String key, @Nullable String[] pkgs, long enableMillis, long lockDuration, int startHour,
                    int startMinute, long dows, boolean disabled, long createMillis, @NonNull String lockType) {
        this.key = key;
        this.pkgs = pkgs;
        this.enableMillis = enableMillis;
        this.lockDuration = lockDuration;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.dows = dows;
        this.disabled = disabled;
        this.createMillis = createMillis;
        this.lockType = lockType;
    }

    /**
     * Index 0 sets day bit 1 and index 6 sets day bit 7; a null array or one not of length 7 gives
     * 0, meaning no repeat days.
     */
    public static Long dowBoolsToInt(boolean[] dows) {
        long rst = 0;
        if (dows != null && dows.length == 7) {
            for (int i = 0; i < dows.length; i++) {
                rst = DateUtils.setDowBit(rst, i + 1, dows[i]);
            }
        }
        return rst;
    }

    public long getDows() {
        return dows;
    }

    /**
     * dow is a Joda day of week, 1 to 7, matching the bits that dowBoolsToInt sets.
     */
    public boolean containsJodaDow(int dow) {
        return DateUtils.isDowSet(dows, dow);
    }

    /**
     * Creates a new lock timer with a generated key.
     */
    public LockTime(int startHour, int startMinute, long lockMillis, @NonNull String lockType, @Nullable boolean[] dows,
                    @Nullable String[] pkgs) {
        // The current time in hex plus a random double in hex, so two timers made in the same
        // millisecond still get different keys.
        this.key = Long.toHexString(System.currentTimeMillis()) + Double.toHexString(Math.random());
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.lockDuration = lockMillis;
        this.pkgs = pkgs;
        this.lockType = lockType;
        createMillis = System.currentTimeMillis();
        // The timer applies from the start of today.
        setEnableDay(System.currentTimeMillis());
        this.dows = dowBoolsToInt(dows);
    }

    /**
     * Copies the given timer for other packages under a new key.
     */
    public LockTime(@NonNull String[] pkgs, @NonNull LockTime lockTime) {
        // A fresh key keeps the copy from colliding with the source timer; every other field is
        // taken over as is.
        this.key = Long.toHexString(System.currentTimeMillis()) + Double.toHexString(Math.random());
        this.pkgs = pkgs;
        this.lockType = lockTime.lockType;
        this.enableMillis = lockTime.enableMillis;
        this.lockDuration = lockTime.lockDuration;
        this.startHour = lockTime.startHour;
        this.startMinute = lockTime.startMinute;
        this.dows = lockTime.dows;
        this.disabled = lockTime.disabled;
        this.createMillis = lockTime.createMillis;
        this.expireMillis = lockTime.expireMillis;
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them.
     */
    public LockTime(Parcel in) {
        pkgs = in.createStringArray();
        key = in.readString();
        lockType = in.readString();
        enableMillis = in.readLong();
        lockDuration = in.readLong();
        startHour = in.readInt();
        startMinute = in.readInt();
        dows = in.readLong();
        disabled = in.readInt() == 1;
        createMillis = in.readLong();
        expireMillis = in.readLong();
    }

    /** @return the one locked package of an app ban, or null for a ban of the whole phone */
    @Nullable
    public String getPkg() {
        return pkgs == null || pkgs.length == 0 ? null : pkgs[0];
    }

    @Nullable
    public String[] getPkgs() {
        return pkgs;
    }

    public void setPkgs(@Nullable String[] pkgs) {
        this.pkgs = pkgs;
    }

    public long getEnableMillis() {
        return enableMillis;
    }

    /**
     * Only the day counts; the time is cut back to the start of that day.
     */
    public void setEnableDay(long millis) {
        enableMillis = DateUtils3.toDateTime(millis).withTimeAtStartOfDay().getMillis();
    }

    /**
     * If the start time is at or before the current minute, the timer first applies tomorrow,
     * otherwise today. With a 09:00 start, 09:00 gives tomorrow and 08:59 gives today; seconds are
     * ignored.
     */
    public void setEnableDayTomorrow(){
        DateTime now = DateUtils3.now();
        int nowSoday = TimeUtils.toSecondOfDay(now.getHourOfDay(), now.getMinuteOfHour(), 0);
        int startSoday = TimeUtils.toSecondOfDay(startHour, startMinute, 0);
        if (startSoday <= nowSoday) {
            enableMillis = now.plusDays(1).withTimeAtStartOfDay().getMillis();
        } else {
            enableMillis = now.withTimeAtStartOfDay().getMillis();
        }
    }

    public long getLockDuration() {
        return lockDuration;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public long getCreateMillis() {
        return createMillis;
    }

    /**
     * Only a non-empty first package name makes this an app lock; null, an empty array or a blank
     * first entry count as a global lock.
     */
    public boolean isAppLock() {
        return pkgs != null && pkgs.length > 0 && !TextUtils.isEmpty(pkgs[0]);
    }

    public String getKey() {
        return key;
    }

    public boolean isEnabled() {
        return !disabled;
    }

    public void setEnabled(boolean enable) {
        this.disabled = !enable;
    }

    /**
     * Shows only the key.
     */
    @Deprecated
    @Override
    public String toString() {
        return "LockTime [key=" + key + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor.
        dest.writeStringArray(pkgs);
        dest.writeString(key);
        dest.writeString(lockType);
        dest.writeLong(enableMillis);
        dest.writeLong(lockDuration);
        dest.writeInt(startHour);
        dest.writeInt(startMinute);
        dest.writeLong(dows);
        // Stored as 1 or 0 and read back as readInt() == 1.
        dest.writeInt(disabled ? 1 : 0);
        dest.writeLong(createMillis);
        dest.writeLong(expireMillis);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Hashes the same fields that equals compares.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 0;
        result = prime * result + ((key == null) ? 0 : key.hashCode());
        result = prime * result + Arrays.hashCode(pkgs);
        result = prime * result + (int) (enableMillis ^ (enableMillis >>> 32));
        result = prime * result + (int) (lockDuration ^ (lockDuration >>> 32));
        result = prime * result + startHour;
        result = prime * result + startMinute;
        result = prime * result + (int) (dows ^ (dows >>> 32));
        result = prime * result + (disabled ? 1 : 0);
        result = prime * result + (int) (createMillis ^ (createMillis >>> 32));
        result = prime * result + (lockType == null ? 0 : lockType.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        LockTime lockTime = (LockTime) obj;
        if (enableMillis != lockTime.enableMillis) return false;
        if (lockDuration != lockTime.lockDuration) return false;
        if (startHour != lockTime.startHour) return false;
        if (startMinute != lockTime.startMinute) return false;
        if (dows != lockTime.dows) return false;
        if (disabled != lockTime.disabled) return false;
        if (createMillis != lockTime.createMillis) return false;
        if (key != null ? !key.equals(lockTime.key) : lockTime.key != null) return false;
        if (!Arrays.equals(pkgs, lockTime.pkgs)) return false;
        return lockType != null ? lockType.equals(lockTime.lockType) : lockTime.lockType == null;
    }

    /**
     * Orders by start hour, then start minute, then duration. Key, packages and days are ignored,
     * so distinct timers can compare as 0, and a sorted set or map keeps only one of them.
     */
    @Override
    public int compareTo(@NonNull LockTime o) {
        if (startHour < o.startHour) {
            return -1;
        } else if (startHour > o.startHour) {
            return 1;
        } else {
            if (startMinute < o.startMinute) {
                return -1;
            } else if (startMinute > o.startMinute) {
                return 1;
            } else {
                if (lockDuration < o.lockDuration) {
                    return -1;
                } else if (lockDuration > o.lockDuration) {
                    return 1;
                } else {
                    return 0;
                }
            }
        }
    }

// ======================== The first generation's lock times ========================

    /** When the lock ends for good (ms); 0 while it has no end, as a repeating lock. */
    private long expireMillis;

    /**
     * A lock time of the first generation's settings: {@code name} is the setting that keeps it (its lock type
     * here), {@code dows} index 0 (Monday) to 6 as {@link #dowBoolsToInt}; it starts today when
     * {@code enableToday}, else on the first day whose start time is still ahead.
     */
    public LockTime(@NonNull String name, int startHour, int startMinute, long lockMillis, @Nullable boolean[] dows,
                    boolean enableToday) {
        this.key = Long.toHexString(System.currentTimeMillis()) + Double.toHexString(Math.random());
        this.lockType = name;
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.lockDuration = lockMillis;
        this.createMillis = System.currentTimeMillis();
        if (enableToday) {
            setEnableDay(createMillis);
        } else {
            setEnableDayTomorrow();
        }
        this.dows = dowBoolsToInt(dows);
    }

    /** @return the end of the lock (ms), {@link Long#MAX_VALUE} when it has none */
    public long getExpireMillis() {
        return expireMillis == 0 ? Long.MAX_VALUE : expireMillis;
    }

    public void setExpireMillis(long expireMillis) {
        this.expireMillis = expireMillis;
    }

    /** @return the lock time of a JSON text, null when the text is none */
    @Nullable
    public static LockTime fromJson(@Nullable String json) {
        try {
            return json == null ? null : new Gson().fromJson(json, LockTime.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public String toJson() {
        return JsonUtils.toJson(this);
    }

    /** @return the clock time {@code hour:minute} as "HH:mm" */
    public static String createTimeText(int hour, int minute) {
        return String.format(Locale.getDefault(), "%02d:%02d", hour, minute);
    }

    /**
     * @param dows the days as the flags of {@link DayOfWeekUtils#DAY_FLAGS}
     * @param enableMillis the day the lock starts: its date is added while it is still ahead
     * @return the days ("Every day", "Weekdays", "Mon,Wed"...), or the no-days text
     */
    public static String createDayOfWeekText(Context context, long dows, long enableMillis) {
        long dowBits = 0;
        for (int i = 0; i < DayOfWeekUtils.DAY_FLAGS.length; i++) {
            dowBits = DateUtils.setDowBit(dowBits, i + 1, DayOfWeekUtils.isDayEnabled(dows, i));
        }
        return DateUtils.INSTANCE.describeDows(dowBits, enableMillis);
    }

}
