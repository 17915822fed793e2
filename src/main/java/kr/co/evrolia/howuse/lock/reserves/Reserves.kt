/*
 * Keeps the reserved LockTime entries in storage through AppPrefs2.bridge(). Entries are written
 * as ReservLockItem and read back with toLockTime. Most writers open the default Realm, run a
 * single executeTransaction and pass that realm to the bridge, so a clear and an add inside one
 * call commit together. remove and removeTargets call the bridge without a realm of their own.
 * Target locks are picked out by three type strings that appear in both addTargetLock and
 * removeTargets.
 */
package kr.co.evrolia.howuse.lock.reserves

import io.realm.Realm
import kotlin.io.use
import kr.co.evrolia.howuse.json.LockTime
import kr.co.evrolia.howuse.prefs.AppPrefs2
import kr.co.evrolia.howuse.realm.ReservLockItem

/**
 * 예약된 잠금 관련 클래스
 */
class Reserves {
    companion object {

        /**
         * 예약한 잠금
         */
        @JvmStatic
        fun getAll() : Set<LockTime> =
                AppPrefs2.bridge().query().fold(mutableSetOf<LockTime>()) {
                    // Folding into a set collapses converted entries that are equal as LockTime
                    // into one.
                    set, item ->
                    set.apply {
                        add(item.toLockTime())
                    }
                }

        /**
         * 예약한 잠금 목록 업데이트
         */
        @JvmStatic
        fun set(set : Set<LockTime>?) {
            Realm.getDefaultInstance().use {
                it.executeTransaction {
                    val bridge = AppPrefs2.bridge()
                    // Every stored item is cleared before the add, so afterwards storage holds
                    // only the given set. A null set leaves storage empty.
                    bridge.clearWhere(it) { true }
                    bridge.addAll(
                            it,
                            set?.asSequence()?.filterNotNull()?.map {
                                ReservLockItem.from(it)
                            }?.toList() ?: listOf()
                    )
                }
            }
        }

        /**
         * 잠금추가
         */
        @JvmStatic
        fun addAll(list : List<LockTime>) {
            Realm.getDefaultInstance().use { realm ->
                realm.executeTransaction {realm ->
                    AppPrefs2.bridge().addAll(
                            realm,
                            list.asSequence().filterNotNull().map {
                                ReservLockItem.from(it)
                            }.toList()
                    )
                }
            }
        }

        /**
         * 타켓 잠금추가
         */
        @JvmStatic
        fun addTargetLock(lockTime: LockTime) {
            Realm.getDefaultInstance().use {
                it.executeTransaction {
                    val bridge = AppPrefs2.bridge()
                    // Only items of the three target types are cleared in this transaction; other
                    // reserved locks are kept beside the new target entry.
                    bridge.clearWhere(it) { reservLockItem ->
                        when(reservLockItem.type) {
                            "TARGET_OVER_LOCK",
                            "TARGET_OVER_LOCK_ALL_DAY",
                            "TARGET_OVER_LOCK_REPEAT"-> true
                            else -> false
                        }
                    }
                    bridge.addAll(it, listOf(ReservLockItem.from(lockTime)))
                }
            }
        }

        /**
         * 시간을 변경한 뒤 저장
         */
        @JvmStatic
        inline fun shift(time : LockTime?, crossinline shift : ((LockTime) -> Unit)) {
            // A null time does nothing at all, and no Realm is opened.
            if(time != null) {
                Realm.getDefaultInstance().use { realm ->
                    realm.executeTransaction {
                        val bridge = AppPrefs2.bridge()
                        // The lambda changes time inside the transaction before conversion, so the
                        // stored item carries the shifted values. It is crossinline because it
                        // runs inside the non-inline transaction lambda.
                        shift.invoke(time)
                        bridge.addAll(
                                it,
                                listOf(ReservLockItem.from(time))
                        )
                    }
                }
            }
        }

        /**
         * 잠금 하나 추가
         */
        @JvmStatic
        fun add(time: LockTime?) {
            if(time != null) {
                Realm.getDefaultInstance().use { realm ->
                    realm.executeTransaction {
                        AppPrefs2.bridge().addAll(realm, listOf(ReservLockItem.from(time)))
                    }
                }
            }
        }

        /**
         * 잠금 하나 줄이기 - with key
         */
        @JvmStatic
        fun remove(time: LockTime?) {
            if(time != null) {
                // Matching is by key only, and unlike removeAll no Realm or transaction is opened
                // here.
                AppPrefs2.bridge().removeByKeys(keys = listOf(time.key))
            }
        }

        /**
         * 잠금 줄이기
         */
        @JvmStatic
        fun removeAll(list : List<LockTime>) {
            Realm.getDefaultInstance().use { realm ->
                realm.executeTransaction {realm ->
                    AppPrefs2.bridge().removeAll(
                            realm,
                            list.asSequence().filterNotNull().map {
                                // Stored items are matched by each LockTime's key, and null list
                                // elements are dropped first.
                                it.key
                            }.toList()
                    )
                }
            }
        }

        /**
         * 타켓 잠금 전부 삭제
         */
        @JvmStatic
        fun removeTargets() {
            // Uses the same three target types as addTargetLock, but with no explicit transaction
            // opened here.
            AppPrefs2.bridge().removeWhere { reservLockItem ->
                when(reservLockItem.type) {
                    "TARGET_OVER_LOCK",
                    "TARGET_OVER_LOCK_ALL_DAY",
                    "TARGET_OVER_LOCK_REPEAT"-> true
                    else -> false
                }
            }
        }
    }
}
