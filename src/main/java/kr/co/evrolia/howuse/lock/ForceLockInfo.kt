/*
 * Keeps forced-lock periods as Realm objects keyed by an ascending id, with companion helpers that
 * all go through the shared RealmUtils realm. Insert assigns the next id inside a write
 * transaction, findLatest fetches the highest id, isActive compares a record with the current
 * clock, and countToday counts records whose end falls between the values DateUtils gives for
 * today and tomorrow.
 */
package kr.co.evrolia.howuse.lock

import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.utils.DateUtils
import java.time.LocalDate

class ForceLockInfo : RealmObject {

    @PrimaryKey
    var id: Long = 0
    /** 해당 잠금의 기준 시작 구간 */
    var start: Long = 0
    /** 해당 잠금의 기준 마지막 구간 */
    var end: Long = 0

    companion object {

        /** 모든 잠금 데이터를 삭제한다. */
        fun deleteAll() {
            RealmUtils.instance.realm.writeBlocking {
                delete(query<ForceLockInfo>().find())
            }
        }

        /** 마지막 잠금 데이터를 구한다. */
        fun findLatest() : ForceLockInfo? {
            // With no rows, max falls back to 0; since insert numbers from 1, the next query then
            // finds nothing and null is returned.
            val max = RealmUtils.instance.realm.query<ForceLockInfo>().max("id", Long::class).find() ?: 0L
            return RealmUtils.instance.realm.query<ForceLockInfo>("id = $0", max).first().find()
        }

        /** 잠금 데이터를 추가한다. */
        fun insert(forceLockInfo: ForceLockInfo) : Long {
            var id: Long = 0
            RealmUtils.instance.realm.writeBlocking {
                // The max is read inside the write transaction and then incremented, so with max 3
                // the record gets id 4, which is also what insert returns.
                val max = query<ForceLockInfo>().max("id", Long::class).find() ?: 0L
                id = max
                forceLockInfo.id = ++id
                copyToRealm(forceLockInfo, UpdatePolicy.ALL)
            }
            return id
        }

        /** 잠금 데이터 중 활성화 상태인지 체크한다. */
        @JvmStatic
        fun isActive(data: ForceLockInfo?) : Boolean {
            if(null == data) return false
            val date = data.start
            val now = System.currentTimeMillis()
            // Start is inclusive and end exclusive: with start 1000 and end 2000, the lock is
            // active from now 1000 through 1999.
            if(date <= now && data.end > now) {
                return true
            }
            return false
        }

        /**
         * 오늘 종료되는 잠금 데이터 수를 구한다.
         */
        fun countToday(): Int {
            val datePickerStart = DateUtils.getStartTimeTildeMillis(LocalDate.now())
            val datePickerEnd =
                DateUtils.getStartTimeTildeMillis(LocalDate.now().plusDays(1L))
            return RealmUtils.instance.realm.query<ForceLockInfo>(
                "end >= $0 AND end < $1",
                datePickerStart,
                datePickerEnd
            )
                .find().size
        }
    }
}
