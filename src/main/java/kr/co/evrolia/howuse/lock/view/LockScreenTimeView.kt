/*
 * Drives the time panel of the lock screen. It is a frame layout, registered with the parent
 * LockScreenView's child manager, that shows the remaining lock time, phone usage, a usage-target
 * message and either a D-day title or a saying. onAppear applies theme colors, loads the D-day or
 * saying from Realm-backed prefs and starts a coroutine. Once a second, that coroutine reads the
 * active lock from the service's lock adviser on a background thread and posts the formatted
 * values to the UI on the main thread. The loop stops when the view disappears, the screen turns
 * off, locking is disabled or no lock is active, and the last case also hides the lock screen.
 */
package kr.co.evrolia.howuse.lock.view

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.json.Lock
import kr.co.evrolia.howuse.lock.LockInfo
import kr.co.evrolia.howuse.prefs.AppPrefs2
import kr.co.evrolia.howuse.service.tools.LastUsage
import kr.co.evrolia.howuse.service.tools.LockAdviser
import kr.co.evrolia.howuse.service.tools.RecentApps
import kr.co.evrolia.howuse.utils.DateSettings
import kr.co.evrolia.howuse.utils.DisplayFlags
import kr.co.evrolia.howuse.utils.FragmentTagUtils
import kr.co.evrolia.howuse.utils.TextFormatter
import kr.co.evrolia.howuse.utils.Tint
import kr.co.evrolia.howuse.utils.TimeUtils
import org.jetbrains.anko.AnkoContext
import org.joda.time.DateTime
import java.util.concurrent.CancellationException

/**
 * 잠금 화면에 대한 뷰
 */
@SuppressLint("ViewConstructor")
class LockScreenTimeView(private val lsView: LockScreenView) : FrameLayout(lsView.context), LockScreenTimeViewCallback {

    private val ui = LockScreenTimeViewUI()

    /**
     * D-day title and its date at start of day; only setDdayData writes it, so dayHash always
     * matches it.
     */
    private var ddayData: Pair<String, DateTime>? = null

    /**
     * Cached D-day display built from ddayData by the per-second tick; rebuilt when its hash no
     * longer equals dayHash.
     */
    private var dDayDisplayStatus: LockInfo? = null

    /**
     * True from onAppear until onDisappear; the refresh loop and its error restart both require
     * it.
     */
    private var isAppear = false

    /**
     * While null, each tick re-picks and re-tints the lock icon; onDisappear resets it to null.
     */
    private var lockType: String? = null

    /**
     * The single per-second refresh job; launchSecondChange cancels the old one before storing a
     * new one so loops never stack.
     */
    private var jobChangeSecond:Job? = null

    /**
     * Zero means no D-day; compared against dDayDisplayStatus.hash() to detect a changed D-day.
     */
    private var dayHash: Int = 0

    /**
     * Set by onScreenStateChanged; false ends the refresh loop at its next check.
     */
    private var screenOn = true

    init {
        ui.createView(AnkoContext.createDelegate(this))
        lsView.childManager.add(this)
    }

    private fun updateWiseSays(change: Boolean) {
        with(AppPrefs2) {
            // use closes the Realm instance after the block, so the record is read and converted
            // to a plain Pair inside it.
            Realm.getDefaultInstance().use {

                var text = if (change) {
                    val name = it.userPrefs().ddayName
                    // A deleted Realm object reports isValid false and is treated like a missing
                    // record.
                    val ddayRecord = it.dDayPrefs().record?.let { r -> if (r.isValid) r else null }
                    val data = ddayRecord?.let { r ->
                        val date = DateSettings.date().withDate(r.year.toInt(), r.month.toInt(), r.day.toInt()).withTimeAtStartOfDay()
                        Pair(it.userPrefs().ddayTitle, date)
                    }
                    // With no valid record this passes null, which also resets dayHash to 0; when
                    // change is false the previous D-day is left untouched.
                    setDdayData(data)
                    name
                } else {
                    null
                }

                if (text.isNullOrEmpty()) {
                    text = it.userPrefs().wiseSays
                    // Only a single dash splits the text, so "A-B" becomes "A" and "-B" on two
                    // lines; with a spaced " - ", the last one splits and hyphenated words stay.
                    if (DisplayFlags.isDdayTwoLine && text.isNotEmpty()) {
                        // The dash consumed by the split is put back at the start of the second
                        // line; with zero or several matches the text is left as is.
                        val two = text.split(Regex(TextFormatter.sayingDash(text)))
                        if (two.size == 2) {
                            text = String.format("%s\n-%s", two[0], two[1])
                        }
                    } else if (text.isNullOrEmpty()) {
                        val texts = resources.getStringArray(R.array.lock_wisesays)
                        // Math.random() is in [0, 1), so with 5 sayings 0.73 gives 3.65 and index
                        // 3; an empty array throws and the catch yields null.
                        val inded = (Math.random() * texts.size).toInt()
                        text = try {
                            texts[inded]
                        } catch (e: Exception) {
                            if (texts.isEmpty()) null else texts[0]
                        }
                    }
                }

                ui.wiseSaysText.text = text
            }
        }

    }

