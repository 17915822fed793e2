/*
 * Decides, on each tick of the measuring service, whether the foreground app may be used and acts
 * on it by showing or hiding the lock screen, sending the user home, showing messages and starting
 * or stopping network blocking. The service records the foreground package and its usage into
 * lastAppInfo through recordAppUsage or recordAppTime, which also enforce per-app limits, and then
 * calls checkLock, which reads that package against the reserved lock schedule in lockQueue. Apps
 * on the allowed or usable lists open a temporary unlock, and ghostPackages lets that unlock
 * survive brief switches to them. The service is held weakly, and checkLock and
 * notifyRemainingTime need it to still be reachable.
 */
package kr.co.evrolia.howuse.service.tools

import android.database.sqlite.SQLiteDatabase
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.AppUsageQueries
import kr.co.evrolia.howuse.json.Lock
import kr.co.evrolia.howuse.lock.AppInfo
import kr.co.evrolia.howuse.lock.reserves.Reserves
import kr.co.evrolia.howuse.prefs.AppPrefs2
import kr.co.evrolia.howuse.realm.Promise
import kr.co.evrolia.howuse.realm.RealmQueries
import kr.co.evrolia.howuse.realm.TargetTime
import kr.co.evrolia.howuse.service.MeasureService
import kr.co.evrolia.howuse.utils.AppFinds
import kr.co.evrolia.howuse.utils.AppLauncher
import kr.co.evrolia.howuse.utils.AppNameFinder
import kr.co.evrolia.howuse.utils.TimeUtils
import kr.co.evrolia.howuse.vpn.NetworkBlockService
import org.jetbrains.anko.activityManager

class LockAdviser(service : MeasureService) {

    /**
     * 서비스 약한 참조
     */
    private var serviceRef : WeakReference<MeasureService>? = WeakReference(service)

    /**
     * 잠금 큐
     */
    private val lockQueue = LockQueue()

    /**
     * 필터링 된 앱 목록
     */
    private var filteredApps : AppFinds? = AppFinds()

    /**
     * Starts from the promise stored under the service's preference key, and setPromise replaces
     * it; here it is only handed back through getPromise.
     */
    private var promise : Promise? = AppPrefs2[service.prefsKey()].loadPromise()

    /**
     * 사용량 제한 정보
     */
    private var usageLimit : TargetTime? = null

    /**
     * 사용량 제한 등록 여부
     */
    private var usageLimitSet = false

    /**
     * 잠금 중 사용 가능한 기본 앱 목록
     */
    private val usableDef = HashSet<String>()

    /**
     * 잠금 중 사용 가능한 전화 앱 목록
     */
    private val usableTel = HashSet<String>()

    /**
     * 잠금 중 사용 가능한 문자 앱 목록
     */
    private val usableSms = HashSet<String>()

    /**
     * 잠금 중 일시적으로 허용된 앱을 사용 중인지 여부
     */
    private var temporaryUnlock = false

    /**
     * 현재 사용중인 앱 정보를 담고 있음
     */
    private var lastAppInfo = AppInfo(null, 0L, 0L)

    /**
     * 앱제한 비교용 맵
     */
    private val appLimitMap = HashMap<String, TargetTime>()

    /**
     * 유예목록
     */
    private var ghostPackages : Set<String>? = null
    /**
     * Job that delivers ghostPackages; it is replaced in init and in onInstalledAppsChanged, and
     * cancelled in reset.
     */
    private var ghostJob : Job? = null

    init {
        ghostJob?.cancel()
        // Until the callback runs, ghostPackages stays null, which updateUnlockPackage treats as
        // an empty set.
        ghostJob = GhostPackageFactory.create {
            ghostPackages = it
        }
    }

    /**
     * Set from outside; while it is true, isForceUnlock keeps the lock lifted only as long as a
     * whitelisted activity is on top.
     */
    private var inControlLock = false

    /**
     * 잠금 해제 기능 사용을 위한 현재의 최상위 앱 패키지 정보 ( 해당 패키지가 있는 한 잠금 해제가 지속 됨 )
     * @return true - 잠금 해제 중인 패키지가 없음.
     */
    private fun updateUnlockPackage(pack : String?) : Boolean {
        // Decides in order: no app filter clears the unlock; a launcher clears it; an allowed or
        // usable package becomes the unlock; a package outside ghostPackages clears it; a ghost
        // package keeps the previous one. For example, opening allowed app A sets A, a switch to
        // ghost package G keeps A, and a switch to any other app clears it.
        unlockPackage = if (filteredApps == null) {
            null
        } else if (filteredApps!!.launcherPackages().contains(pack)) {
            null
        } else if (filteredApps?.isAllowed(pack) == true || isInUsableList(pack)) {
            pack
        } else if (unlockPackage == null || ((ghostPackages?.contains(pack) ?: false).not())) {
            null
        } else {
            unlockPackage
        }
        return unlockPackage == null
    }

