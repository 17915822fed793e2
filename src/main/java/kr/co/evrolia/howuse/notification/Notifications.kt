/*
 * Builds and posts the app's system notifications. Each public show method builds a PendingIntent,
 * usually one that reopens MainActivity, and takes a NotificationCompat.Builder from
 * buildChannelBuilder preset for one of seven channel IDs. It then adds text and a big-text style.
 * Every show method except showUsageTime posts through postNotification, which pairs the tag
 * id.toString() with the numeric id; cancelNotification mirrors that pair, and a later post with
 * the same id replaces the earlier one. showUsageTime hands its notification to
 * MeasureService.showForeground instead. On channel-based devices, createAllChannels or
 * createForegroundChannel must register the channels before notifications on them appear, and the
 * object keeps no mutable state of its own.
 */
package kr.co.evrolia.howuse.notification

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import java.util.Locale

import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.MainActivity
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.gcm.FcmMsgService
import kr.co.evrolia.howuse.internals.InternalRequest
import kr.co.evrolia.howuse.service.MeasureService
import kr.co.evrolia.howuse.service.NotificationReceiver
import kr.co.evrolia.howuse.utils.DurationFormatter

import org.json.JSONObject

import timber.log.Timber

/**
 * 시스템 노티피케이션 관련
 */
object Notifications {

    // 채널 ID
    private const val channelForeground = "channel_foreground"
    /**
     * The system stores a channel under its ID once it is registered. Renaming a constant
     * therefore creates a new channel and leaves the old one, with the user's settings, under the
     * old ID. buildChannelBuilder and createAllChannels must use the same constants.
     */
    private const val channelNormal = "channel_normal"
    private const val channelStartInBackground = "channel_start_in_background"
    private const val channelIssueMute = "channel_issue_mute"
    private const val channelLockState = "channel_lock_state"
    private const val channelIssueSound = "channel_issue_sound"
    private const val channelLockRemain = "channel_lock_remain"

    /**
     * 접근성 설정을 유도하는 노티피케이션을 송출한다.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun showAccessibilityNotice(context: Context, title: String, contents: String) {

        // An empty body posts nothing and returns quietly; the title is not checked at all.
        if (contents.isEmpty()) {
            return
        }

        // id serves as the notification id and as the base request code. The three PendingIntents
        // use id, id + 1 and id + 2 because PendingIntent matching ignores extras, so open and
        // apply, which target the same activity, would otherwise collide.
        val id = 17604
        val cancelRequest = InternalRequest.CANCEL
        val flagsNo = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP

        val openIntent = Intent(context, MainActivity::class.java)
        openIntent.addFlags(flagsNo)

        val openPendingIntent = PendingIntent.getActivity(context, id, openIntent, cancelRequest.pendingIntentFlags())

        val applyBundle = Bundle()
        // Only the apply intent carries the action extra, set to 9; the open intent reaches
        // MainActivity with no extras.
        applyBundle.putInt("action", 9)

        val applyIntent = Intent(context, MainActivity::class.java)
        applyIntent.addFlags(flagsNo)

        if (!applyBundle.isEmpty) {
            applyIntent.putExtras(applyBundle)
        }

        val applyPendingIntent = PendingIntent.getActivity(context, id + 1, applyIntent, cancelRequest.pendingIntentFlags())

        val denyIntent = Intent(context, NotificationReceiver::class.java)
        // Deny goes to NotificationReceiver as a broadcast rather than an activity start, and this
        // action string tells it apart.
        denyIntent.action = "kr.co.evrolia.howuse.action.ACCESSIBILITY_DENY"

        val denyPendingIntent = PendingIntent.getBroadcast(context, id + 2, denyIntent, cancelRequest.pendingIntentFlags())

        // The issue-mute preset sets vibration on the builder and no sound. Both actions pass 0,
        // so no icon resource is given for them.
        val builder = buildChannelBuilder(context, channelIssueMute)
                .setContentTitle(title)
                .setTicker(contents)
                .setContentText(contents)
                .setContentIntent(openPendingIntent)
                .addAction(0, context.getString(R.string.accessibility_notification_apply), applyPendingIntent)
                .addAction(0, context.getString(R.string.accessibility_notification_deny), denyPendingIntent)
                .setStyle(NotificationCompat.BigTextStyle().bigText(contents))

        // Because the id is fixed, a repeat call replaces the earlier accessibility notice instead
        // of stacking a second one.
        postNotification(id, builder.build())
    }

    /**
     * 현재 앱 사용시간을 노티피케이션에 송출한다.
     *
     * @param service [MeasureService]
     * @param usageMs 현재 앱 사용시간
     */
    @JvmStatic
    fun showUsageTime(service: MeasureService, usageMs: Long = 0) {
        // Any exception thrown while building, including one from showForeground, is logged and
        // swallowed, so the calling service keeps running.
        try {
            // There are three cases. Positive usage shows the formatted time with a tap target,
            // and zero (the default) shows the not-print text with a tap target. Negative usage
            // shows the not-print text with no content intent.
            val notification = if (usageMs >= 0) {
                val message = if (usageMs > 0) {
                    // The first three elements of splitMillis's result fill the three format
                    // arguments of noti_print_title_msg in order. A shorter result throws, and the
                    // catch below handles it.
                    DurationFormatter.splitMillis(usageMs).let {
                        service.getString(R.string.noti_print_title_msg, it[0], it[1], it[2])
                    }
                } else {
                    service.getString(R.string.noti_not_print_content)
                }

                val openIntent = Intent(service, MainActivity::class.java)
                openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                val openPendingIntent = PendingIntent.getActivity(service, 1002, openIntent,
                        InternalRequest.CANCEL.pendingIntentFlags())

                // The foreground preset gives minimum priority and ongoing, so the service's
                // notice stays in place and stays quiet while the service shows it.
                buildChannelBuilder(service, channelForeground)
                        .setChannelId(channelForeground)
                        .setContentTitle(message)
                        .setContentIntent(openPendingIntent).build()
            } else {

                buildChannelBuilder(service, channelForeground)
                        .setChannelId(channelForeground)
                        .setContentTitle(service.getString(R.string.noti_not_print_content))
                        .build()
            }
            // The notification goes to the service rather than postNotification, so the permission
            // check and the tag/id pairing there do not apply to it.
            service.showForeground(notification)
        } catch (ignored: Exception) {
            Timber.e(ignored)
        }
    }

