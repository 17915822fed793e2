/*
 * Builds the main lock screen and fills it with the remaining target time, a quote or user text,
 * the latest D-day, and a text color scheme. Construction inflates the layout, wires four buttons
 * to dialog or sheet launchers, and calls refreshContents once. refreshContents reads target
 * locks, today's usage total, preferences and Realm records, then ends with applyTextColors, so
 * colors are reapplied after each refresh. The launchers and the target-time row need the host
 * context to be LockScreenActivity. Any other AppCompatActivity, such as the decorate preview,
 * still gets the text and colors but no remaining time.
 */
package kr.co.evrolia.howuse.lock.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.DDay
import kr.co.evrolia.howuse.db.Lock
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.db.WiseSay
import kr.co.evrolia.howuse.decorate.DecoratePreviewActivity
import kr.co.evrolia.howuse.lock.screen.AppUsingDialogFragment
import kr.co.evrolia.howuse.lock.screen.LockAppFragment
import kr.co.evrolia.howuse.lock.screen.LockForceUnLockDialogFragment
import kr.co.evrolia.howuse.lock.screen.LockScreenActivity
import kr.co.evrolia.howuse.lock.screen.LockScreenListDialogFragment
import kr.co.evrolia.howuse.service.DailyTotals
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.TextFormatter
import kr.co.evrolia.howuse.utils.ThemeAttrs
import prefs.AppPreferences

@SuppressLint("ViewConstructor")
class LockScreenMain(context: Context) : ConstraintLayout(context) {

    private val dDayView: TextView
    private val dDayTitleView: TextView

    var lockTimeCount: TextView
    var totalUseTime: TextView
    private val targetTimeView: TextView

    private val lockListButton: ImageView
    private val appsButton: ImageView
    private val useLogButton: ImageView
    private val forceUnLockButton: ImageView

    private val wiseSayContents: TextView
    private val wiseSayPerson: TextView

    var habitParent: ConstraintLayout
    var habitName: TextView
    var habitLogTime: TextView
    var habitToTalTime: TextView
    var habitStop: LinearLayout
    private val habitContents: TextView

    /**
     * Each dialog field holds the last shown instance, so a relaunch dismisses it before creating
     * a new one.
     */
    var lockAppBottomSheet: LockAppFragment? = null
    var forceUnLockDialog: LockForceUnLockDialogFragment? = null
    private var lockListDialog: LockScreenListDialogFragment? = null
    private var appUsingDialog: AppUsingDialogFragment? = null

    // 자식 View 준비.
    init {
        View.inflate(context, R.layout.view_lock_main, this)
        dDayView = findViewById(R.id.lock_main_dDay)
        dDayTitleView = findViewById(R.id.lock_main_dDay_title)
        lockTimeCount = findViewById(R.id.lock_main_time_count)
        totalUseTime = findViewById(R.id.lock_main_total_use_time)
        targetTimeView = findViewById(R.id.lock_main_target_time)
        lockListButton = findViewById(R.id.lock_main_lock_list)
        appsButton = findViewById(R.id.lock_main_apps)
        useLogButton = findViewById(R.id.lock_main_use_log)
        forceUnLockButton = findViewById(R.id.lock_main_force_un_lock)
        wiseSayContents = findViewById(R.id.lock_main_wise_say_contents)
        wiseSayPerson = findViewById(R.id.lock_main_wise_say_person)
        habitParent = findViewById(R.id.lock_main_habit_parent)
        habitName = findViewById(R.id.lock_main_habit_title)
        habitLogTime = findViewById(R.id.lock_main_habit_time)
        habitToTalTime = findViewById(R.id.lock_main_habit_total_time)
        habitStop = findViewById(R.id.lock_main_habit_stop)
        habitContents = findViewById(R.id.lock_main_habit_contents)
        // The apps button is tinted from the theme's primary color attribute, not from the text
        // color preference.
        ThemeAttrs.tintWithColor(ThemeAttrs.resolveAttrData(context, R.attr.ubColorPrimary), appsButton)
        lockListButton.setOnClickListener(::onLockListClicked)
        appsButton.setOnClickListener(::onAppsClicked)
        useLogButton.setOnClickListener(::onUseLogClicked)
        forceUnLockButton.setOnClickListener(::onForceUnLockClicked)
        // Runs after every view lookup above, because refreshContents and applyTextColors write to
        // all of these views.
        refreshContents()
    }

