/*
 * Builds the main-screen cover: today's date, screen-on time and unlock count, a time-of-day
 * greeting, a mobile/Wi-Fi traffic summary, and a list of usability cards. The host calls
 * initialize once it has a LifecycleOwner. That call reads today's usage logs and then fills
 * usabilityList through addUsabilityItems and setUsability before calling updateSummary.
 * addUsabilityItems covers daily limits, time-window locks and the heaviest apps, and setUsability
 * covers habits. The mode field is the only state kept between calls; clicking dataParent flips it
 * and re-runs updateSummary, which redraws only the traffic labels.
 */
package kr.co.evrolia.howuse.main.cover

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.NetworkType2 as NetworkType
import app.model.NetworkType2.DATA
import app.model.NetworkType2.WIFI
import app.model.TargetType.ACCESSIBILITY
import app.model.TargetType.APP_LOCK
import app.model.TargetType.APP_USAGE_TIME
import app.model.TargetType.HABIT_COMPLETE
import app.model.TargetType.HABIT_NEGLECT
import app.model.TargetType.HABIT_SETTING
import app.model.TargetType.TARGET_DAY
import app.model.TargetType.TARGET_DAY_GROUP
import app.model.TargetType.TARGET_TIME
import app.model.TargetType.TARGET_TIME_APP
import app.model.TargetType.TARGET_TIME_GROUP
import kr.co.evrolia.howuse.MainActivity
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseDBActivity
import kr.co.evrolia.howuse.db.Group
import kr.co.evrolia.howuse.db.Habit
import kr.co.evrolia.howuse.db.HabitLog
import kr.co.evrolia.howuse.db.Lock
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.db.ScreenStatus
import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.db.AppLogQuery
import kr.co.evrolia.howuse.db.TrafficQuery
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.realm.UsageRecord
import kr.co.evrolia.howuse.traffic.TrafficHelperM
import kr.co.evrolia.howuse.utils.AppNameFinder
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.Utils
import prefs.AppPreferences
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.ArrayList
import java.util.concurrent.TimeUnit

// Cover of the main screen: today's usage, data traffic and usability cards.
class MainCoverView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): CoordinatorLayout(context, attrs) {

    // Select data type (DATA / WIFI)
    private var mode = NetworkType.DATA

    /**
     * The layout must be inflated before the findViewById property initializers below run. Kotlin
     * runs init blocks and property initializers in declaration order, so moving this block under
     * the fields would leave every view reference null.
     */
    init {
        View.inflate(context, R.layout.view_main_cover, this)
    }

    private val dataParent = findViewById<LinearLayout>(R.id.main_cover_data_parent)

    private val todayData = findViewById<TextView>(R.id.main_cover_today_data)
    private val todayDataTitle = findViewById<TextView>(R.id.main_cover_today_data_title)
    private val totalData = findViewById<TextView>(R.id.main_cover_total_data)
    private val totalDataTitle = findViewById<TextView>(R.id.main_cover_total_data_title)

    private val limitData = findViewById<TextView>(R.id.main_cover_limit_data)
    private val limitDataParent = findViewById<LinearLayout>(R.id.main_cover_limit_data_parent)

    /**
     * Public so the host screen can attach its own click handling; nothing in this class reads it.
     */
    val downButton = findViewById<View>(R.id.main_cover_down_button)

    val menuButton = findViewById<ImageView>(R.id.main_cover_menu)

    private val lockButton = findViewById<ImageView>(R.id.main_cover_lock)

    private val todayDate = findViewById<TextView>(R.id.main_cover_today_date)

    private val totalTime = findViewById<TextView>(R.id.main_cover_total_time)
    private val screenCountParent = findViewById<LinearLayout>(R.id.main_cover_screen_count)
    private val screenCountValue = findViewById<TextView>(R.id.main_cover_screen_count_value)

    private val contents = findViewById<TextView>(R.id.main_cover_contents)

    private val contentsDesc = findViewById<TextView>(R.id.main_cover_contents_desc)

    private val usabilityList = findViewById<LinearLayout>(R.id.main_cover_usability_list)

    private val contentDivider = findViewById<View>(R.id.main_cover_content_divider3)

    /**
     * Totals each package's foreground time from raw records, for example records 1000–4000 and
     * 5000–6000 for one package sum to 4000 ms. The returned map is mutable because
     * addUsabilityItems removes packages that already got a lock card.
     */
    private fun sumUsageByApp(logList: List<UsageRecord>): MutableMap<String, Long> {
        val map = mutableMapOf<String, Long>()
        logList.forEach {
            // Records without a package cannot be attributed and are dropped.
            val pkg = it.pkg ?: return@forEach
            val diff = it.endTime - it.startTime
            // An end before its start would subtract time, so such records are skipped instead of
            // lowering the total.
            if (diff < 0) return@forEach
            map[pkg] = (map[pkg] ?: 0L) + diff
        }
        return map
    }

