/*
 * Runs relation setup on a background coroutine, optionally after a 30 ms pause, then builds
 * relations from the database and applies them, logging and reporting any exception.
 */
package kr.co.evrolia.howuse.floating

import android.database.sqlite.SQLiteDatabase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.co.evrolia.howuse.utils.AppFinds
import timber.log.Timber

class FloatingRelationsManager {

    fun initAsync(
        delayed: Boolean,
        db: SQLiteDatabase,
        appFinds: AppFinds
    ) {
        // The launched coroutine is not tied to any lifecycle, so this returns at once and the
        // caller cannot wait for completion.
        GlobalScope.launch {
            try {
                // 초기화 지연
                delayed.takeIf { it }?.also { delay(30) }

                val timeRelations = buildRelations(db, appFinds)

                // This runs only if building succeeded, so a thrown exception applies nothing.
                applyRelations(timeRelations)
            } catch (e: Exception) {
                Timber.e(e)
                FirebaseCrashlytics.getInstance().recordException(e) // 비동기 예외 처리
            }
        }
    }

}
