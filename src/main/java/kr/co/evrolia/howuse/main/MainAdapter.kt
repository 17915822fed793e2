/*
 * Builds the main screen's scrolling list from one MainOverall snapshot. The first rows are fixed
 * sections taken in order from its viewTypes, and every row after them is one entry of its items,
 * shown as a timeline item. setData swaps the snapshot and updateEntry narrows the app items to a
 * chart selection, and each is followed by a full refresh. getItemViewType turns a position into a
 * type id, onCreateViewHolder maps that id to a holder and layout, and onBindViewHolder fills the
 * holder by checking its class and whether the snapshot holds app or web data. Several sections
 * read the Realm instance from RealmUtils while they are being bound.
 */
package kr.co.evrolia.howuse.main

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.github.mikephil.charting.data.Entry

import io.realm.kotlin.ext.query

import java.util.Calendar

import app.usage.chart.UsageChartHolder
import empty.EmptyViewHolder
import empty.MainEmptyViewHolder
import timeline.TimeLineItemHolder
import app.timeline.TimelineAppHolder
import app.timeline.TimelineWebHolder

import kr.co.evrolia.howuse.MainActivity
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseDBActivity
import kr.co.evrolia.howuse.db.AppLogQuery
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.db.ScreenStatus
import kr.co.evrolia.howuse.db.WebLog
import kr.co.evrolia.howuse.internals.WeakReferenceHolder
import kr.co.evrolia.howuse.main.category.CategoryTimeHolder
import kr.co.evrolia.howuse.main.usage.TimeUsageHolder
import kr.co.evrolia.howuse.main.usage.TimeUsageStatisticsHolder
import kr.co.evrolia.howuse.main.usage.UsingTitleHolder
import kr.co.evrolia.howuse.utils.AppNameFinder
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DisplayUtils
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.Utils