    // 잠금 목록 클릭시.
    private fun onLockListClicked(button: View) {
        showLockListDialog()
    }

    // 잠금 BottomSheet 실행
    private fun onAppsClicked(button: View) {
        showLockAppSheet()
    }

    // 사용 기록
    private fun onUseLogClicked(button: View) {
        showUseLogDialog()
    }

    // 긴급 잠금 해제
    private fun onForceUnLockClicked(button: View) {
        showForceUnLockDialog()
    }

    // 잠금 app 설정 화면.
    private fun showLockAppSheet() {
        // The cast fails quietly in any other host activity, so the button then does nothing.
        val activity = context as? LockScreenActivity ?: return
        // Uses the state-loss variant so dismissal does not throw if the activity has already
        // saved its state.
        lockAppBottomSheet?.dismissAllowingStateLoss()
        lockAppBottomSheet = LockAppFragment()
        lockAppBottomSheet?.show(activity.supportFragmentManager, "LockSettingWebFragment")
    }

    // 잠금 목록 화면. dialog 실행.
    private fun showLockListDialog() {
        val activity = context as? LockScreenActivity ?: return
        lockListDialog?.dismissAllowingStateLoss()
        lockListDialog = LockScreenListDialogFragment()
        lockListDialog?.show(activity.supportFragmentManager, "LockscreenListDialogFragment")
    }

    // 사용기록 화면. dialog 실행.
    private fun showUseLogDialog() {
        val activity = context as? LockScreenActivity ?: return
        appUsingDialog?.dismissAllowingStateLoss()
        appUsingDialog = AppUsingDialogFragment()
        appUsingDialog?.show(activity.supportFragmentManager, "AppUsingDialogFragment")
    }

    // DDay 설정.
    private fun setDDay(dDay: DDay) {
        val endDate = LocalDate.now()
        val startDate = DateUtils.toLocalDate(dDay.date ?: 0L)
        // Counts the days from the stored date up to today, so a date three days past gives 3, and
        // a date two days ahead gives -2.
        val dayCount = startDate.until(endDate, ChronoUnit.DAYS)
        val title  = dDay.title
        // Zero and negative counts both use the minus string, with the count converted to Int; for
        // example, today's date passes 0.
        val dDayString = if(dayCount >0) {
            context.getString(R.string.d_day_count_plus, dayCount)
        } else {
            context.getString(R.string.d_day_count_minus, dayCount.toInt())
        }
        dDayView.text = dDayString
        dDayTitleView.text = title
    }

    private fun setWiseSay(wiseText: String) {
        // '-' 기준으로 명언 내용과 인물 분리. With a spaced " - ", only the last one splits, so a
        // hyphenated word stays whole.
        val texts = wiseText.split(Regex(TextFormatter.sayingDash(wiseText)))
        // Drops trailing empty pieces; e.g. "Quote - Person" gives ["Quote", "Person"], and a
        // string made only of separators leaves nothing.
        val index = texts.indexOfLast { it.isNotEmpty() } + 1
        val truncatedTexts = texts.take(index).toTypedArray()
        wiseSayPerson.visibility = View.VISIBLE
        // With fewer than two pieces (no separator found, or empty input), both fields are
        // blanked; pieces after the second are ignored.
        if(truncatedTexts.size >= 2) {
            wiseSayContents.text = truncatedTexts[0]
            wiseSayPerson.text = truncatedTexts[1]
        } else {
            wiseSayContents.text = ""
            wiseSayPerson.text = ""
        }
    }

    // 긴급 해제 dialog
    fun showForceUnLockDialog() {
        val activity = context as? LockScreenActivity ?: return
        forceUnLockDialog?.dismissAllowingStateLoss()
        forceUnLockDialog = LockForceUnLockDialogFragment()
        forceUnLockDialog?.show(activity.supportFragmentManager, "DialogFragmentForceUnLockBinding")
    }

