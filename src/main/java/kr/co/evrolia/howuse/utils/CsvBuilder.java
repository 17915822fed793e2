package kr.co.evrolia.howuse.utils;

import android.database.Cursor;

/**
 * Simple CSV builder
 */
public final class CsvBuilder {

    /**
     * Private, but the nested CsvExporter can still create instances.
     */
    private CsvBuilder() {
        // Do nothing.
    }

    private final StringBuilder builder = new StringBuilder();

    public void appendValues(String fieldSeparator, String lineSeparator, Object... values) {
        // The separator goes before every row but the first, so there is no trailing newline.
        if (builder.length() > 0) {
            builder.append(lineSeparator);
        }
        boolean first = true;
        for (Object value : values) {
            if (first) {
                first = false;
            } else {
                builder.append(fieldSeparator);
            }
            // Appended as String.valueOf would render it, so null becomes "null".
            builder.append(value);
        }
    }

    @Override
    public String toString() {
        return builder.toString();
    }

    public static final class CsvExporter {

        public static final String COMMA = ",";
        public static final String NEWLINE = "\n";

        private CsvExporter() {
            // Do nothing.
        }

        public static CsvBuilder exportCursor(Cursor cursor, RowMapper function) throws Exception {
            return exportCursorWithFormat(COMMA, NEWLINE, cursor, function);
        }

        /**
         * An empty cursor yields an empty builder. The mapper receives its previous array to
         * reuse, and a null result skips the row. The cursor is closed on normal return.
         */
        public static CsvBuilder exportCursorWithFormat(String fieldSeparator, String lineSeparator, Cursor cursor, RowMapper function) throws Exception {
            CsvBuilder csv = new CsvBuilder();
            Object[] row = null;
            cursor.moveToFirst();
            int count = cursor.getColumnCount();
            while (!cursor.isAfterLast()) {
                row = function.mapRow(cursor, count, row);
                if (row != null) {
                    csv.appendValues(fieldSeparator, lineSeparator, row);
                }
                cursor.moveToNext();
            }
            cursor.close();
            return csv;
        }

    }

    public interface RowMapper {

        /**
         * Map current row of Cursor into columns array.
         *
         * @param cursor      to map
         * @param columnCount column count of cursor
         * @param reUse       array returned for the previous row, or null
         * @return mapped columns array, or null to skip the row
         */
        Object[] mapRow(Cursor cursor, int columnCount, Object[] reUse);
    }

}
