/*
 * Adds action buttons that are drawn under RecyclerView rows on a left swipe. While a row moves,
 * onChildDraw asks the subclass for that position's buttons once, caches them, limits travel to
 * the buttons' total width and paints them in the uncovered area. When a swipe completes, onSwiped
 * makes that row's buttons the clickable set and records its position. A touch listener on the
 * list then sends taps inside that row to the buttons, and any touch outside it queues the row for
 * a redraw.
 */
package kr.co.evrolia.howuse.habit

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.LinkedList
import kr.co.evrolia.howuse.utils.DisplayUtils

/**
 * Constructing this sets the list's touch listener and attaches an ItemTouchHelper. Only left
 * swipes are enabled, and dragging is off because the drag flags are 0 and onMove returns false.
 */
@SuppressLint("ClickableViewAccessibility")
abstract class SwipeButtonsCallback(context: Context?, private val recyclerView: RecyclerView): ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    companion object {
        /**
         * Width of each button in pixels, converted from 70 dp.
         */
        val buttonWidth = DisplayUtils.dipToPxInt(70)
    }

    /**
     * Buttons that receive taps, taken from the cache for the last fully swiped row.
     */
    private var underlayButtons: MutableList<UnderlayButton> = mutableListOf()
    /**
     * Adapter position of the row left open, or a negative value when no row is open.
     */
    private var swipedPos: Int = -1
    /**
     * Positions waiting for notifyItemChanged, which rebinds them. Duplicates are dropped.
     */
    private val pendingRemovals = UniqueIntQueue()
    private val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
        // The first button whose recorded rect contains the tap handles it. The event's x and y
        // are relative to the list, as are the rects built from the row's top, bottom and right.
        override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
            for (button in underlayButtons) {
                if (button.handleClick(event.x, event.y)) break
            }
            return true
        }
    }
    private var gestureDetector = GestureDetector(context, gestureListener)
    private val touchListener = View.OnTouchListener { view, event -> onTouch(view, event) }
    /**
     * Buttons per adapter position for the current swipe. The cache is emptied on each completed
     * swipe.
     */
    private val buttonsCache = HashMap<Int, MutableList<UnderlayButton>>()

    init {
        recyclerView.setOnTouchListener(touchListener)
        attachHelper()
    }

    private fun attachHelper() {
        ItemTouchHelper(this).attachToRecyclerView(recyclerView)
    }

    private fun drawButtons(canvas: Canvas, itemView: View, buffer: List<UnderlayButton>, pos: Int, dX: Float) {
        var right = itemView.right.toFloat()
        // Splits the visible swipe width evenly between the buttons. Because dX is negative, a dX
        // of -140 with 2 buttons gives 70 px each, laid from right to left.
        val dButtonWidth = -1 * dX.toFloat() / buffer.size.toFloat()
        for (button in buffer) {
            val left = right - dButtonWidth
            button.draw(
                    canvas,
                    RectF(left, itemView.top.toFloat(), right, itemView.bottom.toFloat()),
                    pos)
            right = left
        }
    }

    private fun onTouch(view: View, event: MotionEvent): Boolean {
        // With no open row, touches are ignored here.
        if (swipedPos < 0) return false
        val point = Point(event.rawX.toInt(), event.rawY.toInt())
        val swipedViewHolder = recyclerView.findViewHolderForAdapterPosition(swipedPos)
        val swipedItem: View = swipedViewHolder?.itemView ?: return false
        val rect = Rect()
        swipedItem.getGlobalVisibleRect(rect)

        if (event.action == MotionEvent.ACTION_DOWN
                || event.action == MotionEvent.ACTION_UP
                || event.action == MotionEvent.ACTION_MOVE) {
            // Only the vertical band of the open row is tested. A touch at the row's height goes
            // to the gesture detector, and any other touch closes the row.
            if (rect.top < point.y && rect.bottom > point.y) {
                gestureDetector.onTouchEvent(event)
            } else {
                pendingRemovals.add(swipedPos)
                swipedPos = -1
                flushPendingRemovals()
            }
        }
        // Returns false so the RecyclerView and the ItemTouchHelper still receive the event.
        return false
    }

    @Synchronized
    private fun flushPendingRemovals() {
        // Drains the queue. Entries of -1, which onSwiped adds when no row was open, are skipped.
        while (pendingRemovals.isNotEmpty()) {
            val position = pendingRemovals.poll()
            if (position != null && position > -1) recyclerView.adapter?.notifyItemChanged(position)
        }
    }

    /**
     * Called at most once per position between completed swipes, to fill the given list with
     * buttons.
     */
    abstract fun instantiateUnderlayButtons(viewHolder: RecyclerView.ViewHolder?, underlayButtons: MutableList<UnderlayButton>?)

    override fun getSwipeDirs(recyclerView: RecyclerView, vh: RecyclerView.ViewHolder): Int {
        // The placeholder row cannot be swiped.
        return if (vh is EmptyHabitViewHolder) {
            0 // not swipe.
        } else {
            super.getSwipeDirs(recyclerView, vh)
        }
    }

    override fun getSwipeEscapeVelocity(defaultValue: Float): Float {
        // A tenth of the default fling speed is enough to count as a swipe.
        return 0.1f * defaultValue
    }

    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
        // A row must move 65% of its width to be treated as swiped.
        return 0.65f
    }

    override fun onChildDraw(canvas: Canvas,
                             recyclerView: RecyclerView,
                             viewHolder: RecyclerView.ViewHolder,
                             dX: Float,
                             dY: Float,
                             actionState: Int,
                             isCurrentlyActive: Boolean) {
        val pos = viewHolder.bindingAdapterPosition
        val itemView = viewHolder.itemView
        // A row no longer bound to the adapter resets swipedPos to that negative value, and
        // nothing is drawn for it.
        if (pos < 0) {
            swipedPos = pos
            return
        }
        var resultDx = dX
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            if (dX < 0) {
                val buffer: MutableList<UnderlayButton>
                if (!buttonsCache.containsKey(pos)) {
                    buffer = mutableListOf()
                    instantiateUnderlayButtons(viewHolder, buffer)
                    buttonsCache[pos] = buffer
                } else {
                    buffer = buttonsCache[pos]!!
                }
                // Scales finger movement so that a full-width swipe reveals exactly the buttons'
                // total width. For example, a width of 1000, 2 buttons of 210 px and a dX of -500
                // give -210.
                resultDx = dX * buffer.size * buttonWidth / itemView.width
                drawButtons(canvas, itemView, buffer, pos, resultDx)
            }
        }
        super.onChildDraw(canvas, recyclerView, viewHolder, resultDx, dY, actionState, isCurrentlyActive)
    }

    override fun onMove(recyclerView: RecyclerView, vh: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
    }

    override fun onSwiped(vh: RecyclerView.ViewHolder, i: Int) {
        val affectedPos = vh.bindingAdapterPosition
        // A different row that was open before is queued to close. If no row was open, -1 is
        // queued and later skipped.
        if (swipedPos != affectedPos) pendingRemovals.add(swipedPos)
        swipedPos = affectedPos
        if (buttonsCache.containsKey(swipedPos)) {
            underlayButtons = buttonsCache[swipedPos]!!
        } else underlayButtons.clear()
        // The cache is dropped so buttons are rebuilt on the next swipe. The current set stays
        // reachable through underlayButtons.
        buttonsCache.clear()
        flushPendingRemovals()
    }

    open class UnderlayButton(private val text: String = "",
                              private val imageDrawable: Drawable? = null,
                              private val color: Int,
                              private val clickListener: ButtonClickListener) {
        /**
         * The position and hit area are known only after the first draw. Until then, handleClick
         * returns false.
         */
        private var clickedPos = 0
        private var rect: RectF? = null

        fun handleClick(x: Float, y: Float): Boolean {
            rect?.let {
                if (it.contains(x, y)) {
                    clickListener.onClick(clickedPos)
                    return true
                }
            }
            return false
        }

        fun draw(canvas: Canvas, rect: RectF, pos: Int) {
            val paint = Paint()
            paint.color = color
            canvas.drawRect(rect, paint)
            paint.color = Color.WHITE
            paint.textSize = DisplayUtils.spToPx(14f)

            val r = Rect()
            val cHeight: Float = rect.height()
            val cWidth: Float = rect.width()
            paint.textAlign = Paint.Align.LEFT
            paint.getTextBounds(text, 0, text.length, r)

            // Centres the text in the rect. x offsets it by half the free width, and y places the
            // baseline so the text bounds are vertically centred.
            val x = cWidth / 2f - r.width() / 2f - r.left
            val y = cHeight / 2f + r.height() / 2f - r.bottom
            canvas.drawText(text, rect.left + x, rect.top + y, paint)
            imageDrawable?.toBitmap()?.let {
                // The image is scaled to 80x80 px and placed at a fraction of the text offsets.
                canvas.drawBitmap(
                        Bitmap.createScaledBitmap(it, 80, 80, true),
                        rect.left + x / 2.5f,
                        rect.top + y / 1.5f,
                        paint)
            }
            // The hit area and position are recorded whether or not an image is drawn.
            this.rect = rect
            clickedPos = pos
        }
    }

    class UniqueIntQueue : LinkedList<Int>() {

        override fun add(element: Int): Boolean {
            // Rejecting duplicates keeps each position queued only once.
            if (contains(element))
                return false
            super.add(element)
            return true
        }

    }

    interface ButtonClickListener {
        fun onClick(pos: Int)
    }

}