    /**
     * 백업 실패시 송출되는 노티피케이션
     */
    @JvmStatic
    fun showBackupFailed(service: MeasureService) {

        val title = service.getString(R.string.backup_try_next_day)
        val contents = service.getString(R.string.backup_auto_failed)
        // 17501 is both the PendingIntent request code and the notification id, so each failure
        // replaces the previous failure notice.
        val requestCode = 17501

        val cancelRequest = InternalRequest.CANCEL

        val intent = Intent(service, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val pendingIntent = PendingIntent.getActivity(service, requestCode, intent, cancelRequest.pendingIntentFlags())

        // The normal preset sets auto-cancel, so a tap opens MainActivity and also removes the
        // notice.
        val builder = buildChannelBuilder(service, channelNormal)
                .setContentTitle(title)
                .setTicker(title)
                .setContentText(contents)
                .setContentIntent(pendingIntent)
                .setStyle(NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(contents))

        postNotification(requestCode, builder.build())
    }

    /**
     * Returns a builder bound to the given channel ID and preset with icon, accent color, priority
     * and, per channel, ongoing, auto-cancel, sound and vibration. These builder values govern
     * devices without channels; on channel-based devices the settings made in createAllChannels
     * take over, so both places need matching edits. An ID outside the seven constants matches no
     * branch and gets a builder with none of these set.
     */
    @JvmStatic
    private fun buildChannelBuilder(context: Context, channel: String): NotificationCompat.Builder {
        val builder = NotificationCompat.Builder(context, channel)
        when (channel) {
            channelForeground -> {
                builder.priority = NotificationCompat.PRIORITY_MIN
                builder.setOngoing(true)
                builder.setSmallIcon(R.drawable.icon5_white)
                builder.color = ContextCompat.getColor(context, R.color.c8)
            }
            channelNormal -> {
                builder.priority = NotificationCompat.PRIORITY_MAX
                builder.color = ContextCompat.getColor(context, R.color.c8)
                builder.setSmallIcon(R.drawable.icon5_white)
                builder.setAutoCancel(true)
            }
            channelIssueMute -> {
                builder.color = ContextCompat.getColor(context, R.color.c8)
                builder.priority = NotificationCompat.PRIORITY_MAX
                builder.setSmallIcon(R.drawable.icon5_white)
                builder.setAutoCancel(true)
                // The platform reads the array as alternating off/on durations, so {300, 300}
                // waits 300 ms and then vibrates for 300 ms.
                val pattern = longArrayOf(300, 300)
                builder.setVibrate(pattern)
            }
            channelLockState -> {
                builder.color = ContextCompat.getColor(context, R.color.c8)
                builder.priority = NotificationCompat.PRIORITY_MAX
                builder.setSmallIcon(R.drawable.icon5_white)
                builder.setAutoCancel(true)
                builder.setSound(Uri.Builder()
                        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                        .authority(context.packageName)
                        .appendPath(R.raw.beep.toString())
                        .build())
                val pattern = longArrayOf(300, 300)
                builder.setVibrate(pattern)
            }
            channelIssueSound -> {
                builder.color = ContextCompat.getColor(context, R.color.c8)
                builder.priority = NotificationCompat.PRIORITY_MAX
                builder.setSmallIcon(R.drawable.icon5_white)
                builder.setAutoCancel(true)
                builder.setSound(Uri.Builder()
                        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                        .authority(context.packageName)
                        .appendPath(R.raw.beep.toString())
                        .build())
                val pattern = longArrayOf(300, 300)
                builder.setVibrate(pattern)
            }
            channelStartInBackground -> {
                builder.priority = NotificationCompat.PRIORITY_MAX
                builder.color = ContextCompat.getColor(context, R.color.c8)
                builder.setSmallIcon(R.drawable.icon5_white)
                builder.setAutoCancel(true)
            }
            // The lock-remain preset has the same shape as the foreground one, minimum priority
            // and ongoing, so the remaining-time notice stays until it is replaced or cancelled.
            channelLockRemain -> {
                builder.color = ContextCompat.getColor(context, R.color.c8)
                builder.priority = NotificationCompat.PRIORITY_MIN
                builder.setOngoing(true)
                builder.setSmallIcon(R.drawable.icon5_white)
            }
        }
        return builder
    }

    /**
     * 노티피케이션을 캔슬한다.
     *
     * @param id 노티피케이션 id
     */
    @JvmStatic
    fun cancelNotification(id: Int) {
        // Cancels by the tag id.toString() with the same id, matching how postNotification posts.
        // Cancelling with only the numeric id would target a null tag and leave the tagged
        // notification in place. Errors are logged, not thrown.
        val context = Application.appContext
        try {
            NotificationManagerCompat.from(context).cancel(id.toString(), id)
        } catch (ignored: Exception) {
            Timber.e(ignored)
        }
    }

    /**
     * 노티피케이션 채널을 등록한다.
     *
     * @param channel 등록될 채널
     */
    private fun registerChannels(notificationManager: NotificationManager, vararg channel: NotificationChannel) {
        // Registers all the given channels in one call. Re-registering an existing ID does not
        // change the sound or vibration it was first created with.
        notificationManager.createNotificationChannels(channel.toList())
    }


    @JvmStatic
    fun showDeleteOldDataCompleted(context: Context) {
        val title = context.getString(R.string.setting_delete_old_data_title)
        val contents = context.getString(R.string.setting_delete_old_data_completed)
        val cancelRequest = InternalRequest.CANCEL

        val requestCode = 17624

        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val pendingIntent = PendingIntent.getActivity(context, requestCode, intent, cancelRequest.pendingIntentFlags())

        // Uses the sound preset, so completion plays the beep and vibrates; request code 17624
        // doubles as the notification id.
        val builder = buildChannelBuilder(context, channelIssueSound)
                .setContentTitle(title)
                .setTicker(title)
                .setContentText(contents)
                .setContentIntent(pendingIntent)
                .setStyle(NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(contents))

        postNotification(requestCode, builder.build())
    }

    /**
     * 소리 알림 채널로 노티피케이션을 송출한다.
     *
     * @param context Activity or Service Context
     * @param contents 본문
     */
    @JvmStatic
    @Throws(Exception::class)
    fun showIssueSoundNotice(context: Context, title: String, contents: String) {

        // An empty body posts nothing; the title is not checked.
        if (contents.isEmpty()) {
            return
        }

        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        val cancelRequest = InternalRequest.CANCEL
        // 17607 is both the request code and the id, so repeated calls replace a single notice
        // rather than stacking.
        val pendingIntent = PendingIntent.getActivity(context, 17607, intent, cancelRequest.pendingIntentFlags())

        val builder = buildChannelBuilder(context, channelIssueSound)
                .setContentTitle(title)
                .setTicker(contents)
                .setContentText(contents)
                .setContentIntent(pendingIntent)
                .setStyle(NotificationCompat.BigTextStyle().bigText(contents))

        builder.setAutoCancel(true)

        postNotification(17607, builder.build())
    }

    @JvmStatic
    fun showPhoneLockFinished(context: Context) {
        val title = context.getString(R.string.phone_lock_finish_title)
        val contents = context.getString(R.string.phone_lock_finish)
        // 17628 is both the request code and the id; the sound preset makes the finish notice beep
        // and vibrate.
        val requestCode = 17628
        val cancelRequest = InternalRequest.CANCEL

        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val pendingIntent = PendingIntent.getActivity(context, requestCode, intent, cancelRequest.pendingIntentFlags())

        val builder = buildChannelBuilder(context, channelIssueSound)
                .setContentTitle(title)
                .setTicker(title)
                .setContentText(contents)
                .setContentIntent(pendingIntent)
                .setStyle(NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(contents))

        postNotification(requestCode, builder.build())
    }

    /**
     * Generic helper that builds an activity PendingIntent for T; reified lets T::class.java
     * resolve at each call site. A zero activityFlags adds no flags, and a null or empty extras
     * bundle is not attached.
     */
    private inline fun <reified T> buildActivityIntent(context: Context, requestCode: Int, activityFlags: Int = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP, extras: Bundle? = null): PendingIntent {
        val intent = Intent(context, T::class.java)
        if (activityFlags != 0) {
            intent.addFlags(activityFlags)
        }
        if (extras?.isEmpty == false) {
            intent.putExtras(extras)
        }
        return PendingIntent.getActivity(context, requestCode, intent, InternalRequest.CANCEL.pendingIntentFlags())
    }

    @JvmStatic
    private fun pickLocalizedText(locale: Locale, json: JSONObject): Pair<String, String>? {
        // Uses the locale's language code as the body key and the same code plus "_title" as the
        // title key; for English these are "en" and "en_title". A missing key makes getString
        // throw, which is caught and turned into null. An empty title or body also gives null, so
        // callers can chain a fallback with ?:.
        return try {
            val language = locale.language
            val titleKey = language + "_title"
            val bodyKey = language
            val localizedTitle = json.getString(titleKey)
            val localizedBody = json.getString(bodyKey)
            if (localizedTitle.isNotEmpty() && localizedBody.isNotEmpty()) {
                localizedTitle to localizedBody
            } else {
                null
            }
        } catch (ignored: Exception) {
            null
        }
    }

    @JvmStatic
    fun createAllChannels(context: Context) {

        val notificationManager = context.getSystemService(NotificationManager::class.java)

        // The first registration fixes a channel's importance, and after that only the user can
        // raise it. Changing an IMPORTANCE_* value here affects only fresh installs or new IDs.
        val channelIssuesBg = NotificationChannel(channelStartInBackground, context.getString(R.string.channel_start_in_background), NotificationManager.IMPORTANCE_HIGH)
        channelIssuesBg.setShowBadge(false)

        // Foreground uses IMPORTANCE_MIN, and so does lock-remain below. createForegroundChannel
        // must use the same level, since whichever call registers first sets it.
        val channelForeground = NotificationChannel(channelForeground, context.getString(R.string.channel_foreground), NotificationManager.IMPORTANCE_MIN)
        channelForeground.setShowBadge(false)

        val channelNormal = NotificationChannel(channelNormal, context.getString(R.string.channel_normal), NotificationManager.IMPORTANCE_DEFAULT)
        channelNormal.setShowBadge(false)

        // The sound channel takes both the beep URI and AudioAttributes. USAGE_NOTIFICATION with
        // STREAM_NOTIFICATION plays the beep at notification volume.
        val issueSound = NotificationChannel(channelIssueSound, context.getString(R.string.channel_issue_sound), NotificationManager.IMPORTANCE_HIGH)
        issueSound.setShowBadge(false)
        issueSound.setSound(Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(context.packageName)
                .appendPath(R.raw.beep.toString())
                .build(), AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION).build())
        issueSound.enableVibration(true)
        issueSound.vibrationPattern = longArrayOf(300, 300)

        // The issue-mute channel enables vibration with the same pattern; no sound call is made on
        // it here.
        val issueMute = NotificationChannel(channelIssueMute, context.getString(R.string.channel_issue_mute), NotificationManager.IMPORTANCE_HIGH)
        issueMute.setShowBadge(false)
        issueMute.enableVibration(true)
        issueMute.vibrationPattern = longArrayOf(300, 300)

        // The lock-state channel is configured exactly like the sound channel: beep, notification
        // attributes and vibration pattern.
        val channelLockState = NotificationChannel(channelLockState, context.getString(R.string.channel_lock_state), NotificationManager.IMPORTANCE_HIGH)
        channelLockState.setShowBadge(false)
        channelLockState.setSound(Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(context.packageName)
                .appendPath(R.raw.beep.toString())
                .build(), AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION).build())
        channelLockState.enableVibration(true)
        channelLockState.vibrationPattern = longArrayOf(300, 300)

