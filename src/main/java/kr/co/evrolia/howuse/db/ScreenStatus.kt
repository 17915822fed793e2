/*
 * Keeps one Realm row per calendar day holding a running count, keyed by the millis that
 * DateUtils.toMillis returns for that day's LocalDate. insert creates or bumps today's row, and
 * findByDate and queryDateRange read rows back using the same millis key.
 */
package kr.co.evrolia.howuse.db

import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.time.LocalDate
import kr.co.evrolia.howuse.utils.DateUtils

open class ScreenStatus : RealmObject {
    @PrimaryKey var id: Long = 0
    var date: Long = 0
    var count: Int = 0

    @Suppress("LocalVariableName")
    companion object {
        // Increments today's count, creating today's row with the next id if it does not exist yet.
        fun insert(realm: Realm?) {
            // A null realm makes this a no-op; the lookup and the create share one write
            // transaction.
            realm?.writeBlocking {
                val _date = DateUtils.toMillis(LocalDate.now())
                val result = query<ScreenStatus>("date = $0", _date).first().find()

                if (result == null) {
                    val maxIdResult = query<ScreenStatus>("TRUEPREDICATE").max("id", Long::class).find()
                    val newScreenStatus = ScreenStatus().apply {
                        // An empty table yields a null max, so the first id is 1; a max of 7 gives
                        // 8.
                        id = (maxIdResult ?: 0L) + 1
                        date = _date
                        count = 1
                    }
                    copyToRealm(newScreenStatus, UpdatePolicy.ALL)
                } else {
                    // The result is a managed object inside the write, so this increment is saved
                    // on commit.
                    result.count++
                }
            }
        }

        fun findByDate(realm: Realm?, date: Long) =
                realm?.query<ScreenStatus>("date = $0", date)?.first()?.find()

        /**
         * Both bounds are inclusive; the result is null when realm is null.
         */
        fun queryDateRange(realm: Realm?, startMs: Long, endMs: Long) =
                realm?.query<ScreenStatus>("date >= $0 AND date <= $1", startMs, endMs)?.find()
    }
}
