/*
 * Describes one SQLite table through parallel per-column arrays supplied by subclasses (names,
 * types and a count) and turns them into SQL and row objects. insertSql, insertOrReplaceSql and
 * deleteSql produce positional placeholders that bindValues fills from a Line in column order,
 * while readLine and readAll copy cursor rows back into Lines by column position. Every per-column
 * method relies on names, types and count having the same length and order, and SqlGenerator makes
 * the first column the primary key. TableLine is a HashMap-backed Line whose plain put throws, so
 * entries go in through the typed setters.
 */
package kr.co.evrolia.support.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Util 성 데이터베이스 테이블
 */
@SuppressWarnings("WeakerAccess")
public abstract class Table<E extends Table.Line> {

    /**
     * String 형
     */
    final public static String TYPE_TEXT = "text";

    /**
     * long 또는 Interger형
     */
    final public static String TYPE_INTEGER = "integer";
    /**
     * Handled the same as TYPE_INTEGER when binding and reading; createTableSql writes the type
     * string into the column declaration exactly as given.
     */
    final public static String TYPE_LONG = "long";
    
    /**
     * double형
     */
    final public static String TYPE_DOUBLE = "double";

    // Equals param
    final private static String EQUALS_PARAM = "=?";

    // 연결자
    final private static String AND_SEPARATOR = " AND ";
    /**
     * Used by whereClause when its or flag is true.
     */
    final private static String OR_SEPARATOR = " OR ";

    /**
     * 테이블 이름을 반환
     */
    public abstract String getTableName();

    /**
     * 컬럼의 이름
     * 배열의 0번째 방 값이 primary key여야 한다.
     */
    public abstract String[] getColumnNames();

    /**
     * 컬럼의 수
     */
    public abstract int getColumnCount();

    /**
     * Index 쿼리 반환
     * 예 : return ["create index test_index on tb_test (name)"]
     * @return index sql
     */
    public abstract String getIndexSql();

    /**
     * 컬럼과 매칭되는 자료형(columns타입과 순서가 매칭되어야함)
     * hint : "TYPE_XXXXXXXX" 변수들을 list로 담는다.
     */
    public abstract String[] getColumnTypes();

    /**
     * @return the statement that creates this table (run by XDatabaseOpenHelper.onCreate)
     */
    public abstract String getCreateTableSql();

    /**
     * Line객체 생성
     */
    abstract protected E newLine();

    /**
     * Line객체의 데이터를 statement에 바인드
     */
    public SQLiteStatement bindValues(SQLiteStatement stmt, E object) {
        // Java evaluates ++bindIndex before columnNames[bindIndex - 1], so the first column binds
        // to SQLite's 1-based parameter 1 with columnNames[0], the second to parameter 2 with
        // columnNames[1], and so on.
        int bindIndex = 0;
        final String[] columnNames = getColumnNames();
        // Only these four type strings advance bindIndex, so every entry must be one of them for
        // parameter positions to stay lined up with the columns.
        for (String type : getColumnTypes()) {
            if (type.equals(TYPE_LONG) || type.equals(TYPE_INTEGER)) {
                stmt.bindLong(++bindIndex, object.getLong(columnNames[bindIndex - 1]));
            }
            else if (type.equals(TYPE_TEXT)) {
                stmt.bindString(++bindIndex, object.getString(columnNames[bindIndex - 1]));
            }
            else if (type.equals(TYPE_DOUBLE)) {
                stmt.bindDouble(++bindIndex, object.getDouble(columnNames[bindIndex - 1]));
            }
        }

        // Returns the same statement it was given, with all parameters bound.
        return stmt;
    }

    /**
     * 데이터를 삽입할 수 있는 sql 반환
     * @return sql
     */
    public String insertSql() {
        final StringBuilder builder = new StringBuilder();
        // For three columns this builds "insert into T values (?,?,?)": positional values with no
        // column list, so bindValues must bind them in the table's column order.
        builder.append("insert into ").append(getTableName()).append(" values (");

        // 변수
        for(int i = 0; i < getColumnCount(); i++) {
            // A comma goes before every placeholder except the first.
            if(i != 0) {
                builder.append(",");
            }
            builder.append("?");
        }

        builder.append(")");

        return builder.toString();
    }

