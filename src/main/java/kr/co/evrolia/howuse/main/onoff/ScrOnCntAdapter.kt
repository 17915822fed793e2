package kr.co.evrolia.howuse.main.onoff

import kr.co.evrolia.howuse.acomp.StatsRowAdapter
import kr.co.evrolia.howuse.utils.psparse.PLongSparseIntArray

/** Screen-on counts by day: the date, the count and its share of all of them. */
class ScrOnCntAdapter : StatsRowAdapter() {

    fun setData(counts: PLongSparseIntArray?, total: Int) {
        val rows = (0 until (counts?.size() ?: 0)).map { Row(formatDate(counts!!.keyAt(it)), counts.valueAt(it).toLong()) }
        setRows(rows, total.toLong())
    }
}
