/*
 * Describes a database table through abstract accessors and builds SQL from them. A subclass
 * supplies the name, column names and column types, and SqlSyntax turns those into create-table
 * and drop-table statements. The property forms at the end expose the same accessors to code that
 * reads them as properties.
 */
package kr.co.evrolia.howuse.utils

abstract class TableDefinition {

    open class SqlSyntax {

        companion object {
            //TYPES
            const val TYPE_INTEGER = "integer"
            const val TYPE_LONG = "long"
            const val TYPE_TEXT = "text"
            const val TYPE_DATETIME = "datetime"

            //SYNTAX
            const val SPACE = " "
            const val COMMA_SEPARATOR = " , "
            const val PRIMARY_KEY = "primary key"
            const val CREATE_TABLE = "create table "
            const val OPEN_PAREN = " ( "
            const val CLOSE_PAREN = " )"

            /**
             * For name user, columns [id, name] and types [integer, text] this yields: create
             * table user ( id integer primary key , name text ). getColumnCount must not exceed
             * the length of either array, or indexing throws.
             */
            fun createTableSql(table: TableDefinition): String {
                val query = StringBuilder()

                query.append(CREATE_TABLE)
                query.append(table.getTableName()).append(OPEN_PAREN)
                val columnCount = table.getColumnCount()
                val columnNames = table.getColumnNames()
                val columnTypes = table.getColumnTypes()
                for (i in 0 until columnCount) {
                    query.append(columnNames[i]).append(SPACE).append(columnTypes[i])
                    // the first column is the primary key
                    if (i == 0) query.append(SPACE).append(PRIMARY_KEY)
                    // The separator goes after every column except the last, so no trailing comma
                    // precedes the closing paren.
                    if (i != columnCount - 1) query.append(COMMA_SEPARATOR)
                }
                query.append(CLOSE_PAREN)

                return query.toString()
            }

            /**
             * if exists makes the statement a no-op when the table is missing.
             */
            fun dropTableSql(table: TableDefinition): String = "drop table if exists ${table.getTableName()}"

            /** The shared builder that the tables' statements come from. */
            val SQL_BUILDER = SqlSyntax()
        }

        /**
         * Turns off SQLite's foreign key enforcement, so that a table [table] refers to can be
         * dropped.
         */
        fun buildForeignKey(table: TableDefinition): String = "pragma foreign_keys = off"
    }

    abstract fun getForeignKey(): String?

    abstract fun getColumnCount(): Int

    abstract fun getColumnTypes(): Array<out String?>

    abstract fun getTableName(): String

    abstract fun getColumnNames(): Array<out String?>

    /** The create-table statement. */
    abstract fun getTableAlias(): String?

    // Property forms of the accessors above, for the callers that read them as properties.
    val tableAlias: String? @JvmName("tableAliasValue") get() = getTableAlias()
    /**
     * Each getter gets its own JVM name because its default name would clash with the abstract
     * method of the same signature.
     */
    val foreignKey: String? @JvmName("foreignKeyValue") get() = getForeignKey()
    val tableName: String @JvmName("tableNameValue") get() = getTableName()
    val columnCount: Int @JvmName("columnCountValue") get() = getColumnCount()
    val columnNames: Array<out String?> @JvmName("columnNamesValue") get() = getColumnNames()
    val columnTypes: Array<out String?> @JvmName("columnTypesValue") get() = getColumnTypes()
}
