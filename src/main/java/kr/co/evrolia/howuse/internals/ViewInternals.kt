package kr.co.evrolia.howuse.internals

import android.view.View
import android.widget.CompoundButton
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Extension listener for checked change.
 * @param context context when call on checked change.
 * @param handler handle for event.
 */
@Suppress("DuplicatedCode")
fun CompoundButton.onCheckedChange(
        context: CoroutineContext = Dispatchers.Main,
        // suspend functionType object
        handler: suspend CoroutineScope.(view: CompoundButton, isChecked: Boolean) -> Unit
) {
    // init listener
    setOnCheckedChangeListener { view, isChecked ->
        // weak reference
        val weakReferenceHolder = WeakReferenceHolder(view)
        // launch coroutine
        GlobalScope.launch(context) {
            // weak object return
            (weakReferenceHolder.getReferent() ?: return@launch).run {
                // handle
                handler(this@launch, this, isChecked)
            }
        }
    }
}

/**
 * Extension listener for click.
 * @param context context when call on click.
 * @param handler handle for event.
 */
@Suppress("DuplicatedCode")
fun View.onClick(
        context: CoroutineContext = Dispatchers.Main,
        // suspend functionType object
        handler: suspend CoroutineScope.(view: View) -> Unit
) {
    // init listener
    setOnClickListener { view ->
        // weak reference
        val weakReferenceHolder = WeakReferenceHolder(view)
        // launch coroutine
        GlobalScope.launch(context) {
            // weak object return
            (weakReferenceHolder.getReferent() ?: return@launch).run {
                // handle
                handler(this@launch, this)
            }
        }
    }
}

/**
 * Extension listener for focus change.
 * @param context context when call on focus change.
 * @param handler handle for event.
 */
@Suppress("DuplicatedCode")
fun View.onFocusChange(
        context: CoroutineContext = Dispatchers.Main,
        // suspend functionType object
        handler: suspend CoroutineScope.(view: View, isFocused: Boolean) -> Unit
) {
    // init listener
    setOnFocusChangeListener { view, isFocused ->
        // weak reference
        val weakReferenceHolder = WeakReferenceHolder(view)
        // launch coroutine
        GlobalScope.launch(context) {
            // weak object return
            (weakReferenceHolder.getReferent() ?: return@launch).run {
                // handle
                handler(this@launch, this, isFocused)
            }
        }
    }
}

/**
 * Extension listener for long click.
 * @param context context when call on long click.
 * @param handler handle for event.
 */
@Suppress("DuplicatedCode")
fun View.onLongClick(
        context: CoroutineContext = Dispatchers.Main,
        // default return value
        isConsumed: Boolean = false,
        // suspend functionType object
        handler: suspend CoroutineScope.(view: View) -> Unit
) {
    // init listener
    setOnLongClickListener {  view ->
        // weak reference
        val weakReferenceHolder = WeakReferenceHolder(view)
        // launch coroutine
        GlobalScope.launch(context) {
            // weak object return
            (weakReferenceHolder.getReferent() ?: return@launch).run {
                // handle
                handler(this@launch, this)
            }
        }
        // default result
        isConsumed
    }
}

/**
 * Extension listener for [SeekBar].
 * @param context on SeekBarChange changes.
 * @param init listener init.
 */
inline fun SeekBar.onSeekBarChange(
        context: CoroutineContext = Dispatchers.Main,
        init: SeekBarChanges.() -> Unit
) {
    // The context is stored in the setter, so every seek callback it dispatches uses it.
    val setter = SeekBarChanges(context)
    // init configures the setter before it is registered, so its callbacks are already in place
    // when the bar first reports a change.
    init(setter)
    setOnSeekBarChangeListener(setter)
}

/**
 * Extension function for [CompoundButton].
 */
inline fun CompoundButton.setChecked(isChecked: Boolean, noinline handler: (checkButton: CompoundButton, isChecked: Boolean) -> Unit) {
    // The listener is cleared first so that the setChecked call below does not send this
    // programmatic change to the previous handler.
    setOnCheckedChangeListener(null)
    // No listener is attached at this point, so this change never reaches any handler, including
    // the new one.
    setChecked(isChecked)
    // The plain handler is wrapped in onCheckedChange, so later user toggles reach it from a
    // coroutine on Dispatchers.Main. If the button has already been collected by then, the handler
    // is skipped.
    onCheckedChange { button, check ->
        handler(button, check)
    }
}

/**
 * The caller must know the adapter is already set and is a T. Otherwise the cast throws, because
 * the result type is non-null.
 */
inline fun <reified T: RecyclerView.Adapter<*>> ViewPager2.adapterOf() = adapter as T
