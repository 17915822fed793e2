/*
 * Builds an SQLite schema through SQLiteOpenHelper. On first creation, each tableAlias string from
 * getTableDefinitions is run as SQL in array order. On a version change, the list from
 * getMigrations is applied in order, and null means nothing runs.
 */
package kr.co.evrolia.howuse.utils

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

abstract class SqliteSchemaHelper(context: Context?, name: String?, version: Int) : SQLiteOpenHelper(context, name, null, version) {

    abstract fun getTableDefinitions(): Array<TableDefinition>

    open fun getMigrations(oldVersion: Int, newVersion: Int): List<Migration2>? = null

    override fun onCreate(db: SQLiteDatabase) {
        getTableDefinitions().forEach { definition ->
            db.execSQL(definition.tableAlias)
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        getMigrations(oldVersion, newVersion)?.forEach { migration ->
            migration.migrate(db)
        }
    }

    interface Migration2 {
        fun migrate(db: SQLiteDatabase)
    }
}
