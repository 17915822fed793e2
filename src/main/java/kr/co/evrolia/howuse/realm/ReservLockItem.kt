package kr.co.evrolia.howuse.realm

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import kr.co.evrolia.howuse.json.LockTime

/**
 * A reserved lock as the older generation stores it (realm-java model): the fields of a
 * [LockTime], its packages joined by commas.
 */
open class ReservLockItem : RealmObject() {

    @PrimaryKey
    var key: String = ""

    var type: String = LockTime.RESERVATED_LOCK

    var pkgs: String? = null

    var enableMillis: Long = 0L

    var lockDuration: Long = 0L

    var startHour: Int = 0

    var startMinute: Int = 0

    var dows: Long = 0L

    var disabled: Boolean = false

    var createMillis: Long = 0L

    fun toLockTime() = LockTime(key, pkgs?.split(',')?.toTypedArray(), enableMillis, lockDuration,
            startHour, startMinute, dows, disabled, createMillis, type)

    companion object {
        @JvmStatic
        fun from(time: LockTime) = ReservLockItem().apply {
            key = time.key
            type = time.lockType
            pkgs = time.pkgs?.joinToString(",")
            enableMillis = time.enableMillis
            lockDuration = time.lockDuration
            startHour = time.startHour
            startMinute = time.startMinute
            dows = time.dows
            disabled = !time.isEnabled
            createMillis = time.createMillis
        }
    }
}
