/*
 * Attaches a view as a standalone window through WindowManager and detaches it again, turning
 * failures into a LockAttachInfo status instead of throwing. Attachment options come from
 * WindowAttachOption, and exception messages decide whether a failure counts as a permission
 * denial.
 */
package kr.co.evrolia.howuse.lock

import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat

fun addLockOverlay(
        view: View,
        option: WindowAttachOption = WindowAttachOption()
): LockAttachInfo = try {
    // A view that already has a parent is treated as attached and reported as a success without a
    // second addView.
    if (view.parent != null) {
        LockAttachInfo(LockStatus.SUCCESS, null)
    } else {
        val context = view.context
        val windowManager = ContextCompat.getSystemService(context, WindowManager::class.java)
        if (windowManager != null) {
            val layoutParams = WindowManager.LayoutParams(option.w, option.h, option.type, option.flags, option.format)

            layoutParams.gravity = option.gravity
            layoutParams.packageName = context.packageName
            layoutParams.x = option.x
            layoutParams.y = option.y

            windowManager.addView(view, layoutParams)

            LockAttachInfo(LockStatus.SUCCESS, null)
        } else LockAttachInfo(LockStatus.UNABLE, "WindowManager not found")
    }
} catch (e: IllegalStateException) {
    CrashReporter.reportException(e)
    LockAttachInfo(LockStatus.ILLEGAL, e.message)
} catch (e: WindowManager.BadTokenException) {
    // Caught before the generic Exception clause. A message mentioning "permission" maps to
    // PERMISSION_DENIED, and anything else maps to UNABLE.
    if (e.message != null && e.message!!.contains("permission")) {
        LockAttachInfo(LockStatus.PERMISSION_DENIED, e.message)
    } else {
        LockAttachInfo(LockStatus.UNABLE, e.message)
    }
} catch (e: Exception) {
    if (e.message != null && e.message!!.contains("not allowed")) {
        LockAttachInfo(LockStatus.PERMISSION_DENIED, e.message)
    } else {
        LockAttachInfo(LockStatus.UNABLE, e.message)
    }
}


fun removeLockOverlay(view: View) {
    try {
        val context = view.context
        val windowManager = ContextCompat.getSystemService(context, WindowManager::class.java) ?: return
        windowManager.removeView(view)

    } catch (e: IllegalArgumentException) {
        e.printStackTrace()
    } catch (e: Exception) {
        CrashReporter.reportException(e)
    }

}
