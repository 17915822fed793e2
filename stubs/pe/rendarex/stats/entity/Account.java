// Stand-in for the core of the rendarex usage-statistics SDK (its entry point AppApeStats is in src/main/java/pe;
// the core is not served by any registry). No statistics service: no monitoring runs and nothing is sent.
package pe.rendarex.stats.entity;

import android.database.Cursor;

/** The SDK's account row: the statistics id of this device. */
public final class Account {

    public final String deviceId;

    private Account(String deviceId) {
        this.deviceId = deviceId;
    }

    public static Account fromCursor(Cursor cursor) {
        int column = cursor.getColumnIndex("device_id");
        return column < 0 ? null : new Account(cursor.getString(column));
    }
}
