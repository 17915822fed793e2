/*
 * Fills one lock row from a Lock record: the lock's type index picks a label and an icon, and its
 * start and end times are formatted into two text views. Only bind sets these views. The divider
 * line, the "now" marker and the delete button are public so that LockScreenLockListAdapter can
 * set their visibility and click handling after each bind.
 */
package kr.co.evrolia.howuse.lock.screen

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.model.LockUnit
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.Lock
import kr.co.evrolia.howuse.utils.DateUtils

class LockScreenItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val itemImage: ImageView = itemView.findViewById(R.id.screen_lock_item_image)

    private val typeText: TextView = itemView.findViewById(R.id.screen_lock_item_type)

    val lineImage: ImageView = itemView.findViewById(R.id.screen_lock_item_line)

    private val startTimeText: TextView = itemView.findViewById(R.id.screen_lock_item_start_time)

    private val endTimeText: TextView = itemView.findViewById(R.id.screen_lock_item_end_time)

    val nowText: TextView = itemView.findViewById(R.id.screen_lock_item_now)

    val deleteButton: ImageView = itemView.findViewById(R.id.screen_lock_item_delete)

    /**
     * typeName and drawable are vals with no initial value, so every branch of the when must
     * assign both, and the when must cover every value LockUnit.fromIndex can return, or this does
     * not compile.
     */
    fun bind(item: Lock) {
        val context = itemView.context

        val typeName: String
        val drawable: Drawable?
        when(LockUnit.fromIndex(item.type)) {
            LockUnit.DAY -> {
                typeName = context.getString(R.string.lock_type_day)
                // ContextCompat.getDrawable can return null; setImageDrawable(null) then leaves
                // the icon view empty rather than failing.
                drawable = ContextCompat.getDrawable(context, R.drawable.ico_compare_users_wh)
            }
            LockUnit.TIME -> {
                typeName = context.getString(R.string.lock_type_time)
                drawable = ContextCompat.getDrawable(context, R.drawable.ico_time_lock_wh)
            }
            LockUnit.QUICK -> {
                typeName = context.getString(R.string.lock_type_quick)
                drawable = ContextCompat.getDrawable(context, R.drawable.ico_lock_right_away_wh_m)
            }
        }

        // Both times go through the same DateUtils.formatTime with the view's context, so the
        // start and end columns always share one format.
        var startTime = DateUtils.formatTime(context, item.startTime)
        var endTime = DateUtils.formatTime(context, item.endTime)

        startTimeText.text = startTime
        endTimeText.text = endTime
        itemImage.setImageDrawable(drawable)
        typeText.text = typeName

    }

}
