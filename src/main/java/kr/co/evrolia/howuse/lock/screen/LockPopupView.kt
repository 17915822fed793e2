package kr.co.evrolia.howuse.lock.screen

import android.annotation.SuppressLint
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.lock.WindowAttachOption
import kr.co.evrolia.howuse.lock.addLockOverlay
import kr.co.evrolia.howuse.service.MeasureService

/**
 * Popup over the foreground app while the phone is locked and the lock screen is not in front
 * (MeasureService.showLockPopup). A tap on it goes home.
 */
@SuppressLint("ViewConstructor")
class LockPopupView(service: MeasureService) : ConstraintLayout(service) {

    init {
        inflate(context, R.layout.view_lock_popup, this)
        findViewById<TextView>(R.id.lock_popup_text).setText(R.string.lock_app)
        findViewById<ConstraintLayout>(R.id.lock_popup_parent).onClick { service.goHome() }
    }

    fun applyWindowParams() {
        addLockOverlay(this, WindowAttachOption(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE))
    }
}
