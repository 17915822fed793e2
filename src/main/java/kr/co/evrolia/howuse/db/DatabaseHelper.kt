/*
 * Declares the app's SQLite database "hdb" at schema version 221 with two table definitions, and
 * picks the migrations an upgrade needs. getMigrations compares only oldVersion against fixed
 * thresholds and returns every matching step in ascending threshold order, so a database at
 * version 70 gets all four steps and one at 150 gets only the version 220 step.
 */
package kr.co.evrolia.howuse.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import kr.co.evrolia.howuse.utils.SqliteSchemaHelper
import kr.co.evrolia.howuse.utils.TableDefinition

class DatabaseHelper(context: Context) : SqliteSchemaHelper(context, DB_NAME, 221) {

    override fun getTableDefinitions(): Array<TableDefinition> {
        return tables
    }

    override fun getMigrations(oldVersion: Int, newVersion: Int): List<Migration2> {
        val migrations = mutableListOf<Migration2>()
        if (oldVersion < 80) {
            migrations.add(DropUsetimesMigration())
        }
        if (oldVersion < 94) {
            migrations.add(DeleteUnlockedAppLogsMigration())
        }
        if (oldVersion < 140) {
            migrations.add(EmptyMigration140())
        }
        if (oldVersion < 220) {
            migrations.add(EmptyMigration220())
        }
        return migrations
    }

    companion object {
        private const val DB_NAME = "hdb"
        private val trafficsTable = TrafficsTable()
        private val schema = AppLogTable()
        /**
         * The order here is the order the two definitions are handed to the base class.
         */
        private val tables = arrayOf<TableDefinition>(trafficsTable, schema)
    }

    // No SQLite changes for this version
    private class EmptyMigration140 : Migration2 {
        override fun migrate(db: SQLiteDatabase) {
        }
    }

    // No SQLite changes for this version
    private class EmptyMigration220 : Migration2 {
        override fun migrate(db: SQLiteDatabase) {
        }
    }

    private class DropUsetimesMigration : Migration2 {
        override fun migrate(db: SQLiteDatabase) {
            // All three statements share one transaction: if any execSQL throws,
            // setTransactionSuccessful is skipped and endTransaction rolls the whole step back.
            try {
                db.beginTransaction()
                // 외래키 제거
                db.execSQL(schema.foreignKey)
                // applogs 테이블 alias 추가
                db.execSQL(schema.tableAlias)
                // usetimes 삭제
                db.execSQL("drop table if exists usetimes")
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }

    private class DeleteUnlockedAppLogsMigration : Migration2 {
        override fun migrate(db: SQLiteDatabase) {
            try {
                db.beginTransaction()
                // Deletes only rows whose pkg column holds the literal value "pkg_unlocked".
                db.delete("applogs", "pkg = ?", arrayOf("pkg_unlocked"))
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }
    }
}