    /**
     * Returns true if any Lock child of this TargetLock's lockId is active at the moment of the
     * check; an empty child list gives false.
     */
    private fun isLockActive(item: TargetLock): Boolean {
        val list = Lock.queryByParentId(item.lockId)
        var isActive = false
        list.forEach {
            val currentTime = System.currentTimeMillis()
            if (Lock.isActiveAt(it, currentTime)) {
                isActive = true
            }
        }
        return isActive
    }

    /**
     * Produces the card text for an app or group daily limit from that target's usage today, in
     * ms. Below the limit it shows the time left. A repeating limit shows the time left in the
     * current cycle. A one-shot limit that has been reached shows a random over-limit message with
     * the excess.
     */
    private fun getTargetLockMessage(targetLock: TargetLock, appTotalTime: Long): String {
        // Strictly below the limit: with activeMs 60 min and 45 min used, the card shows 15 min
        // left.
        if (appTotalTime < targetLock.activeMs) {
            return context.getString(R.string.main_cover_usability_app_target_time, DurationFormatter.formatMainLock(targetLock.activeMs - appTotalTime))
        }
        if (targetLock.isRepeat) {
            // Position within the current cycle: activeMs 30 min and 70 min used gives 70/30 = 2
            // full cycles, so 70 − 60 = 10 min into the cycle and 30 − 10 = 20 min left.
            val remain = targetLock.activeMs - (appTotalTime - (targetLock.activeMs * (appTotalTime / targetLock.activeMs).toInt()))
            return context.getString(R.string.main_cover_usability_app_target_time, DurationFormatter.formatMainLock(remain))
        }
        // Reached here only for a non-repeating limit that is fully used, so overTime is zero or
        // positive.
        val overTime = appTotalTime - targetLock.activeMs
        val messages = resources.getStringArray(R.array.main_cover_target_lock_over_contents)
        val msg = messages[messages.indices.random()]
        return String.format(msg, DurationFormatter.formatMainLock(overTime))
    }

    /**
     * Fills the two greeting lines: a random opener plus the weekday and a time-of-day phrase, and
     * below it a random message from the array for the same time bucket.
     */
    private fun updateGreeting() {
        val today = LocalDateTime.now()
        val dayLabel = DateUtils.dayLabel(today.dayOfWeek, context)
        val firstMessages = resources.getStringArray(R.array.main_cover_contents_first)
        val firstMessage = firstMessages[firstMessages.indices.random()]

        // Hour buckets are 0–4 dawn, 5–11 morning, 12–17 afternoon, 18–20 dinner and 21–23 night;
        // for example 14:00 selects the afternoon array and phrase.
        val (fifthMessage, sixthMessage) = when (today.hour) {
            in 0 until 5 -> {
                resources.getStringArray(R.array.main_cover_contents_dawn) to
                    context.getString(R.string.main_cover_contents_dawn)
            }

            in 5 until 12 -> {
                resources.getStringArray(R.array.main_cover_contents_morning) to
                    context.getString(R.string.main_cover_contents_morning)
            }

            in 12 until 18 -> {
                resources.getStringArray(R.array.main_cover_contents_afternoon) to
                    context.getString(R.string.main_cover_contents_afternoon)
            }

            in 18 until 21 -> {
                resources.getStringArray(R.array.main_cover_contents_dinner) to
                    context.getString(R.string.main_cover_contents_dinner)
            }

            else -> {
                resources.getStringArray(R.array.main_cover_contents_night) to
                    context.getString(R.string.main_cover_contents_night)
            }
        }
        val formattedMessage = fifthMessage[fifthMessage.indices.random()]

        // The afternoon phrase goes into the alternate template main_cover_contents2, and every
        // other bucket uses main_cover_contents. The check compares the chosen phrase with the
        // afternoon string resource.
        contents.text = if (sixthMessage == context.getString(R.string.main_cover_contents_afternoon)) {
            context.getString(R.string.main_cover_contents2, firstMessage, dayLabel, sixthMessage)
        } else {
            context.getString(R.string.main_cover_contents, firstMessage, dayLabel, sixthMessage)
        }
        contentsDesc.text = formattedMessage
    }

