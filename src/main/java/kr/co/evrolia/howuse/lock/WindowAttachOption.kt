/*
 * Bundles the WindowManager layout values (flags, size, window type, pixel format, gravity and
 * offsets) for attaching an overlay view. The defaults describe a non-focusable, translucent,
 * full-screen overlay anchored at the top with zero offsets.
 */
package kr.co.evrolia.howuse.lock

import android.graphics.PixelFormat
import android.view.Gravity
import android.view.WindowManager

data class WindowAttachOption(
        val flags: Int = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        val w: Int = WindowManager.LayoutParams.MATCH_PARENT,
        val h: Int = WindowManager.LayoutParams.MATCH_PARENT,
        val type: Int = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
        val format: Int = PixelFormat.TRANSLUCENT,
        val gravity: Int = Gravity.TOP,
        val x: Int = 0,
        val y: Int = 0
) {
    /**
     * Only flags and gravity differ from the defaults; size, type, format and the zero offsets are
     * kept.
     */
    companion object {
        /** The centred full-screen overlay that the app lock view and the floating view attach. */
        val FULL_SCREEN_CENTER = WindowAttachOption(
                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR or
                        WindowManager.LayoutParams.FLAG_FULLSCREEN or
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                gravity = Gravity.CENTER)
    }
}
