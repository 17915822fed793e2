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
             * Builds "create table <name> ( <col> <type> , ... )" and marks column 0 as the
             * primary key. Names and types are paired by index, so both arrays need at least
             * getColumnCount() entries. Example: names [id, title], types [integer, text] on table
             * t give "create table t ( id integer primary key , title text )".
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
                    // The separator goes only between columns, so there is no trailing comma
                    // before the closing paren.
                    if (i != columnCount - 1) query.append(COMMA_SEPARATOR)
                }
                query.append(CLOSE_PAREN)

                return query.toString()
            }

            /**
             * "if exists" makes dropping a table that is not there a no-op.
             */
            fun dropTableSql(table: TableDefinition): String = "drop table if exists ${table.getTableName()}"
        }
    }

    abstract fun getForeignKey(): String?

    abstract fun getColumnCount(): Int

    abstract fun getColumnTypes(): Array<String>

    abstract fun getTableName(): String

    abstract fun getColumnNames(): Array<String>

    abstract val tableAlias: String?
}
