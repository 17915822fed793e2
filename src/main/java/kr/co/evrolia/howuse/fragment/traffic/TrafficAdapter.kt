package kr.co.evrolia.howuse.fragment.traffic

import kr.co.evrolia.howuse.acomp.StatsRowAdapter
import kr.co.evrolia.howuse.utils.ByteFormat
import kr.co.evrolia.howuse.utils.psparse.PLongSparseArray
import kr.co.evrolia.howuse.utils.psparse.PSparseLongArray

/** Data used by day: the date, the bytes of all apps and that day's share of the period. */
class TrafficAdapter : StatsRowAdapter() {

    /** [trafficByTime]: per time, the bytes by app id. */
    fun setTrafficData(trafficByTime: PLongSparseArray<PSparseLongArray>?) {
        val rows = (0 until (trafficByTime?.size() ?: 0)).map {
            val bytes = trafficByTime!!.valueAt(it)
            Row(formatDate(trafficByTime.keyAt(it)), (0 until (bytes?.size() ?: 0)).sumOf { j -> bytes!!.valueAt(j) })
        }
        setRows(rows)
    }

    override fun formatValue(value: Long) = ByteFormat.formatBytes(value)
}