    fun refreshContents() {
        // Without an AppCompatActivity host nothing is refreshed, including colors.
        val activity = context as? AppCompatActivity ?: return
        val targetLocks = TargetLock.queryTargetLocks()
        // Remaining target time is shown only on the real lock screen; other hosts always hide it.
        if (activity is LockScreenActivity) {
            val todayActiveMs = DailyTotals.getTodayTotal()
            // Each target lock that applies today rewrites the same view, so the last included
            // lock decides whether it is shown and what it shows.
            for (targetLock in targetLocks) {
                val days = targetLock.days.toList()
                val nowDate = LocalDate.now()
                if (DateUtils.isDayIncluded(days, nowDate)) {
                    // A repeating target multiplies its time by the number of child locks; e.g. 30
                    // minutes with 3 child locks is 90 minutes, and 40 minutes used today leaves
                    // 50 minutes.
                    val lockCount = if (targetLock.isRepeat)
                        Lock.queryByParentId(targetLock.lockId).size
                    else
                        1
                    val currentTargetMs = targetLock.activeMs * lockCount
                    val remainMs = currentTargetMs - todayActiveMs
                    if (remainMs > 0) {
                        targetTimeView.text = activity.resources.getString(
                            R.string.lock_main_target_remain_time,
                            DurationFormatter.instance.formatHourMinuteSecondLocale(remainMs))
                        targetTimeView.visibility = View.VISIBLE
                        continue
                    }
                    // When today's usage has reached or passed the target, the row is hidden.
                    targetTimeView.visibility = View.GONE
                }
            }
        } else {
            targetTimeView.visibility = View.GONE
        }
        val prefs = AppPreferences.instance
        wiseSayContents.visibility = if (prefs.lockScreenTextEnable) View.VISIBLE else View.GONE
        if (prefs.lockScreenTextEnable) {
            // 명언 표시.
            if (prefs.lockScreenTextType == 0) {
                val wiseSay = WiseSay.findFirst(RealmUtils.instance.realm)
                val text = wiseSay?.content ?: resources.getStringArray(R.array.lock_wisesays)[0]
                setWiseSay(text)
            } else {
                // The user's text goes into the content field unsplit, and the person field is
                // left as it was.
                wiseSayContents.text = prefs.lockScreenMineText
            }
        }
        val dDay = DDay.findLast(RealmUtils.instance.realm)
        // Both D-day views are hidden when no D-day record exists.
        dDayView.visibility = if (dDay != null) View.VISIBLE else View.GONE
        dDayTitleView.visibility = if (dDay != null) View.VISIBLE else View.GONE
        if (dDay != null) {
            setDDay(dDay)
        }
        // Called last so colors are applied after every refresh.
        applyTextColors()
    }

    fun applyTextColors() {
        val activity = context as? AppCompatActivity ?: return
        val prefs = AppPreferences.instance
        // A stored color of 0 counts as unset and gives white.
        val baseColor = if (prefs.lockScreenTextColor == 0) {
            ContextCompat.getColor(context, R.color.white)
        } else {
            prefs.lockScreenTextColor
        }
        // In the decorate preview, a nonzero color chosen there overrides the saved preference so
        // changes show before they are saved.
        val previewColor = if (activity is DecoratePreviewActivity && activity.textColor != 0) {
            activity.textColor
        } else {
            baseColor
        }
        // The quote color keeps the RGB of the main color with alpha at 70%: 255 * 0.7 = 178.5,
        // truncated to 178.
        val secondaryColor = previewColor.let {
            Color.argb(
                (255 * 0.7).toInt(),
                Color.red(it),
                Color.green(it),
                Color.blue(it))
        }
        dDayView.setTextColor(previewColor)
        dDayTitleView.setTextColor(previewColor)
        lockTimeCount.setTextColor(previewColor)
        totalUseTime.setTextColor(previewColor)
        targetTimeView.setTextColor(previewColor)
        // Only the two quote fields get the dimmed color; every other text view uses the full
        // color.
        wiseSayContents.setTextColor(secondaryColor)
        wiseSayPerson.setTextColor(secondaryColor)
        habitToTalTime.setTextColor(previewColor)
        habitName.setTextColor(previewColor)
        habitLogTime.setTextColor(previewColor)
        habitContents.setTextColor(previewColor)
    }
}
