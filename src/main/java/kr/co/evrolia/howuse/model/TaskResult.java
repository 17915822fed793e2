package kr.co.evrolia.howuse.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * What the usage database of {@link TaskManager} holds.
 */
public final class TaskResult {

    private TaskResult() {
    }

    /**
     * @return the number of logged usage records
     */
    public static long count(SQLiteDatabase db) {
        try (Cursor cursor = db.rawQuery("select count(*) from applogs", null)) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        }
    }
}
