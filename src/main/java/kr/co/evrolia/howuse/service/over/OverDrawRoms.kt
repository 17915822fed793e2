/*
 * Decides, per device ROM, how to check and how to request the permission to draw over other apps,
 * with each enum constant overriding the two abstract methods. The vendor constants check through
 * hasOverlayPermission and request by opening their own vendor settings screen. BASIC uses the
 * standard Settings API, and LEGACY always reports permitted and never requests. HUAWEI, and BASIC
 * on API 26, share state with OverlayGuide: requesting marks a request, and a later check can pass
 * when a probe window from canAddOverlayWindow succeeds and a request was marked. So that fallback
 * can only count after requestOverlayPermission has run once.
 */
package kr.co.evrolia.howuse.service.over

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.WindowManager

import kr.co.evrolia.howuse.guide.OverlayGuide

import org.jetbrains.anko.appOpsManager
import org.jetbrains.anko.windowManager

import timber.log.Timber

/**
 * Definition of the rom running on the device
 * Differentiate method of authorization for screen overlay rights
 */
@Suppress("unused", "JoinDeclarationAndAssignment")
enum class OverDrawRoms {

    /**
     * OPPO ROM
     */
    OPPO {
        override fun isOverlayPermitted(context: Context): Boolean {
            return hasOverlayPermission(context)
        }

        // The vendor requests return true as soon as the settings screen is launched, so true
        // means a request was started, not that the user granted it.
        override fun requestOverlayPermission(context: Context): Boolean {
            OppoOverlayPermission.openSettings(context)
            return true
        }

    },

    /**
     * 360 ROM
     */
    Q360 {
        override fun isOverlayPermitted(context: Context): Boolean {
            return hasOverlayPermission(context)
        }

        override fun requestOverlayPermission(context: Context): Boolean {
            Q360OverlayPermission.openSettings(context)
            return true
        }

    },

    /**
     * Meizu ROM
     */
    MEIZU {
        override fun isOverlayPermitted(context: Context): Boolean {
            return hasOverlayPermission(context)
        }

        override fun requestOverlayPermission(context: Context): Boolean {
            MeizuOverlayPermission.openSettings(context)
            return true
        }

    },

    /**
     * Xiaomi (MIUI)
     */
    MIUI {
        override fun isOverlayPermitted(context: Context): Boolean {
            return hasOverlayPermission(context)
        }

        override fun requestOverlayPermission(context: Context): Boolean {
            MiuiOverlayPermission.openSettings(context)
            return true
        }

    },

    /**
     * HUAWEI ROM
     */
    HUAWEI {
        override fun isOverlayPermitted(context: Context): Boolean {
            val isPermitted = hasOverlayPermission(context)
            if (isPermitted) {
                return isPermitted
            }

            // A probe window alone is not enough here: it counts only together with a request that
            // OverlayGuide marked earlier.
            if (canAddOverlayWindow(context) &&
                    OverlayGuide.isRequested()) {
                return true
            }

            return false
        }

        override fun requestOverlayPermission(context: Context): Boolean {
            // The mark is set before the settings screen opens, so a later isOverlayPermitted can
            // use the probe fallback even if the permission check itself still fails.
            OverlayGuide.markRequested()
            HuaweiOverlayPermission.openSettings(context)
            return true
        }
    },

    /**
     * Default ROM
     */
    BASIC {
        override fun isOverlayPermitted(context: Context): Boolean {
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 27) {
                return Settings.canDrawOverlays(context)
            }
            // On API 26 alone, a working probe window after an earlier request also counts as
            // permission. API 27+ and 23–25 rely on canDrawOverlays only.
            if (sdk >= 26) {
                return Settings.canDrawOverlays(context) ||
                        (canAddOverlayWindow(context) &&
                        OverlayGuide.isRequested())
            }
            // Below API 23 (M) the method falls through and returns true.
            if (sdk >= Build.VERSION_CODES.M) {
                return Settings.canDrawOverlays(context)
            }
            return true
        }

        override fun requestOverlayPermission(context: Context): Boolean {
            // Below M nothing is launched and false is returned, so callers should not expect a
            // settings screen there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                OverlayGuide.markRequested()
                try {
                    val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                    // The new-task flag lets the activity start from a context that is not an
                    // activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.data = Uri.parse("package:" + context.packageName)
                    context.startActivity(intent)
                } catch (e: Exception) {
                    // If starting the settings activity fails, the error is only logged and the
                    // method still returns true.
                    Timber.e(Log.getStackTraceString(e))
                }
                return true
            }
            return false
        }

    },

    /**
     * Legacy ROM: overlay is always permitted and nothing is requested
     */
    LEGACY {
        override fun isOverlayPermitted(context: Context): Boolean {
            return true
        }

        override fun requestOverlayPermission(context: Context): Boolean {
            return false
        }

    };

    abstract fun isOverlayPermitted(context: Context): Boolean

    /**
     * Implementations return true when a request was started and false when nothing was requested.
     */
    abstract fun requestOverlayPermission(context: Context): Boolean

    /**
     * On API 23+, checks both the system alert window app op and Settings.canDrawOverlays.
     */
    protected fun hasOverlayPermission(context: Context): Boolean {
        // Below M this returns false, so the vendor constants report the overlay as not permitted
        // on those API levels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return try {
                // Permission needs both checks: the system alert window app op must be
                // MODE_ALLOWED for the calling uid, and canDrawOverlays must be true. Any
                // exception makes the result false.
                val manager = context.appOpsManager
                (manager.checkOp(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(), context.packageName) ==
                        AppOpsManager.MODE_ALLOWED) && Settings.canDrawOverlays(context)
            } catch (e: Exception) {
                Timber.e(e)
                false
            }
        }

        return false
    }

    /**
     * Checks whether an overlay window can actually be added to and removed from the WindowManager.
     */
    protected fun canAddOverlayWindow(context: Context?): Boolean {
        var canAdd: Boolean
        val windowManager: WindowManager?
        var viewToAdd: View

        canAdd = true
        // A null context means no probe is made and the result is false.
        if (context == null) {
            return false
        }

        try {
            windowManager = context.windowManager
            viewToAdd = View(context)
            // The probe window has zero size, is transparent, and is neither touchable nor
            // focusable, so adding it has no visible effect and takes no input.
            val width: Int = 0
            val height: Int = 0
            // TYPE_APPLICATION_OVERLAY is used from API 26; earlier levels use TYPE_PHONE.
            val overlayType = if (Build.VERSION.SDK_INT >= 26) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                WindowManager.LayoutParams.TYPE_PHONE
            }
            val flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            val pixelFormat = PixelFormat.TRANSPARENT
            val params = WindowManager.LayoutParams(width, height, overlayType, flags, pixelFormat)
            viewToAdd.layoutParams = params
            // The window is added and removed at once. If addView throws because the window is
            // refused, the catch sets canAdd to false.
            windowManager.addView(viewToAdd, params)
            windowManager.removeView(viewToAdd)
        } catch (e: Exception) {
            e.printStackTrace()
            canAdd = false
        }

        return canAdd
    }
}