    /**
     * 잠금 해제 중인 패키지
     */
    private var unlockPackage : String? = null

    /**
     * 홈 이동 횟수
     */
    private var goHomeCount = 0L

    /**
     * 리셋
     */
    fun reset() {
        // Leaves lockQueue, appLimitMap and lastAppInfo as they are. Afterwards filteredApps is
        // null, so updateUnlockPackage always reports a lock. serviceRef is null, so isForceUnlock
        // returns false and checkLock would throw.
        ghostJob?.cancel()
        ghostJob = null
        filteredApps = null
        usableDef.clear()
        usableTel.clear()
        usableSms.clear()
        ghostPackages = null
        serviceRef?.clear()
        serviceRef = null
    }

    fun setPromise(p: Promise?) {
        promise = p
    }

    /**
     * 사용량 제한 설정
     */
    fun setUsageLimit(usageLimit : TargetTime?) {
        this.usageLimit = usageLimit
        // Stays true even when null is passed, so "set to none" can be told apart from "never
        // set".
        usageLimitSet = true
    }

    /**
     * 잠금 중 사용 가능 목록 갱신
     */
    fun setUsableLists(usableDef : List<String>?, usableTel : List<String>?, usableSms : List<String>?) {
        // Each list is replaced, not merged, and a null argument leaves that list empty.
        this.usableDef.clear()
        if (usableDef != null) {
            this.usableDef.addAll(usableDef)
        }
        this.usableTel.clear()
        if (usableTel != null) {
            this.usableTel.addAll(usableTel)
        }
        this.usableSms.clear()
        if (usableSms != null) {
            this.usableSms.addAll(usableSms)
        }
    }

    /**
     * 앱 사용량 기록
     */
    fun recordAppUsage(pack : String, pkgId : Int, db : SQLiteDatabase, todayStart : Long, dayOfWeek : Int) {
        // A missing row counts as zero app usage and zero device total.
        val byApp = AppUsageQueries.findByApp(db,pkgId,todayStart,0)
        val appUsage = byApp?.usage ?: 0L
        val deviceUsage = byApp?.total ?: 0L
        lastAppInfo.updatePackage(pack)
        lastAppInfo.updateUsage(appUsage)
        lastAppInfo.updateTotal(deviceUsage)
        // A limit applies only if the current package has an entry in appLimitMap, that entry is
        // enabled and dayOfWeek is one of its active days. Today's usage is then compared with
        // that day's limit.
        getCurrentAppLimit()?.run {
            if (isEnabled() && isActiveDay(dayOfWeek)) {
                notifyRemainingTime(pack, appUsage, limitOf(dayOfWeek))
            }
        }
    }

    /**
     * 앱 사용량 기록
     */
    fun recordAppTime(pack : String, startTime : Long, dayOfWeek : Int) {
        // Unlike recordAppUsage, the usage checked here is whatever lastAppInfo reports after
        // updateTerm, with no database read.
        lastAppInfo.updatePackage(pack)
        lastAppInfo.updateTerm(startTime)
        getCurrentAppLimit()?.run {
            if (isEnabled() && isActiveDay(dayOfWeek)) {
                notifyRemainingTime(pack, lastAppInfo.usage(), limitOf(dayOfWeek))
            }
        }
    }

