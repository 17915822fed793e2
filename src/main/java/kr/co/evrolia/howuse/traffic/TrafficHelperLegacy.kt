/*
 * Tracks which uids belong to installed apps that request the INTERNET permission, and stores
 * per-uid byte counters read from TrafficStats. refreshInstalledApps fills the uid-to-package maps
 * for every app and then takes a counter snapshot, including a device-wide one under uid -1.
 * install, uninstall and refresh keep the maps current as packages change. getCachedTraffic hands
 * back the last stored snapshot. Permission checks are cached per package name.
 */
package kr.co.evrolia.howuse.traffic

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.util.SparseArray

import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.db.unit.PackageSet
import kr.co.evrolia.howuse.utils.containsString

/**
 * TrafficStats 기반으로 어플리케이션에서 트래픽 관련 처리를 위한 객체
 */
open class TrafficHelperLegacy : TrafficHelper {

    /**
     * 인터넷 퍼미션 체크 캐시
     */
    private val permissionCache = HashMap<String, Boolean>()

    /**
     * 각 uid에 대한 pkg의 맵핑 데이터
     */
    private val uidPackages = ConcurrentHashMap<Int, PackageSet>()

    /**
     * 아이템제거시 패키지로 uid 찾기위한 캐쉬
     */
    private val packageUids = HashMap<String, Int>()

    /**
     * 로컬에 쌓인 uid별 트래픽 정보
     */
    private val uidTraffic = SparseArray<LongArray>()

    override fun isSupported(context: Context) = true

    /**
     * Several packages can share one uid, so each uid maps to a PackageSet. yield() between items
     * lets other coroutines run and lets cancellation stop the loop.
     */
    override suspend fun refreshInstalledApps() {
        val pm = Application.getContextRef().packageManager
        pm.getInstalledApplications(0).forEach {
            val pkg = it.packageName ?: return@forEach
            if(!checkInternetPermission(pm, pkg)) { // 인터넷 권한이 없으면 패스. 트래픽 사용할 수 없음
                return@forEach
            }
            val uid = it.uid
            packageUids[pkg] = uid
            // When the uid has no set yet, a new PackageSet holding just this package is created.
            getUidInfoMap()[uid]?.addPackage(pkg) ?: getUidInfoMap().put(uid, PackageSet(pkg))
            yield()
        }
        // uid -1 is the key for the device totals and is saved before the per-uid snapshots.
        saveUidTraffic(-1, readTraffic(-1))
        getUidInfoMap().keys.forEach {
            val uid = it
            saveUidTraffic(uid, readTraffic(uid))
            yield()
        }
    }

    /**
     * 트래픽 저장
     */
    override suspend fun saveUidTraffic(uid : Int, traffic : LongArray) {
        uidTraffic.put(uid, traffic)
    }

    /**
     * 어플리케이션 첫 설치시 uid 정보 추가
     */
    override fun install(lifecycleScope: CoroutineScope, pkg: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val context = Application.getContextRef()
                val pm = context.packageManager
                // The work is launched on IO, but the permission check and the map edits switch to
                // Main, because permissionCache and packageUids are plain HashMaps also used from
                // other methods.
                if(withContext(Dispatchers.Main) { checkInternetPermission(pm, pkg) }) { // 인터넷 권한이 있는 어플리케이션일 경우에만 실행
                    withContext(Dispatchers.Main) {
                        pm.getApplicationInfo(pkg, 0).let {
                            packageUids[pkg] = it.uid
                            getUidInfoMap()[it.uid]?.addPackage(pkg) ?: getUidInfoMap().put(it.uid, PackageSet(pkg))
                        }
                    }
                } else { // 마찬가지. 인터넷권한 없으면 캐쉬에서 삭제
                    // The cached false result is dropped, so a later install or refresh of this
                    // package queries the package manager again.
                    withContext(Dispatchers.Main) {
                        permissionCache.remove(pkg)
                    }
                }
            } catch(ignore : Exception) {
                // A failure such as an unknown package name is printed and skipped, and leaves the
                // maps unchanged.
                ignore.printStackTrace()
            }
        }
    }

    /**
     * uid별 트래픽 읽기
     */
    override suspend fun readTraffic(uid : Int) : LongArray {
        // The array layout is [tx, rx, mobileTx, mobileRx]; per-uid reads have no mobile split, so
        // slots 2 and 3 are 0.
        return if(-1 == uid) {
            longArrayOf(android.net.TrafficStats.getTotalTxBytes(),
                    android.net.TrafficStats.getTotalRxBytes(),
                    android.net.TrafficStats.getMobileTxBytes(),
                    android.net.TrafficStats.getMobileRxBytes())
        } else {
            longArrayOf(android.net.TrafficStats.getUidTxBytes(uid),
                    android.net.TrafficStats.getUidRxBytes(uid), 0, 0)
        }
    }




    /**
     * 어플리케이션 삭제시 uid 정보 삭제
     */
    override fun uninstall(lifecycleScope: CoroutineScope, pkg: String) {
        try {
            permissionCache.remove(pkg)
            // A package that was never recorded (no INTERNET permission) gives null here, and
            // nothing else changes.
            packageUids.remove(pkg)?.let { uid ->
                getUidInfoMap()[uid]?.let { set ->
                    set.removePackage(pkg)
                    // Once the last package of a uid is removed, the uid entry itself is dropped.
                    if(set.firstPackage == null) {
                        getUidInfoMap().remove(uid)
                    }
                }
            }
        } catch(ignore : Exception) {
            ignore.printStackTrace()
        }
    }

    override suspend fun getCachedTraffic(uid: Int): LongArray {
        // An unknown uid gives four zeros, matching the layout of readTraffic.
        return uidTraffic[uid] ?: return LongArray(4)
    }

    override fun getUidInfoMap(): ConcurrentHashMap<Int, PackageSet> {
        return uidPackages
    }

    /**
     * 업데이트처리
     */
    override fun refresh(lifecycleScope: CoroutineScope, pkg: String) {
        // uninstall clears the cached permission first, so install rechecks the updated app.
        // install finishes asynchronously, so for a moment the package is missing from the maps.
        uninstall(lifecycleScope, pkg)
        install(lifecycleScope, pkg)
    }

    /**
     * 인터넷 사용 퍼미션 확인. 반복 사용하기위해 캐쉬처리
     */
    private fun checkInternetPermission(pm : PackageManager, pkg : String) : Boolean {
        // A cache hit, even false, returns at once. On a miss the package's requested permissions
        // are searched, and the result is stored, with null stored as false. An app with no
        // requested permissions therefore caches and returns false.
        return permissionCache[pkg] ?: pm.getPackageInfo(pkg, PackageManager.GET_PERMISSIONS)?.requestedPermissions?.containsString(Manifest.permission.INTERNET).apply {
            permissionCache[pkg] = this ?: false
        } ?: false
    }
}
