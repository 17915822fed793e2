/*
 * Opens the SQLite database "RenbeToCategories" at version 2 and defines its single "package"
 * table, one row per package with a category index, names in four languages and an update time.
 * The column names, types and defaults sit in three parallel arrays in CategoryTable's companion,
 * and getTableAlias joins them by index into the create statement that onCreate runs. An upgrade
 * keeps the table and only resets every row's category index.
 */
package kr.co.evrolia.howuse.category

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import kr.co.evrolia.howuse.utils.TableDefinition

/**
 * 카테고리 헬퍼 클래스
 */
class CategoryDbHelper(context: Context?) : SQLiteOpenHelper(context, "RenbeToCategories", null, 2) {

    /**
     * Runs only when the database file does not exist yet, so the eight-column table is created
     * once here.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(CategoryTable().getTableAlias())
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Whatever the old and new versions are, every row gets cate_idx -1, the same value as the
        // column default, because the null where clause in update matches all rows.
        val values = ContentValues(1).apply { put(CategoryTable.categoryIdxColumn, -1) }
        db.beginTransaction()
        db.update(CategoryTable.tableName, values, null, null)
        db.setTransactionSuccessful()
        db.endTransaction()
    }

    /**
     * 테이블 매핑
     */
    class CategoryTable : TableDefinition() {

        override fun getTableName(): String {
            return CategoryTable.tableName
        }

        override fun getColumnNames(): Array<String?> {
            return columns
        }

        override fun getColumnTypes(): Array<String?> {
            return CategoryTable.columnTypes
        }

        override fun getColumnCount(): Int {
            return CategoryTable.columnCount
        }

        /**
         * Each column becomes its name, a space, its type and then its default if it has one, with
         * " , " between columns; for example, index 0 yields "_id integer primary key " and index
         * 1 yields "pkg text".
         */
        override fun getTableAlias(): String {
            val builder = StringBuilder()
            builder.append("create table ")
            builder.append(getTableName())
            builder.append(" ( ")
            val columnCount = getColumnCount()
            val columnNames: Array<String?> = getColumnNames()
            val columnTypes: Array<String?> = getColumnTypes()
            val columnDefaults = CategoryTable.columnDefaults
            // Index i of the names, types and defaults arrays must describe the same column, and
            // the types and defaults arrays need at least columnCount entries.
            for (i in 0 until columnCount) {
                builder.append(columnNames[i])
                builder.append(" ")
                builder.append(columnTypes[i])
                val defalut = columnDefaults[i]
                if (defalut != null) {
                    builder.append(defalut)
                }
                if (i != columnCount - 1) {
                    builder.append(" , ")
                }
            }
            builder.append(" )")
            return builder.toString()
        }

        override fun getForeignKey(): String {
            return SqlSyntax.SQL_BUILDER.buildForeignKey(this)
        }

        companion object {
            /**
             * Declared const so that onUpgrade can name the table without creating an instance.
             */
            const val tableName = "package"
            /**아이디  */
            private val idColumn: String = "_id"
            /** 패키지 이름  */
            private val pkgColumn: String = "pkg"
            /** 카테고리 인덱스  */
            const val categoryIdxColumn: String = "cate_idx"
            /** 영문 이름  */
            private val enColumn: String = "en"
            /** 한글 이름  */
            private val koColumn: String = "ko"
            /** 일문 이름  */
            private val jaColumn: String = "ja"
            /** 독일어 이름  */
            private val deColumn: String = "de"
            /** 업데이트 날짜  */
            private val updateTimeColumn: String = "update_time"
            /** 컬럼  */
            private val columns: Array<String?> = arrayOf(idColumn,
                    pkgColumn,
                    categoryIdxColumn,
                    enColumn, koColumn, jaColumn, deColumn, updateTimeColumn)
            /** 컬럼 카운트  */
            private val columnCount: Int = columns.size
            /** 컬럼 타입  */
            private val columnTypes: Array<String?> = arrayOf("integer",
                    "text", "integer", "text", "text", "text", "text", "datetime")
            /** 컬럼 기본값  */
            private val columnDefaults: Array<String?> = arrayOf(" primary key ", null,
                    " default -1 ", null, null, null, null, " default CURRENT_TIMESTAMP ")
        }
    }
}
