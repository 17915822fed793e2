/*
 * Builds the data behind a usage tab from records that have already been grouped: totals per app,
 * the timeline buckets shown on the chart, and day flags derived from the date and period. The
 * companion's groupByMode and groupByHour turn raw records into the total time and the bucket map
 * (bucket index to records) that the constructor takes. itemsForEntry then picks the records shown
 * for a chart entry. Every record put into a bucket or a per-app total is a fresh UsageRecord, so
 * this code does not modify the input records.
 */
package app.main.tab

import app.model.Period
import app.model.UsageSource
import kr.co.evrolia.howuse.internals.toZonedEpochMillis
import kr.co.evrolia.howuse.realm.UsageRecord
import kr.co.evrolia.howuse.utils.DateUtils
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.max

class AppMainData(override var items: List<UsageRecord>,
                  override var totalTime: Long,
                  override var timeLineMap: Map<Int, List<UsageRecord>>,
                  override var startMs: Long,
                  override var mode: Period,
                  override var usageFilterMode: UsageSource,
                  override val date: LocalDate) : MainData<UsageRecord> {

    /**
     * Per-package aggregate: the first record seen for a package supplies startTime, endTime and
     * cateIndex, and later records only add their diff.
     */
    override val appTotals: HashMap<String, UsageRecord> = HashMap()
    override val dayStartMs = date.atStartOfDay().toZonedEpochMillis()
    override var selectedItems: List<UsageRecord> = listOf()
    /**
     * Captured once from startMs at construction, so later assignments to startMs do not change
     * it.
     */
    override val selectedStartMs: Long = startMs
    /**
     * True only for a DAILY period whose date is the current local date; weekly and monthly data
     * is never today.
     */
    override val isToday = mode == Period.DAILY && date.isEqual(LocalDate.now())

    init {
        items.forEach { item ->
            val pkg = item.pkg ?: return@forEach
            val current = appTotals[pkg]
            if (current == null) {
                // A copy is stored so that the summing below leaves the input record untouched;
                // e.g. two records for one package with diffs 60000 and 30000 give one entry with
                // diff 90000 and the first record's times.
                appTotals[pkg] = UsageRecord().apply {
                    this.startTime = item.startTime
                    this.endTime = item.endTime
                    this.diff = item.diff
                    this.pkg = item.pkg
                    this.cateIndex = item.cateIndex
                }
            } else {
                current.diff += item.diff
            }
        }
        // Runs after the constructor has set timeLineMap, so the initial selection is every
        // bucket, highest key first.
        selectedItems = itemsForEntry(null)
    }

    companion object {

        /**
         * Splits raw records into chart buckets starting at currentStart and returns the summed
         * diff with the bucket map; every key from 0 until count is present, even when its bucket
         * is empty.
         */
        fun groupByMode(
            mode: Period,
            usageList: List<UsageRecord>,
            currentStart: Long
        ): Pair<Long, Map<Int, List<UsageRecord>>> {
            val buckets = mutableMapOf<Int, MutableList<UsageRecord>>()
            val count: Int
            val chartUnitToMillis: Long

            // Bucket width and count per period: DAILY uses 25 one-hour buckets, WEEKLY 7 one-day
            // buckets, and MONTHLY one-day buckets for each day of the month containing
            // currentStart (e.g. 30 for a start in April).
            when (mode) {
                Period.DAILY -> {
                    chartUnitToMillis = TimeUnit.HOURS.toMillis(1)
                    count = 25
                }
                Period.WEEKLY -> {
                    chartUnitToMillis = TimeUnit.DAYS.toMillis(1)
                    count = 7
                }
                Period.MONTHLY -> {
                    chartUnitToMillis = TimeUnit.DAYS.toMillis(1)
                    Calendar.getInstance().apply {
                        this.timeInMillis = currentStart
                    }.let {
                        count = it.getActualMaximum(Calendar.DAY_OF_MONTH)
                    }
                }
            }

            // The total counts every record with a non-empty package, including those with a
            // non-positive diff or a start outside all buckets, so it can differ from the sum of
            // the buckets.
            var total = 0L
            usageList.forEach { item ->
                if(item.pkg?.isNotEmpty() == true) {
                    total += item.diff
                }
            }

            // Pieces of DAILY sessions that belong to later hours, keyed by hour of day; bucket i
            // picks up laterPieces[i] after its own scan, so they line up only when bucket i is
            // hour i, that is when currentStart is the start of a day.
            val laterPieces = HashMap<Int, MutableList<UsageRecord>>()

            for (i in 0 until count) {
                // Bucket i holds records whose startTime is in [currentStart + i*unit,
                // currentStart + (i+1)*unit); records are placed by their start only, never by
                // their end.
                val endTime = chartUnitToMillis * (i + 1) + currentStart
                val startTime = chartUnitToMillis * i + currentStart

                val list = mutableListOf<UsageRecord>()
                usageList.forEach {
                    if (it.diff > 0 && it.startTime in startTime until endTime && it.pkg?.isNotEmpty() == true) {
                        if(mode == Period.DAILY) {
                            val startLocalTime = DateUtils.toLocalDateTime(it.startTime)
                            val endLocalTime = DateUtils.toLocalDateTime(it.endTime)
                            // Compares hours of day only: an end on a later day at an earlier or
                            // equal hour gives zero or less, and the record is then kept whole.
                            val diffHour = endLocalTime.hour - startLocalTime.hour

                            // a session spanning several hours is split into one piece per hour
                            if(diffHour > 0) {
                                // Example: 10:20:00 to 12:10:00 gives diffHour 2 and pieces
                                // 10:20:00–10:59:59 (diff 2399000), 11:00:00–11:59:59 (3599000)
                                // and 12:00:00–12:10:00 (600000); only the first piece stays in
                                // this bucket.
                                for(hourIndex in 0..diffHour) {
                                    val new = UsageRecord()
                                    new.cateIndex = it.cateIndex
                                    if(hourIndex == 0) {  // start time
                                        new.id = it.id
                                        new.startTime = it.startTime
                                        new.endTime = LocalDateTime.of(startLocalTime.toLocalDate(),LocalTime.of(startLocalTime.hour,59,59)).toZonedEpochMillis()
                                        // Diff is the whole-second difference expressed in
                                        // milliseconds, floored at zero.
                                        new.diff = max(new.endTime / 1000 - new.startTime / 1000, 0L) * 1000
                                        new.pkg = it.pkg
                                        list.add(new)
                                    } else if(hourIndex == diffHour) {
                                        new.id = it.id
                                        new.startTime = LocalDateTime.of(startLocalTime.toLocalDate(),LocalTime.of(endLocalTime.hour,0,0)).toZonedEpochMillis()
                                        new.endTime =  it.endTime
                                        new.diff = max(new.endTime / 1000 - new.startTime / 1000, 0L) * 1000
                                        new.pkg = it.pkg
                                        // The last piece waits in laterPieces until the loop
                                        // reaches the bucket for its hour.
                                        if(laterPieces[endLocalTime.hour] == null) {
                                            laterPieces[endLocalTime.hour] = mutableListOf(new)
                                        } else {
                                            laterPieces[endLocalTime.hour]?.add(new)
                                        }
                                    } else {
                                        new.id = it.id
                                        // Middle pieces cover a full hour up to its last second,
                                        // 59:59.
                                        new.startTime = LocalDateTime.of(startLocalTime.toLocalDate(),LocalTime.of(startLocalTime.hour + hourIndex,0,0)).toZonedEpochMillis()
                                        new.endTime =  LocalDateTime.of(startLocalTime.toLocalDate(),LocalTime.of(startLocalTime.hour + hourIndex,59,59)).toZonedEpochMillis()
                                        new.diff = max(new.endTime / 1000 - new.startTime / 1000, 0L) * 1000
                                        new.pkg = it.pkg
                                        if(laterPieces[startLocalTime.hour + hourIndex] == null) {
                                            laterPieces[startLocalTime.hour + hourIndex] = mutableListOf(new)
                                        } else {
                                            laterPieces[startLocalTime.hour + hourIndex]?.add(new)
                                        }
                                    }
                                }
                            } else {
                                // Sessions within one hour, and every WEEKLY or MONTHLY record,
                                // are copied whole.
                                list.add(it.let { current ->
                                    UsageRecord().apply {
                                        this.startTime = current.startTime
                                        this.endTime = current.endTime
                                        this.diff = current.diff
                                        this.pkg = current.pkg
                                        this.cateIndex = current.cateIndex
                                    }
                                })
                            }
                        } else {
                            list.add(it.let { current ->
                                UsageRecord().apply {
                                    this.startTime = current.startTime
                                    this.endTime = current.endTime
                                    this.diff = current.diff
                                    this.pkg = current.pkg
                                    this.cateIndex = current.cateIndex
                                }
                            })
                        }
                    }
                }

                buckets[i] = list
                // Added after this bucket's own records; pieces keyed at an hour at or beyond
                // count are never added.
                laterPieces[i]?.let { buckets[i]?.addAll(it) }
            }

            // Each bucket is replaced by a copy sorted by startTime, latest first.
            buckets.keys.forEach {
                buckets[it] = buckets[it]?.sortedWith(TimeDescendingComparator())?.toMutableList() ?: mutableListOf()
            }

            return total to buckets
        }

        /**
         * Orders by startTime descending; a null record compares as having no start and sorts
         * after all others.
         */
        private class TimeDescendingComparator : Comparator<UsageRecord> {
            override fun compare(a: UsageRecord?, b: UsageRecord?): Int {
                return compareValues(b?.startTime, a?.startTime)
            }
        }

        /**
         * Buckets records by the hour of day of their startTime in the default time zone and
         * returns the same total as groupByMode; it neither splits sessions nor sorts buckets, and
         * since HOUR_OF_DAY runs from 0 to 23, bucket 24 is always empty.
         */
        fun groupByHour(usageList: List<UsageRecord>): Pair<Long, Map<Int, List<UsageRecord>>> {
            val buckets = HashMap<Int, List<UsageRecord>>()
            val hour = TimeUnit.HOURS.toMillis(1)

            var total = 0L
            usageList.forEach {
                if(it.pkg?.isNotEmpty() == true) {
                    total += it.diff
                }
            }

            // A single Calendar is reused for every record inside the filter.
            val calendar = Calendar.getInstance()
            for (i in 0 until 25) {
                val endTime = hour * (i + 1)
                val startTime = hour * i
                val list = usageList.filter {
                    calendar.timeInMillis = it.startTime
                    val startMillis = calendar.get(Calendar.HOUR_OF_DAY) * hour
                    // startMillis is the start hour times one hour, so the check reduces to hour
                    // == i; e.g. a start at 14:35 gives 50400000 and lands in bucket 14.
                    it.diff > 0 && startMillis in startTime until endTime
                }.filter {
                    it.pkg?.isNotEmpty() ?: false
                }.map {
                    UsageRecord().apply {
                        this.startTime = it.startTime
                        this.endTime = it.endTime
                        diff = it.diff
                        pkg = it.pkg
                        cateIndex = it.cateIndex
                    }
                }
                buckets[i] = list
            }

            return total to buckets
        }
    }
}
