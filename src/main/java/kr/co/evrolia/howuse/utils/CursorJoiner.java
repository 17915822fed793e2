package kr.co.evrolia.howuse.utils;

import android.database.Cursor;

/**
 * Joins a cursor's rows into one text: each row's values joined by one separator, the rows by another.
 */
public final class CursorJoiner {

    /** The values of the cursor's current row, written into {@code receive} (or a new array when it is null). */
    public interface ValueFormatter {
        Object[] format(Cursor cursor, int index, Object[] receive);
    }

    public static final class Joiner {

        /** Joins all the cursor's rows, from its first. */
        public static StringBuilder join(String valueSeparator, String rowSeparator, Cursor cursor, ValueFormatter formatter) {
            final StringBuilder text = new StringBuilder();
            Object[] values = null;
            cursor.moveToFirst();
            for (int index = 0; !cursor.isAfterLast(); index++, cursor.moveToNext()) {
                values = formatter.format(cursor, index, values);
                if (index > 0) text.append(rowSeparator);
                for (int i = 0; i < values.length; i++) {
                    if (i > 0) text.append(valueSeparator);
                    text.append(values[i]);
                }
            }
            return text;
        }

        private Joiner() {
        }
    }

    private CursorJoiner() {
    }
}
