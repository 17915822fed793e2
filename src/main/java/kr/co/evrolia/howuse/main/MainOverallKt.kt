@file:JvmName("MainOverallKt")

package kr.co.evrolia.howuse.main

import com.github.mikephil.charting.data.Entry
import kr.co.evrolia.howuse.realm.UsageRecord

/**
 * 엔트리로부터 보여줄 차트 값을 가져온다.
 */
fun MainOverall<UsageRecord>.filterByEntry(entry: Entry?): List<UsageRecord> {
    // With no entry or a non-positive y, every group is returned, highest key first.
    return mutableListOf<UsageRecord>().also { items ->
        if (entry == null || entry.y <= 0) {
            usageMap.keys.sortedByDescending { key -> key }.forEach {
                usageMap[it]?.let { items.addAll(it) }
            }
        } else {
            // Otherwise only the group for that key is returned, and it is empty if the key is
            // absent.
            val key = entry.x.toInt()
            usageMap[key]?.let { items.addAll(it) }
        }
    }
}
