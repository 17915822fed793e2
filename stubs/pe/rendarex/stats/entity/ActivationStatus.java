// Stand-in for the core of the rendarex usage-statistics SDK (its entry point AppApeStats is in src/main/java/pe;
// the core is not served by any registry). No statistics service: no monitoring runs and nothing is sent.
package pe.rendarex.stats.entity;

import android.database.Cursor;

/** The SDK's setting row: whether monitoring is on. */
public final class ActivationStatus {

    private final boolean activated;

    private ActivationStatus(boolean activated) {
        this.activated = activated;
    }

    public static ActivationStatus fromCursor(Cursor cursor) {
        int column = cursor.getColumnIndex("activated");
        return column < 0 ? null : new ActivationStatus(cursor.getInt(column) != 0);
    }

    public boolean isActivated() {
        return activated;
    }
}
