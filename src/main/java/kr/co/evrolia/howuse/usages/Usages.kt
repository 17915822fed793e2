package kr.co.evrolia.howuse.usages

import android.app.AppOpsManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Build
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kr.co.evrolia.howuse.Application
import timber.log.Timber

/**
 * 사용 환경 제공
 */
class Usages(private val usm: UsageStatsManager)
{
    private val minuteMillis = 60_000L
    /**
     * 86,400,000 ms.
     */
    private val dayMillis = 60_000L * 60 * 24

    /**
     * The first query window covers the last 24 hours.
     */
    private var queryStart: Long = System.currentTimeMillis() - dayMillis

    private val ignoredClasses = setOf(
            "com.google.android.finsky.billing.acquire.LockToPortraitUiBuilderHostActivity",
            "com.google.android.finsky.billing.acquire.SheetUiBuilderHostActivity",
            "com.android.billingclient.api.ProxyBillingActivity"
    )

    private data class Value(val pkg: String, val timestamp: Long)

    var lastEventTime: Long = queryStart
        private set

    private fun queryForegroundPackages(): Set<String> {
        // The end sits 1 ms past now, so an event stamped at this millisecond is still inside the
        // range.
        val endTime = System.currentTimeMillis() + 1
        val begin = endTime - dayMillis
        // The window never reaches back more than a day, or before queryStart.
        val usageEvents = usm.queryEvents(begin.coerceAtLeast(queryStart), endTime)
        return collectPackages(usageEvents)
    }

    private fun collectPackages(usageEvents: UsageEvents): Set<String> {
        val evt = UsageEvents.Event()
        val set: MutableSet<String> = mutableSetOf()
        val map: MutableMap<String, Value> = mutableMapOf()
        var maxEndTime = 0L
        while (usageEvents.getNextEvent(evt)) {
            when (evt.eventType) {
                // 4: 전날에서 이어지는 이벤트
                UsageEvents.Event.ACTIVITY_RESUMED, 4 -> {
                    val key = evt.className ?: continue
                    // The lock screen itself never counts as a foreground app.
                    if (key == "kr.co.evrolia.howuse.lock.screen.LockScreenActivity")
                        continue
                    val packageName = evt.packageName
                    // These classes and that package all fold into the one key usage_pkgs.
                    val pkg = if (ignoredClasses.contains(key) || packageName == "com.google.android.gms") "usage_pkgs"
                    else packageName
                    set.add(pkg)
                    maxEndTime = evt.timeStamp
                    // Only resumes at or after queryStart can become open entries. The map is
                    // keyed by class, not package.
                    if (queryStart <= maxEndTime) {
                        map[key] = Value(pkg, maxEndTime)
                    }
                }
                UsageEvents.Event.ACTIVITY_PAUSED -> {
                    val key = evt.className ?: continue
                    val pkg = if (ignoredClasses.contains(key) || evt.packageName == "com.google.android.gms") "usage_pkgs"
                    else evt.packageName
                    // Pause removes the package from the fallback set. Stop does not touch it.
                    set.remove(pkg)
                    val exist = map[key] ?: continue
                    maxEndTime = evt.timeStamp
                    // A pause older than the recorded resume leaves the entry open.
                    if (maxEndTime >= exist.timestamp) {
                        map.remove(key)
                    }
                }
                UsageEvents.Event.ACTIVITY_STOPPED -> {
                    val key = evt.className ?: continue
                    val exist = map[key] ?: continue
                    maxEndTime = evt.timeStamp
                    if (maxEndTime >= exist.timestamp) {
                        map.remove(key)
                    }

                }
            }

        }
        // lastEventTime moves only when a handled event was seen.
        if (maxEndTime > 0) {
            lastEventTime = maxEndTime
        }
        // Open resumes win over the fallback set. A single open one narrows the next query to
        // start just before it: a resume at 1,000,000 sets queryStart to 999,999.
        return when {
            map.isEmpty() -> set
            map.size == 1 -> {
                val pair = map.values.single()
                queryStart = pair.timestamp - 1
                setOf(pair.pkg)
            }
            else -> map.map { it.value.pkg }.toSet()
        }
    }

    /**
     * 데이타 쿼리를 하여 포그라운드가 되는 패키지 명을 리턴
     * 사용 권한이 없을 때는 `null`을 리턴한다.
     */
    fun getForegroundPackages(): Set<String>? {
        // Any query failure reads as missing permission.
        return try {
            queryForegroundPackages()
        } catch (e: Exception) {
            null
        }
    }

    fun resetWindow() {
        queryStart = System.currentTimeMillis() - dayMillis
    }

    fun rewindWindow() {
        // The window starts 1 ms before the last event, so that event is read again.
        queryStart = lastEventTime - 1
    }

    companion object {

        val instance get() = this

        fun hasPermission() = hasUsagePermission()

        fun isUsageAccessGranted() = hasUsagePermission()

        /**
         * Usages 생성
         * 사용 권한이 있을 때만 감지기 리턴
         */
        fun createUsages(): Usages? {
            val context = Application.appContext
            // Without the usage-stats op, no Usages is created.
            if (!hasUsagePermission())
                return null
            val usm = context.getSystemService("usagestats") as? UsageStatsManager ?: return null
            return Usages(usm)
        }

        /**
         * 사용 권한체크하여 리턴
         */
        fun hasUsagePermission(): Boolean {
            var has = false
            try {
                val context = Application.appContext
                val manager = context.getSystemService("appops") as? AppOpsManager ?: return false
                val pkg = context.packageName
                val packageManager = context.packageManager
                val applicationInfo: ApplicationInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    packageManager.getApplicationInfo(pkg, PackageManager.ApplicationInfoFlags.of(0L))
                else packageManager.getApplicationInfo(pkg, 0)
                val uid = applicationInfo.uid
                // From Q on, the check uses unsafeCheckOpNoThrow.
                val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) manager.unsafeCheckOpNoThrow(
                        "android:get_usage_stats",
                        uid, pkg)
                else manager.checkOpNoThrow("android:get_usage_stats", uid, pkg)
                // Only MODE_ALLOWED counts. Any exception leaves the result false.
                has = mode == AppOpsManager.MODE_ALLOWED
            } catch (e: Exception) {
                Timber.e(e)
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            return has
        }

    }

}
