/*
 * For a null entry or one with y ≤ 0, returns all timeline buckets joined, highest key first.
 * Otherwise it returns only the bucket at entry.x truncated to an int, or an empty list if that
 * bucket is missing. Each call builds a new list.
 */
package app.main.tab

import com.github.mikephil.charting.data.Entry
import kr.co.evrolia.howuse.realm.UsageRecord

fun MainData<UsageRecord>.itemsForEntry(entry: Entry?): List<UsageRecord> {
    val list = mutableListOf<UsageRecord>()
    if(entry == null || entry.y <= 0) {
        timeLineMap.keys.sortedWith(Comparator<Int> { o1, o2 ->
            compareValues(o2, o1)
        }).forEach {
            val timeLineList = timeLineMap[it] ?: return@forEach
            list.addAll(timeLineList)
        }
    } else {
        val timeLineList = timeLineMap[entry.x.toInt()]
        if (timeLineList != null) {
            list.addAll(timeLineList)
        }
    }
    return list
}
