/*
 * Base for the measuring services. It opens one writable database lazily and reuses it, and runs
 * blocks inside transactions on it. It also tracks whether the service was made foreground, and
 * closes the database on destroy.
 */
package kr.co.evrolia.howuse.service

import android.app.Notification
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.LifecycleService
import kr.co.evrolia.howuse.db.DatabaseHelper
import timber.log.Timber

/**
 * Abstract measure service.
 */
abstract class MeasureBaseService : LifecycleService() {

    /**
     * Cached handle: null until first use and again after onDestroy closes it.
     */
    private var openDatabase: SQLiteDatabase? = null

    var isForeground = false
        private set

    /**
     * @return readable and writable database
     */
    val database: SQLiteDatabase? get() {
        // Double-checked test: the outer check avoids locking once the database is open. The inner
        // check stops two threads from both opening it. The lock is the class object, so it is
        // shared by all instances.
        if (openDatabase == null || !openDatabase!!.isOpen) {
            synchronized(MeasureBaseService::class.java) {
                if (openDatabase == null || !openDatabase!!.isOpen) {
                    openDatabase = try {
                        DatabaseHelper(this).writableDatabase
                    } catch (e: Exception) {
                        // Open failures surface as an unchecked exception to the caller of the
                        // getter.
                        throw RuntimeException(e)
                    }
                }
            }
        }
        return openDatabase
    }

    open fun showForeground(notification: Notification) {
        isForeground = true
        super.startForeground(1002, notification)
    }

    fun runInTransaction(action: (SQLiteDatabase) -> Unit) {
        val database = database ?: return
        try {
            database.beginTransaction()
            action(database)
            database.setTransactionSuccessful()
            // endTransaction here follows a successful marking. If action throws, the catch ends
            // the transaction without success, so its changes roll back.
            database.endTransaction()
        } catch (e: Exception) {
            Timber.e(e)
            if (database.inTransaction()) database.endTransaction()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isForeground = false
        try {
            if (openDatabase != null && openDatabase!!.isOpen) {
                openDatabase!!.close()
                openDatabase = null
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

    }

}
