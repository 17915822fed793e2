package kr.co.evrolia.howuse.service.tools

import android.database.sqlite.SQLiteDatabase

/** Work run inside one database transaction (Base1DBService.runInTransaction). */
fun interface DatabaseTransaction {
    fun execute(database: SQLiteDatabase)
}