    /**
     * Redraws the traffic block for the current mode from today's traffic and the month's totals.
     * It runs on every mode toggle and at the end of initialize.
     */
    private fun updateSummary() {
        val activity = context as? BaseDBActivity
        val today = LocalDate.now()
        val endTimestamp = DateUtils.startOfDayMillis(today) + TimeUnit.DAYS.toMillis(1)
        // Without a traffic result the method returns before touching any label, so the previous
        // mode's numbers stay on screen.
        val dailyTraffic = TrafficHelperM.loadTraffics(activity?.getDatabase(), endTimestamp) ?: return
        val currentDate = LocalDate.now()

        val currentData: Long
        val currentAllData: Long
        // Only a two-entry result is read, and only its second pair as (total, received). The
        // received part is shown in DATA mode and total minus received in WIFI mode. Any other
        // size shows zero for today.
        if (dailyTraffic.size == 2) {
            val (total, received) = dailyTraffic[1]
            currentAllData = received
            currentData = total - received
        } else {
            currentData = 0L
            currentAllData = 0L
        }

        // The monthly range runs from the start of the first day to the start of the last day of
        // the current month.
        val monthlyFirst = currentDate.withDayOfMonth(1)
        val monthlyLast = currentDate.withDayOfMonth(currentDate.lengthOfMonth())
        val monthlyStart = DateUtils.startOfDayMillis(monthlyFirst)
        val monthlyEnd = DateUtils.startOfDayMillis(monthlyLast)

        val (monthlyTotalData, monthlyTotalAllData) = TrafficQuery.getTrafficTotals(activity?.getDatabase(), monthlyStart, monthlyEnd)

        // WIFI's monthly figure is the same difference as today's: the pair's first value minus
        // its second.
        val monthlyAllData = (monthlyTotalData - monthlyTotalAllData)

        val currentDataLabel: Pair<String, String>
        val monthlyDataLabel: Pair<String, String>
        val todayTitle: String
        val totalTitle: String

        // In DATA mode the limit row is shown only while a data limit is enabled. In that case the
        // screen-count row is hidden so the two rows do not share the space.
        if (mode == DATA) {
            limitDataParent.visibility = if (AppPreferences.dataLimitEnable) View.VISIBLE else View.GONE
            if (AppPreferences.dataLimitEnable) {
                // Converts the limit from MB to bytes (1 MB = 1,048,576 bytes) and subtracts only
                // today's usage. For example, a 500 MB limit with 100 MB used today shows 400 MB.
                val dataLimit = AppPreferences.dataLimitByteMB * 1048576L
                val remain = dataLimit - currentAllData
                limitData.text = Utils.formatBytes(remain).first
                screenCountParent.visibility = View.GONE
                contentDivider.visibility = View.GONE
            } else {
                contentDivider.visibility = View.GONE
                screenCountParent.visibility = View.VISIBLE
            }
            currentDataLabel = Utils.formatBytes(currentAllData)
            monthlyDataLabel = Utils.formatBytes(monthlyTotalAllData)
            todayTitle = context.getString(R.string.main_cover_data_today)
            totalTitle = context.getString(R.string.main_cover_data_total)
        } else {
            // The divider ends hidden in this branch too, because the later GONE assignment
            // overrides the VISIBLE one.
            contentDivider.visibility = View.VISIBLE
            screenCountParent.visibility = View.VISIBLE
            limitDataParent.visibility = View.GONE
            contentDivider.visibility = View.GONE
            currentDataLabel = Utils.formatBytes(currentData)
            monthlyDataLabel = Utils.formatBytes(monthlyAllData)
            todayTitle = context.getString(R.string.main_cover_wifi_today)
            totalTitle = context.getString(R.string.main_cover_wifi_total)
        }
        todayData.text = currentDataLabel.first
        todayDataTitle.text = todayTitle
        totalData.text = monthlyDataLabel.first
        totalDataTitle.text = totalTitle
    }

