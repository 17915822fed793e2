package kr.co.evrolia.howuse.service;

/**
 * What {@link WatchService} keeps between the passes of its loop.
 */
final class WatchState {

    /** the usage database's migration: 0 done or not needed, 1 failed, 2 running */
    volatile int migrationState;

    /** whether the lock screen shows, and whether it did at the previous check */
    volatile boolean locked;
    boolean prevLocked;

    /** when the status was last synced (the time check), the build info last sent, the usage last told */
    long lastStatusSync;
    long lastBuildSend;
    long lastUsageNotify;

    /** a package's usage waits to be told at one of its hours */
    volatile boolean refreshPending;
}
