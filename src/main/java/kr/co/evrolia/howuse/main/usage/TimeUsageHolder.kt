/*
 * Binds one card holding a nested usage list and a more button, for either app or web usage. The
 * list's adapter is created once in init and reused. setAppItems and setWebLogs each reset it to
 * the limited view and show the more button only when there are over six rows. Tapping the button
 * hides it and lets the adapter show every row.
 */
package kr.co.evrolia.howuse.main.usage

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.Period
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.WebLog
import kr.co.evrolia.howuse.realm.UsageRecord
import obtavik.ObtaVikAdapter

/**
 * 앱 사용로그 목록
 *
 */
class TimeUsageHolder(view: View, lifecycleOwner: LifecycleOwner?) : RecyclerView.ViewHolder(view) {

    private val logList = view.findViewById<RecyclerView>(R.id.using_time_log_list)
    private val moreButton = view.findViewById<View>(R.id.using_time_more)

    init {
        logList.layoutManager = LinearLayoutManager(view.context)
        logList.adapter = ObtaVikAdapter(lifecycleOwner)
        moreButton.setOnClickListener {
            onMoreClick(it)
        }
    }

    private fun onMoreClick(view: View) {
        // The button stays hidden until the next setAppItems or setWebLogs call recomputes its
        // visibility.
        view.visibility = View.GONE
        collapseList()
    }

    private fun collapseList() {
        val adapter = logList.adapter as? ObtaVikAdapter ?: return
        adapter.percentSum = 0f
        adapter.enableShowAll()
    }

    /**
     * Merges records by pkg and skips any with a null pkg or a negative diff; for example, a/10,
     * a/5 and b/-1 give only a with 15. The sum is written into the first record seen for that
     * pkg, so the caller's object changes. Rows come out in hash map order.
     */
    fun setAppItems(appItems: List<UsageRecord>?) {
        val map = hashMapOf<String, UsageRecord>()
        appItems?.forEach {
            val pkg = it.pkg
            val diff = it.diff
            when {
                pkg == null -> return@forEach
                diff < 0L -> return@forEach
                map[pkg] == null -> {
                    map[pkg] = it
                }
                else -> {
                    map[pkg]?.diff = map[pkg]!!.diff + diff
                }
            }
        }
        val list = ArrayList<UsageRecord>().apply {
            addAll(map.values)
        }
        val adapter = logList.adapter as? ObtaVikAdapter ?: return
        adapter.percentSum = 0F
        adapter.disableShowAll()
        adapter.setAppUsage(list)
        moreButton.isVisible = adapter.countItems() > 6
    }

    fun showDate(searchDate: Long, mode: Period) {
        val adapter = logList.adapter as? ObtaVikAdapter
        adapter?.updateSearch(searchDate, mode)
    }

    fun setWebLogs(webLogList: List<WebLog>?) {
        val adapter = logList.adapter as? ObtaVikAdapter ?: return
        adapter.disableShowAll()
        adapter.setWebUsage(webLogList ?: emptyList())
        moreButton.isVisible = adapter.countItems() > 6
    }
}
