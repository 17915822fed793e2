package kr.co.evrolia.howuse.db

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.constants.AppConstants
import io.realm.kotlin.MutableRealm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * One lock setting row. Lock rows point back to it through parentId, so the delete transactions
 * remove both together.
 */
open class TargetLock : RealmObject {

    @PrimaryKey
    var id: Long = 0

    // 목표로하는 잠금 타입
    var targetType: Int = 0

    // 요일 시작값 0 일요일 1 월요일 2 화요일 3 수요일 4 목요일 5 금요일 6 토요일
    var days: RealmList<Int> = realmListOf()

    // 단일 잠금일 경우 사용
    var app: String? = null

    // 그룹 아이디
    var groupId: Long? = null

    // 잠금 타입(총/안드로이드, 시작/종료)
    var groupType: Int = 0

    // 복수 잠금일 경우 잠금 대상 앱 저장
    var apps: RealmList<String> = realmListOf()

    // 기간 타입일 경우 잠금 시작 날짜
    var startDate: Long = 0

    // 기간 타입일 경우 잠금 종료 날짜
    var endDate: Long? = null

    // 누적 시간, 기간 타입에서는 반복 설정 타입
    // 잠금 반복을 체크한경우에는 true가되면서 값은 없다.
    var isRepeat: Boolean = false

    // 목표 시간 설정 타입
    var activeMs: Long = 0

    // 잠금 타입(마지막 수정 타입)
    var lockType: Int = 0

    // 해금일 경우 해금 시간 타입
    var lockTime: Int = 0

    // 기간이나 반복 설정일 경우 시작 시간
    var startTime: Long = 0

    // 기간이나 반복 설정일 경우 종료 시간
    var endTime: Long = 0

    // 잠금 설정 사용여부
    var isEnable: Boolean = false

    // 잠금 방법 안내 사용 여부 (사용 시간 잠금 설정 화면의 스위치)
    var howToLockEnabled: Boolean = false

    /** The id that Lock rows name as their parentId. */
    var lockId: Long
        get() = id
        set(value) { id = value }

