/*
 * Shows a day's usage summary: screen time, screen count, mobile or Wi-Fi bytes for today and in
 * total, an optional mobile data limit, and time left or over against a usage target. loadData
 * copies values from the parent MainFragment's mainData into fields, and refreshUi turns those
 * fields into text, visibility and colors on the bound layout. refreshUi picks a background color
 * from how usage compares with the target and hands it to applyTheme, which also colors the top
 * bar through MainActivity. toggleDisplayMode switches between mobile and Wi-Fi figures and
 * redraws. The binding must be inflated in onCreateView before any of these run.
 */
package kr.co.evrolia.howuse.main.tab.page

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.main.tab.DataLoadable
import app.model.NetworkType2
import kr.co.evrolia.howuse.MainActivity
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.DbFragment
import kr.co.evrolia.howuse.databinding.ViewStatisticsDailyBinding
import kr.co.evrolia.howuse.main.MainFragment
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.Utils
import prefs.AppPreferences

// Formatted today/total usage values with their titles
private data class UsageTexts(
    val today: Pair<String, String>,
    val total: Pair<String, String>,
    val todayTitle: String,
    val totalTitle: String
)

class StatisticsDailyFragment : DbFragment(), DataLoadable {

    private lateinit var binding: ViewStatisticsDailyBinding

    /**
     * Today's bytes are in first and total bytes in second. The field stays null until loadData
     * finds it in the parent's data, and refreshUi treats a null pair as 0 and 0.
     */
    private var mobileUsage: Pair<Long, Long>? = null
    private var wifiUsage: Pair<Long, Long>? = null
    private var targetCount = 0
    private var totalUsageTime = 0L
    private var targetTime = 0L
    private var topAppUsage: Pair<String, String>? = null
    /**
     * True only when the parent's data is for today. It decides whether the remain row shows at
     * all and whether applyTheme uses the target colors.
     */
    private var hasTarget = false

    private var displayMode: NetworkType2 = NetworkType2.DATA

    /**
     * Reads binding, so it must not run before onCreateView. It does nothing when the fragment has
     * no context.
     */
    private fun refreshUi() {

        val context = context ?: return

        // Destructuring is by position, so these four names take UsageTexts' today, total,
        // todayTitle and totalTitle in that order, whatever they are called.
        val (dataToPair, dataTotaoPair, dataToText, dataTotalTitle) = if (displayMode == NetworkType2.DATA) {
            val today = mobileUsage?.first ?: 0L
            val total = mobileUsage?.second ?: 0L
            val appPrefs = AppPreferences
            binding.dailyStatisticsLimitDataParent.visibility = if (appPrefs.dataLimitEnable) View.VISIBLE else View.GONE
            if (appPrefs.dataLimitEnable) {
                // The limit is stored in MB, so it is scaled to bytes before today's mobile bytes
                // are subtracted: a 500 MB limit becomes 524,288,000 bytes.
                val remainData = (appPrefs.dataLimitByteMB * 1024L * 1024L) - today
                binding.dailyStatisticsRemainData.text = Utils.formatBytes(remainData).first
                binding.dailyStatisticsScreenCount.visibility = View.GONE
            } else {
                binding.dailyStatisticsScreenCount.visibility = View.VISIBLE
            }

            UsageTexts(
                Utils.formatBytes(today),
                Utils.formatBytes(total),
                context.getString(R.string.main_cover_data_today),
                context.getString(R.string.main_cover_data_total)
            )
        } else {
            // This branch has no limit check, so the limit panel is always hidden and the screen
            // count always shown.
            val today = wifiUsage?.first ?: 0L
            val total = wifiUsage?.second ?: 0L

            binding.dailyStatisticsScreenCount.visibility = View.VISIBLE
            binding.dailyStatisticsLimitDataParent.visibility = View.GONE
            UsageTexts(
                Utils.formatBytes(today),
                Utils.formatBytes(total),
                context.getString(R.string.main_cover_wifi_today),
                context.getString(R.string.main_cover_wifi_total)
            )
        }

        binding.dailyStatisticsTotalTime.text = DurationFormatter.formatHourMinuteSecond(totalUsageTime)
        binding.dailyStatisticsScreenCountValue.text = targetCount.toString()

        binding.dailyStatisticsTargetRemain.text = topAppUsage?.first ?: ""
        binding.dailyStatisticsTargetRemainTitle.text = topAppUsage?.second ?: ""

        binding.dailyStatisticsTodayData.text = dataToPair.first
        binding.dailyStatisticsTodayDataTitle.text = dataToText

        binding.dailyStatisticsTotalData.text = dataTotaoPair.first
        binding.dailyStatisticsTotalDataTitle.text = dataTotalTitle


        // Over target: a target of 2 h with 2 h 30 min used shows 30 minutes over in the primary
        // text color. A target of 0 means none is set and skips this branch.
        val colorRes = if (targetTime != 0L && targetTime < totalUsageTime) {
            // over target time
            val remainFormat = DurationFormatter.formatHourMinuteSecond(totalUsageTime - targetTime)
            val textColor = ContextCompat.getColor(context, R.color.text_color_primary)

            binding.dailyStatisticsTargetRemain.text = remainFormat
            binding.dailyStatisticsTargetRemain.setTextColor(textColor)
            binding.dailyStatisticsTargetRemainTitle.text = context.getString(R.string.usage_statistics_contents_over_title)
            R.color.main_top_bg_over_color
        } else {
            if (targetTime <= 0) {
                // not settings
                binding.dailyStatisticsTargetRemain.text = context.getString(R.string.dash)
                binding.dailyStatisticsTargetRemainTitle.text = context.getString(R.string.widget_remain_time)
                R.color.main_top_bg_normal_color
            } else {
                // The threshold below is 30 minutes in ms. A 3 h target with 2 h 40 min used
                // leaves 20 min, which takes the remain color; 45 min left would keep the normal
                // color.
                val remain = targetTime - totalUsageTime
                // remain target time
                if (remain > 1000L * 60 * 30) {
                    // normal remain time
                    val textColor = ContextCompat.getColor(context, R.color.white)
                    binding.dailyStatisticsTargetRemain.setTextColor(textColor)
                    R.color.main_top_bg_normal_color
                } else {
                    val textColor = ContextCompat.getColor(context, R.color.text_color_primary)
                    binding.dailyStatisticsTargetRemain.setTextColor(textColor)
                    R.color.main_top_bg_remain_color
                }.also {
                    val remainFormat = DurationFormatter.formatHourMinuteSecond(remain)
                    binding.dailyStatisticsTargetRemain.text = remainFormat
                    binding.dailyStatisticsTargetRemainTitle.text = context.getString(R.string.widget_remain_time)
                }
            }
        }

        applyTheme(colorRes, context, hasTarget)
        binding.dailyStatisticsTargetRemain.visibility = if (hasTarget) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the title's space in the layout when the day has a
        // target flag but no positive target time.
        binding.dailyStatisticsTargetRemainTitle.visibility = if (hasTarget && targetTime > 0) View.VISIBLE else View.INVISIBLE

    }

