/*
 * Holds the views of one lock list row, whose lock list section expands and collapses when the
 * right-hand area is tapped. Each tap reads the row's expanded state from the hosting
 * LockTimeAppListAdapter and cancels any running animators kept in view tags. It then animates the
 * section's height and the arrow's rotation over 300 ms and writes the new state back to both the
 * tags and the adapter. The hosting RecyclerView's adapter must be a LockTimeAppListAdapter.
 */
package kr.co.evrolia.howuse.lock

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.habit.HabitAppListAdapter
import kr.co.evrolia.howuse.utils.AnimatorEndListener

class LockListAppHolder(view: View) : RecyclerView.ViewHolder(view) {

    val appIcon: ImageView = view.findViewById(R.id.lock_item_app_ico)
    val appName: TextView = view.findViewById(R.id.lock_item_app_name)
    val appCount: TextView = view.findViewById(R.id.lock_item_app_count)
    private val rightParent: ConstraintLayout = view.findViewById(R.id.lock_item_app_right_parent)
    val appList: RecyclerView = view.findViewById(R.id.lock_item_app_list)
    val groupAppCount: TextView = view.findViewById(R.id.lock_item_group_app_count)
    val downArrow: ImageView = view.findViewById(R.id.down_arrow)
    val lockList: ViewGroup = view.findViewById(R.id.lock_item_lock_list)
    val lockListParent: ViewGroup = view.findViewById(R.id.lock_item_lock_list_parent)
    val appGroup: ConstraintLayout = view.findViewById(R.id.app_group)
    val lockTimeCheck: CheckBox = view.findViewById(R.id.lock_time_check)
    val lockIcon: ImageView = view.findViewById(R.id.lock_item_ico_lock)

    /**
     * The custom setter only stores the value.
     */
    var boundApp: HabitAppListAdapter? = null
        set(value) {
            field = value
        }

    init {
        rightParent.setOnClickListener {
            toggleExpand()
        }
    }

    private fun toggleExpand() {
        // This returns early when the row is detached and has no parent.
        val recyclerView = itemView.parent as RecyclerView? ?: return
        // This unchecked cast throws if the RecyclerView uses any other adapter type.
        val adapter = recyclerView.adapter as LockTimeAppListAdapter
        val position = bindingAdapterPosition
        // bindingAdapterPosition is negative (NO_POSITION) while the row is not bound to an
        // adapter position, so the toggle is skipped.
        if (position < 0) return

        val currentAnimator = lockListParent.getTag(R.id.lock_progress_detail_animator) as? ValueAnimator
        val currentRotateAnimator = downArrow.getTag(R.id.lock_progress_detail_rotate_animator) as? ValueAnimator
        val isExpanded = adapter.getExpandedStatesMap().get(position)
        
        // Cancelling first stops two animators from writing the height at once. The new animators
        // start from the current values, so a collapse that is stopped at 120 px re-expands from
        // 120 px.
        currentAnimator?.takeIf { it.isRunning }?.cancel()
        currentRotateAnimator?.takeIf { it.isRunning }?.cancel()
        
        var animator: ValueAnimator? = null
        var rotateAnimator: ValueAnimator? = null
        val newExpandState: Boolean
        
        if (isExpanded) {
            animator = ValueAnimator.ofInt(lockListParent.height, 0)
            rotateAnimator = ValueAnimator.ofFloat(downArrow.rotation, 0f)
            newExpandState = false
        } else {
            // The rows are bound before measuring so that measuredHeight includes them.
            adapter.bindLockRows(this@LockListAppHolder, position)
            // Passing 0 as both measure specs means UNSPECIFIED, which yields the section's
            // natural content height.
            lockListParent.measure(0, 0)
            animator = ValueAnimator.ofInt(lockListParent.height, lockListParent.measuredHeight)
            rotateAnimator = ValueAnimator.ofFloat(downArrow.rotation, 180f)
            newExpandState = true
        }
        
        animator?.apply {
            duration = 300L
            addUpdateListener { animation -> setLockListHeight(animation.animatedValue as Int) }
            addListener(AnimatorEndListener())
        }
        
        rotateAnimator?.apply {
            duration = 300L
            // Reads the value from the rotation animator itself
            addUpdateListener { applyRotation(this) }
            addListener(AnimatorEndListener())
        }
        
        animator?.start()
        rotateAnimator?.start()
        
        // These tags let the next tap find and cancel these animators.
        downArrow.setTag(R.id.lock_progress_detail_rotate_animator, rotateAnimator)
        lockListParent.setTag(R.id.lock_progress_detail_animator, animator)
        lockListParent.setTag(R.id.lock_progress_detail_is_expand, newExpandState)
        // The next toggle reads this state back at the isExpanded lookup.
        adapter.setExpanded(position, newExpandState)
    }

    private fun setLockListHeight(value: Int) {
        // This throws if the section has no layout params yet.
        val layoutParams = lockListParent.layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        layoutParams.height = value
        lockListParent.layoutParams = layoutParams
    }

    private fun applyRotation(value: ValueAnimator) {
        // The value is a Float because the rotation animator was built with ofFloat.
        val rotation = value.animatedValue as Float
        downArrow.rotation = rotation
    }
}