    /**
     * 잠금 조건 확인
     */
    fun checkLock() = serviceRef?.get()!!.let { service ->
        var shouldActivateNetworkBlock = false
        // Acts on the package last recorded, which may be null before any record call.
        val pack = lastAppInfo.packageName()
        // A forced unlock wins: the screen is hidden, the home counter is reset, and network
        // blocking is turned off because the flag stays false.
        if(isForceUnlock()) {
            temporaryUnlock = false
            if (service.isLockScreenShowing()) {
                service.lockScreen().hide()
            }
            goHomeCount = 0L
        } else {
            // The general lock is the queue entry with no package; when it covers now, it also
            // asks for network blocking.
            val isLock : Boolean = System.currentTimeMillis().let { now ->
                // 인터넷 차단 잠금 시작.
                lockQueue.lockAt(now, null).let {
                    if (Lock.contains(it, now)) {
                        shouldActivateNetworkBlock = true
                        true
                    } else {
                        false
                    }
                }
            }
            if (isLock) {
                // True means no unlock package, so the lock applies. The first time the screen is
                // shown, the user is sent home and the count becomes 1.
                if (updateUnlockPackage(pack)) {
                    temporaryUnlock = false
                    if (service.isLockScreenShowing().not()) {
                        service.lockScreen().show()
                        AppLauncher.goHome()
                        goHomeCount++
                    }
                    else {
                        // With the screen already showing, each tick outside a launcher sends the
                        // user home until the count reaches 3, so there are three trips home in
                        // total counting the first. Reaching a launcher resets the count. If
                        // filteredApps is null, this comparison is false and the count is reset.
                        if (filteredApps?.launcherPackages()?.contains(pack) == false) {
                            // 최대 3회까지만 홈으로 이동
                            if (goHomeCount < 3) {
                                AppLauncher.goHome()
                                goHomeCount++
                            }
                        } else {
                            goHomeCount = 0L
                        }
                    }
                }  else {
                    // An allowed or usable app is in front, so the lock screen is hidden but the
                    // lock remains in force.
                    temporaryUnlock = true
                    if (service.isLockScreenShowing()) {
                        service.lockScreen().hide()
                    }
                    goHomeCount = 0L
                }
            } else {
                temporaryUnlock = false
                if (service.isLockScreenShowing()) {
                    service.lockScreen().hide()
                }
                goHomeCount = 0L
            }
        }

        // 네트워크 차단 기능 업데이트
        updateNetworkBlock(service, shouldActivateNetworkBlock)

        // 잠금 발생시 메시지 등장
        pack?.let {
            // Per-app locks are checked separately from the general lock and even during a forced
            // unlock. The message shows the time until the lock ends.
            System.currentTimeMillis().let { now ->
                lockQueue.lockAt(now, it).let { lock ->
                    if (Lock.contains(lock, now)) {
                        AppLauncher.goHome()
                        val appName = service.getString(R.string.app_name)
                        val pName = AppNameFinder[it]
                        val remain = TimeUtils.formatDuration(lock!!.end - now)
                        val message = service.getString(R.string.app_lock_time, appName, pName, remain)
                        service.showMessage(message)
                    }
                }
            }
        }

        // 시스템 UI 진입 차단
        if (service.settings().isMultiWindowBlocked() && "com.android.systemui" == pack) {
            // Runs independently of any lock, whenever the multi-window block setting is on and
            // the system UI package is in front.
            AppLauncher.goHome()
            service.showMessage(service.getString(R.string.setting_block_mw_message))
        }
    }

    /**
     * 현재 앱이 잠금 해제 중인 패키지가 아니면 true
     */
    fun isCurrentAppLocked() = updateUnlockPackage(lastAppInfo.packageName())

    /**
     * 향후 잠금 조건
     */
    fun getLockAfter(match : Long) = lockQueue.nextLock(match)

    /**
     * 현재 앱에 대한 앱 제한 설정 정보가 있을 경우
     */
    fun getCurrentAppLimit() = lastAppInfo.packageName()?.let { appLimitMap[it] }

    fun getFilteredApps() = filteredApps

    fun getLastAppInfo() = lastAppInfo

    /**
     * Only package-less (general) locks are returned here.
     */
    fun getLockAt(time : Long) = lockQueue.lockAt(time, null)

    fun getPromise() = promise

    fun getUsageLimit() = usageLimit

    fun isUsageLimitSet() = usageLimitSet

    fun getUsableDef() : Set<String> = usableDef

    fun getUsableSms() : Set<String> = usableSms

    fun getUsableTel() : Set<String> = usableTel

    fun setInControlLock(inControlLock: Boolean) {
        this.inControlLock = inControlLock
    }

    /**
     * Entries without a package name are dropped, and for a duplicate package the later entry
     * wins.
     */
    fun setAppLimits(appLimits: List<TargetTime>?) {
        appLimitMap.clear()
        appLimits?.forEach {
            it.packageName()?.run {
                appLimitMap[this] = it
            }
        }
    }

    /**
     * Clearing first makes removed reservations disappear before the current set is loaded.
     */
    fun resetLockQueue() {
        lockQueue.clear()
        lockQueue.addAll(Reserves.getAll())
    }

    /**
     * Also restores filteredApps after reset. The old ghostPackages stays in use until the new job
     * delivers its set.
     */
    fun onInstalledAppsChanged() {
        filteredApps = AppFinds()
        ghostJob?.cancel()
        ghostJob = GhostPackageFactory.create {
            ghostPackages = it
        }
    }

