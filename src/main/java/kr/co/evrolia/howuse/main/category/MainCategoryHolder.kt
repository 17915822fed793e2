/*
 * Binds one category row's views and, on a tap, opens or closes its app list by animating the list
 * container's height over 300 ms. The expanded flag lives in the adapter's expandStates by
 * position, so the adapter can restore it on rebind. The running animator is kept as a view tag so
 * that a new tap can cancel it.
 */
package kr.co.evrolia.howuse.main.category

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.utils.AnimatorEndListener

class MainCategoryHolder(view: View) : RecyclerView.ViewHolder(view) {
    var circleView: ImageView = view.findViewById(R.id.compare_category_circle)
    var titleView: TextView = view.findViewById(R.id.compare_category_title)
    var percentView: TextView = view.findViewById(R.id.compare_category_percent)
    var useTimeView: TextView = view.findViewById(R.id.compare_category_use_time)
    var appListParent: LinearLayout = view.findViewById(R.id.compare_category_app_list_parent)
    var appList: LinearLayout = view.findViewById(R.id.compare_category_app_list)
    var subList: LinearLayout = view.findViewById(R.id.compare_category_sub_list)

    init {
        view.onClick { toggleDetail() }
    }

    /** 상세 목록 펼치기/접기 */
    private fun toggleDetail() {
        // A tap on a row that is no longer attached to a RecyclerView is ignored.
        val recyclerView = itemView.parent as RecyclerView? ?: return
        val adapter = recyclerView.adapter as MainCategoryAdapter
        val position = bindingAdapterPosition
        
        val currentAnimator = appListParent.getTag(R.id.main_category_detail_animator) as ValueAnimator?
        val wasExpanded = adapter.expandStates.get(position)
        var animator: ValueAnimator? = null
        val isExpand: Boolean
        
        // Cancelling first stops two animators from writing the height at once; the next one
        // starts from the current height, so reversing mid-animation continues from where it
        // stopped.
        if (currentAnimator?.isRunning == true) {
            currentAnimator.cancel()
        }

        if (wasExpanded) {
            isExpand = false
            animator = ValueAnimator.ofInt(appListParent.height, 0)
        } else {
            isExpand = true
            // Views are bound before measuring so that measuredHeight includes them; a collapsed
            // list starts from height 0.
            adapter.bindAppViews(this, position)
            appListParent.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            animator = ValueAnimator.ofInt(appListParent.height, appListParent.measuredHeight)
        }

        animator?.duration = 300
        animator?.addUpdateListener { updateHeightFromAnimation(it) }
        animator?.addListener(AnimatorEndListener())
        animator?.start()

        appListParent.setTag(R.id.main_category_detail_animator, animator)
        appListParent.setTag(R.id.main_category_detail_is_expand, isExpand)
        // Recording the new state lets onBindViewHolder size the list correctly after the row is
        // recycled.
        adapter.setExpanded(position, isExpand)
    }

    private fun updateHeightFromAnimation(anim: ValueAnimator) {
        val value = anim.animatedValue as Int
        setDetailHeight(value)
    }

    private fun setDetailHeight(height: Int) {
        val layoutParams = appListParent.layoutParams as ViewGroup.LayoutParams
        layoutParams.height = height
        // Reassigning the layout params makes the view request a new layout, so the height change
        // shows on each frame.
        appListParent.layoutParams = layoutParams
    }
}
