package kr.co.evrolia.howuse.traffic

import android.content.Context

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.CoroutineScope

import kr.co.evrolia.howuse.db.unit.PackageSet

/**
 * 어플리케이션에서 트래픽 관련 처리를 위한 객체
 */
interface TrafficHelper {

    /**
     * 지원여부 확인
     */
    fun isSupported(context: Context) : Boolean

    /**
     * 설치된 어플리케이션의 UID 및 Package 정보 갱신
     */
    suspend fun refreshInstalledApps()

    /**
     * 어플리케이션 처음으로 설치되었을때
     */
    fun install(lifecycleScope: CoroutineScope, pkg : String)

    /**
     * 어플리케이션 삭제되었을 때
     */
    fun uninstall(lifecycleScope: CoroutineScope, pkg : String)

    /**
     * 어플리케이션 업데이트 됬을 때
     */
    fun refresh(lifecycleScope: CoroutineScope, pkg : String)

    /**
     * UID별 트래픽 읽기
     */
    suspend fun readTraffic(uid : Int) : LongArray

    /**
     * 캐시된 트래픽 조회
     */
    suspend fun getCachedTraffic(uid : Int) : LongArray

    /**
     * UID별 트래픽 저장
     */
    suspend fun saveUidTraffic(uid : Int, traffic : LongArray)

    /**
     * @return uid별 패키지 세트
     */
    fun getUidInfoMap() : ConcurrentHashMap<Int, PackageSet>
}