    companion object : TargetLockRules() {
        /** The first lock setting of the group [groupId]. */
        fun findFirstByGroup(groupId: Long): TargetLock? =
            RealmUtils.getRealm().query(TargetLock::class, "groupId == $0", groupId).first().find()

        /** Tells the app's listeners, in this process, that the lock settings changed. */
        fun broadcastLockUpdate(context: Context) =
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(AppConstants.ACTION_LOCK_UPDATE))
    }

    /**
     * 앱을 기준으로 잠금 삭제 수행
     *  @param app 삭제 타겟 아이디
     *  @param groupId 앱이 포함된 잠금 db id
     */
    class DeleteByAppTransaction(private val app: String, private val groupId: Long?, private val context: Context) : (MutableRealm) -> Unit {
        override fun invoke(mutableRealm: MutableRealm) {
            // A null groupId here matches only rows whose groupId is also null.
            val targetLocks = mutableRealm.query<TargetLock>("app == $0 AND groupId = $1", app, groupId).find()
            targetLocks.forEach { targetLock ->
                val lock = mutableRealm.query<Lock>("parentId == $0", targetLock.id).find()
                // 서브 정보 삭제
                mutableRealm.delete(lock)
            }
            // 메인 정보 삭제
            mutableRealm.delete(targetLocks)

            // This broadcast is sent on every call, even when no row matched.
            TargetLock.broadcastLockUpdate(context)

            // A null or non-positive groupId means there is no group to check, so group cleanup is
            // skipped.
            val groupIdValue = groupId ?: return
            if (groupIdValue <= 0L) return
            // 해당 그룹을 사용하는 타겟락이있는지 체크후 없으면 그룹도 삭제
            if (mutableRealm.query<TargetLock>("groupId = $0", groupId).find().isEmpty()) {
                // The group is deleted only when the rows removed above were its last users. If no
                // group row exists, nothing is deleted.
                mutableRealm.query<Group>("id = $0", groupId).first().find().also { group ->
                    mutableRealm.delete(group ?: return)
                }
            }
        }
    }

    /**
     * id을 기준으로 잠금 삭제 수행.
     *  @param id 삭제 타겟 아이디
     */
    class DeleteByIdTransaction(private val id: Long, private val context: Context) : (MutableRealm) -> Unit {
        override fun invoke(mutableRealm: MutableRealm) {
            // 타겟락 삭제
            val targetLock = mutableRealm.query<TargetLock>("id == $0", id).first().find()
            // 삭제 전에 그룹 아이디를 읽어둔다
            val groupId = targetLock?.groupId
            targetLock?.also { lock ->
                mutableRealm.delete(lock)
            }
            // This broadcast is sent even when no row with this id existed.
            TargetLock.broadcastLockUpdate(context)

            // The check runs after the delete in the same write, so the removed row is no longer
            // counted.
            if (groupId != null && groupId > 0L) {
                // 해당 그룹을 사용하는 타겟락이있는지 체크후 없으면 그룹도 삭제
                if (mutableRealm.query<TargetLock>("groupId = $0", groupId).find().isEmpty()) {
                    mutableRealm.query<Group>("id = $0", groupId).first().find().also { group ->
                        group?.let { mutableRealm.delete(it) }
                    }
                }
            }
            // 서브 데이터 삭제
            mutableRealm.query<Lock>("parentId == $0", id).find().also {
                mutableRealm.delete(it)
            }
        }
    }

    class InsertTransaction(private val lock: TargetLock) : (MutableRealm) -> TargetLock {

        override fun invoke(mutableRealm: MutableRealm): TargetLock {
            // 데이터 추가
            val currentIdNum = mutableRealm.query<TargetLock>("TRUEPREDICATE").max("id", Long::class).find()
            // The next id is the largest stored id plus one, and an empty table gives 1. For
            // example, a max of 7 gives 8.
            val nextId = (currentIdNum ?: 0L) + 1
            lock.id = nextId
            // With UpdatePolicy.ALL, a row that already has this id is overwritten instead of
            // failing.
            return mutableRealm.copyToRealm(lock, UpdatePolicy.ALL)
        }

    }

    class SaveUpdateTargetLockTransaction(private val locks: List<TargetLock>) : ((MutableRealm) -> Unit) {

        override fun invoke(mutableRealm: MutableRealm) {
            // Every row is cleared first, so the given locks get ids 1 to n in list order. Each
            // copy raises the max for the next one.
            mutableRealm.query<TargetLock>("TRUEPREDICATE").find().also { mutableRealm.delete(it) }

            // 락 업데이트 수행
            locks.forEach { lock ->
                val currentIdNum = mutableRealm.query<TargetLock>("TRUEPREDICATE").max("id", Long::class).find()
                val nextId = (currentIdNum ?: 0L) + 1
                lock.id = nextId
                mutableRealm.copyToRealm(lock, UpdatePolicy.ALL)
            }
        }

    }

    class UpdateTransaction(private val updated: TargetLock) : (MutableRealm) -> Unit {

        override fun invoke(mutableRealm: MutableRealm) {
            // If no row has this id, nothing changes.
            mutableRealm.query<TargetLock>("id = $0 ", updated.id).first().find()?.apply {
                targetType = updated.targetType
                days = updated.days
                app = updated.app
                groupId = updated.groupId
                groupType = updated.groupType
                apps = updated.apps
                startDate = updated.startDate
                endDate = updated.endDate
                isRepeat = updated.isRepeat
                activeMs = updated.activeMs
                lockType = updated.lockType
                lockTime = updated.lockTime
                startTime = updated.startTime
                endTime = updated.endTime
                // The row is always enabled here, whatever updated.isEnable holds.
                isEnable = true // 사용가능하다
            }
        }

    }

    class UpdateGroupAppsTransaction(private val groupId: Long, private val newApps: RealmList<String>) : (MutableRealm) -> Unit {

        override fun invoke(mutableRealm: MutableRealm) {
            // Every lock in the group is given the same app list.
            mutableRealm.query<TargetLock>("groupId == $0", groupId).find().forEach { targetLock ->
                targetLock.apps = newApps
            }
        }

    }

    /**
     * 잠금의 enable 상태를 변경 한다.
     * @param id  변경 타겟 잠금 아이디
     * @param enable  변경할 enable true가 되면 isEnable가 true가 되고 false일 경우 false가 됨(토글아님)
     */
    class UpdateEnableTransaction(private val id: Long, private val enable: Boolean) : (MutableRealm) -> Unit {

        override fun invoke(mutableRealm: MutableRealm) {
            mutableRealm.query<TargetLock>("id = $0 ", id).first().find()?.apply {
                isEnable = enable
            }
        }

    }

    /**
     * 기간설정 타입일경우 종료 되는 날을 변경할때
     * @param id 잠금 db id
     * @param endDate 종료 날짜
     */
    class UpdateEndDateTransaction(private val id: Long, private val endDate: Long) : (MutableRealm) -> Unit {

        override fun invoke(mutableRealm: MutableRealm) {
            mutableRealm.query<TargetLock>("id = $0 ", id).first().find()?.apply {
                // The qualified this is needed because the property and the constructor value
                // share the name endDate.
                this.endDate = this@UpdateEndDateTransaction.endDate
            }
        }

    }

}
