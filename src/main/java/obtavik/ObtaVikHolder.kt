/*
 * Shows one app or website usage row with an icon, name, formatted duration, percentage text and
 * progress bar. The adapter calls bindApp with a precomputed percent pair, or calls bindWeb with
 * the list total, from which the holder computes its own percent. Taps go back through the parent
 * RecyclerView's ObtaVikAdapter.openDetail with the holder's current position.
 */
package obtavik

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.realm.UsageRecord
import kr.co.evrolia.howuse.utils.AppNameFinder
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DisplayUtils
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.Utils
import java.time.LocalDate

/**
 * 앱 사용시간 리스트용 홀더
 */
class ObtaVikHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Views are looked up once per holder and reused on every bind.
     */
    private val icon: ImageView = view.findViewById(R.id.using_time_icon)
    private val nameView: TextView = view.findViewById(R.id.using_time_name)
    private val clockView: TextView = view.findViewById(R.id.using_time_clock)
    private val lockIcon: ImageView = view.findViewById(R.id.using_time_today_lock)
    private val percentView: TextView = view.findViewById(R.id.using_time_percent)
    private val progressBar: ProgressBar = view.findViewById(R.id.using_time_progress)

    init {
        // The listener is attached once; whether a row responds is decided at bind time by the
        // adapter's clickable flag.
        view.setOnClickListener { performClick() }
    }

    /**
     * 클릭 처리
     */
    private fun performClick() {
        // A tap is ignored when the row is not attached to a RecyclerView using this adapter
        // class.
        val recyclerView = itemView.parent as? RecyclerView ?: return
        val adapter = recyclerView.adapter as? ObtaVikAdapter ?: return
        // bindingAdapterPosition can be -1 during layout changes, and openDetail then finds no
        // item and does nothing.
        adapter.openDetail(itemView, bindingAdapterPosition)
    }

    /**
     * 데이터 바인딩
     */
    fun bindApp(
        lifecycleOwner: LifecycleOwner?,
        item: UsageRecord,
        percent: Pair<String, Int>
    ) {
        val usingTimeFormat = DurationFormatter.formatHourMinuteSecond(item.diff)

        // The fallback drawable and empty name are passed along with the package name.
        AppNameFinder.applyInfo(
            lifecycleOwner,
            icon,
            R.drawable.ico_app_no_data,
            nameView,
            "",
            item.pkg
        )
        // The lock icon below is visible only when at least one active lock for this package has
        // days that cover today's date.
        clockView.text = usingTimeFormat
        // 현재 차단 상태
        lockIcon.visibility = if (TargetLock.findActiveLocksForApp(item.pkg).filter { DateUtils.isActiveOn(it.days, LocalDate.now()) }.isNotEmpty()) View.VISIBLE else View.GONE
        // 퍼센트 표시
        percentView.text = percent.first
        // The integer part of the pair, for example 20 for 20 percent, drives the bar.
        progressBar.progress = percent.second
    }

    /**
     * Unlike app rows, the percent is computed here from the total, so the last web row is not
     * adjusted to fill the remainder.
     */
    fun bindWeb(item: ObtaVikAdapter.WebLogData, totalTime: Long) {
        // 사이트 아이콘
        Glide.with(itemView)
            .load(Utils.faviconUrl(item.url))
            .error(R.drawable.ico_favicon_no_data)
            .transform(MultiTransformation(CenterCrop(), RoundedCorners(DisplayUtils.dipToPx(20))))
            .into(icon)
        // 사이트 이름
        nameView.text = item.url
        // 사용시간
        clockView.text = DurationFormatter.formatHourMinuteSecond(item.sum)
        // 통계
        val percentPair = Utils.percentPairPrecise(item.sum, totalTime)
        percentView.text = percentPair.first
        progressBar.progress = percentPair.second
    }
}
