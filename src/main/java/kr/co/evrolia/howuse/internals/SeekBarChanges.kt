/*
 * Adapts SeekBar callbacks into suspend listeners: a setter stores one listener per event, and
 * each callback launches its own GlobalScope coroutine on the given context. These coroutines are
 * not tied to any lifecycle and nothing here cancels them, so a listener may still run after its
 * screen is gone.
 */
package kr.co.evrolia.howuse.internals

import android.widget.SeekBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Seek bar listener whose callbacks each run in a coroutine launched on [context].
 * The coroutine reaches the seek bar only through a [WeakReferenceHolder] and
 * skips the callback if the seek bar is gone.
 */
class SeekBarChanges(
    private val context: CoroutineContext
) : SeekBar.OnSeekBarChangeListener {

    /**
     * Null until its setter runs; a callback that arrives while its listener is null launches
     * nothing.
     */
    private var progressListener: (suspend (CoroutineScope, SeekBar, Int, Boolean) -> Unit)? = null
    private var startTrackingListener: (suspend (CoroutineScope, SeekBar) -> Unit)? = null
    private var stopTrackingListener: (suspend (CoroutineScope, SeekBar) -> Unit)? = null

    fun setProgressListener(listener: suspend (CoroutineScope, SeekBar, Int, Boolean) -> Unit) {
        progressListener = listener
    }

    fun setStartTrackingListener(listener: suspend (CoroutineScope, SeekBar) -> Unit) {
        startTrackingListener = listener
    }

    fun setStopTrackingListener(listener: suspend (CoroutineScope, SeekBar) -> Unit) {
        stopTrackingListener = listener
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Read once before launching, so replacing the listener later does not change coroutines
        // already started.
        val listener = progressListener ?: return
        // Only a weak reference crosses into the coroutine, so a coroutine that runs late finds
        // the seek bar collected and skips the listener.
        val ref = seekBar.toWeakRef()
        GlobalScope.launch(context) {
            val sb = ref.get() ?: return@launch
            listener(this, sb, progress, fromUser)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        val listener = startTrackingListener ?: return
        val ref = seekBar.toWeakRef()
        GlobalScope.launch(context) {
            val sb = ref.get() ?: return@launch
            listener(this, sb)
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        val listener = stopTrackingListener ?: return
        val ref = seekBar.toWeakRef()
        GlobalScope.launch(context) {
            val sb = ref.get() ?: return@launch
            listener(this, sb)
        }
    }
}
