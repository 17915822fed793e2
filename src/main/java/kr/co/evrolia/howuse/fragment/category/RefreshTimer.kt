package kr.co.evrolia.howuse.fragment.category

import kr.co.evrolia.howuse.db.unit.ByApp

/**
 * The usage of one category over the period: its [name], its index and the summed usage of its
 * apps; ordered by usage time.
 */
class RefreshTimer(val name: String?, val category: Int, byApp: ByApp?) : Comparable<RefreshTimer> {

    var usageTime = 0L
        private set

    init {
        add(byApp)
    }

    fun add(byApp: ByApp?) {
        usageTime += byApp?.usageTime ?: 0L
    }

    override fun compareTo(other: RefreshTimer) = usageTime.compareTo(other.usageTime)
}
