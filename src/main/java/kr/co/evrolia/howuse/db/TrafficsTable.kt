/*
 * Describes the traffics table through the TableDefinition contract. The companion holds the
 * column names and their SQL types as parallel arrays, and most overrides read from these arrays
 * or from TABLE_NAME. CreateTableSql walks the arrays by index to build the CREATE TABLE statement
 * that getTableAlias returns, and it marks the first column as the autoincrement primary key. The
 * same column constants supply the Room column names in TrafficsEntity.
 */
package kr.co.evrolia.howuse.db

import kr.co.evrolia.howuse.utils.TableDefinition
import kr.co.evrolia.howuse.utils.TableDefinition.SqlSyntax

class TrafficsTable : TableDefinition() {

    override fun getColumnCount() = Companion.getColumnCount()

    override fun getTableAlias(): String = CreateTableSql.buildCreateSql(this)

    override fun getForeignKey(): String = SqlSyntax.SQL_BUILDER.buildForeignKey(this)

    override fun getColumnNames(): Array<String> = Companion.getColumns()

    override fun getTableName(): String = TABLE_NAME

    override fun getColumnTypes(): Array<String> = Companion.getColumnTypes()

    private object CreateTableSql : SqlSyntax() {
        private const val AUTOINCREMENT_CLAUSE = "autoincrement not null"
        // For this table the result reads: create table  if not exists traffics ( _id integer
        // primary key autoincrement not null , pkg text , ... , mob_rx long ).
        fun buildCreateSql(table: TableDefinition): String {
            val builder = StringBuilder()
            builder.append("create table ")
                // table 생성시 기본으로 if not exists가 붙어있음
                .append(" if not exists ")
                .append(table.getTableName())
                .append(" ( ")

            val columnCount = table.getColumnCount()
            val columnNames = table.getColumnNames()
            val columnTypes = table.getColumnTypes()

            // Index i pairs columnNames[i] with columnTypes[i], so both arrays need at least
            // columnCount entries in matching order. SQLite allows autoincrement only on an
            // integer primary key, so column 0 must stay integer.
            for (i in 0 until columnCount) {
                // 컬럼 이름과 컬럼 타입을 문자열 붙임
                builder
                    .append(columnNames[i])
                    .append(" ")
                    .append(columnTypes[i])
                // the first column is the primary key with auto increment
                if (i == 0) {
                    // primary key
                    builder.append(" ")
                        .append("primary key")
                        .append(" ")
                        .append(AUTOINCREMENT_CLAUSE)
                }
                // final column does not comma
                if (i != columnCount - 1) {
                    builder.append(" , ")
                }
            }
            builder.append(" )")
            return builder.toString()
        }
    }

    companion object {
        const val PKG_TOTAL_NAME = "pkg_total"

        const val COLUMN_ID = "_id"
        const val COLUMN_PKG = "pkg"
        const val COLUMN_AT = "at"
        const val COLUMN_GMT = "gmt"
        const val COLUMN_TOTAL_TX = "total_tx"
        const val COLUMN_TOTAL_RX = "total_rx"
        const val COLUMN_MOB_TX = "mob_tx"
        const val COLUMN_MOB_RX = "mob_rx"
        const val TABLE_NAME = "traffics"
        private val COLUMNS = arrayOf(
            COLUMN_ID,
            COLUMN_PKG,
            COLUMN_AT,
            COLUMN_GMT,
            COLUMN_TOTAL_TX,
            COLUMN_TOTAL_RX,
            COLUMN_MOB_TX,
            COLUMN_MOB_RX
        )
        private val COLUMN_COUNT = COLUMNS.size

        /**
         * SQLite gives the type name long NUMERIC affinity; each entry lines up by position with
         * COLUMNS.
         */
        private val COLUMN_TYPES = arrayOf(
            "integer",
            "text",
            "long",
            "long",
            "long",
            "long",
            "long",
            "long"
        )

        fun getColumnCount() = COLUMN_COUNT

        fun getColumns() = COLUMNS

        fun getColumnTypes() = COLUMN_TYPES
    }
}
