package kr.co.evrolia.howuse.realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A daily usage goal of the older generation (realm-java model): the goal of an app, or of the
 * phone under the empty package name. Each weekday (index 0 = Monday ... 6 = Sunday) has its own
 * goal, whether it is on, and the lock that follows when the goal is passed: on or off, for a
 * duration (optionally repeated) or for the rest of the day.
 */
public class TargetTime extends RealmObject {

    /** Option bits of a day. */
    public static final int ENABLED = 1;
    public static final int LOCK = 2;
    public static final int REPEAT = 4;
    public static final int ALL_DAY = 8;

    @PrimaryKey
    private String packageName = "";

    /** Whether the goal is in force at all. */
    private boolean active = true;

    /** Changes with each edit that reaches today's goal. */
    private String groupId;

    /** When the goal took effect; 0 from the start of the day. */
    private long activeMs;

    /** The allowed usage of each day, ms. */
    private RealmList<Long> targetTimes = new RealmList<>(0L, 0L, 0L, 0L, 0L, 0L, 0L);

    /** How long the lock lasts on each day once the goal is passed, ms. */
    private RealmList<Long> lockDurations = new RealmList<>(0L, 0L, 0L, 0L, 0L, 0L, 0L);

    /** The option bits of each day. */
    private RealmList<Integer> options = new RealmList<>(0, 0, 0, 0, 0, 0, 0);

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /** The key it is stored under: its package name. */
    public String getKey() {
        return packageName;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public long getActiveMs() {
        return activeMs;
    }

    public void setActiveMs(long activeMs) {
        this.activeMs = activeMs;
    }

    /** The allowed usage of the first day it is on (the goal list sets one for every day), ms. */
    public long getDuration() {
        for (int dow = 0; dow < 7; dow++) {
            if (isEnabled(dow)) return getTargetTime(dow);
        }
        return 0L;
    }

    /** Sets the same allowed usage for every day. */
    public void setDuration(long duration) {
        for (int dow = 0; dow < 7; dow++) {
            setTargetTime(dow, duration);
        }
    }

    public long getTargetTime(int dow) {
        return targetTimes.get(dow);
    }

    public void setTargetTime(int dow, long millis) {
        targetTimes.set(dow, millis);
    }

    public long getLockDuration(int dow) {
        return lockDurations.get(dow);
    }

    public void setLockDuration(int dow, long millis) {
        lockDurations.set(dow, millis);
    }

    public int getDayOption(int dow) {
        return options.get(dow);
    }

    public void setDayOption(int dow, int option) {
        options.set(dow, option);
    }

    public boolean isEnabled(int dow) {
        return (getDayOption(dow) & ENABLED) != 0;
    }

    public void setEnabled(int dow, boolean enabled) {
        setFlag(dow, ENABLED, enabled);
    }

    public boolean isLockEnabled(int dow) {
        return (getDayOption(dow) & LOCK) != 0;
    }

    public void setLockEnable(int dow, boolean enabled) {
        setFlag(dow, LOCK, enabled);
    }

    public boolean isRetry(int dow) {
        return (getDayOption(dow) & REPEAT) != 0;
    }

    public void setLockRepeat(int dow, boolean repeat) {
        setFlag(dow, REPEAT, repeat);
    }

    public boolean isAllDay(int dow) {
        return (getDayOption(dow) & ALL_DAY) != 0;
    }

    public void setLockAllDay(int dow, boolean allDay) {
        setFlag(dow, ALL_DAY, allDay);
    }

    private void setFlag(int dow, int flag, boolean on) {
        final int option = getDayOption(dow);
        setDayOption(dow, on ? option | flag : option & ~flag);
    }
}
