package kr.co.evrolia.howuse.fragment.category

import kr.co.evrolia.howuse.acomp.StatsRowAdapter
import kr.co.evrolia.howuse.utils.TimeUtils

/** Usage time by category, in the order given, with each category's share of the whole. */
class CategoryAdapter : StatsRowAdapter() {

    fun setItems(items: List<RefreshTimer>) = setRows(items.map { Row(it.name ?: "", it.usageTime) })

    override fun formatValue(value: Long) = TimeUtils.formatDuration(value)
}
