/*
 * Keeps a cached total of today's usage time for the app IDs of the configured packages plus the
 * default control packages, summed from the applogs table. Each read of usageMs stamps checkMs
 * and, when that time falls outside rangeStartMs to rangeEndMs, moves the range to the current day
 * and re-sums the logged intervals. addUsageMs adds live time on top of the cached total.
 * resetRange forces the next read to reload, and the service is held weakly so clearService can
 * drop it.
 */
package kr.co.evrolia.howuse.service.tools

import android.database.Cursor
import java.lang.ref.WeakReference
import kr.co.evrolia.howuse.category.CategoryManager
import kr.co.evrolia.howuse.db.DbConstants
import kr.co.evrolia.howuse.db.SqlPlaceholders
import kr.co.evrolia.howuse.service.MeasureService
import kr.co.evrolia.howuse.utils.ArrayUtils
import kr.co.evrolia.howuse.utils.DateUtils3
import timber.log.Timber

/**
 * 사용량 체크 용
 */
class LastUsage(service: MeasureService) {

    /**
     * Held weakly, so once it is cleared or collected getMillis returns 0, and that 0 stays cached
     * until the range is left or reset.
     */
    private val service = WeakReference(service)

    var rangeStartMs = 0L
        private set

    var rangeEndMs = 0L
        private set

    var checkMs = System.currentTimeMillis()
        private set

    /**
     * 사용량 갱신 확인 후 반환
     */
    var usageMs = 0L
        get() {
            val cur = System.currentTimeMillis()
            checkMs = cur
            // Both bounds are inclusive, so after resetRange sets them to 0 and 0, any real clock
            // value falls outside and forces a reload.
            if (rangeStartMs <= cur && cur <= rangeEndMs) {
                return field
            }
            // For a read at 14:00, the range becomes that day's 00:00:00.000 through 23:59:59.999.
            val now = DateUtils3.immutableStartOfDay(checkMs)
            val start = now.millis
            val end = now.withTime(23, 59, 59, 999).millis
            rangeStartMs = start
            rangeEndMs = end
            field = getMillis()
            return field
        }
        private set

    /**
     * 측정 범위 초기화
     */
    fun resetRange() {
        rangeStartMs = 0L
        rangeEndMs = 0L
    }

    /**
     * 사용량 추가
     */
    fun addUsageMs(ms: Long) {
        // Reading usageMs first may reload the day's total, so the added ms lands on the current
        // day's value.
        usageMs = usageMs + ms
    }

    /**
     * 디비에서 쿼리해서 가져오는 값
     */
    private fun getMillis(): Long {
        // 서비스
        val service = this.service.get() ?: return 0L
        // 디비 객체 얻기
        val db = service.getDatabase() ?: return 0L
        var cursor: Cursor? = null
        try {
            val categoryManager = CategoryManager.getInstance()
            // 앱 아이디 목록
            val ids = hashSetOf<String>()
            // 설정된 패키지의 앱 아이디 등록
            service.getPreferences().getPackageNames()?.
                    asSequence()?.
                    map {
                        categoryManager.getAppIdByPkg(it)
                    }?.
                    filter {
                        // Negative IDs are dropped, and the hash set removes duplicates across
                        // both package sources.
                        it >= 0
                    }?.
                    forEach {
                        ids.add(it.toString())
                    }
            // 기본 제어 패키지의 앱 아이디 등록
            DbConstants.DB_CONTROL_PKGS.
                    map {
                        categoryManager.getAppIdByPkg(it)
                    }.
                    filter {
                        it >= 0
                    }.
                    forEach {
                        ids.add(it.toString())
                    }
            val whenjoin = SqlPlaceholders.build(ids.size)
            // Rows are picked by start time only, and each adds its whole ed minus st even if ed
            // is past the range; rows (1000, 4000) and (5000, 5500) sum to 3500.
            val sql = "select st,ed from applogs where ?<=st and st<?${whenjoin}"
            val start = rangeStartMs.toString()
            val end = rangeEndMs.toString()
            val args = arrayOf(start, end)
            val selectionArgs = ArrayUtils.addAll(args, *ids.toTypedArray())
            cursor = db.rawQuery(sql, selectionArgs)
            if (cursor?.moveToFirst() ?: false) {
                var sum = 0L
                do {
                    val range = cursor!!.getLong(1) - cursor.getLong(0)
                    sum += range
                } while (cursor.moveToNext())
                return sum
            }
            return 0L
        } catch (e: Exception) {
            Timber.w(e)
            // Clearing the range makes the next usageMs read retry the query instead of keeping
            // this 0.
            resetRange()
        } finally {
            try {
                cursor?.close()
            } catch (e: Exception) {
            }
        }
        return 0L
    }

    /**
     * 서비스 참조 해제
     */
    fun clearService() {
        service.clear()
    }

}
