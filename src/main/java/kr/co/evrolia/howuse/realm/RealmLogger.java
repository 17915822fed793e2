package kr.co.evrolia.howuse.realm;

import android.content.Context;

import timber.log.Timber;

/**
 * The log of the backup requests: what was asked (0 cancel, 1 backup, 2 download, 3 info, 4 delete)
 * and for which year and month, to logcat.
 */
public final class RealmLogger {

    private static final String[] ACTIONS = {"cancel", "backup", "download", "info", "delete"};

    private RealmLogger() {
    }

    public static void log(Context context, int action, int year, int month) {
        String name = action >= 0 && action < ACTIONS.length ? ACTIONS[action] : Integer.toString(action);
        Timber.tag("Backup").i("%s %s %d/%d", context.getPackageName(), name, year, month);
    }
}