    /**
     * Adds the limit and lock cards, then up to three cards for heavy apps that have no lock.
     * totalTime and logList are today's device-wide totals from initialize. Every package that
     * gets a lock card is removed from usageByApp, so the heavy-app pass at the end never repeats
     * it.
     */
    private fun addUsabilityItems(lifecycleOwner: LifecycleOwner, totalTime: Long, logList: List<UsageRecord>) {
        val activity = context as? BaseDBActivity
        val today = LocalDate.now()
        val startTime = DateUtils.startOfDayMillis(today)

        val endOfToday = today.atTime(23, 59, 59, 59)
        val endTime = DateUtils.endOfDayMillis(endOfToday)

        // Daily usage-limit locks. Each one is checked against today's schedule before any card is
        // built.
        val dailyAppLocks = TargetLock.queryActiveDailyLocks()

        // Built once and trimmed as locks are handled. The final loop reads only what is left.
        val usageByApp = sumUsageByApp(logList)

        dailyAppLocks.forEach { item ->
            if (AppPreferences.mainCoverFirst) {
                // Skips locks not scheduled for today and locks for which
                // TargetLock.hasMatchingLocks is true. The value kept is the lock itself, and the
                // name days refers to it.
                val days = if (DateUtils.isDayScheduled(item.days.toList(), LocalDate.now())) {
                    if (TargetLock.hasMatchingLocks(item)) {
                        return@forEach
                    }
                    item
                } else {
                    return@forEach
                }
                // if total time is smaller than limit, set remaining time
                val randomMessage = if (totalTime >= days.activeMs && !days.isRepeat) {
                    // Device-wide over-limit text, used only when the lock has no app. It compares
                    // total screen time with the limit, for example 2 h used against a 90 min
                    // limit gives 30 min over.
                    val overTime = totalTime - days.activeMs
                    val messages = resources.getStringArray(R.array.main_cover_target_lock_over_contents)
                    val msg = messages[messages.indices.random()]
                    String.format(msg, DurationFormatter.formatMainLock(overTime))
                } else {
                    // Under the limit, or with a repeating limit, the text comes from the
                    // target-lock array. A repeating lock always uses entry 1.
                    val messages = resources.getStringArray(R.array.main_cover_target_lock_contents)
                    val index = if (days.isRepeat) 1 else messages.indices.random()
                    val random = messages[index]
                    // A zero-ms limit produces no card at all, whether or not the lock targets an
                    // app.
                    if (days.activeMs == 0L) {
                        return@forEach
                    }

                    // Entry 1 shows the time still left, and other entries show the whole limit.
                    // For a repeating 60 min limit with 150 min used: 150/60 = 2, 150 − 120 = 30
                    // min into the cycle, so 30 min left.
                    val remaining = if (days.isRepeat) {
                        if (totalTime > days.activeMs) {
                            val remain = totalTime - (days.activeMs * (totalTime / days.activeMs).toInt())
                            days.activeMs - remain
                        } else {
                            days.activeMs - totalTime
                        }
                    } else if (index == 1) {
                        days.activeMs - totalTime
                    } else {
                        days.activeMs
                    }

                    // If nothing is left the text is null, and a device-wide lock then gets no
                    // card.
                    random.takeIf { remaining > 0 }?.let { random ->
                        String.format(
                            random,
                            DurationFormatter.formatMainLock(remaining)
                        )
                    }
                }
                // A lock without an app is device-wide and uses the message built above. App and
                // group locks ignore it and compute their own usage below.
                if(days.app == null) {
                    randomMessage ?: return@forEach
                    usabilityList.addView(UsabilityItemView(context, lifecycleOwner, TARGET_DAY, randomMessage))
                } else  {
                    // A null groupId counts as 0, meaning no group. Only a positive id with
                    // groupType 1 is handled as a group, summing all of its packages.
                    val groupId = days.groupId ?: 0
                    val group = Group.findGroup(groupId)

                    val isGroup = groupId > 0 && days.groupType == 1
                    val targetDailyTime = days.app ?: return@forEach
                    var totalTime = 0L
                    // A group's usage is the sum of every log for its package list over today's
                    // range.
                    if(isGroup) {
                        val usageLogs = AppLogQuery.getUsageLogsForPackages(activity?.getDatabase(), startTime, endTime, days.apps)

                        usageLogs.forEach { log ->
                            totalTime += log.endTime - log.startTime
                        }
                    } else {
                        // A non-group lock with a package list gets one card per package, each
                        // with its own usage. It then ends this lock's handling, so the
                        // active-lock check and the usageByApp removal below are skipped for those
                        // packages.
                        if(days.apps.isNotEmpty()) {
                            days.apps.forEach { pkg ->
                                val intervals = AppLogQuery.getUsageIntervals(activity?.getDatabase(), startTime, endTime, pkg)
                                var totalTime = 0L
                                intervals.forEach { (start, end) ->
                                    totalTime += end - start
                                }
                                val message = getTargetLockMessage(days, totalTime)
                                val appName = AppNameFinder.getAppNameByPackage(pkg)
                                usabilityList.addView(UsabilityItemView(context, lifecycleOwner, TARGET_TIME_APP, message, pkg, appName, groupId))
                            }
                            // Otherwise only the single package in days.app is measured.
                            return@forEach
                        } else {
                            val intervals = AppLogQuery.getUsageIntervals(activity?.getDatabase(), startTime, endTime, targetDailyTime)
                            intervals.forEach { (start, end) ->
                                totalTime += end - start
                            }
                        }
                    }

                    val name = if (isGroup) {
                        group?.name
                    } else {
                        AppNameFinder.getAppNameByPackage(targetDailyTime)
                    }
                    // A lock that is already running gets no card, and its package stays in
                    // usageByApp.
                    if(isLockActive(days)) {
                        return@forEach
                    }
                    val targetAppMessage = getTargetLockMessage(days, totalTime)

                    // Removes the package so the heavy-app cards at the end do not list it a
                    // second time.
                    usageByApp.remove(targetDailyTime)

                    if(isGroup) {
                        // Group cards pass the group name as both extra arguments and prefix the
                        // message with the group_mine string.
                        usabilityList.addView(UsabilityItemView(context, lifecycleOwner, TARGET_DAY_GROUP, context.getString(R.string.group_mine) + " " + targetAppMessage, name, name, groupId))
                    } else {
                        usabilityList.addView(UsabilityItemView(context, lifecycleOwner, TARGET_TIME_APP, targetAppMessage, targetDailyTime, name, groupId))
                    }
                }
            } else {
                // Onboarding path: before mainCoverFirst is set, each lock scheduled today shows a
                // plain card with its limit. The flag is read on every iteration, so after the
                // first such card the remaining locks in this same loop take the normal path.
                val days = if (DateUtils.isDayScheduled(item.days.toList(), LocalDate.now())) {
                    item
                } else {
                    return@forEach
                }

                val title = context.getString(R.string.main_cover_onboarding_usability_target_time_title)
                val message = context.getString(R.string.main_cover_usability_target_time, DurationFormatter.formatMainLock(days.activeMs))
                usabilityList.addView(UsabilityItemView(context, lifecycleOwner, TARGET_DAY, message, title))
                // Persisting the flag means the onboarding card appears only until the first
                // scheduled lock has been shown.
                AppPreferences.mainCoverFirst = true
            }
        }

        // Time-window locks, kept only if they are scheduled today and enabled.
        val timeLocks = TargetLock.queryActiveTimeLocks()

        val activeTimeLocks = timeLocks.filter { lock ->
            val days = if (DateUtils.isDayScheduled(lock.days.toList(), LocalDate.now())) {
                lock
            } else {
                return@filter false
            }
            days.isEnable
        }
        activeTimeLocks.forEach { item ->
            val targetApp = item.app
            usageByApp.remove(targetApp)
            // Message for time limit.
            val hours = TimeUnit.HOURS.toMillis(LocalDateTime.now().hour.toLong())
            // Minutes since midnight in ms, to minute precision. The comparison with
            // item.startTime below therefore treats startTime as a millisecond-of-day value.
            val minutes = TimeUnit.MINUTES.toMillis(LocalDateTime.now().minute.toLong())
            // For example, at 21:30 now = 77,400,000 ms, and a lock starting at 22:00 (79,200,000
            // ms) leaves remain = 1,800,000 ms = 30 min.
            val now = hours + minutes
            var isActiveLockRunning = false
            // Set if any child lock is active right now, which suppresses the countdown card.
            Lock.queryByParentId(item.lockId).forEach { lock ->
                if (Lock.isActiveAt(lock, System.currentTimeMillis())) {
                    isActiveLockRunning = true
                }
            }
            val groupId = item.groupId ?: 0
            val isGroup = groupId > 0
            // A zero or negative value means the window has already started or passed today, and
            // no card is added.
            val remain = item.startTime - now
            // A countdown card requires that no child lock is running, the start is still ahead,
            // and hasMatchingLocks is false.
            if(!isActiveLockRunning && remain > 0 && !TargetLock.hasMatchingLocks(item)) {
                val remainTimes = DurationFormatter.formatMainLock(remain)
                val startTime = DurationFormatter.formatHourMinuteLocale(item.startTime)
                val endTime = DurationFormatter.formatHourMinuteLocale(item.endTime)

                // Text description of limited time.
                val name = if(isGroup) {
                    val group = Group.findGroup(groupId)
                    group?.name
                } else {
                    AppNameFinder.getAppNameByPackage(item.app)
                }
                val message = context.getString(R.string.main_cover_lock_app_contents, remainTimes, startTime, endTime)
                // A null app means a device-wide window. Group and single-app windows pass the
                // package and display name, and group text is prefixed with the group string.
                if(item.app == null) {
                    usabilityList.addView(UsabilityItemView(context, lifecycleOwner, TARGET_TIME, message))
                } else {
                    if(isGroup) {
                        usabilityList.addView(UsabilityItemView(context, lifecycleOwner, TARGET_TIME_GROUP, context.getString(R.string.group) + " " + message, item.app, name, groupId))
                    } else {
                        usabilityList.addView(UsabilityItemView(context, lifecycleOwner, TARGET_TIME_APP, message, item.app, name))
                    }
                }
                // The package was already removed before the check above. Removing it again has no
                // effect, but keeps this card's package out of the heavy-app list.
                usageByApp.remove(item.app)
            }
        }

        // Counts heavy-app cards so that at most three are added.
        var displayed = 0
        // Apps are visited from most to least used, so the cards go to the heaviest apps.
        usageByApp.entries.sortedByDescending { it.value }.forEach { (pkg, usage) ->
            if (pkg == "kr.co.evrolia.howuse") return@forEach
            // This app's own package is skipped, and so is any app used 20 minutes (1,200,000 ms)
            // or less today.
            if (usage <= 20 * 60 * 1000L) return@forEach
            // Apps with any active lock are left out, even if no lock card was shown for them.
            val activeLocks = TargetLock.queryActiveLocksForApp(pkg)
            if (activeLocks.size > 0) return@forEach

            val message = context.getString(R.string.main_cover_usability_app_usage_time, DurationFormatter.formatMainLock(usage))
            usabilityList.addView(UsabilityItemView(context, lifecycleOwner, APP_USAGE_TIME, message, pkg))

            // The bare return at three cards leaves addUsabilityItems itself, because forEach is
            // inline. This works only while this loop is the last step of the method.
            displayed++
            if (displayed >= 3) return
        }
    }

