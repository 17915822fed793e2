/*
 * Builds and shows the lock screens' informational and confirmation dialogs, each one a
 * TimeOverDialog that takes a context, an optional title, a message, an optional second button
 * label, a main button label, two click callbacks and a final null. Most methods only pick a
 * string resource and format arguments into it. A few confirm callbacks write back to lock state:
 * they tick a row's switch and persist it through TargetLock.toggleLockEnabled, or they move a
 * lock's end date. The three shared button labels are read once, when the object is first used.
 */
package kr.co.evrolia.howuse.utils

import android.content.Context
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.lock.TargetLockViewHolder
import kr.co.evrolia.howuse.lock.TimeOverDialog
import app.model.LockUnit
import app.model.TargetLockState
import prefs.AppPreferences

object LockDialogs {

    /**
     * The labels are resolved from the application context when LockDialogs is first accessed, so
     * Application.requireContext() must already succeed at that point.
     */
    private val confirmText: String = Application.requireContext().getString(R.string.confirm)
    private val cancelText: String = Application.requireContext().getString(R.string.cancel)
    private val closeText: String = Application.requireContext().getString(R.string.close_dialog)

    fun showLockEnabled(ctx: Context) {
        val message = ctx.getString(R.string.lock_enable_contents)
        TimeOverDialog(ctx, null, message, null, closeText, {}, {}, null).show()
    }

    fun showLockTimeStart(ctx: Context, holder: TargetLockViewHolder, item: TargetLock) {
        val title = ctx.getString(R.string.lock_time_start_title)
        val message = ctx.getString(R.string.lock_time_start_contents)
        // On confirm, the switch is set before toggleLockEnabled is called, so the value that gets
        // persisted is the switch's new checked state, which is true.
        TimeOverDialog(ctx, title, message, cancelText, confirmText, {}, {
            holder.dateSwitch.isChecked = true
            TargetLock.toggleLockEnabled(item.lockId, holder.dateSwitch.isChecked, holder.itemView.context)
        }, null).show()
    }

    fun showConflictAdd(ctx: Context, targetLockMap: HashMap<String, TargetLock>) {
        // The summary text is built from every lock in the map and inserted into the conflict
        // message.
        val summary = TargetLock.buildLockSummary(targetLockMap, ctx)
        val message = ctx.getString(R.string.conflict_date_add_contents, summary)
        TimeOverDialog(ctx, null, message, null, confirmText, {}, {}, null).show()
    }

    fun showConflictDate(ctx: Context, holder: TargetLockViewHolder, item: TargetLock, infoStr: String) {
        // A day lock only informs and offers no way to enable it. A lock with no app gets the
        // group wording, and one with an app gets the add-conflict wording.
        if (item.targetType == LockUnit.DAY.index) {
            val message = if (item.app == null) {
                ctx.getString(R.string.conflict_date_group, infoStr)
            } else {
                ctx.getString(R.string.conflict_date_add_contents, infoStr)
            }
            TimeOverDialog(ctx, null, message, null, confirmText, {}, {}, null).show()
        } else {
            // For a lock that is not a day lock, the main button label comes from add2, and its
            // callback enables the lock despite the conflict.
            val confirm = ctx.getString(R.string.add2)
            val message = ctx.getString(R.string.conflict_date_contents, infoStr)
            TimeOverDialog(ctx, null, message, closeText, confirm, {}, {
                holder.dateSwitch.isChecked = true
                TargetLock.toggleLockEnabled(item.lockId, holder.dateSwitch.isChecked, holder.itemView.context)
            }, null).show()
        }
    }

    fun showConflictGroup(ctx: Context, targetLockInfo: TargetLock) {
        val message = ctx.getString(R.string.conflict_date_group, TargetLock.describeLock(targetLockInfo, ctx))
        TimeOverDialog(ctx, null, message, null, confirmText, {}, {}, null).show()
    }

    fun showMessageWithClose(ctx: Context, title: String?, message: String) {
        TimeOverDialog(ctx, title, message, null, closeText, {}, {}, null).show()
    }

    fun showMessageWithConfirm(ctx: Context, title: String?, message: String) {
        TimeOverDialog(ctx, title, message, null, confirmText, {}, {}, null).show()
    }

    fun showCurrentLockInfo(ctx: Context) {
        val message = ctx.getString(R.string.lock_setting_time_current_lock)
        TimeOverDialog(ctx, null, message, null, closeText, {}, {}, null).show()
    }

