/*
 * Schedules a daily auto-backup broadcast through AlarmManager. scheduleAutoBackup first cancels
 * any alarm already registered for ACTION_AUTO_BACKUP under request code 17502. Then, only when
 * the autoBackupEnable preference is true, it registers a new inexact repeating alarm. The first
 * run is tomorrow at midnight plus a random offset of under two hours, and it repeats once a day
 * after that. Calling it again is how a changed preference takes effect, because the earlier alarm
 * is cleared before a new one is set. The CODE and STATE constants, and the AutoBackup annotation,
 * are declared for callers and are not read by the scheduler.
 */
package kr.co.evrolia.howuse.premium

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.annotation.IntDef

import java.time.LocalDate
import java.util.concurrent.TimeUnit

import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.internals.InternalRequest
import prefs.AppPreferences
import kr.co.evrolia.howuse.utils.DateUtils

object AutoBackupScheduler {

    // 자동백업 코드
    const val CODE_ONE_A = 1

    const val CODE_ONE_B = 1

    const val CODE_TWO = 2

    const val CODE_THREE = 3

    const val CODE_FOUR = 4

    const val CODE_FIVE = 5

    const val CODE_SIX = 6

    const val CODE_SEVEN = 7

    const val CODE_EIGHT = 8

    const val CODE_FOURTEEN = 14

    @AutoBackup
    const val STATE_ZERO = 0

    @AutoBackup
    const val STATE_ONE = 1

    @AutoBackup
    const val STATE_TWO = 2

    @AutoBackup
    const val STATE_THREE = 3

    @AutoBackup
    const val STATE_FOUR = 4

    @AutoBackup
    const val STATE_FIVE = 5

    /**
     * Lint uses AutoBackup to restrict annotated Int values to the six STATE constants. Runtime
     * retention keeps the annotation readable through reflection.
     */
    @Retention(value = AnnotationRetention.RUNTIME)
    @IntDef(value = [STATE_ZERO, STATE_ONE, STATE_TWO, STATE_THREE, STATE_FOUR, STATE_FIVE])
    annotation class AutoBackup

    /**
     * 자동 백업 설정 요청을 위한 액션
     */
    const val ACTION_AUTO_BACKUP = "kr.co.evrolia.howuse.backup.action.AUTO_BACKUP"

    /**
     * 년월 값 백업파일이 존재하는지 여부
     */
    const val EXTRA_EXISTS_YM = "kr.co.evrolia.howuse.backup.extra.EXISTS_YM"

    /**
     * 자동 예약
     */
    fun scheduleAutoBackup() {
        val context = Application.appContext
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(ACTION_AUTO_BACKUP)

        val existsPendingIntent = PendingIntent.getBroadcast(context, 17502, intent, InternalRequest.NO_CREATE.pendingIntentFlags())
        if (existsPendingIntent != null) {
            alarmManager.cancel(existsPendingIntent)
        }

        // When the preference is off, the method stops after the cancel above, so turning backup
        // off simply leaves no alarm.
        val allow = AppPreferences.instance.autoBackupEnable
        if (allow) {
            val pendingIntent = PendingIntent.getBroadcast(context, 17502, intent, InternalRequest.UPDATE.pendingIntentFlags())
            // The offset is a random value in [0, 2 h) milliseconds. For example, Math.random() =
            // 0.5 gives 3,600,000 ms, which is one hour. The maximum, 7,200,000, fits easily in an
            // Int.
            val randomInterval = (Math.random() * TimeUnit.HOURS.toMillis(2)).toInt()
            val triggerAtTime = DateUtils.toEpochMillis(LocalDate.now().atTime(0, 0)) + randomInterval
            val interval = TimeUnit.DAYS.toMillis(1)
            // Adding one interval moves the first trigger to tomorrow. For example, today 00:00
            // plus a 01:00 offset fires tomorrow at 01:00, then roughly every 24 h. RTC does not
            // wake a sleeping device, and the inexact setting lets the system batch the alarm.
            alarmManager.setInexactRepeating(AlarmManager.RTC, triggerAtTime + interval, interval, pendingIntent)
        }
    }
}
