/*
 * Starts activities for the app. It opens a package's launcher and falls back to its store page
 * when there is none. It also sends the user to the home screen, unless the current time falls
 * inside the calm window set by setCalmWindow.
 */
package kr.co.evrolia.howuse.utils

import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.internals.InternalRequest

/**
 * 앱을 실행한다.
 */
object AppLauncher {


    /**
     * Holds the start and end of the calm window in epoch milliseconds. With the default [0, 0] no
     * time falls strictly between the ends, so goHome always proceeds.
     */
    private var calmWindow = longArrayOf(0, 0)

    private fun openMarket(context: Context, pkg: String) {
        try {
            // The market scheme is tried first. If no activity handles it, the store's web page is
            // opened, and a failure there is swallowed.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg"))
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=${pkg}"))
                context.startActivity(intent)
            } catch (e: Exception) {
                // 안전하게 넘어간다
            }
        }
    }

    fun goHome() {
        try {
            val now = System.currentTimeMillis()
            // 평온 상태인경우 홈으로 보내지 않음.
            if (calmWindow.size < 2 || !(calmWindow[0] < now && now < calmWindow[1])) {
                val startMain = Intent(Intent.ACTION_MAIN)
                startMain.addCategory(Intent.CATEGORY_HOME)
                // The new-task flag is required because the activity is started from the
                // application context rather than an Activity.
                startMain.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                val context = Application.getContextRef()
                context.startActivity(startMain)
                val pendingIntent = PendingIntent.getActivity(context, 17004, startMain, InternalRequest.UPDATE.pendingIntentFlags())
                pendingIntent.send()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun launchApp(context: Context, pkg: String) {
        // This is null when the package has no launcher activity or cannot be found, and the store
        // page is opened instead. Exceptions from startActivity reach the caller.
        val intent = context.packageManager.getLaunchIntentForPackage(pkg)
        if (intent == null) {
            openMarket(context, pkg)
        } else {
            context.startActivity(intent)
        }
    }


    /**
     * No order is checked. If start is not below end, no time falls inside the window, so goHome
     * always runs.
     */
    fun setCalmWindow(start: Long, end : Long) {
        calmWindow = longArrayOf(start, end)
    }
}