    /**
     * 데이터를 삽입할 수 있는 sql 반환
     * @return sql
     */
    public String insertOrReplaceSql() {
        final StringBuilder builder = new StringBuilder();
        // SQLite's "insert or replace" deletes a row that conflicts on the primary key or a unique
        // constraint and then inserts the new one.
        builder.append("insert or replace into ").append(getTableName()).append(" values (");

        // 변수
        for(int i = 0; i < getColumnCount(); i++) {
            if(i != 0) {
                builder.append(",");
            }
            builder.append("?");
        }

        builder.append(")");

        return builder.toString();
    }

    /**
     * 데이터를 삭제 sql 반환
     * @return sql
     */
    public String deleteSql() {

        final StringBuilder builder = new StringBuilder();
        // Every column is matched, not only the primary key: for columns (id, name) this gives
        // "delete from T where id=? and name=?", which bindValues can fill from the Line being
        // deleted.
        builder.append("delete from ").append(getTableName()).append(" where ");

        int index = 0;
        for (String column : getColumnNames()) {
            if(index++ != 0) {
                builder.append(" and ");
            }
            builder.append(column).append("=?");
        }

        return builder.toString();
    }

    /**
     * 데이터를 해당 조건의 where의 Equals 결과를 반환
     * @param or (true = or, false = and)
     * @param columns Where columns
     * @return query
     */
    public String whereClause(boolean or, String...columns) {

        // A null array gives null rather than an empty string; an empty array gives "".
        if (columns == null) {
            return null;
        }

        final StringBuilder builder = new StringBuilder();

        for (String column : columns) {

            // The separator is added only once the builder holds a condition: whereClause(true,
            // "a", "b") gives "a=? OR b=?".
            if(builder.length() > 0) {
                builder.append(or ? OR_SEPARATOR : AND_SEPARATOR);
            }

            builder.append(column).append(EQUALS_PARAM);
        }

        return builder.toString();
    }

    /**
     * 커서를 객체에 담는다.
     */
    @SuppressWarnings("unchecked")
    public E readLine(Cursor cursor) {
        // newLine supplies a fresh object for each row.
        final E object = newLine();
        String[] columns = getColumnNames();
        String[] types =getColumnTypes();
        int len = getColumnCount();

        // Reads cursor column i for names[i], so the query's projection must list columns in
        // getColumnNames order; a type matching none of the branches leaves that key unset.
        for (int i = 0; i < len; i++) {
            if(types[i].equals(TYPE_TEXT)) {
                object.setString(columns[i], cursor.getString(i));
            }
            else if(types[i].equals(TYPE_LONG) || types[i].equals(TYPE_INTEGER)) {
                object.setLong(columns[i], cursor.getLong(i));
            }
            else if(types[i].equals(TYPE_DOUBLE)) {
                object.setDouble(columns[i], cursor.getDouble(i));
            }
        }

        return object;
    }

    /**
     * Cursor를 list로 반환
     */
    public ArrayList<E> readAll(Cursor cursor, boolean shuffle) {

        // On an empty cursor isAfterLast is already true, so the loop runs zero times and an empty
        // list is returned; the cursor is not closed here.
        cursor.moveToFirst();

        final ArrayList<E> list = new ArrayList<>();

        while (!cursor.isAfterLast()) {
            list.add(readLine(cursor));
            cursor.moveToNext();
        }   // end while

        if (shuffle) {
            // Reorders the list randomly after all rows are read.
            Collections.shuffle(list);
        }

        return list;
    }

    /**
     * Value용 객체
     */
    public interface Line {
        /**
         * Values are addressed by column name; the setters and getters pair up with the type
         * constants used in bindValues and readLine.
         */
        void setLong(String key, long value);
        void setString(String key, String value);
        void setDouble(String key, double value);

        Object getObject(String key);
        long getLong(String key);
        String getString(String key);
        double getDouble(String key);
    }

    /**
     * key위아래 고정된 항목은 사용하지 못하게 조정.
     */
    public static class TableLine extends HashMap<String, Object> implements Line {


