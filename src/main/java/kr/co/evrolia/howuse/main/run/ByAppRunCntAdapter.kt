package kr.co.evrolia.howuse.main.run

import android.util.SparseLongArray
import kr.co.evrolia.howuse.acomp.StatsRowAdapter
import kr.co.evrolia.howuse.category.CategoryManager
import kr.co.evrolia.howuse.utils.AppNameFinder
import kr.co.evrolia.howuse.utils.psparse.PLongSparseArray
import kr.co.evrolia.howuse.utils.psparse.PSparseIntArray

/** Launches by app over the period, most launched first, with each app's share of all launches. */
class ByAppRunCntAdapter : StatsRowAdapter() {

    /** [countsByTime]: per time, the launches by app id; [total]: all launches of the period. */
    fun refreshLaunchCount(countsByTime: PLongSparseArray<PSparseIntArray>?, total: Int) {
        val byApp = SparseLongArray()
        for (i in 0 until (countsByTime?.size() ?: 0)) {
            val counts = countsByTime!!.valueAt(i) ?: continue
            for (j in 0 until counts.size()) byApp.put(counts.keyAt(j), byApp.get(counts.keyAt(j)) + counts.valueAt(j))
        }
        val manager = CategoryManager.getInstance()
        val rows = (0 until byApp.size())
                .map { Row(AppNameFinder.getAppName(manager.getPkgByCateIdx(byApp.keyAt(it))), byApp.valueAt(it)) }
                .sortedByDescending { it.value }
        setRows(rows, total.toLong())
    }
}
