/*
 * Full-screen lock screen view built from a MeasureService. The service is kept only inside a
 * WeakReferenceHolder, and the public getter returns that holder, not the service. Init inflates
 * the lock layout and looks up the parent layout and lock text. showLockScreen then attaches this
 * view through addLockOverlay with the full-screen center option.
 */
package kr.co.evrolia.howuse.lock.screen

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.internals.WeakReferenceHolder
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.lock.WindowAttachOption
import kr.co.evrolia.howuse.lock.addLockOverlay
import kr.co.evrolia.howuse.service.MeasureService

@SuppressLint("ViewConstructor")
class AppLockView(service: MeasureService) : ConstraintLayout(service) {

    private val serviceRef = WeakReferenceHolder(service)

    private var parentLayout: ConstraintLayout
    private var lockText: TextView

    /**
     * 서비스 레퍼런스 리턴
     */
    val service get() = serviceRef

    /**
     * 락 스크린 표시
     */
    fun showLockScreen() {
        addLockOverlay(this, WindowAttachOption.FULL_SCREEN_CENTER)
    }

    /**
     * 생성자
     */
    init {
        inflate(context, R.layout.view_app_lock_screen, this)
        parentLayout = findViewById(R.id.app_lock_parent)
        lockText = findViewById(R.id.app_lock_text)
        // Registers a click handler on the parent layout that does nothing.
        parentLayout.onClick {}
    }
}
