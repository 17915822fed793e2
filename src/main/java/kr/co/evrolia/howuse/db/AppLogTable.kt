/*
 * Describes the applogs table for the TableDefinition framework: its name, its column names and
 * types, and the SQL that creates it. The companion holds two parallel arrays, one of column names
 * and one of column types. SchemaBuilder walks both arrays by index to produce a create-table
 * statement, which getTableAlias returns. The foreign-key text is delegated to the shared
 * SqlSyntax builder.
 */
package kr.co.evrolia.howuse.db

import kr.co.evrolia.howuse.utils.TableDefinition

open class AppLogTable : TableDefinition() {

    companion object {
        private const val ID_COLUMN = "_id"
        const val PKG_COLUMN = "pkg"
        const val ST_COLUMN = "st"
        const val ED_COLUMN = "ed"
        const val GMT_COLUMN = "gmt"
        const val CNT_COLUMN = "cnt"
        const val CREATED_AT_COLUMN = "created_at"
        const val TABLE_NAME = "applogs"

        val PKG_EVENTS: Set<String> = hashSetOf (
                "pkg_boot",
                "pkg_on",
                "pkg_off",
                "pkg_day_changed",
                "pkg_locked",
                "pkg_interactive",
                "pkg_logged",
        )
        /**
         * COLUMNS and COLUMN_TYPES must stay the same length and order, because index i of one
         * pairs with index i of the other. For example, index 1 pairs pkg with text, and
         * COLUMN_COUNT comes out as 7.
         */
        private val COLUMNS = arrayOf(ID_COLUMN, PKG_COLUMN, ST_COLUMN, ED_COLUMN, GMT_COLUMN, CNT_COLUMN, CREATED_AT_COLUMN)
        private val COLUMN_COUNT = COLUMNS.size
        private val COLUMN_TYPES = arrayOf("integer", "text", "long", "long", "integer", "integer", "long")
    }

    private object SchemaBuilder : SqlSyntax() {
        
        private const val DEFAULT_CLAUSE = "default 0"
        private const val AUTOINCREMENT_CLAUSE = "autoincrement not null"

        /**
         * Column 0 becomes the autoincrement primary key, and only the last column gets default 0.
         * For applogs this yields "create table  if not exists applogs ( _id integer primary key
         * autoincrement not null , pkg text , ... , created_at long default 0 )". A one-column
         * table would get both clauses on that single column.
         */
        fun buildCreateTable(table: TableDefinition): String {
            // create table  if not exists <table> ( <first> <type> primary key autoincrement not null , ... , <last> <type> default 0 )
            val builder = StringBuilder()

            builder.append("create table ")
            builder.append(" if not exists ")
            builder.append(table.tableName)
            builder.append(" ( ")

            val columnCount = table.columnCount
            val columnNames = table.columnNames
            val columnTypes = table.columnTypes

            for (index in 0 until columnCount) {
                // Write the column name and type
                builder.append(columnNames[index])
                builder.append(" ")
                builder.append(columnTypes[index])

                if(index == 0) {
                    // Make this the primary key
                    builder.append(" ")
                    builder.append("primary key")
                    builder.append(" ")
                    builder.append(AUTOINCREMENT_CLAUSE)
                }
                // Separators go only between columns, so the list has no trailing comma.
                if (index != columnCount - 1) {
                    // NOT last column so separate it
                    builder.append(" , ")
                } else {
                    // The last column gets a default value
                    builder.append(" ")
                    builder.append(DEFAULT_CLAUSE)
                }
            }
            builder.append(" )")

            return builder.toString()
        }
    }

    override fun getColumnCount(): Int = COLUMN_COUNT

    /**
     * The full create statement is rebuilt on each call from this definition's own name, column
     * count, names and types.
     */
    override fun getTableAlias(): String = SchemaBuilder.buildCreateTable(this)

    override fun getForeignKey(): String = SqlSyntax.SQL_BUILDER.buildForeignKey(this)

    override fun getColumnNames(): Array<String> = COLUMNS

    override fun getTableName(): String = TABLE_NAME

    override fun getColumnTypes(): Array<String> = COLUMN_TYPES
}