class MainAdapter(lifecycleOwner: LifecycleOwner) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Type ids shared by getItemViewType and onCreateViewHolder, and the type values stored in
     * viewTypes must be among them. TYPE_RESERVED has no branch of its own, so it is created as
     * MainEmptyViewHolder, and TYPE_TIME_LINE_ITEM is the type of every row past the section rows.
     */
    companion object {
        const val TYPE_STATISTICS = 0
        const val TYPE_TITLE = 1
        const val TYPE_TIME = 2
        const val TYPE_CATEGORY = 3
        const val TYPE_TIME_LINE = 4
        const val TYPE_WEB_TIME_LINE = 5
        const val TYPE_RESERVED = 6
        const val TYPE_LINE_CHART = 7
        const val TYPE_TIME_LINE_ITEM = 8
        const val TYPE_TIME_LINE_EMPTY = 9
    }

    /**
     * Row appended to the sections when a chart filter leaves no items. Because UsageViewType is a
     * data class, contains and remove match any equal UsageViewType(0, TYPE_TIME_LINE_EMPTY), not
     * just this instance, so updateEntry never adds a second copy.
     */
    private val emptyViewType = UsageViewType(0, TYPE_TIME_LINE_EMPTY)

    /**
     * 홀더
     */
    private var ownerHolder: WeakReferenceHolder<out LifecycleOwner> = WeakReferenceHolder(lifecycleOwner)

    /**
     * Snapshot that every callback reads; it stays a DefaultUsageReport until setData replaces it.
     */
    private var mainData: MainOverall<*> = DefaultUsageReport()

    /**
     * Section rows plus item rows: 4 view types and 10 items give 14 rows, and an emptied list
     * with the empty row added gives 5.
     */
    override fun getItemCount(): Int {
        return mainData.viewTypes.size + mainData.items.size
    }

    /**
     * Positions below the section count take that section's type and the rest are item rows, so
     * with 4 sections position 4 is the first item.
     */
    override fun getItemViewType(position: Int): Int = if (mainData.viewTypes.size > position) {
        mainData.viewTypes[position].type
    } else TYPE_TIME_LINE_ITEM

    /**
     * Entry 부분으로 데이터를 재구성한다.
     */
    fun updateEntry(e: Entry?) {
       // Only app data can be filtered by a chart entry; for web data or any other snapshot the
       // call does nothing.
       val data = mainData as? AppMainOverall ?: return
        // filterByEntry returns every usage group in descending key order when the entry is null
        // or its y is zero or less. Otherwise it returns only the group whose key equals x
        // truncated to Int, so y 3.5 at x 13.7 yields the records under key 13, or an empty list
        // if that key is absent.
        val items = data.filterByEntry(e)
        data.items = items
        // The empty row is toggled so that an empty filter result still shows a placeholder after
        // the sections, and it is removed once items return so it is no longer counted as a
        // section.
        if (data.items.isEmpty()) {
            if (!data.viewTypes.contains(emptyViewType)) {
                data.viewTypes.add(emptyViewType)
            }
        } else {
            data.viewTypes.remove(emptyViewType)
        }
        // Both the item list and the section list may have changed size, so the whole list is
        // redrawn.
        notifyDataSetChanged()
    }

    /**
     * 데이터를 세팅한다.
     */
    fun setData(data: MainOverall<*>) {
        // setData itself adds or removes no empty row; the snapshot's own viewTypes are shown as
        // they are.
        mainData = data
        notifyDataSetChanged()
    }

    /**
     * 데이터 바인딩
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TimeUsageStatisticsHolder -> {
                // The statistics range runs from the selected time to the end computed for the
                // current period, and the screen-status counts inside it are summed; if
                // findBetween returns null the total stays 0.
                val start = mainData.selectedMillis
                val end = DateUtils.instance.rangeEnd(start, mainData.period)
                var totalCount = 0
                ScreenStatus.findBetween(RealmUtils.instance.realm, start, end)?.forEach {
                    totalCount += it.count
                }
                val items = mainData
                // App and web snapshots pass null in opposite arguments, and any other snapshot
                // type leaves this holder unbound.
                when (items) {
                    is AppMainOverall -> {
                        holder.bind(items.dataItems, null, totalCount, mainData.period, mainData.isShowingChart)
                        holder.updateUsage(start, mainData.period)
                    }
                    is WebMainOverall -> {
                        holder.bind(null, items.dataItems, totalCount, mainData.period, mainData.isShowingChart)
                        holder.updateUsage(start, mainData.period)
                    }
                }
            }
            is UsingTitleHolder -> {
                // Title rows only come from viewTypes, so here the position always indexes a
                // section.
                holder.title = mainData.viewTypes[position].title
            }
            is TimeUsageHolder -> {
                val items = mainData
                when (items) {
                    is AppMainOverall -> {
                        holder.setAppItems(items.dataItems)
                    }
                    is WebMainOverall -> {
                        holder.setWebLogs(items.dataItems)
                    }
                }
                // The date line is shown for every snapshot, even one that is neither app nor web
                // data.
                holder.showDate(mainData.duration, mainData.period)
            }
            is CategoryTimeHolder -> {
                val items = mainData
                // Categories are bound only for app usage, so with web data this holder keeps
                // whatever it was created or last bound with.
                when (items) {
                    is AppMainOverall -> {
                        holder.bind(items.dataItems, RealmUtils.instance.realm)
                    }
                }
            }
            is TimelineWebHolder -> {
                val items = mainData
                when (items) {
                    is WebMainOverall -> {
                        holder.bindWebLogs(items.dataItems, mainData.duration, mainData.period)
                    }
                }
            }
            is TimelineAppHolder -> {
                // Unlike the other sections, the app timeline reads only interface members, so it
                // is bound for any snapshot type.
                holder.bind(mainData.totalTime, mainData.usageMap, mainData.duration, mainData.period)
            }
            is UsageChartHolder -> {
                // 날짜 포지션 찾기
                val context = holder.itemView.context
                // The chart covers the whole period that contains the selected time: the calendar
                // is moved to the period start and the end is derived from that start.
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = mainData.selectedMillis
                val periodCalendar = DateUtils.periodStart(calendar, mainData.period)
                val periodStart = periodCalendar.timeInMillis
                val periodEnd = DateUtils.periodEnd(periodStart, periodCalendar, mainData.period)
                // The database handle comes from the hosting activity; if the context is not a
                // BaseDBActivity, a null handle is passed to the log query.
                val activity = context as? BaseDBActivity
                val items = mainData
                when (items) {
                    is AppMainOverall -> {
                        val backgroundQuery = activity?.getDatabase()
                        val allItems = AppLogQuery.getAppUsageLogs(backgroundQuery, periodStart, periodEnd)
                        holder.bindRecords(items.dataItems, allItems, mainData.period)
                    }
                    is WebMainOverall -> {
                        // 기간 안에서 끝난 웹 로그만 가져온다.
                        val weblogs = RealmUtils.instance.realm
                                .query<WebLog>("end != 0 AND start > \$0 AND end < \$1", periodStart, periodEnd)
                                .find()
                        // The web logs given here were selected with strict bounds, so a log that
                        // starts exactly at the period start or ends exactly at the period end is
                        // left out.
                        holder.bindWebLogs(items.dataItems, weblogs, mainData.period, RealmUtils.instance.realm)
                    }
                }
            }
            is TimeLineItemHolder -> {
                bindTimeLineItem(holder, position)
            }
            is MainEmptyViewHolder -> {
                // Recoloring happens only when the host is MainActivity; in any other context the
                // empty row is left as inflated.
                val activity = holder.itemView.context
                if (activity !is AppCompatActivity) {
                    return
                }
                if (activity is MainActivity) {
                    activity.updateUsageColors(R.color.white, R.color.text_color_primary, true)
                }
            }
        }
    }

    /**
     * 타임라인 아이템을 바인딩 한다.
     */
    private fun bindTimeLineItem(holder: TimeLineItemHolder, position: Int) {
        when (val item = mainData) {
            is AppMainOverall -> {
                val context = holder.itemView.context
                // Item rows follow the sections, so the item index is the position minus the
                // section count: with 3 sections, position 5 shows items[2].
                val index = position - item.viewTypes.size
                val record = item.items[index]
                // Both connector lines are set on every bind because holders are recycled. The
                // first item hides its top line, the last hides its bottom line, and a single item
                // hides both.
                holder.topLine.visibility = if (index != 0) View.VISIBLE else View.GONE
                holder.bottomLine.visibility = if (index != item.items.size - 1) View.VISIBLE else View.GONE
                val startStr = DateUtils.formatTime(record.startTime)
                val endStr = DateUtils.formatTime(record.endTime)
                // The duration is end minus start, in the same unit as the record times.
                val durationStr = DurationFormatter.instance.formatDuration(record.endTime - record.startTime)
                holder.timeView.text = startStr
                holder.infoView.text = context.getString(R.string.time_line_info_time_format).format(startStr, endStr, durationStr)
                // The icon and name are resolved from the record's package, with the no-data icon
                // and an empty string passed alongside it.
                AppNameFinder.applyInfo(ownerHolder.referent, holder.iconView, R.drawable.ico_app_no_data, holder.nameView, "", record.pkg)
            }
            is WebMainOverall -> {
                val context = holder.itemView.context
                val index = position - item.viewTypes.size
                val log = item.items[index]
                holder.topLine.visibility = if (index != 0) View.VISIBLE else View.GONE
                holder.bottomLine.visibility = if (index != item.items.size - 1) View.VISIBLE else View.GONE
                val startStr = DateUtils.formatTime(log.start)
                val endStr = DateUtils.formatTime(log.end)
                val durationStr = DurationFormatter.instance.formatDuration(log.end - log.start)
                holder.timeView.text = startStr
                holder.infoView.text = context.getString(R.string.time_line_info_time_format).format(startStr, endStr, durationStr)
                // The pkg text is used both as the displayed name and as the input for the favicon
                // URL.
                holder.nameView.text = log.pkg.toString()
                // Glide ties the request to the item view, shows the no-data favicon when loading
                // fails, and crops the image, then rounds it with a 14 dp radius converted to
                // pixels.
                Glide.with(holder.itemView)
                        .load(Utils.faviconUrl(log.pkg.toString()))
                        .error(R.drawable.ico_favicon_no_data)
                        .transform(MultiTransformation(CenterCrop(), RoundedCorners(DisplayUtils.dipToPxInt(14))))
                        .into(holder.iconView)
            }
        }
    }

    /**
     * 뷰 홀더 생성
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The app and web timelines inflate the same layout but get different holders; only the
        // time, category and web timeline holders receive the lifecycle owner.
        return when(viewType) {
            TYPE_STATISTICS -> {
                TimeUsageStatisticsHolder(inflater.inflate(R.layout.view_using_statistics, parent, false))
            }
            TYPE_TITLE -> {
                UsingTitleHolder(inflater.inflate(R.layout.view_using_title, parent, false))
            }
            TYPE_TIME -> {
                TimeUsageHolder(inflater.inflate(R.layout.view_using_time, parent, false), ownerHolder.referent)
            }
            TYPE_CATEGORY -> {
                CategoryTimeHolder(inflater.inflate(R.layout.view_using_category, parent, false), ownerHolder.referent)
            }
            TYPE_TIME_LINE -> {
                TimelineAppHolder(inflater.inflate(R.layout.view_using_time_line, parent, false))
            }
            TYPE_WEB_TIME_LINE -> {
                TimelineWebHolder(inflater.inflate(R.layout.view_using_time_line, parent, false), ownerHolder.referent)
            }
            TYPE_LINE_CHART -> {
                UsageChartHolder(inflater.inflate(R.layout.view_using_line_chart, parent, false))
            }
            TYPE_TIME_LINE_ITEM -> {
                TimeLineItemHolder(inflater.inflate(R.layout.view_time_line_item, parent, false))
            }
            TYPE_TIME_LINE_EMPTY -> {
                EmptyViewHolder(inflater.inflate(R.layout.view_time_line_empty, parent, false))
            }
            else -> {
                // TYPE_RESERVED and any id not listed above fall through to the main empty view.
                MainEmptyViewHolder(inflater.inflate(R.layout.view_main_empty, parent, false))
            }
        }
    }

    /**
     * 해당 뷰 타입
     *
     * @property title 뷰의 제목
     * @property type 뷰 타입
     */
    data class UsageViewType(val title: Int, val type: Int)
}
