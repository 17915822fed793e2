package kr.co.evrolia.howuse.main.apps

import kr.co.evrolia.howuse.acomp.StatsRowAdapter
import kr.co.evrolia.howuse.db.unit.ByApp
import kr.co.evrolia.howuse.utils.AppNameFinder
import kr.co.evrolia.howuse.utils.TimeUtils

/** Usage time by app over the period, longest first, with each app's share of the whole. */
class AppsAdapter : StatsRowAdapter() {

    /**
     * [isLimitable]: whether the period is today's, where limits apply (the rows here carry no limit
     * control); [apps]: usage by app.
     */
    fun updateStats(isLimitable: Boolean, apps: List<ByApp>) {
        setRows(apps.sortedByDescending { it.usageTime }.map { Row(AppNameFinder.getAppName(it.packageName), it.usageTime) })
    }

    /** Drops the rows when the page's view goes. */
    fun release() = setRows(emptyList())

    override fun formatValue(value: Long) = TimeUtils.formatDuration(value)
}
