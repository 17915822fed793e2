package kr.co.evrolia.howuse.main.traffic

import android.content.Context
import kr.co.evrolia.howuse.acomp.StatsRowAdapter
import kr.co.evrolia.howuse.category.CategoryManager
import kr.co.evrolia.howuse.utils.AppNameFinder
import kr.co.evrolia.howuse.utils.ByteFormat
import kr.co.evrolia.howuse.utils.psparse.PSparseLongArray

/** Data used by app over the period, most first, with each app's share of all of it. */
class ByTrafficsPkgAdapter(private val context: Context?) : StatsRowAdapter() {

    /** [traffic]: bytes sent and received by app id. */
    fun refresh(traffic: PSparseLongArray?) {
        val manager = CategoryManager.getInstance()
        val pm = context?.packageManager
        val rows = (0 until (traffic?.size() ?: 0)).map {
            val pkg = manager.getPkgByCateIdx(traffic!!.keyAt(it))
            Row(if (pm != null) AppNameFinder.getAppName(pm, pkg) else AppNameFinder.getAppName(pkg), traffic.valueAt(it))
        }.sortedByDescending { it.value }
        setRows(rows)
    }

    override fun formatValue(value: Long) = ByteFormat.formatBytes(value)
}
