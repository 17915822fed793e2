package kr.co.evrolia.howuse.db;

import java.util.ArrayList;

/**
 * Turns a row of events (an app coming to the front, the service's own events) into usage records: each
 * event ends the app record before it. Used to move the oldest generation's logs into the usage database.
 */
public final class AppLogBinder {

    /** One record: the app or event, when it started and ended, the zone's offset, 1 for an app and 0 for an event. */
    public static final class Applog {
        public final String pkg;
        public final long startTime;
        public long endTime;
        public final int timezoneOffset;
        public final int flags;

        Applog(String pkg, long startTime, int timezoneOffset, int flags) {
            this.pkg = pkg;
            this.startTime = startTime;
            this.endTime = startTime;
            this.timezoneOffset = timezoneOffset;
            this.flags = flags;
        }
    }

    private final ArrayList<Applog> logs = new ArrayList<>();

    /** the app record still open */
    private Applog open;

    public void add(String pkg, long time, int timezoneOffset, boolean isService) {
        if (open != null) {
            open.endTime = Math.max(open.startTime, time);
            open = null;
        }
        Applog log = new Applog(pkg, time, timezoneOffset, isService ? 0 : 1);
        logs.add(log);
        if (!isService) {
            open = log;
        }
    }

    public ArrayList<Applog> getLogs() {
        return logs;
    }
}
