/*
 * Base for one banner ad source: start keeps the caller's failure handler and calls the subclass
 * load, which reports failures through notifyFailure. percent is fixed at construction to a random
 * value below the given one, e.g. 30 gives 0..29, while 0 stays 0.
 */
package kr.co.evrolia.howuse.ad

import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference

/**
 * 광고 제공자 베이스. 로드 실패 시 [notifyFailure] 로 호출부 콜백을 호출한다.
 */
abstract class AdProvider(percent: Int) {
    /**
     * Held weakly, so the caller must keep the handler alive elsewhere or notifyFailure silently
     * does nothing.
     */
    private var loadFailedCallback: WeakReference<((String?) -> Unit)>? = null
    /** 생성자 인자 percent 로부터 생성 시 정한 값. */
    val percent: Int = if (percent == 0) 0 else kotlin.random.Random.nextInt(percent)

    abstract fun pause()
    abstract fun resume()
    abstract fun destroy()

    fun <T : View> detachView(reference: WeakReference<T>?) {
        if (reference == null) return
        val adView = reference.get() ?: return
        val parent = adView.parent ?: return
        val viewGroup = (parent as? ViewGroup) ?: return
        viewGroup.removeView(adView)
    }

    fun start(onFailed: (String?) -> Unit) {
        loadFailedCallback?.clear()
        loadFailedCallback = WeakReference(onFailed)
        load()
    }

    abstract fun load()

    fun notifyFailure(msg: String?) {
        loadFailedCallback?.get()?.invoke(msg)
    }
}
