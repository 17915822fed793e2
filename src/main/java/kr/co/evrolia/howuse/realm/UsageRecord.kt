/*
 * Holds one app usage interval. duration simply returns the stored diff and is never recomputed
 * from startTime and endTime.
 */
package kr.co.evrolia.howuse.realm

open class UsageRecord {
    var id: Long = 0
    var pkg: String? = null // 패키지명
    var startTime: Long = 0 // 사용 시작시간
    var endTime: Long = 0  // 사용 종료시간
    var diff: Long = 0 // 사용시간

    var cateIndex: Long = 0

    val duration: Long get() = diff

    override fun toString(): String {
        return "id = $id, " +
                "pkg = $pkg, " +
                "startTime = $startTime, " +
                "endTime = $endTime, " +
                "diff = $diff, " +
                "cateIndex = $cateIndex"
    }
}
