/*
 * Builds and parses the underscore-joined backup summary (year, month, log start/end, traffic
 * start/end) and packs a year and month into one int.
 */
package kr.co.evrolia.howuse.backup

import android.net.Uri
import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics

object BackupUtils {

    @JvmStatic
    fun <T : CharSequence> parseSummary(name: T?): LongArray? {
        return try {
            var summaryText: String? = name.toString()
            // A summary passed as a URI or path is reduced to its last segment before it is split.
            if (name.toString().contains("/")) {
                summaryText = Uri.parse(name.toString()).lastPathSegment
            }
            val p = summaryText
                    ?.split(Regex("_"))
                    ?.dropLastWhile { it.isEmpty() }
                    ?.toTypedArray()
            // Exactly six fields are required; otherwise null is returned. A non-numeric field
            // throws NumberFormatException, which is caught and reported, and null is returned.
            if (p != null && p.size == 6) {
                longArrayOf(p[0].toLong(),
                        p[1].toLong(),
                        p[2].toLong(),
                        p[3].toLong(),
                        p[4].toLong(),
                        p[5].toLong())
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            FirebaseCrashlytics.getInstance().recordException(e)
            null
        }

    }

    /**
     * 요약 문자열 생성
     */
    @JvmStatic
    fun toSummary(backup: BackupInfo): String {
        // The field order must match parseSummary's indices, and the comparator relies on year at
        // 0 and month at 1.
        return TextUtils.join("_", arrayOf(
                backup.year,
                backup.month,
                backup.applogStart,
                backup.applogEnd,
                backup.trafficStart,
                backup.trafficEnd))
    }

    /**
     * 연도와 월을 하나의 값으로 합침
     */
    @JvmStatic
    fun encodeYearMonth(year: Int, month: Int) = (year * 100) + month

    /**
     * Packs the pair as year*100+month, so year 15 and month 7 give 1507.
     */
    @JvmStatic
    fun encodeYearMonthLong(year: Long, month: Long) = ((year * 100) + month).toInt()

    /**
     * 1507 decodes to year 15; zero or negative input gives 0.
     */
    @JvmStatic
    fun decodeYear(ym: Int) = if (ym > 0) ym / 100 else 0

    /**
     * 1507 % 100 gives month 7; zero or negative input gives 0.
     */
    @JvmStatic
    fun decodeMonth(ym: Int) = if (ym > 0) ym % 100 else 0

}