    fun showTodayInDate(ctx: Context) {
        val message = ctx.getString(R.string.lock_setting_today_in_date)
        TimeOverDialog(ctx, null, message, null, confirmText, {}, {}, null).show()
    }

    fun showModifyDisabled(ctx: Context, holder: TargetLockViewHolder, item: TargetLock) {
        // The lead time comes from a different preference depending on whether the lock targets a
        // single app or not.
        val reserveTimePreference = if (item.app != null) {
            AppPreferences.instance.fixBlockAppReserveMillis
        } else {
            AppPreferences.instance.modifyLockEnableTime
        }
        val message = if (item.targetType == LockUnit.TIME.index) {
            // A negative offset wraps around to the previous day
            val startTime = if (item.startTime - reserveTimePreference < 0) {
                // Worked example: a start of 01:00 (3,600,000 ms) with a 2-hour reserve (7,200,000
                // ms) gives 86,400,000 + 3,600,000 − 7,200,000 = 82,800,000 ms, which prints as
                // 23:00.
                DurationFormatter.formatHoursMinutes(86400000 + item.startTime - reserveTimePreference)
            } else {
                DurationFormatter.formatHoursMinutes(item.startTime - reserveTimePreference)
            }
            val endTime = DurationFormatter.formatHoursMinutes(item.endTime)
            ctx.getString(R.string.lock_disable_modify_time_contents, startTime, endTime)
        } else {
            // Any targetType other than TIME gets the fixed day-lock message, with no times in it.
            ctx.getString(R.string.lock_add_modify_day_disable_day_lock)
        }
        TimeOverDialog(ctx, null, message, cancelText, confirmText, {}, {
            holder.dateSwitch.isChecked = true
            TargetLock.toggleLockEnabled(item.lockId, holder.dateSwitch.isChecked, holder.itemView.context)
        }, null).show()
    }

    fun showModifySettingDisabled(ctx: Context, item: TargetLockState) {
        val targetLock = item.targetLock
        // A day lock reports its total time against the point at which modification becomes
        // allowed. Any other lock shows the clock window in which it cannot be changed.
        val message = if (targetLock.targetType == LockUnit.DAY.index) {
            ctx.getString(
                R.string.lock_modify_disable_day_contents,
                DurationFormatter.formatMainLock(item.totalTime),
                DurationFormatter.formatMainLock(item.modifyEnableTime)
            )
        } else {
            // A negative offset wraps around to the previous day
            val startTime = if (targetLock.startTime - item.modifyEnableTime < 0) {
                // This uses the same one-day wrap as the time case above, but the offset comes
                // from the state's modifyEnableTime.
                DurationFormatter.formatHoursMinutes(targetLock.startTime + 86400000L - item.modifyEnableTime)
            } else {
                DurationFormatter.formatHoursMinutes(targetLock.startTime - item.modifyEnableTime)
            }
            val endTime = DurationFormatter.formatHoursMinutes(targetLock.endTime)
            ctx.getString(R.string.lock_modify_disable_time_contents, startTime, endTime)
        }
        showMessageWithConfirm(ctx, ctx.getString(R.string.setting_lock_prevent_modify_lock_setting), message)
    }

    fun showRepeatTimeOver(ctx: Context, item: TargetLock, appUseTime: Long, endMs: Long) {
        val usedStr = DurationFormatter.formatHoursMinutes(appUseTime)
        val maxStr = DurationFormatter.formatHoursMinutes(item.activeMs)
        val title = ctx.getString(R.string.lock_setting_repeat_time_over_title)
        // When groupType is 0, the message shows only the time limit. Otherwise it shows the time
        // used and the limit.
        val message = if (item.groupType == 0) {
            ctx.getString(R.string.lock_setting_app_time_over_contents, maxStr)
        } else {
            ctx.getString(R.string.lock_setting_time_over_contents, usedStr, maxStr)
        }
        // The callback passed with the tomorrow-inactive label stores endMs as the lock's end
        // date. The cancel-labelled button does nothing.
        TimeOverDialog(ctx, title, message, ctx.getString(R.string.lock_setting_tomorrow_in_active), cancelText, {
            TargetLock.updateEndDate(item.lockId, endMs)
        }, {}, null).show()
    }
}