    /**
     * 이미지 색 변경
     */

    private fun tintImages(color: Int, vararg views: ImageView?) {
        views.forEach {
            if (it != null) {
                val drawable = it.drawable
                // MULTIPLY keeps dark pixels dark and turns white areas into the given color.
                drawable.colorFilter =  PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY)
                it.setImageDrawable(drawable)
            }
        }
    }

    /**
     * 문자색 변경
     */

    private fun tintTexts(color: Int, vararg views: TextView?) {
        views.forEach {
            it?.setTextColor(color)
        }
    }

    /**
     * 디데이 표시 업데이트
     */

    private fun updateDday(text: String?, hash: Int) {
        ui.ddayView.update(text, hash)
    }

    /**
     * 핸드폰 사용시간 업데이트
     */

    private fun updateUsage(hms: IntArray, targetRemain: String?) {

        val mContext = context

        val usage = lsView.service.lastUsage
        // A missing usage tracker shows zero usage time.
        val usageTime = usage?.refreshUsageMs() ?: 0L

        // hms holds the hours, minutes and seconds of the remaining lock time, one per text.
        ui.usageText1.text = mContext.getString(R.string.lock_screen_time, hms[0])
        ui.usageText2.text = mContext.getString(R.string.lock_screen_time, hms[1])
        ui.usageText3.text = mContext.getString(R.string.lock_screen_time, hms[2])
        ui.lockTimeText.text = TimeUtils.formatUsageTime(usageTime)

        val messageText = ui.messageText

        if (targetRemain.isNullOrEmpty()) {
            messageText.visibility = View.GONE
        } else {
            messageText.text = targetRemain
            messageText.visibility = View.VISIBLE
        }

    }

    /**
     * d-day삽입
     */

    private fun setDdayData(ddayData: Pair<String, DateTime>?) {
        this.ddayData = ddayData
        dayHash = if (ddayData == null) {
            0
        } else {
            // The hash lets the tick notice a new title or date without comparing the pair itself.
            LockInfo.hashOf(ddayData.first, ddayData.second)
        }
    }

    /**
     * 1초마다 잠금 화면 표시를 갱신하는 작업 시작
     */

    private fun launchSecondChange() {
        jobChangeSecond?.cancel()
        // Runs on GlobalScope's background dispatcher; every view write below switches to
        // Dispatchers.Main.
        jobChangeSecond = GlobalScope.launch {
            try {
                // All three conditions are rechecked each second; any one becoming false lets the
                // job finish by itself.
                while (!lsView.service.vars.isLockDisabled && isAppear && screenOn) {
                    processSecondChangeInAsync()
                    // delay is the cancellation point; cancel() makes it throw, which the first
                    // catch treats as a normal stop.
                    delay(1000)
                }
            } catch (e: CancellationException) {
                // stop
            } catch (e: Exception) {
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
                reportError(e.message)
                if (isAppear) {
                    withContext(Dispatchers.Main) {
                        launchSecondChange()
                    }
                }
            }
        }
    }

    /**
     * 현재 잠금의 남은 시간, 사용량, 디데이 표시 갱신
     */
    private suspend fun processSecondChangeInAsync() {
        // One timestamp is used for the lock check, remaining time and D-day expiry so they agree.
        val nowMs = System.currentTimeMillis()
        val lock = lsView.service.lockAdviser?.getLock(nowMs)?.let {
            if (Lock.isActiveAt(it, nowMs)) it else null
        }

        // Without an active lock the screen is hidden and the job cancels itself, so its next
        // delay throws and the loop ends.
        if (lock == null) {
            if (isAppear) {
                withContext(Dispatchers.Main) { lsView.hideLock() }
            }
            jobChangeSecond?.cancel()
            jobChangeSecond = null
            return
        }

        val lockType = lockType
        if (lockType == null) {
            // Light text (luminance above 0.5) gets a primary-color icon, falling back to c13 if
            // the attribute lookup throws; dark text gets c11.
            val wiseSaysColor = ui.wiseSaysText.currentTextColor
            val luminance = FragmentTagUtils.luminance(wiseSaysColor)
            // The three target-over types share one icon; an unknown type gives 0 and leaves the
            // icon without an image.
            val iconId = when (lock.lockType) {
                "TARGET_OVER_LOCK",
                "TARGET_OVER_LOCK_ALL_DAY",
                "TARGET_OVER_LOCK_REPEAT" -> R.drawable.goal_ico_lock
                "QUICKLY_LOCK" -> R.drawable.dvd_ico_lock_n
                "RESERVATED_LOCK" -> R.drawable.setting_ico_timelock_d
                else -> 0
            }
            withContext(Dispatchers.Main) {
                ui.wiseIcon.apply {
                    setImageResource(iconId)
                    if (luminance > 0.5) {
                        try {
                            Tint.fromAttr(R.attr.colorPrimary).tintViews(this)
                        } catch (e: Exception) {
                            Tint.fromColorRes(R.color.c13).tintViews(this)
                        }
                    } else {
                        Tint.fromColorRes(R.color.c11).tintViews(this)
                    }
                }
            }
        }
        // Remaining time is lock end minus now, split for updateUsage.
        val timeStatus = TimeUtils.splitHms(lock.end - nowMs)
        val usage: LastUsage?
        val usageTime: Long
        val lastCheckMs: Long
        // The service's usage is read once so usage time and check time come from the same object;
        // with none, the check time is now.
        lsView.service.lastUsage.let {
            usage = it
            usageTime = usage?.refreshUsageMs() ?: 0L
            lastCheckMs = usage?.lastCheckMs ?: System.currentTimeMillis()
        }
        val limitTime = lsView.service.usageSince(lastCheckMs)
        // A limit of 0 means no target message; otherwise diff 3,600,000 − 4,200,000 = −600,000
        // shows 600,000 ms formatted with over_target, and a diff of 0 also counts as over.
        val remainMessage = if (limitTime == 0L) {
            null
        } else {
            val diff = limitTime - usageTime
            val timesStr = TimeUtils.formatTimeSpan(kotlin.math.abs(diff))
            val context = context
            val targetStr = context.getString(if (diff > 0) R.string.rest_target else R.string.over_target)
            String.format("%s %s", timesStr, targetStr)
        }
        val ddayStatus = dDayDisplayStatus
        // Rebuilds when nothing is cached or the D-day changed, skips redraw before expiry, and
        // refreshes in place after it; with no D-day this rebuilds to null and redraws every tick.
        val shouldSelf = if (ddayStatus == null || ddayStatus.hash() != dayHash) {
            val ddayData = ddayData
            dDayDisplayStatus = ddayData?.let { dday -> LockInfo(dday.first, dday.second) }
            dDayDisplayStatus?.update(nowMs, dayHash)
            true
        } else if (ddayStatus.expireTime() > nowMs) {
            false
        } else {
            dDayDisplayStatus?.update(nowMs, dayHash)
            true
        }
        withContext(Dispatchers.Main) {
            if (shouldSelf) {
                val status = dDayDisplayStatus
                updateDday(status?.text, status?.ddValue ?: 0)
            }
            updateUsage(timeStatus, remainMessage)
        }
    }

    private fun applyColors(change: Boolean) {
        val context = context
        val theme = AppPrefs2.theme()
        // Modes 0, 4 and any other value use c1/c0, 1 uses c30/c29, and 2 and 3 use c11 for both.
        var (color, subColor) = when(theme.colorMode.toInt()) {
            0 -> ContextCompat.getColor(context, R.color.c1) to ContextCompat.getColor(context, R.color.c0)
            1 -> ContextCompat.getColor(context, R.color.c30) to ContextCompat.getColor(context, R.color.c29)
            2, 3 -> ContextCompat.getColor(context, R.color.c11) to ContextCompat.getColor(context, R.color.c11)
            4 -> ContextCompat.getColor(context, R.color.c1) to ContextCompat.getColor(context, R.color.c0)
            else -> ContextCompat.getColor(context, R.color.c1) to ContextCompat.getColor(context, R.color.c0)
        }

        // Only in D-day mode does a non-zero custom color replace the main color, and the labels
        // then share it instead of the sub color.
        if (change) {
            val customColor = theme.customColor.toInt()
            if (customColor != 0) {
                color = customColor
            }
            tintTexts(color, ui.wiseSaysText, ui.lockTimeText, ui.ddayView, ui.messageText,
                    ui.titleText, ui.subtitleText, ui.usageText1, ui.usageText2, ui.usageText3, ui.labelText1, ui.labelText2)
        } else {
            tintTexts(subColor, ui.labelText1, ui.labelText2)
            tintTexts(color, ui.wiseSaysText, ui.lockTimeText, ui.ddayView, ui.messageText,
                    ui.titleText, ui.subtitleText, ui.usageText1, ui.usageText2, ui.usageText3)
        }

        tintImages(color, ui.iconImage1, ui.iconImage2, ui.lockButton, ui.iconImage4, ui.iconImage5, ui.iconImage6)

        // The wise icon gets a background tint here, while the tick tints the icon itself.
        Tint.fromColor(color).apply {
            applyBackgroundTint(ui.wiseIcon)
            tintViews(ui.messageText)
        }

    }

    /**
     * 오류 전송
     */
    fun reportError(msg: String?) {
        // Used by the refresh loop to forward unexpected error messages to the service.
        lsView.service.sendError(msg)
    }

    /**
     *  화면 켜짐 끔 상태 처리.
     */

    override fun onScreenStateChanged(isOn: Boolean) {
        screenOn = isOn
        // Restarting while hidden is harmless because the loop exits at once when isAppear is
        // false.
        if (isOn) launchSecondChange()
    }

    override fun setServiceScreenOn(isOn: Boolean) {
        // Sets the service's network block flag straight from the screen state.
        lsView.service.measure.networkBlock = isOn
    }

    /**
     * 잠금화면 나타남
     */

    override fun onAppear() {

        // Must be set before launchSecondChange, whose loop checks it.
        isAppear = true
        ui.controller.enable()

        // True only when the current deco prefs exist and isDisplayed is true; it selects both
        // custom colors and D-day text.
        val ddayData = !AppPrefs2.decoPrefs().current()?.isDisplayed.let { it == null || it == false }
        val isTextColorChanged = ddayData
        applyColors(isTextColorChanged)
        updateWiseSays(ddayData)

        ui.controller.setRefreshing(false, false)

        // The lock button is usable only while the adviser reports an active lock.
        ui.lockButton.isEnabled = lsView.service.lockAdviser.isActive()

        launchSecondChange()
    }

    override fun onDisappear() {

        releaseDisplay()

        // Clearing isAppear also stops the error handler from restarting the loop.
        lockType = null
        isAppear = false
        jobChangeSecond?.cancel()
        jobChangeSecond = null

    }

    override fun onRecycle() {

    }

    /**
     * Exposes the service's lock adviser to callers of this view.
     */
    fun getLockAdviser(): LockAdviser = lsView.service.lockAdviser

    fun getVars(): RecentApps = lsView.service.vars

    /**
     * 디스플레이 해제
     */

    fun releaseDisplay() {
        ui.controller.release()
    }

    /**
     * 네트워크 차단
     */

    fun blockPackage(pkg: String) {
        lsView.service.measure.blockPackage(pkg)
    }

    fun resetDisplay() {
        ui.controller.reset()
    }

    /**
     * Same effect as setServiceScreenOn(true).
     */
    fun enableScreenOn() {
        lsView.service.measure.networkBlock = true
    }

    fun disableScreenOn() {
        // Lifts every block on the service's measure object, including ones added through
        // blockPackage.
        lsView.service.measure.unblockAll()
    }

    /**
     * 헤더보기
     */

    fun showHeader() {
        ui.controller.showHeader()
    }

    /**
     * refresh
     */

    fun refreshDisplay() {
        ui.controller.refresh()
    }


}
