/*
 * Fills the top usage-summary card in a RecyclerView. bind sets total screen time, today's time
 * left or over a lock target, the card colours and the screen-on count. updateUsage loads today's
 * and this month's traffic into two cached pairs, which updateTotals shows for the current
 * dataSource. Tapping the data area switches between mobile data and Wi-Fi and redraws from that
 * cache without querying again. Until updateUsage has run, the byte totals read as zero.
 */
package kr.co.evrolia.howuse.main.usage

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.model.NetworkType2
import app.model.Period
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import kr.co.evrolia.howuse.MainActivity
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseDBActivity
import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.db.TrafficQuery
import kr.co.evrolia.howuse.db.WebLog
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.realm.UsageRecord
import kr.co.evrolia.howuse.traffic.TrafficHelperM
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.Utils
import prefs.AppPreferences

class TimeUsageStatisticsHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val wrapView = view.findViewById<View>(R.id.usage_statistics_wrap)
    private val totalTimeText = view.findViewById<TextView>(R.id.usage_statistics_total_time)
    private val remainTitle = view.findViewById<TextView>(R.id.usage_statistics_target_remain_title)
    private val remainText = view.findViewById<TextView>(R.id.usage_statistics_target_remain)
    private val dataParent = view.findViewById<View>(R.id.usage_statistics_usage_statistics_data_parent)
    private val todayTitle = view.findViewById<TextView>(R.id.usage_statistics_today_data_title)
    private val todayValue = view.findViewById<TextView>(R.id.usage_statistics_today_data)
    private val totalTitle = view.findViewById<TextView>(R.id.usage_statistics_total_data_title)
    private val totalValue = view.findViewById<TextView>(R.id.usage_statistics_total_data)
    private val limitParent = view.findViewById<View>(R.id.usage_statistics_limit_data_parent)
    private val remainDataTitle = view.findViewById<TextView>(R.id.usage_statistics_remain_data_title)
    private val remainDataValue = view.findViewById<TextView>(R.id.usage_statistics_remain_data)
    private val screenCountWrap = view.findViewById<View>(R.id.usage_statistics_screen_count)
    private val screenCountTitle = view.findViewById<TextView>(R.id.usage_statistics_screen_count_title)
    private val screenCountValue = view.findViewById<TextView>(R.id.usage_statistics_screen_count_value)

    private var todayTotals: Pair<Long, Long>? = null // today, month
    private var wifiTotals: Pair<Long, Long>? = null // today, month
    /**
     * Starts on mobile data and changes only through setDataSource, which also redraws the totals.
     */
    private var dataSource = NetworkType2.DATA

    init {
        // Set once per holder, so the chosen source survives rebinds and each tap reuses whatever
        // updateUsage last cached.
        dataParent.onClick { toggleDataSource() }
    }

    fun bind(appEventList: List<UsageRecord>?,
             webUsageList: List<WebLog>?,
             screenCount: Int,
             type: Period,
             isToday: Boolean) {
        val context = itemView.context
        // A null list counts as zero, and the sum is treated as milliseconds by the formatter and
        // the lock comparison below.
        val usageValue = appEventList?.sumOf { it.diff } ?: 0L
        totalTimeText.text = DurationFormatter.instance.formatHourMinuteSecond(usageValue)
        // Only locks active on today's date count. With several, the last one in query order sets
        // the target, and with none lockMs is null.
        val locks = TargetLock.queryAllLocks().filter { DateUtils.isActiveOn(it.days.toList(), LocalDate.now()) }
        val lockMs = locks.lastOrNull()
        webUsageList?.forEach {
            it.start
            it.end
        }

        when (type) {
            Period.DAILY -> {
                if (webUsageList == null) {
                    var bgResId = R.color.main_top_bg_normal_color

                    // Example: with a 7,200,000 ms target and 8,000,000 ms used, the card shows
                    // 800,000 ms over on the over colour.
                    if (lockMs != null && lockMs.activeMs < usageValue) {
                        val targetRemainMs = usageValue - lockMs.activeMs
                        remainText.text = DurationFormatter.instance.formatHourMinuteSecond(targetRemainMs)
                        remainText.setTextColor(ContextCompat.getColor(context, R.color.text_color_primary))
                        remainTitle.text = context.getString(R.string.usage_statistics_contents_over_title)
                        bgResId = R.color.main_top_bg_over_color
                    } else {
                        val remainString = if (lockMs == null) {
                            context.getString(R.string.dash)
                        } else {
                            val remain = lockMs.activeMs - usageValue
                            // 1000 * 60 * 30 is 30 minutes. A 7,200,000 ms target with 5,400,000
                            // used leaves exactly 1,800,000, which is not greater, so the text
                            // turns primary on the remain colour.
                            if (remain > 1000 * 60 * 30) {
                                remainText.setTextColor(ContextCompat.getColor(context, R.color.white))
                            } else {
                                remainText.setTextColor(ContextCompat.getColor(context, R.color.text_color_primary))
                                bgResId = R.color.main_top_bg_remain_color
                            }
                            DurationFormatter.instance.formatHourMinuteSecond(remain)
                        }

                        remainText.text = remainString
                        remainTitle.text = context.getString(R.string.widget_remain_time)
                    }
                    applyColors(bgResId, context, isToday)
                    // On past days the value is removed from the layout, but the title only
                    // becomes INVISIBLE, so its space is kept. With no lock the title hides even
                    // while a dash shows.
                    remainText.visibility = if (isToday) View.VISIBLE else View.GONE
                    val targetVisible = if (isToday && lockMs != null) View.VISIBLE else View.INVISIBLE
                    remainTitle.visibility = targetVisible

                } else { // case of web
                    // Web statistics never show a target, whatever the locks say.
                    remainText.visibility = View.GONE
                    remainTitle.visibility = View.GONE
                }
                dataParent.visibility = View.VISIBLE
            }

            Period.WEEKLY, Period.MONTHLY -> {
                // Weekly and monthly views always use normal, not-today colours and hide the data
                // area, so its toggle can't be tapped.
                applyColors(R.color.main_top_bg_normal_color, context, false)
                remainText.visibility = View.GONE
                remainTitle.visibility = View.GONE
                dataParent.visibility = View.GONE
                applyColors(R.color.main_top_bg_normal_color, context, false)
            }

            else -> {}
        }

        screenCountValue.text = screenCount.toString()
    }

    fun updateUsage(rangeStartMs: Long, type: Period) {
        if (type != Period.DAILY) {
            return
        }
        // Only a BaseDBActivity gives access to the database. Any other context, or no traffic
        // result, returns early and keeps the totals shown before.
        val activity = itemView.context as? BaseDBActivity ?: return
        // Asks for traffic up to one day after rangeStartMs. A null result returns early and
        // leaves the totals shown before.
        val todayTraffic = TrafficHelperM.loadTraffics(activity.getDatabase(), rangeStartMs + TimeUnit.DAYS.toMillis(1))
                ?: return
        val today = LocalDate.now()
        val todayData: Long
        val todayWifi: Long
        // Only a two-row result is read. Row 1 holds the total at index 0 and mobile data at index
        // 1, so 500 and 200 give 200 data and 300 Wi-Fi. Any other size counts today as zero.
        if (todayTraffic.size == 2) {
            todayData = todayTraffic[1][1]
            todayWifi = todayTraffic[1][0] - todayTraffic[1][1]
        } else {
            todayData = 0L
            todayWifi = 0L
        }
        // The range runs from the start of the 1st to the start of this month's last day.
        val start = DateUtils.startOfDayMillis(today.withDayOfMonth(1))
        val end = DateUtils.startOfDayMillis(today.withDayOfMonth(today.lengthOfMonth()))
        val monthlyTotals = TrafficQuery.getTrafficTotals(activity.getDatabase(), start, end)
        val monthTotal = monthlyTotals[0]
        val monthUsed = monthlyTotals[1]
        // Month Wi-Fi is derived as month total minus month data. Caching both pairs lets a toggle
        // redraw without another query.
        todayTotals = todayData to monthUsed
        wifiTotals = todayWifi to (monthTotal - monthUsed)
        updateTotals()
    }

    private fun toggleDataSource() {
        setDataSource(if (dataSource == NetworkType2.DATA) NetworkType2.WIFI else NetworkType2.DATA)
    }

    private fun setDataSource(source: NetworkType2) {
        // Setting the same source again is a no-op and skips the redraw.
        if (dataSource == source) {
            return
        }
        dataSource = source
        updateTotals()
    }

    private fun updateTotals() {
        val context = itemView.context
        val todayUsed: Pair<String, String>
        val monthUsed: Pair<String, String>
        val todayLabel: String
        val monthLabel: String
        if (dataSource == NetworkType2.DATA) {
            val used = todayTotals?.first ?: 0L
            val total = todayTotals?.second ?: 0L
            val appPrefs = AppPreferences.instance
            limitParent.visibility = if (appPrefs.dataLimitEnable) View.VISIBLE else View.GONE
            if (appPrefs.dataLimitEnable) {
                // The limit is compared with today's data, not the month's. A 100 MB limit and
                // 31,457,280 bytes used leave 104,857,600 − 31,457,280 = 73,400,320 bytes. The
                // result goes negative once usage passes the limit.
                val remainBytes = appPrefs.dataLimitByteMB * 1024L * 1024L - used
                remainDataValue.text = Utils.formatBytes(remainBytes).first
                // In data mode the limit row and the screen-count row take turns, so exactly one
                // of them is visible.
                screenCountWrap.visibility = View.GONE
            } else {
                screenCountWrap.visibility = View.VISIBLE
            }
            todayUsed = Utils.formatBytes(used)
            monthUsed = Utils.formatBytes(total)
            todayLabel = context.getString(R.string.main_cover_data_today)
            monthLabel = context.getString(R.string.main_cover_data_total)
        } else {
            val used = wifiTotals?.first ?: 0L
            val total = wifiTotals?.second ?: 0L
            // Wi-Fi mode never shows the limit row.
            screenCountWrap.visibility = View.VISIBLE
            limitParent.visibility = View.GONE
            todayUsed = Utils.formatBytes(used)
            monthUsed = Utils.formatBytes(total)
            todayLabel = context.getString(R.string.main_cover_wifi_today)
            monthLabel = context.getString(R.string.main_cover_wifi_total)
        }

        // Only the first element of each formatBytes pair is displayed.
        todayValue.text = todayUsed.first
        todayTitle.text = todayLabel
        totalValue.text = monthUsed.first
        totalTitle.text = monthLabel
    }

    /**
     * Sets the card background and picks one text colour for every label. When isToday is false
     * the normal background is forced whatever bgResId was passed.
     */
    private fun applyColors(bgResId: Int, context: Context, isToday: Boolean) {
        var bgColor = bgResId
        var textResId = R.color.white
        if (isToday) {
            when (bgResId) {
                // The over and remain backgrounds take primary text; every other case keeps white
                // text.
                R.color.main_top_bg_over_color, R.color.main_top_bg_remain_color -> {
                    wrapView.setBackgroundResource(bgColor)
                    textResId = R.color.text_color_primary
                }
                else -> wrapView.setBackgroundResource(bgColor)
            }
        } else {
            wrapView.setBackgroundResource(R.color.main_top_bg_normal_color)
            bgColor = R.color.main_top_bg_normal_color
        }
        // Outside an AppCompatActivity this returns before any text colour changes, leaving only
        // the background applied.
        val activity = context as? AppCompatActivity ?: return
        if (activity is MainActivity) {
            // Inside MainActivity the top bar gets the same background and text colours as the
            // card.
            activity.applyTopBarColor(bgColor, textResId)
        }
        val textColor = ContextCompat.getColor(context, textResId)
        remainTitle.setTextColor(textColor)
        totalTimeText.setTextColor(textColor)
        todayValue.setTextColor(textColor)
        totalValue.setTextColor(textColor)
        remainDataValue.setTextColor(textColor)
        screenCountValue.setTextColor(textColor)
        todayTitle.setTextColor(textColor)
        totalTitle.setTextColor(textColor)
        remainDataTitle.setTextColor(textColor)
        screenCountTitle.setTextColor(textColor)
    }
}
