package kr.co.evrolia.howuse.utils

import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.LineDataSet
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.db.UrlList
import kr.co.evrolia.howuse.db.WebLog
import kr.co.evrolia.howuse.realm.UsageRecord
import app.model.Period

/**
 * Utility for chart data mapping and convert.
 */
object ChartDataMapper {

    /**
     * Convert data records to bar data entry.
     * - format: {
     *      index : usages
     * }
     * The y value of each entry is the total usage in minutes.
     */
    fun toBarEntries(map: HashMap<Int, List<UsageRecord>>): ArrayList<BarEntry> {
        // Reads keys 0 until the key count in order, so entries come out sorted by x. Keys outside
        // that range add no entry.
        return ArrayList<BarEntry>().also { resultList ->
            repeat(map.keys.size) {
                map[it]?.also { list ->
                    val total = list.fold(0f, { total: Float, record: UsageRecord ->
                        total + (record.endTime - record.startTime)
                    })
                    // Durations are summed as float milliseconds, then turned into minutes: 90,000
                    // ms gives 1.5.
                    resultList += BarEntry(it.toFloat(), total / 1000 / 60)
                }
            }
        }
    }

    /**
     * Make count of days based on period mode.
     * @param mode Day weekly mode.
     */
    fun getDayCount(mode: Period): Int = when (mode) {
        // Weekly mode gives 7 days. Every other mode gives 5.
        Period.WEEKLY -> 7
        else -> 5
    }

    /**
     * Get maximum axis value.
     * @param dataSet  bar chart data.
     * @param mode     usage records query on period mode.
     */
    fun getBarAxisMaximum(dataSet: BarDataSet, mode: Period) = when (mode) {
        // 60 minutes (1 hour)
        Period.DAILY -> 60f
        else -> {
            // Round the maximum up to the next multiple of 360 minutes (6 hours).
            val maximumHoursDesc = 360 * (1 + (dataSet.yMax.toInt() / 360))
            // Spare 0.1 above the last step.
            maximumHoursDesc + 0.1f
        }
    }

    /**
     * Get maximum axis value.
     * @param dataSet  line chart data.
     * @param mode     usage records query on period mode.
     */
    fun getLineAxisMaximum(dataSet: LineDataSet, mode: Period) = when (mode) {
        // 60 minutes (1 hour)
        Period.DAILY -> 60f
        else -> {
            // Round the maximum up to the next multiple of 360 minutes (6 hours).
            val maximumHoursDesc = 360 * (1 + (dataSet.yMax.toInt() / 360))
            // Spare 0.1 above the last step.
            maximumHoursDesc + 0.1f
        }
    }

    /**
     * Add web usage data millis
     * @param map    map<String, Long>
     * @param data   web log data
     */
    fun addUsageMillis(map: HashMap<String, Long>, data: WebLog) {
        // A zero duration passes the check below and adds nothing.
        val millis = data.end - data.start

        // logs with a negative duration are skipped.
        if (millis < 0) {
            return
        }
        val url = data.url
        // The map key is the URL returned by UrlList.findUrl, not the raw url, so logs that
        // resolve to the same entry add up under one key.
        val findUrl = UrlList.findUrl(RealmUtils.instance.realm, url)
        val usages: Long? = map[findUrl]
        // A missing key starts from 0.
        map[findUrl] = (usages ?: 0L) + millis
    }

}
