/*
 * Renders one list row summarizing today's phone locks, splitting the given TargetLock list into
 * two sections by lock unit. bind first clears both containers, because the holder is reused
 * across rows. It then adds one MainLockView per lock, and shows or hides each section from its
 * resulting child count. The title appears only when the row's start time falls on today.
 */
package kr.co.evrolia.howuse.main.lock

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.LockUnit
import java.time.LocalDate
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.internals.toLocalDate2
import kr.co.evrolia.howuse.view.MainLockView

/**
 * 목록에서 스마트폰을 위한 Holder.
 */

class MainLockPhoneHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val titleText : TextView =  itemView.findViewById(R.id.main_lock_title) as TextView
    private val targetInfoLayout : LinearLayout = itemView.findViewById(R.id.main_lock_phone_target_info) as LinearLayout
    private val targetTitleText = itemView.findViewById(R.id.main_lock_phone_target_title) as TextView
    private val timeInfoLayout : LinearLayout = itemView.findViewById(R.id.main_lock_phone_time_info) as LinearLayout
    private val timeTitleText = itemView.findViewById(R.id.main_lock_phone_time_title) as TextView
    val viewMoreText : TextView = itemView.findViewById(R.id.main_lock_phone_view_more) as TextView
    private val noDataText : TextView = itemView.findViewById(R.id.main_lock_phone_target_no_data) as TextView
    val settingButton : FrameLayout = itemView.findViewById(R.id.main_lock_phone_setting) as FrameLayout


    /**
     * 실제 데이터를 결합
     */
    fun bind(context : Context, startMs : Long, list : List<TargetLock>) {
        // startMs is turned into a LocalDate and compared to today, so a row for any other day
        // hides its title.
        val checkDate = startMs.toLocalDate2().isEqual(LocalDate.now())
        titleText.visibility = if (checkDate) View.VISIBLE else View.GONE
        // The holder is recycled, so the views added for a previous row must be removed before new
        // ones are added.
        targetInfoLayout.removeAllViews()
        timeInfoLayout.removeAllViews()

        list.forEach {
            // A lock whose targetType equals the DAY ordinal goes to the target section; every
            // other unit goes to the usage-time section.
            if(it.targetType == LockUnit.DAY.ordinal) {
                MainLockView(context).apply {
                    applyTargetLock(it)
                    targetInfoLayout.addView(this)
                }
            } else {
                MainLockView(context).apply {
                    applyTargetLock(it)
                    timeInfoLayout.addView(this)
                }
            }
        }

        // 타겟, 사용시간 설정 분리
        if(targetInfoLayout.childCount == 0) {
            targetTitleText.visibility  = View.GONE
            targetInfoLayout.visibility = View.GONE
        } else {
            targetTitleText.visibility  = View.VISIBLE
            targetInfoLayout.visibility = View.VISIBLE
        }
        if(timeInfoLayout.childCount == 0) {
            timeTitleText.visibility  = View.GONE
            timeInfoLayout.visibility = View.GONE
        } else {
            timeTitleText.visibility  = View.VISIBLE
            timeInfoLayout.visibility = View.VISIBLE
        }

        // Every lock adds exactly one view, so this is visible exactly when the list is empty. For
        // example, one DAY lock and two others give 1 and 2 children, so this is hidden and both
        // sections are shown.
        noDataText.visibility = if(targetInfoLayout.childCount == 0 && timeInfoLayout.childCount == 0) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the row's layout space when there is nothing to expand.
        viewMoreText.visibility = if(list.isEmpty()) View.INVISIBLE else View.VISIBLE
    }
}