    /**
     * Adds habit cards for today. For each scheduled habit it shows a streak card, a neglect card
     * or a progress reminder, chosen from today's usage and a backward scan over earlier days.
     */
    private fun setUsability(lifecycleOwner: LifecycleOwner) {
        val activity = context as? BaseDBActivity
        val today = LocalDate.now()
        val startTime = DateUtils.startOfDayMillis(today)

        val endOfToday = today.atTime(23, 59, 59, 59)
        val endTime = DateUtils.endOfDayMillis(endOfToday)

        // Habits active at any point in today's range. A null result and an empty result are
        // handled the same way below.
        val habitList = Habit.queryActiveBetween(RealmUtils.realm, startTime, endTime)
        // With no habits and the habit onboarding flag unset, a generic "no habits" card is shown
        // instead.
        if ((habitList == null || habitList.isEmpty()) && !AppPreferences.mainCoverHabitFirst) {
            val title = context.getString(R.string.main_cover_onboarding_usability_habit_title)

            val messages = resources.getStringArray(R.array.main_cover_habit_empty_contents)
            val message = messages[messages.indices.random()]
            usabilityList.addView(UsabilityItemView(context, lifecycleOwner, HABIT_NEGLECT, message, null, title))
        }

        // Keeps only habits whose weekday list includes today. It stays null when the query
        // returned null.
        var activeHabitList = if (habitList != null) {
            ArrayList<Habit>().also { filteredList ->
                habitList.forEach { habit ->
                    if (DateUtils.isDayScheduled(habit.days.toList(), today)) {
                        filteredList.add(habit)
                    }
                }
            }
        } else null
        if (activeHabitList != null) {

            // Each habit's usage comes from HabitLog.usages over its apps, for today and then for
            // earlier days in the scan.
            activeHabitList.forEach { habit ->

                // Today's range
                val startTime = DateUtils.startOfDayMillis(LocalDate.now())
                val endTime = DateUtils.endOfDayMillis(LocalDate.now().atTime(23, 59, 59, 59))

                // Logs can be found in the realm.
                val query = HabitLog.usages(RealmUtils.realm, activity?.getDatabase(), startTime, endTime, habit.id, habit.apps)

                // Today's total for this habit, used for the neglect and progress checks.
                var total = 0L
                query.forEach { habitLog ->
                    total = total + (habitLog.endTime - habitLog.startTime)
                }

                // Logs by day
                var count = 0
                // count and failureCount never both grow during one scan. Success needs
                // failureCount 0, and neglect needs count 0.
                var failureCount = 0
                var isBreak = false

                // The scan starts at today, so today's usage can count toward the streak.
                var targetDay = LocalDate.now()

                // Walk back day by day until the streak breaks.
                while (!isBreak) {
                    // Recomputed for each day visited. These shadow the outer today-range values.
                    val startTime = DateUtils.startOfDayMillis(targetDay)
                    val endTime = DateUtils.endOfDayMillis(targetDay.atTime(23, 59, 59, 59))

                    // If it is a day active on the day of the habit, run the logic.
                    if (!DateUtils.isDayScheduled(habit.days, targetDay)) {
                        // Days the habit is not scheduled on are skipped without ending the
                        // streak.
                        targetDay = targetDay.minusDays(1)
                        continue
                    }

                    // Calculate logs at the query time.
                    val logs = HabitLog.usages(RealmUtils.realm, activity?.getDatabase(), startTime, endTime, habit.id, habit.apps)

                    // A day counts toward the streak only when its usage is strictly greater than
                    // the target. A day with zero usage counts as neglect only on or after the
                    // habit's start date. Any other scheduled day ends the scan.
                    var totalDailyTime = 0L
                    logs.forEach {
                        totalDailyTime = totalDailyTime + (it.endTime - it.startTime)
                    }

                    // If the goal is exceeded, count.
                    // If there is no usage at all, neglect.
                    if (failureCount == 0 && totalDailyTime > habit.targetTime) {
                        count++
                        targetDay = targetDay.minusDays(1)
                    } else if (count == 0 && totalDailyTime == 0L && habit.startDate <= startTime) {
                        failureCount++
                        targetDay = targetDay.minusDays(1)
                    } else {
                        isBreak = true
                    }
                }

                // Streak check
                var isComplete = false
                // Needs at least two days in the streak. With a 30 min target and usage of 40, 50
                // and 10 min over the last three scheduled days, count is 2 and a completion card
                // is shown.
                if (count > 1) {
                    val completeMessages = resources.getStringArray(R.array.main_cover_habit_complete_contents)
                    val message = context.getString(R.string.main_cover_usability_habit_repeat, habit.name, count, completeMessages[completeMessages.indices.random()])
                    usabilityList.addView(UsabilityItemView(context, lifecycleOwner, HABIT_COMPLETE, message))
                    isComplete = true
                }

                // Failure check
                var isNeglect = false
                // Needs at least two days of neglect and zero usage today.
                if (failureCount > 1 && total == 0L) {
                    val neglectMessages = resources.getStringArray(R.array.main_cover_habit_neglect_contents)
                    val message = context.getString(R.string.main_cover_usability_habit_neglect, habit.name, neglectMessages[neglectMessages.indices.random()])
                    usabilityList.addView(UsabilityItemView(context, lifecycleOwner, HABIT_NEGLECT, message))
                    isNeglect = true
                }

                // Add a usability item if today's target is not reached.
                if (total < habit.targetTime && !isNeglect && !isComplete) {

                    // The progress reminder is shown only when today is under target and no streak
                    // or neglect card was added. The array index decides the format arguments.
                    val messages = resources.getStringArray(R.array.main_cover_habit_log_contents)
                    val index = messages.indices.random()
                    // Index 2 also passes the full target, and index 3 passes what is still
                    // missing, for example 30 min target − 12 min used = 18 min. Every other index
                    // passes only the habit name.
                    val message = when (index) {

                        0 -> {
                            String.format(messages[index], habit.name)
                        }

                        1 -> {
                            String.format(messages[index], habit.name)
                        }

                        2 -> {
                            String.format(messages[index], habit.name, DurationFormatter.formatMainLock(habit.targetTime))
                        }

                        3 -> {
                            String.format(messages[index], habit.name, DurationFormatter.formatMainLock(habit.targetTime - total))
                        }

                        else -> String.format(messages[index], habit.name)
                    }

                    // The reminder uses the HABIT_COMPLETE card type even though the target is not
                    // yet met.
                    usabilityList.addView(UsabilityItemView(context, lifecycleOwner, HABIT_COMPLETE, message))

                }
            }
        }
    }

