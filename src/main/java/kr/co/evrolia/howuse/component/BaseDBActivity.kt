/*
 * Opens one writable SQLite handle per activity through DatabaseHelper, keeps it, and closes it in
 * onDestroy. getDatabase reopens it when needed, so todayTotal, runInTransaction and fragments
 * that reach the activity all share the same handle.
 */
package kr.co.evrolia.howuse.component

import android.database.sqlite.SQLiteDatabase
import kr.co.evrolia.howuse.db.AppLogQuery
import kr.co.evrolia.howuse.db.DatabaseHelper
import kr.co.evrolia.howuse.service.MeasureBaseService
import kr.co.evrolia.howuse.utils.DateUtils
import timber.log.Timber
import java.time.LocalDate

/**
 * db사용 activity
 */

abstract class BaseDBActivity : BaseThemeActivity() {

    private var database: SQLiteDatabase? = null

    override fun onDestroy() {
        super.onDestroy()
        val database = this.database
        if (database != null) {
            try {
                if (database.isOpen!!) {
                    database.close()
                    // Cleared so a later getDatabase call opens a fresh handle instead of
                    // returning a closed one.
                    this.database = null
                }
            } catch (e: Exception) {
                Timber.e(e)
            }

        }
    }

    /**
     * 열려 있는 db를 가져오고, 없거나 닫혀 있으면 새로 연다
     */
    fun getDatabase(): SQLiteDatabase? {
        if (database == null || !database!!.isOpen!!) {
            // Locks on the MeasureBaseService class object, so any other code that locks on it
            // cannot run at the same time as this open; the inner check stops a second open when
            // another thread finished first.
            synchronized(MeasureBaseService::class.java) {
                if (database == null || !database!!.isOpen!!) try {
                    database = kr.co.evrolia.howuse.db.DatabaseHelper(this).getWritableDatabase()
                } catch (e: Exception) {
                    throw RuntimeException(e)
                }

            }
        }
        return database
    }

    /**
     * 오늘 사용된 시간 합계
     * @return 오늘 사용된 시간 합계
     */
    val todayTotal: Long
        get() {
            // Adds up diff of every usage log from midnight today to 23:59:59 today; two logs with
            // diff 1000 and 2500 give 3500.
            var ret: Long = 0

            val date = LocalDate.now()
            val from = DateUtils.dateToMillis(date)
            val to = DateUtils.dateTimeToMillis(date.atTime(23, 59, 59, 59))
            val appLogs = AppLogQuery.getAppUsageLogs(getDatabase(), from, to)
            for (appLog in appLogs) {
                ret += appLog.diff
            }

            return ret
        }


    fun runInTransaction(action: (SQLiteDatabase) -> Unit) {
        val database = getDatabase() ?: return
        try {
            // If action throws, setTransactionSuccessful is skipped, so the endTransaction in the
            // catch rolls back what action wrote.
            database.beginTransaction()
            action(database)
            database.setTransactionSuccessful()
            database.endTransaction()
        } catch (e: Exception) {
            e.printStackTrace()
            if (database.inTransaction()) {
                database.endTransaction()
            }
        }
    }
}