        private static final long serialVersionUID = 6610215216304603436L;

        @SuppressWarnings({"NullableProblems", "deprecation"})
        @Override
        public Object put(String key, Object value) {
            // Delegates to putObjectUnsupported, which throws UnsupportedClassVersionError, so
            // values are stored only through setLong, setString and setDouble.
            return putObjectUnsupported(key, value);
        }


        @Override
        public void setLong(String key, long value) {
            // super.put skips the overridden put; the value is stored boxed as a Long.
            super.put(key, value);
        }

        /**
         * @return default = -1
         */
        @Override
        public long getLong(String key) {
            // Stays -1 when the key is missing (unboxing null throws) or when the stored value is
            // not a Long, for example a Double set by setDouble; the exception is printed and not
            // rethrown.
            long value = -1;
            try {
                value = (long) get(key);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            return value;
        }

        @Override
        public void setString(String key, String value) {
            super.put(key, value);
        }

        /**
         * @return default = null
         */
        @Override
        public String getString(String key) {
            String value = null;
            try {
                // Casting null to String succeeds, so a missing key returns null without an
                // exception; only a non-String value throws, and it is caught.
                value = (String) get(key);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            return value;
        }

        @Override
        public void setDouble(String key, double value) {
            super.put(key, value);
        }

        /**
         * @return default = -1.0
         */
        @Override
        public double getDouble(String key) {
            // -1.0 is returned when the key is missing or the stored value is not a Double.
            double value = -1.0;
            try {
                value = (double) get(key);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            return value;
        }

        @Override
        public Object getObject(String key) {
            // Returns the raw boxed value (Long, String or Double), or null for an unknown key.
            return get(key);
        }



        /**
         * 맵의 지정된 키와 오브젝트를 저장하지 못한다.
         * @param key key
         * @param value value
         * @deprecated 사용하지 않는다. {@link #put(String, Object)}
         */
        @Deprecated /* (It does not provide support.) */
        public Object putObjectUnsupported(String key, Object value) {
            /* (It does not provide support.) */
            /* (테이블의 key값은 고정되기 때문에 사용하지 않는다.) */
            throw new UnsupportedClassVersionError();
        }
    }

    /**
     * Main utility generator
     */
    public static class SqlGenerator {

        /**
         * Protected so the static builders are used without an instance; subclasses can still
         * extend it.
         */
        protected SqlGenerator(){}

        final protected static String SPACE = " ";
        final protected static String COMMA_SEPARATOR = " , ";
        final protected static String PRIMARY_KEY = "primary key";
        final protected static String CREATE_TABLE = "create table ";
        final protected static String OPEN_PAREN = " ( ";
        final protected static String CLOSE_PAREN = " )";

        /**
         * 테이블 생성 쿼리
         */
        public static String createTableSql(Table<?> table) {
            // 생성 sql생성
            final StringBuilder builder = new StringBuilder();
            // For columns (id, name) with types (integer, text) this yields "create table T ( id
            // integer primary key , name text )".
            builder.append(CREATE_TABLE).append(table.getTableName()).append(OPEN_PAREN);

            final int len = table.getColumnCount();
            final String[] columns = table.getColumnNames();

            final String[] types = table.getColumnTypes();
            for (int i = 0; i < len; i++) {
                builder.append(columns[i]);
                builder.append(SPACE);
                builder.append(types[i]);

                // Only column 0 gets "primary key", matching the rule that the first name in
                // getColumnNames is the primary key.
                if(i == 0) {
                    builder.append(SPACE);
                    builder.append(PRIMARY_KEY);
                }

                // The comma separator follows every column except the last.
                if(i != len - 1) {
                    builder.append(COMMA_SEPARATOR);
                }
            }

            // end
            builder.append(CLOSE_PAREN);

            return builder.toString();
        }

        /**
         * 삭제쿼리 생성
         */
        public static String dropTableSql(Table<?> table) {
            // "if exists" makes dropping a table that is not there a no-op instead of a SQLite
            // error.
            return "drop table if exists " + table.getTableName();
        }
    }
}
