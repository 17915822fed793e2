/*
 * Shows a daily usage report screen: a list of entries with a date header, arrows that step one
 * day back or forward, and a button that opens a settings screen. The list, its adapter and the
 * arrow taps are wired once in onCreate, and the date change itself is handed to the adapter
 * through shiftDate. The public methods setProgressVisible, applyDayStyle and updateUsageText let
 * code holding this activity redraw the progress bar, the header colors and the date text for a
 * given Calendar. backgroundColor keeps the last header tint chosen by applyDayStyle.
 */
package kr.co.evrolia.howuse.report

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseDBActivity
import kr.co.evrolia.howuse.databinding.DailyReportBinding
import kr.co.evrolia.howuse.internals.configureActivityHomeUp
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.utils.DateUtils

class DailyReportActivity : BaseDBActivity() {

  private lateinit var binding: DailyReportBinding
  /**
   * Null until applyDayStyle first runs; afterwards it holds the tint last applied to the date
   * header, which is white for an empty day or the per-date color otherwise.
   */
  var backgroundColor: Int? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.setContentView(this, R.layout.activity_daily_report)
    setSupportActionBar(binding.toolbar)
    configureActivityHomeUp()
    initView()
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // Up finishes the activity, and super still runs for every item, so other menu items keep
    // their default handling.
    if (item.itemId == android.R.id.home) {
      finish()
    }
    return super.onOptionsItemSelected(item)
  }

  /**
   * View 초기화
   */
  private fun initView() {
    binding.dailyReportSetting.onClick {
      DailyReportSettingActivity.start(this@DailyReportActivity)
    }
    binding.dailyReportPrev.onClick { moveDay(isPrev = true) }
    binding.dailyReportNext.onClick { moveDay(isPrev = false) }
    binding.dailyReportList.layoutManager = LinearLayoutManager(binding.dailyReportList.context)
    // The adapter gets this activity, and updateItemList is called right away so the first list
    // loads without waiting for an arrow tap.
    binding.dailyReportList.adapter = DailyReportAdapter(this)
    (binding.dailyReportList.adapter as? DailyReportAdapter)?.updateItemList()
  }

  private fun moveDay(isPrev: Boolean) {
    // as? yields null if no DailyReportAdapter is attached, and the tap is then ignored.
    val adapter = binding.dailyReportList.adapter as? DailyReportAdapter ?: return
    adapter.shiftDate(isPrev)
  }

  fun setProgressVisible(isVisible: Boolean) {
    // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
    binding.dailyReportProgress.visibility = if (isVisible) View.VISIBLE else View.GONE
  }

  fun applyDayStyle(isEmpty: Boolean, calendar: Calendar) {
    // An empty day gets a neutral header: primary-colored text and arrows on a white background.
    if (isEmpty) {
      val activeColor = ContextCompat.getColor(this, R.color.text_color_primary)

      binding.dateText.setTextColor(activeColor)
      binding.dailyReportPrev.setColorFilter(activeColor)
      binding.dailyReportNext.setColorFilter(activeColor)
      backgroundColor = ContextCompat.getColor(this, R.color.white)
      // The !! cannot fail because backgroundColor was assigned on the line above.
      binding.dateWrap.backgroundTintList = ColorStateList.valueOf(backgroundColor!!)
      binding.contentScroll.setBackgroundColor(backgroundColor!!)
    } else {
      val timeInMillis = calendar.timeInMillis
      val title = DateUtils.formatDateTitle(timeInMillis, this)
      val builder = SpannableStringBuilder(title)
      val subtitle = DateUtils.formatDateSubtitle(timeInMillis, this)
      // Bold and 1.2x size are applied to the first place the subtitle text occurs within the
      // title, so the subtitle must be contained in the title.
      val start = title.indexOf(subtitle)
      val end = start + subtitle.length

      builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      builder.setSpan(RelativeSizeSpan(1.2F), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      binding.dailyReportTodayTitle.text = builder

      val activeColor = ContextCompat.getColor(this, R.color.white)
      binding.dateText.setTextColor(activeColor)
      binding.dailyReportPrev.setColorFilter(activeColor)
      binding.dailyReportNext.setColorFilter(activeColor)

      backgroundColor = DateUtils.colorForDate(timeInMillis, this)
      binding.dateWrap.backgroundTintList = ColorStateList.valueOf(backgroundColor!!)

      // The scroll area uses backgroundColorForDate, which is a separate color from the header
      // tint stored in backgroundColor.
      binding.contentScroll.setBackgroundColor(DateUtils.backgroundColorForDate(timeInMillis, this))
    }

    // INVISIBLE keeps these views' space, so the layout does not shift between empty and non-empty
    // days.
    binding.dailyReportBg.visibility =
      if (isEmpty) View.INVISIBLE else View.VISIBLE
    binding.dailyReportTodayTitle.visibility =
      if (isEmpty) View.INVISIBLE else View.VISIBLE
    binding.dailyReportTodayDesc.visibility =
      if (isEmpty) View.INVISIBLE else View.VISIBLE
    // isActivated switches the activated state of these views for an empty day versus a non-empty
    // one.
    binding.dateText.isActivated = !isEmpty
    binding.dailyReportPrev.isActivated = !isEmpty
    binding.dailyReportNext.isActivated = !isEmpty
    binding.dateWrap.isActivated = !isEmpty
  }

  fun updateUsageText(calendar: Calendar) {
    val timeInMillis = calendar.timeInMillis
    val shortDate = DateUtils.formatShortDate(timeInMillis)
    val withWeekday = DateUtils.formatDateWithWeekday(timeInMillis, this)
    binding.dateText.text = getString(R.string.app_usage_toast, shortDate, withWeekday)

    // The next arrow is shown only if the same time one day later is not in the future; for
    // example, if the calendar is yesterday at 10:00 and it is now 09:00, then today at 10:00 is
    // later than now and the arrow is hidden.
    val nextDayMillis = timeInMillis + TimeUnit.DAYS.toMillis(1)
    val nowMillis = System.currentTimeMillis()
    binding.dailyReportNext.visibility =
      if (nextDayMillis <= nowMillis) View.VISIBLE else View.INVISIBLE
  }
}