    /**
     * Entry point that fills the whole cover. It clears the card list first, so calling it again
     * rebuilds the cards instead of adding duplicates. The order of the calls below sets the order
     * of the cards on screen.
     */
    fun initialize(lifecycleOwner: LifecycleOwner) {

        // Tints the lock icon with the white color resource.
        ContextCompat.getColor(context, R.color.white).let { colorPrimary ->
            lockButton.imageTintList = ColorStateList.valueOf(colorPrimary)
        }


        val date = LocalDate.now()
        val startTimestamp = DateUtils.startOfDayMillis(date)
        val dayName = DateUtils.dayLabel(date.dayOfWeek, context)
        // The date text comes from DateUtils.formatDate with the day's start timestamp, followed
        // by the weekday label in parentheses.
        val todayLabel = String.format("%s(%s)", DateUtils.formatDate(20, startTimestamp), dayName)
        todayDate.text = todayLabel

        val endOfToday = date.atTime(23, 59, 59, 59)
        val endTimestamp = DateUtils.endOfDayMillis(endOfToday)

        val activity = context as? BaseDBActivity
        // The click only flips between DATA and WIFI and redraws the traffic labels. The cards are
        // not rebuilt.
        dataParent.onClick {
            mode = if (mode == DATA) WIFI else DATA
            updateSummary()
        }

        // Today's screen time is the sum of each log's diff. The same logs feed the per-app totals
        // in addUsabilityItems.
        val usageLogs = AppLogQuery.getAppUsageLogs(activity?.getDatabase(), startTimestamp, endTimestamp)
        var totalTime = 0L
        usageLogs.forEach { log ->
            totalTime = totalTime + log.diff
        }
        this@MainCoverView.totalTime.text = DurationFormatter.formatHourMinuteSecondLocale(totalTime)

        // A day without a ScreenStatus record shows a count of 0.
        val screenStatus = ScreenStatus.findByDate(RealmUtils.realm, startTimestamp)
        val screenCount = screenStatus?.count ?: 0

        screenCountValue.text = context.getString(R.string.format_count, screenCount)

        updateGreeting()

        // Must run before any card is added, otherwise cards from an earlier call would remain.
        usabilityList.removeAllViews()

        // Lock and heavy-app cards come first, followed by the onboarding cards controlled by the
        // flags below.
        addUsabilityItems(lifecycleOwner, totalTime, usageLogs)

        // The app-lock onboarding card is shown while its flag is true.
        if (AppPreferences.mainCoverAppLockFirst) {
            val title = context.getString(R.string.main_cover_onboarding_usability_app_lock_title)
            val message = context.getString(R.string.main_cover_onboarding_usability_app_lock)
            usabilityList.addView(UsabilityItemView(context, lifecycleOwner, APP_LOCK, message, null, title))
        }

        if (AppPreferences.mainCoverHabitFirst) {
            val title = context.getString(R.string.main_cover_onboarding_usability_habit_title)
            val message = context.getString(R.string.main_cover_onboarding_usability_habit)
            usabilityList.addView(UsabilityItemView(context, lifecycleOwner, HABIT_COMPLETE, message, null, title))
        }

        // Habits with no target time get a settings card holding an embedded list of those habits.
        val noTargetTimeHabit = Habit.findWithoutTargetTime(RealmUtils.realm)
        if (noTargetTimeHabit != null && noTargetTimeHabit.isNotEmpty()) {
            val title = context.getString(R.string.main_cover_onboarding_usability_habit_title)
            val message = context.getString(R.string.main_cover_onboarding_usability_habit_setting)
            val view = UsabilityItemView(context, lifecycleOwner, HABIT_SETTING, message, null, title)
            usabilityList.addView(view)
            // The adapter is attached to the card's RecyclerView before its items are replaced.
            val adapter = MainCoverHabitAdapter()
            view.habitList.also {
                it.layoutManager = LinearLayoutManager(activity)
                it.adapter = adapter
            }
            adapter.replaceItems(noTargetTimeHabit)
        }

        // Shown while the accessibility flag is false.
        if (!AppPreferences.mainCoverAccessibilityItem) {
            val title = context.getString(R.string.main_cover_accessibility_title)
            val message = context.getString(R.string.main_cover_accessibility_contents)
            usabilityList.addView(UsabilityItemView(context, lifecycleOwner, ACCESSIBILITY, message, null, title))
        }

        // Shown only when a daily lock with zero duration exists and the empty-lock onboarding
        // flag is still true.
        val zeroDurationLocks = TargetLock.queryZeroDurationDailyLocks()
        if (zeroDurationLocks.isNotEmpty() && AppPreferences.mainCoverEmptyAppLockFirst) {
            val title = context.getString(R.string.main_cover_onboarding_usability_app_lock_title)
            val message = context.getString(R.string.main_cover_onboarding_empty_app_lock)
            usabilityList.addView(UsabilityItemView(context, lifecycleOwner, APP_LOCK, message, null, title))
        }

        // Only MainActivity updates and wires the quick-lock button. Under any other host it keeps
        // just the tint.
        if (activity is MainActivity) {
            activity.updateLockIcon(lockButton)
            activity.applyQuickLock(lockButton)
        }

        // Habit cards are added after every other card.
        setUsability(lifecycleOwner)

        // Draws the traffic block last, using the current mode.
        updateSummary()
    }

}