    /**
     * isToday receives hasTarget. Over and remain backgrounds get primary text and any other color
     * gets white text. When isToday is false, the background is forced to the normal color.
     */
    private fun applyTheme(colorRes: Int, context: Context, isToday: Boolean) {
        val newColor: Int
        val textColor = if (isToday) {
            when (colorRes) {
                R.color.main_top_bg_over_color,
                R.color.main_top_bg_remain_color -> {
                    newColor = colorRes
                    binding.dailyStatisticsWrap.setBackgroundResource(colorRes)
                    R.color.text_color_primary
                }
                else -> {
                    newColor = colorRes
                    binding.dailyStatisticsWrap.setBackgroundResource(colorRes)
                    R.color.white
                }
            }
        } else {
            newColor = R.color.main_top_bg_normal_color
            binding.dailyStatisticsWrap.setBackgroundResource(R.color.main_top_bg_normal_color)
            R.color.white
        }

        // Returns before any text colors are applied when the context is not an AppCompatActivity.
        // Any other AppCompatActivity that is not MainActivity skips only the top bar call.
        val appCompatActivity = context as? AppCompatActivity ?: return
        if (appCompatActivity is MainActivity) {
            appCompatActivity.applyTopBarColor(newColor, textColor)
        }

        val tc = ContextCompat.getColor(context, textColor)
        binding.dailyStatisticsTargetRemainTitle.setTextColor(tc)
        binding.dailyStatisticsTotalTime.setTextColor(tc)
        binding.dailyStatisticsTodayData.setTextColor(tc)
        binding.dailyStatisticsTotalData.setTextColor(tc)
        binding.dailyStatisticsRemainData.setTextColor(tc)
        binding.dailyStatisticsScreenCountValue.setTextColor(tc)
        binding.dailyStatisticsTodayDataTitle.setTextColor(tc)
        binding.dailyStatisticsTotalDataTitle.setTextColor(tc)
        binding.dailyStatisticsRemainDataTitle.setTextColor(tc)
        binding.dailyStatisticsScreenCountTitle.setTextColor(tc)
    }

    private fun setDisplayMode(value: NetworkType2) {
        // Choosing the current mode again is a no-op, so repeated calls don't redraw.
        if (displayMode == value) return
        displayMode = value
        refreshUi()
    }

    private fun showProgress(isProgress: Boolean) {
        binding.fragmentPrg.visibility = if (isProgress) View.VISIBLE else View.GONE
    }

    /**
     * If the parent is not a MainFragment or has no data, every field falls back to null, 0 or
     * false and the progress bar is shown. The view is redrawn only once both usage pairs exist.
     */
    override fun loadData() {
        val mainDbFragment = parentFragment as? MainFragment
        val mainData = mainDbFragment?.mainData
        mobileUsage = mainData?.dataUsage
        wifiUsage = mainData?.wifiUsage
        targetCount = mainData?.screenCount ?: 0
        totalUsageTime = mainData?.total ?: 0L
        targetTime = mainData?.remainMs ?: 0L
        topAppUsage = mainData?.remain
        hasTarget = mainData?.isToday == true
        if (mobileUsage != null && wifiUsage != null) {
            showProgress(false)
            refreshUi()
        } else {
            showProgress(true)
        }
    }

    fun toggleDisplayMode() {
        setDisplayMode(if (displayMode == NetworkType2.DATA) NetworkType2.WIFI else NetworkType2.DATA)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate<ViewStatisticsDailyBinding>(inflater, R.layout.view_statistics_daily, container, false).apply {
            // Exposes this fragment to the layout as its page variable.
            page = this@StatisticsDailyFragment
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Draws the current fields at once, so before loadData supplies data the page shows zeros
        // with the remain row hidden.
        refreshUi()
    }
}
