package kr.co.evrolia.howuse.service.over

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import timber.log.Timber

/*
 * The settings openers of the makers' ROMs whose overlay permission is granted on a screen of their own
 * security app. Each opens that screen for this app; when the ROM has no such screen (another version), the
 * system's overlay permission screen opens instead.
 */

/** Huawei's floating-window manager (EMUI's phone manager). */
object HuaweiOverlayPermission {
    fun openSettings(context: Context) = openOrFallback(context, Intent().setComponent(ComponentName(
            "com.huawei.systemmanager", "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity")))
}

/** Meizu's app permission screen (Flyme's security app). */
object MeizuOverlayPermission {
    fun openSettings(context: Context) = openOrFallback(context, Intent("com.meizu.safe.security.SHOW_APPSEC")
            .setClassName("com.meizu.safe", "com.meizu.safe.security.AppSecActivity")
            .putExtra("packageName", context.packageName))
}

/** Xiaomi's app permission editor (MIUI's security centre). */
object MiuiOverlayPermission {
    fun openSettings(context: Context) = openOrFallback(context, Intent("miui.intent.action.APP_PERM_EDITOR")
            .setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity")
            .putExtra("extra_pkgname", context.packageName))
}

/** OPPO's floating-window list (ColorOS's security centre). */
object OppoOverlayPermission {
    fun openSettings(context: Context) = openOrFallback(context, Intent().setComponent(ComponentName(
            "com.coloros.safecenter", "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity")))
}

/** 360's permission manager (the 360 security app). */
object Q360OverlayPermission {
    fun openSettings(context: Context) = openOrFallback(context, Intent().setClassName(
            "com.qihoo360.mobilesafe", "com.qihoo360.mobilesafe.ui.index.AppEnterActivity"))
}

/** Starts the maker's screen, or the system's overlay permission screen of this app when that can't start. */
private fun openOrFallback(context: Context, intent: Intent) {
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    try {
        context.startActivity(intent)
    } catch (e: Exception) {
        Timber.w(e)
        val fallback = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName))
        context.startActivity(fallback.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