    /**
     * @return 잠금이 강제로 해제된 상태면 true
     */
    fun isForceUnlock() : Boolean {
        // With no service, the control lock is dropped and the result is false.
        val service = serviceRef?.get()
        if (service == null) {
            inControlLock = false
        } else if (inControlLock) {
            // The control lock survives only while the top activity of the first running task is
            // whitelisted. An empty list or any exception ends it.
            inControlLock = try {
                val am = Application.context().activityManager
                val recentTasks = am.getRunningTasks(1)
                if (recentTasks != null && recentTasks.isNotEmpty()) {
                    isWhitelistedActivity(recentTasks[0].topActivity?.className)
                } else {
                    false
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            if (inControlLock) {
                return true
            }
        }
        // Otherwise the force-unlock state comes from the stored record for the settings' control
        // lock id.
        return service?.run {
            RealmQueries.isForceUnlocked(settings().controlLockId())
        } ?: false
    }

    fun isTemporaryUnlock() = temporaryUnlock

    /**
     * 잠금 제어 중에도 허용되는 액티비티인지 확인
     */
    private fun isWhitelistedActivity(cls : String?) : Boolean {
        // Matches three exact class names plus any class under the billing package prefix.
        return cls != null && (
                cls == "kr.co.evrolia.howuse.MainActivity" ||
                        cls == "kr.co.evrolia.howuse.premium.PremiumPointActivity" ||
                        cls == "com.igaworks.adpopcorn.activity.ApOfferWallActivity_NT" ||
                        cls.startsWith("com.google.android.finsky.billing"))
    }

    /**
     * 네트워크 차단기능 동작
     */
    private fun updateNetworkBlock(service: MeasureService, shouldActivateNetworkBlock: Boolean) {
        // When blocking is not allowed, the stored flag is cleared and the service is stopped. In
        // the other branches the flag is only read, and starting or stopping is left to
        // NetworkBlockService.
        if (!service.settings().isNetworkBlockAllowed()) {
            // 차단을 쓸 수 없으면 끈다.
            if (service.settings().isNetworkBlocking()) {
                service.settings().setNetworkBlocking(false)
                NetworkBlockService.stop(service)
            }
        } else if (shouldActivateNetworkBlock) {
            // 차단 시작
            if (!service.settings().isNetworkBlocking()) {
                NetworkBlockService.start(service)
            }
        } else {
            // 차단 종료
            if (service.settings().isNetworkBlocking()) {
                NetworkBlockService.stop(service)
            }
        }
    }

    /**
     * 잠금 중 사용 가능한 목록중 하나인지 확인
     */
    private fun isInUsableList(pack : String?) = usableDef.contains(pack) || usableTel.contains(pack) || usableSms.contains(pack)

    /**
     * 잔여 시간 알림
     */
    private fun notifyRemainingTime(pack : String, appUsage : Long, limit : Long) {
        // Both the reference and the service must still exist, otherwise this throws.
        val service = serviceRef!!.get()!!
        // Once usage reaches the limit, every call shows the message and sends the user home
        // again.
        if (limit <= appUsage) {
            val title = service.getString(R.string.app_name)
            val message = service.getString(R.string.app_limit_time_over, title, AppNameFinder[pack], TimeUtils.formatDuration(limit))
            service.showMessage(message)
            AppLauncher.goHome()
        } else if (AppPrefs2.shared().isLimitAlertEnabled()) {
            // Each alert fires when the limit falls within 2 seconds of usage plus 10 or 5
            // minutes. With a 60-minute limit (3,600,000 ms), the 10-minute alert fires only while
            // usage is strictly between 2,998,000 and 3,002,000 ms.
            val remain10m = appUsage + (10 * 60 * 1000L)
            val remain5m = appUsage + (5 * 60 * 1000L)
            val diff = 2000L
            if (limit + diff > remain10m && limit - diff < remain10m) {
                service.showMessage(service.getString(R.string.app_limit_time_remain, AppNameFinder[pack], 10))
            }
            else if (limit + diff > remain5m && limit - diff < remain5m) {
                service.showMessage(service.getString(R.string.app_limit_time_remain, AppNameFinder[pack], 5))
            }
        }
    }

    /**
     * True when at least one of the three usable lists has an entry.
     */
    fun hasUsableApps() = usableDef.size != 0 || usableTel.size != 0 || usableSms.size != 0

}