        val channelLockRemain = NotificationChannel(channelLockRemain, context.getString(R.string.channel_lock_remain), NotificationManager.IMPORTANCE_MIN)
        channelLockRemain.setShowBadge(false)

        // Registers the seven channels in one batch; !! throws if getSystemService returned null.
        registerChannels(notificationManager!!, channelIssuesBg, channelForeground, channelNormal, issueSound, issueMute, channelLockState, channelLockRemain)
    }

    @JvmStatic
    fun createForegroundChannel(context: Context) {
        // Registers only the foreground channel, with the same name, importance and badge setting
        // as createAllChannels, so a foreground notice can be posted without registering the rest.
        val notificationManager = context.getSystemService(NotificationManager::class.java)
        val channelForeground = NotificationChannel(channelForeground, context.getString(R.string.channel_foreground), NotificationManager.IMPORTANCE_MIN)
        channelForeground.setShowBadge(false)
        notificationManager.createNotificationChannel(channelForeground)
    }

    @JvmStatic
    private fun postNotification(id: Int, notification: Notification) {
        try {
            val context = Application.appContext
            // On Android 13 and later, posting is skipped silently when POST_NOTIFICATIONS is not
            // granted. Callers get no signal that nothing was shown.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                return
            }

            val manager = NotificationManagerCompat.from(context)
            // The id doubles as the tag in text form; cancelNotification builds the same pair to
            // remove it.
            manager.notify(id.toString(), id, notification)
        } catch (ignored: Exception) {
            Timber.e(ignored)
        }
    }

    /**
     * 예약 잠금 내용을 노티피케이션을 통해 알려준다.
     */
    @JvmStatic
    fun showReservationLock(service: MeasureService, content: String) {

        // 1003 is fixed, so each call replaces the previous reservation notice. setOnlyAlertOnce
        // keeps those replacements from beeping or vibrating again while the notice is still
        // showing.
        val requestCode = 1003

        val openIntent = Intent(service, MainActivity::class.java)
        // Unlike most methods here, the intent gets no activity flags, and its PendingIntent uses
        // InternalRequest.UPDATE flags.
        val pendingIntent = PendingIntent.getActivity(service, requestCode, openIntent, InternalRequest.UPDATE.pendingIntentFlags())

        val builder = buildChannelBuilder(service, channelIssueSound)
                .setContentTitle(service.getString(R.string.app_reservation_lock))
                .setTicker(content)
                .setContentText(content)
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent)
                .setStyle(NotificationCompat.BigTextStyle().bigText(content))

        postNotification(requestCode, builder.build())
    }

    /**
     * Lock 기능의 남은 시간을 노티피케이션으로 알려준다.
     */
    @JvmStatic
    fun showLockRemainTime(service: MeasureService, day: String?, time: String?) {

        // 1006 is fixed, so each update overwrites the same remaining-time notice in place.
        val requestCode = 1006
        val pendingIntent = PendingIntent.getActivity(service, requestCode, Intent(service, MainActivity::class.java),
                InternalRequest.UPDATE.pendingIntentFlags())

        // With day = "2" and time = "3", the body is the day line, a newline, then the time line,
        // each formatted by hyphen_text(label, remaining text). If only one value is non-null, the
        // body has just that line; if both are null, the body is empty.
        val builder = StringBuilder()
        if (day != null) {
            builder.append(service.getString(R.string.hyphen_text,
                    service.getString(R.string.day_lock),
                    service.getString(R.string.lock_main_target_remain_time, day)))
        }
        if (day != null && time != null) {
            builder.append("\n")
        }
        if (time != null) {
            builder.append(service.getString(R.string.hyphen_text,
                    service.getString(R.string.time_lock),
                    service.getString(R.string.lock_main_target_remain_time, time)))
        }

        // The title reuses the channel's own name string, and the whole text appears only in the
        // big-text style.
        val builderNotification = buildChannelBuilder(service, channelLockRemain)
                .setContentTitle(service.getString(R.string.channel_lock_remain))
                .setContentIntent(pendingIntent)
                .setStyle(NotificationCompat.BigTextStyle().bigText(builder))

        postNotification(requestCode, builderNotification.build())
    }

    /**
     * 일반 공지 송출
     */
    @JvmStatic
    fun showTimestampedNotice(service: MeasureService, title: String, content: String) {

        // nanoTime cut to Int keeps the low 32 bits, so the value may be negative. It gives each
        // notice its own request code and id, so these notices stack rather than replace one
        // another, and the id is not kept for a later cancel.
        val requestCode = System.nanoTime().toInt()

        val intent = Intent(service, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val pendingIntent = PendingIntent.getActivity(service, requestCode, intent,
                InternalRequest.CANCEL.pendingIntentFlags())

        val builder = buildChannelBuilder(service, channelIssueSound)
                .setContentTitle(title)
                .setTicker(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setStyle(NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(content))

        postNotification(requestCode, builder.build())
    }

    /**
     * 일간 리포트 송출
     *
     * @param context Activity or Service Context
     */
    @JvmStatic
    fun showDailyReport(context: Context) {
        // Failures here go to printStackTrace rather than Timber.
        try {
            val requestCode = 1008
            val title = context.getString(R.string.daily_report_title)

            val bundle = Bundle()
            // The menu extra, set to 4, rides on the intent. Since extras don't count in
            // PendingIntent matching, the request code 1008 keeps this intent apart from the other
            // MainActivity intents.
            bundle.putInt("menu", 4)

            val intent = Intent(context, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

            if (!bundle.isEmpty) {
                intent.putExtras(bundle)
            }

            val pendingIntent = PendingIntent.getActivity(context, requestCode, intent, InternalRequest.CANCEL.pendingIntentFlags())

            // The collapsed view shows daily_report_content, and the expanded view replaces it
            // with daily_report_multiline.
            val contents = context.getString(R.string.daily_report_multiline)

            val builder = buildChannelBuilder(context, channelIssueMute)
                    .setContentTitle(title)
                    .setTicker(title)
                    .setContentText(context.getString(R.string.daily_report_content))
                    .setContentIntent(pendingIntent)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(contents))


            postNotification(requestCode, builder.build())
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }
    }

    /**
     * Fcm 으로 부터 받은 메시지 처리를 위한 메소드
     *
     * 기기 언어의 문구가 없으면 영어 문구를 사용한다.
     *
     * @param service 서비스
     * @param json 메시지 데이터
     */
    @JvmStatic
    @Throws(Exception::class)
    fun showFcmNotice(service: FcmMsgService, json: JSONObject) {
        // Tries the device's default language first, then English. If neither gives a non-empty
        // title and body, nothing is posted.
        val data = pickLocalizedText(Locale.getDefault(), json)
                ?: pickLocalizedText(Locale.ENGLISH, json)
        data ?: return

        val builder = buildChannelBuilder(service, channelIssueSound)
                .setContentTitle(data.first)
                .setTicker(data.second)
                .setContentText(data.second)
                .setStyle(NotificationCompat.BigTextStyle().bigText(data.second))

        // The fixed id 17614 means a newer message replaces the one showing.
        postNotification(17614, builder.build())
    }

    @JvmStatic
    fun showLockStateNotice(context: Context, title: String, contents: String) {
        // Unlike the other text methods, empty contents still post. The lock-state preset beeps
        // and vibrates.
        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        val cancelRequest = InternalRequest.CANCEL

        val requestCode = 17629
        val pendingIntent = PendingIntent.getActivity(context, requestCode, intent, cancelRequest.pendingIntentFlags())

        val builder = buildChannelBuilder(context, channelLockState)
                .setContentTitle(title)
                .setTicker(title)
                .setContentText(contents)
                .setContentIntent(pendingIntent)
                .setStyle(NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(contents))

        postNotification(requestCode, builder.build())
    }

    /**
     * 소리 알림 채널로 노티피케이션을 송출한다.
     *
     * @param context Activity or Service Context
     * @param contents 본문
     */
    @JvmStatic
    @Throws(Exception::class)
    fun showIssueAlert(context: Context, title: String, contents: String) {
        if (contents.isEmpty()) {
            return
        }

        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        val cancelRequest = InternalRequest.CANCEL

        // 17603 differs from showIssueSoundNotice's 17607, so these two notices, though built the
        // same way, can show at the same time.
        val requestCode = 17603
        val pendingIntent = PendingIntent.getActivity(context, requestCode, intent, cancelRequest.pendingIntentFlags())

        val builder = buildChannelBuilder(context, channelIssueSound)
                .setContentTitle(title)
                .setTicker(contents)
                .setContentText(contents)
                .setContentIntent(pendingIntent)
                .setStyle(NotificationCompat.BigTextStyle().bigText(contents))

        builder.setAutoCancel(true)

        postNotification(requestCode, builder.build())
    }

    /**
     * Fcm 으로 부터 받은 업데이트 메시지 처리를 위한 메소드
     *
     * @param service 서비스
     * @param json media-data
     */
    @JvmStatic
    @Throws(Exception::class)
    fun showUpdateNotice(service: FcmMsgService, json: JSONObject) {
        val version = try {
            // The field v must hold an integer. A missing or non-numeric value ends the method
            // with nothing posted.
            val string = json.getString("v")
            string.toInt()
        } catch (ignored: Exception) {
            return
        }
        // Only values above 624 pass: 624 returns here and 625 continues.
        if (version <= 624) {  // Skip by version check
            return
        }
        val data = pickLocalizedText(Locale.getDefault(), json)
                ?: pickLocalizedText(Locale.ENGLISH, json)
        data ?: return
        // The market: URI asks a store app to open this package's page; its PendingIntent uses
        // UPDATE flags rather than CANCEL.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${service.packageName}"))
        val requestCode = 17602
        val pendingIntent = PendingIntent.getActivity(service, requestCode, intent, InternalRequest.UPDATE.pendingIntentFlags())
        val builder = buildChannelBuilder(service, channelIssueSound)
                .setContentTitle(data.first)
                .setTicker(data.second)
                .setContentText(data.second)
                .setContentIntent(pendingIntent)
                .setStyle(NotificationCompat.BigTextStyle().bigText(data.second))

        postNotification(requestCode, builder.build())
    }

    @JvmStatic
    @Throws(Exception::class)
    fun showTodayAlarm(context: Context, wise: String) {
        // Empty text posts nothing; otherwise it becomes the ticker, the body and the expanded
        // text.
        if (wise.isEmpty()) {
            return
        }

        val intent = Intent(context, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        val cancelRequest = InternalRequest.CANCEL

        val requestCode = 17601
        val pendingIntent = PendingIntent.getActivity(context, requestCode, intent, cancelRequest.pendingIntentFlags())

        // The title is always the fixed setting_alarm_today string, and 17601 is both the request
        // code and the id.
        val contentTitle = context.getString(R.string.setting_alarm_today)

        val builder = buildChannelBuilder(context, channelIssueSound)
                .setContentTitle(contentTitle)
                .setTicker(wise)
                .setContentText(wise)
                .setContentIntent(pendingIntent)
                .setStyle(NotificationCompat.BigTextStyle().bigText(wise))

        postNotification(requestCode, builder.build())
    }
}
