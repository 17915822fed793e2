/*
 * Wraps the lock screen layout in a frame so it can serve as the lock overlay. The view tracks
 * whether it is currently in a window through the attach and detach callbacks. That flag decides
 * whether resolveLockState adds the overlay at all and whether release tries to remove it, so
 * adding and removing stay tied to the real window state.
 */
package kr.co.evrolia.howuse.lock.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.lock.LockStatus
import kr.co.evrolia.howuse.lock.addLockOverlay
import kr.co.evrolia.howuse.lock.removeLockOverlay
import kr.co.evrolia.howuse.utils.ThemeAttrs

@SuppressLint("ViewConstructor")
class LockScreenBackgroundView(context: Context) : FrameLayout(context) {

    /**
     * Root of the inflated layout, left public so other code can reach the container directly.
     */
    var vwBg: ConstraintLayout
    private val wiseSayContents: TextView
    private val forceUnLockButton: ImageView
    private val lockListButton: ImageView
    private val useLogButton: ImageView
    private val bgImage: ImageView

    /**
     * Set only by the window attach and detach callbacks below, so it reflects the real window
     * state rather than the outcome of an add request.
     */
    private var attachedToWindow: Boolean = false

    // 자식 View 준비.
    init {
        // Uses the same layout as the main lock screen view, so all of the lookups below resolve
        // against that layout.
        View.inflate(context, R.layout.view_lock_main, this)
        // Takes the theme's window background so the frame covers what lies beneath it as an
        // overlay.
        background = ThemeAttrs.resolveAttrDrawable(context, android.R.attr.windowBackground)
        vwBg = findViewById(R.id.lock_main_parent)
        wiseSayContents = findViewById(R.id.lock_main_wise_say_contents)
        forceUnLockButton = findViewById(R.id.lock_main_force_un_lock)
        lockListButton = findViewById(R.id.lock_main_lock_list)
        useLogButton = findViewById(R.id.lock_main_use_log)
        bgImage = findViewById(R.id.lock_main_bg_image)
        // 버튼 색상 블랙으로.
        val tintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.black))
        // Only these two buttons get the black tint; the force-unlock button and the background
        // image keep their layout colors.
        lockListButton.imageTintList = tintList
        useLogButton.imageTintList = tintList
    }

    // 이미 window에 붙어 있으면 성공, 아니면 잠금 overlay 추가.
    fun resolveLockState(): LockStatus {
        if (attachedToWindow) {
            return LockStatus.SUCCESS
        }
        // When not yet attached, the status reported by the overlay add call is passed straight
        // through.
        return addLockOverlay(this).status
    }

    // 잠금 해제.
    fun release() {
        // Removal is skipped for a view that is neither attached nor added to a window.
        if (!attachedToWindow && parent == null) {
            return
        }
        // Reached when either the attach flag is set or a parent exists, so a view that was added
        // but not yet attached is still removed.
        removeLockOverlay(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachedToWindow = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attachedToWindow = false
    }
}
