/*
 * Holds the views of one habit card and fills them in. setDisableState toggles the cover and hides
 * or shows the progress views. bindProgress sums usage records into a percentage of the habit's
 * target time. The two methods are independent, and bindProgress never changes visibility.
 */
package kr.co.evrolia.howuse.habit

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.Habit
import kr.co.evrolia.howuse.realm.UsageRecord
import kr.co.evrolia.howuse.utils.DurationFormatter

/**
 * 습관 정보 홀더.
 */
class HabitItemHolder(view: View) : RecyclerView.ViewHolder(view) {

    // 카드뷰
    val parentCard: CardView = view.findViewById(R.id.item_habit_parent)

    // 습관 이름
    val nameText: TextView = view.findViewById(R.id.item_habit_name)

    // 시작일
    val startDateText: TextView = view.findViewById(R.id.item_habit_startDate)

    // 종료일
    val endDateText: TextView = view.findViewById(R.id.item_habit_endDate)

    // 진행 바
    private val progressBar: ProgressBar = view.findViewById(R.id.item_habit_progress)

    // 진행 텍스트
    private val progressText: TextView = view.findViewById(R.id.item_habit_progress_text)

    // 목표 시간 텍스트
    val targetTimeText: TextView = view.findViewById(R.id.item_habit_target_time)

    // 목표 시간 이미지
    private val targetTimeImage: ImageView = view.findViewById(R.id.item_habit_target_time_image)

    // 비활성화 텍스트
    private val disableText: TextView = view.findViewById(R.id.item_habit_disable_text)

    // 비활성화 컨테이너
    private val disableCover: FrameLayout = view.findViewById(R.id.item_habit_disable_cover)

    /**
     * 비활성화 상태 설정
     * ### parameter
     * * hasDay: day 존재여부
     * * text: 비활성화 텍스트
     * * isExpected: 아직 도달 안한 항목 여부
     */
    fun setDisableState(hasDay: Boolean, text: String, isExpected: Boolean = false) {
        // The cover appears only for a missing day that is not expected, while the disable text
        // appears for any missing day.
        disableCover.visibility = if (!hasDay && !isExpected) View.VISIBLE else View.GONE
        disableText.visibility = if (!hasDay) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the progress views' space, so the card layout does not
        // shift.
        progressText.visibility = if (!hasDay) View.INVISIBLE else View.VISIBLE
        progressBar.visibility = if (!hasDay) View.INVISIBLE else View.VISIBLE
        targetTimeText.visibility = if (!hasDay) View.INVISIBLE else View.VISIBLE
        targetTimeImage.visibility = if (!hasDay) View.INVISIBLE else View.VISIBLE
        disableText.text = text
    }

    /**
     * 습관 progress bar 데이터 바인딩
     */
    fun bindProgress(logList: List<UsageRecord>, habit: Habit, isComplete: Boolean) {
        // 목표 달성
        var progress = 0

        // A completed habit shows 100 and the completion text without reading logList.
        if (isComplete) {
            progress = 100

            progressBar.progress = progress

            progressText.text = itemView.context.getString(R.string.habit_progress_100_text)

            return
        }

        // 누적 시간 계산
        var lockTime = 0L
        // Sums endTime minus startTime over all records, so an empty list gives 0.
        logList.forEach { log ->
            lockTime += log.endTime - log.startTime
        }
        // For example, lockTime 4500 and targetTime 6000 give 75. With targetTime 0, float
        // division gives Infinity, whose toInt is Int.MAX_VALUE and is clamped to 100. If lockTime
        // is also 0 the result is NaN, whose toInt is 0.
        progress = (lockTime.toFloat() / habit.targetTime.toFloat() * 100).toInt()
        if (progress > 100) {
            progress = 100
        }
        progressBar.progress = progress
        // Reaching 100 through the logs shows the same completion text as isComplete; below 100
        // the formatted accumulated duration is shown.
        progressText.text = if (progress >= 100) {
            itemView.context.getString(R.string.habit_progress_100_text)
        } else {
            DurationFormatter.instance.formatMainLock(lockTime)
        }
    }

}
