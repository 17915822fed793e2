/*
 * Binds a list of app usage sessions into an expandable timeline, one row per session, colored by
 * the app's category. setData stores the sessions along with per-app totals and the overall usage
 * time, and display decides whether rows show in stored or reversed order. On bind, each row gets
 * its start time and duration, a height scaled from its duration when collapsed, a per-app running
 * number, and bars comparing the session to the app total and the app to the overall total.
 * Clicking a row flips its entry in isExpanded and runs paired height animations. onClick finds
 * the row's holder through a view tag set during binding.
 */
package kr.co.evrolia.howuse.fragment.timeline

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.util.SparseBooleanArray
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.category.CategoryManager
import kr.co.evrolia.howuse.db.measurable.AppMeasureItem
import kr.co.evrolia.howuse.db.unit.ByApp
import kr.co.evrolia.howuse.db.unit.ShareablePage
import kr.co.evrolia.howuse.utils.AppColors
import kr.co.evrolia.howuse.utils.AppNameFinder
import kr.co.evrolia.howuse.utils.AppUtils
import kr.co.evrolia.howuse.utils.CountFormatter
import kr.co.evrolia.howuse.utils.DateUtils3
import kr.co.evrolia.howuse.utils.DensityUtils
import kr.co.evrolia.howuse.utils.TimeUtils
import kr.co.evrolia.howuse.utils.Tint
import kr.co.evrolia.howuse.utils.psparse.PSparseArray

class TimeLineAdapter : RecyclerView.Adapter<TimeLineItemHolder>(), View.OnClickListener {
    /**
     * Running number of each position among sessions of the same package, assigned the first time
     * that position is bound.
     */
    val cntByPosition = SparseIntArray()
    /**
     * Sessions counted so far per package name, which gives the next number stored in
     * cntByPosition.
     */
    val cntByApp = hashMapOf<String, Int>()
    /**
     * Positions that already got a number, so rebinding a recycled row does not count it twice.
     */
    val isCreated = hashSetOf<Int>()
    /**
     * Expanded state per position. A missing key means the row is still undecided, and
     * onBindViewHolder then applies the fifteen-minute default.
     */
    val isExpanded = SparseBooleanArray()

    // display mode 3 shows the items in reverse order
    @ShareablePage.Marker
    var display: Int = 4
        set(value) {
            // Only a real change rebuilds the list, since setItems calls notifyDataSetChanged and
            // redraws every row.
            if (field != value) {
                field = value
                setItems(if (value == 3) origin.reversed() else origin)
            }
        }

    private var items: List<AppMeasureItem> = emptyList()
    /**
     * Sessions in the order given to setData. items is either this list or its reversal.
     */
    private var origin: List<AppMeasureItem> = emptyList()
    private var byApps: PSparseArray<ByApp>? = null
    private var totalUseTimeMillis: Long = 0

    private fun setItems(items: List<AppMeasureItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Reapplies the current display order, so a new list respects mode 3 without the setter
     * firing.
     */
    private fun setOrigin(origin: List<AppMeasureItem>) {
        this.origin = origin
        setItems(if (display == 3) origin.reversed() else origin)
    }

    /**
     * Height in pixels of the fully open detail panel, shared by binding and both detail
     * animators.
     */
    private val expandHeight = DensityUtils.dpToPx(220)

    /**
     * Shrinks the detail panel from expandHeight to 0. It runs when an open row is closed.
     */
    private fun createCollapseAnimator(holder: TimeLineItemHolder): ValueAnimator {
        return ValueAnimator.ofInt(expandHeight, 0).apply {
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                updateDetailHeight(holder, it)
            }
        }
    }

    /**
     * Grows the detail panel from 0 to expandHeight. onClick pairs it with
     * createRowCollapseAnimator.
     */
    private fun createExpandAnimator(holder: TimeLineItemHolder): ValueAnimator {
        return ValueAnimator.ofInt(0, expandHeight).apply {
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                updateDetailHeightExpanding(holder, it)
            }
        }
    }

    /**
     * Shrinks the collapsed strip from its current height to 0 while turning the arrow from 0 to
     * 90 degrees. It runs when a row opens.
     */
    private fun createRowCollapseAnimator(holder: TimeLineItemHolder): ValueAnimator {
        return ValueAnimator.ofInt(holder.collapsedLayout.layoutParams.height, 0).apply {
            addUpdateListener {
                updateRowHeightRotating(holder, it)
            }
        }
    }

    /**
     * Grows the collapsed strip to the same duration-based height that onBindViewHolder uses,
     * turning the arrow from 90 back to 0. The last row targets 0.
     */
    private fun createRowExpandAnimator(holder: TimeLineItemHolder): ValueAnimator {
        return ValueAnimator.ofInt(0, holder.adapterPosition.let {
            if (it != itemCount - 1) {
                // Integer division keeps only whole five-minute blocks. A 12-minute session gives
                // 720000 / 300000 = 2, times DEFAULT_LINE_COUNT, which is 10 pixels.
                getItem(it).duration / FIVE_MINUTES_MILLIS
            } else {
                0
            }
        }.toInt() * DEFAULT_LINE_COUNT).apply {
            addUpdateListener {
                updateRowHeightReverseRotating(holder, it)
            }
        }
    }

    fun setData(items: List<AppMeasureItem>,
                byApps: PSparseArray<ByApp>,
                totalUseTimeMillis: Long) {

        // Per-position state refers to positions in the previous list, so it is dropped before the
        // new list is shown.
        cntByPosition.clear()
        cntByApp.clear()
        isCreated.clear()
        isExpanded.clear()

        this.byApps = byApps
        this.totalUseTimeMillis = totalUseTimeMillis

        // This must run after byApps is stored, because it triggers a rebind and onBindViewHolder
        // dereferences byApps.
        setOrigin(items)
    }

    override fun getItemCount(): Int = items.size

    fun getItem(position: Int): AppMeasureItem = items[position]

    override fun onClick(view: View) {
        // The tag is set in onBindViewHolder, so only bound rows reach this cast.
        val holder = view.getTag(R.id.time_line_item_holder) as TimeLineItemHolder

        val position = holder.adapterPosition

        // Cancelling a running set stops two animations from writing the same layout heights when
        // a row is tapped quickly.
        holder.currentAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }

        val animator: ValueAnimator
        val rowAnimator: ValueAnimator

        // get returns false for a missing key, so a row never recorded counts as collapsed and
        // opens on tap.
        if (isExpanded.get(position)) {
            isExpanded.put(position, false)
            animator = createCollapseAnimator(holder)
            rowAnimator = createRowExpandAnimator(holder)
        } else {
            isExpanded.put(position, true)
            animator = createExpandAnimator(holder)
            rowAnimator = createRowCollapseAnimator(holder)
        }

        // Both animators share the 200 ms duration and start together, so the panel and the strip
        // change in step.
        val set = AnimatorSet()
            .setDuration(200)
            .apply {
                play(animator).with(rowAnimator)
                start()
            }

        holder.currentAnimator = set
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeLineItemHolder =
            TimeLineItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_timeline_item, parent, false))

    override fun onBindViewHolder(holder: TimeLineItemHolder, position: Int) {
        val context = holder.itemView.context
        val resources = context.resources

        val item = items[position]
        val pkg = item.packageName

        val categoryManager = CategoryManager.getInstance()
        val appId = categoryManager.getAppIdByPkg(pkg)
        val cateIdx = categoryManager.getAppIdByCateIdx(appId)

        val palette = AppColors
        val color: Int = palette.categoryColor(cateIdx)

        // byApps must be set through setData before any bind. A row whose app has no ByApp entry
        // is hidden here, so a recycled holder shows nothing stale.
        val byApp = byApps!!.get(appId)
        holder.itemView.visibility = if (byApp == null) View.GONE else View.VISIBLE
        if (byApp == null) return

        // The number depends on the order in which rows are first bound, counted per package.
        if (!isCreated.contains(position)) {
            val cnt = cntByApp.getOrPut(pkg) { 0 } + 1
            cntByApp[pkg] = cnt
            cntByPosition.put(position, cnt)
            isCreated.add(position)
        }

        // These are cleared first so a recycled holder does not keep another row's text.
        holder.nameText.text = null
        holder.countText.text = null
        holder.extraText.text = null

        palette.applyIcon(holder.iconView, cateIdx)

        Tint.ofColor(color).tintViews(holder.iconView)

        val time = DateUtils3.toDateTime(item.startTime).toString("HH:mm")

        holder.timeText.text = time
        holder.durationText.text = TimeUtils.formatDuration(item.duration)
        holder.topBackground.setBackgroundColor(color)
        holder.collapsedLayout.setBackgroundColor(color)

        // Only an undecided row gets the default, so a long row the user closed stays closed. For
        // example, a 20-minute session (1200000 ms) starts open and a 10-minute one starts closed.
        if (isExpanded.indexOfKey(position) < 0) {
            if (item.duration >= FIFTEEN_MINUTES_MILLIS) {
                isExpanded.put(position, true)
            }
        }

        val isExpanded = isExpanded.get(position)
        if (isExpanded) {
            holder.collapsedLayout.layoutParams.height = 0
            holder.expandedLayout.layoutParams.height = expandHeight
            holder.arrowView.rotation = 90f
        } else {
            // This uses the same rule as createRowExpandAnimator, so a closed row matches where
            // that animation ends.
            val height = position.let {
                if (it != itemCount - 1) {
                    item.duration / FIVE_MINUTES_MILLIS
                } else {
                    0
                }
            }.toInt() * DEFAULT_LINE_COUNT
            holder.collapsedLayout.layoutParams.height = height
            holder.arrowView.rotation = 0f

            holder.expandedLayout.layoutParams.height = 0
        }
        // The height changes above take effect on the layout pass this requests.
        holder.collapsedLayout.requestLayout()

        // The divider above a row takes the category color of the row before it. The first row has
        // nothing above it and stays transparent.
        if (position == 0) {
            holder.topDivider.setBackgroundResource(R.color.transparent)
        } else if (position > 0) {
            val prevPkg = getItem(position - 1).packageName
            val prevL = categoryManager.getAppIdByPkg(prevPkg).let {
                categoryManager.getAppIdByCateIdx(it)
            }
            holder.topDivider.setBackgroundColor(palette.categoryColor(prevL))
        }

        // The last row has no following session, so its background strips are cleared. Its
        // collapsed height was also set to 0.
        if (position == itemCount - 1) {
            holder.topBackground.setBackgroundResource(R.color.transparent)
        }

        // In display mode 3 the list is reversed, so the number counts down from the app's total.
        // For example, with byApp.count = 4, the first-numbered row shows 4.
        val ofAppPos = if (display == 3) byApp.count - cntByPosition.get(position) + 1 else cntByPosition.get(position)
        val cnt = CountFormatter.format(ofAppPos)

        // The plural form is chosen by the app's total session count, which also fills the
        // placeholder.
        val fullCnt = resources.getQuantityString(R.plurals.cnt, byApp.count, byApp.count).toString()

        val titleString = resources.getString(R.string.timeline_expandable_title, fullCnt, cnt)

        if (position == itemCount - 1) {
            holder.rowBackground.setBackgroundResource(R.color.transparent)
        } else {
            holder.rowBackground.setBackgroundColor(color)
        }

        holder.appBar.setColor(color)

        val spannable = SpannableStringBuilder(titleString).apply {
            val numberSpan1 = TextAppearanceSpan(context, R.style.TimeLineTitle)

            // indexOf finds the first occurrence of each number text in the formatted title, and
            // that range gets the TimeLineTitle style.
            var startNum = indexOf(cnt)
            var endNum = startNum + cnt.length
            setSpan(numberSpan1, startNum, endNum, 0)

            val numberSpan2 = TextAppearanceSpan(context, R.style.TimeLineTitle)

            startNum = indexOf(fullCnt)
            endNum = startNum + fullCnt.length
            setSpan(numberSpan2, startNum, endNum, 0)
        }
        holder.titleText.text = spannable

        // These are the share of this session in the app's time and the share of the app in all
        // usage, both in percent. For example, 600000 ms of a 2400000 ms app total gives 25.0%,
        // which the bar truncates to 25.
        val appTotalTime = item.duration.toFloat() / byApp.usageTime * 100f
        val totalTime = byApp.usageTime.toFloat() / totalUseTimeMillis * 100f

        holder.appBar.setProgress(appTotalTime.toInt())
        holder.timeBar.setProgress(totalTime.toInt())

        holder.percentText.text = String.format(Locale.getDefault(), "%.1f%%", appTotalTime)
        holder.totalPercentText.text = String.format(Locale.getDefault(), "%.1f%%", totalTime)

        AppUtils.loadIcon(holder.appNameView, pkg)
        AppNameBinder(holder, pkg, context, categoryManager, appId).bindAppName(AppNameFinder.loadInfo(context.packageManager, pkg))

        // onClick reads the holder back from this tag.
        holder.itemView.setTag(R.id.time_line_item_holder, holder)

        holder.itemView.setOnClickListener(this)
    }

    companion object {
        /**
         * Pixels of collapsed height per five-minute block.
         */
        private const val DEFAULT_LINE_COUNT = 5
        private const val FIVE_MINUTES_MILLIS = 300_000L
        private const val FIFTEEN_MINUTES_MILLIS = 900_000L

        /**
         * Writes the animated value as the detail panel height on each frame and requests a layout
         * so it shows.
         */
        private fun updateDetailHeight(holder: TimeLineItemHolder, animator: ValueAnimator) {
            holder.expandedLayout.layoutParams.apply {
                height = animator.animatedValue as Int
                holder.expandedLayout.requestLayout()
            }
        }

        private fun updateDetailHeightExpanding(holder: TimeLineItemHolder, animator: ValueAnimator) {
            holder.expandedLayout.layoutParams.apply {
                height = animator.animatedValue as Int
                holder.expandedLayout.requestLayout()
            }
        }

        /**
         * Sets the strip height each frame. The arrow angle follows the animation fraction and
         * reaches 90 degrees at the end.
         */
        private fun updateRowHeightRotating(holder: TimeLineItemHolder, animator: ValueAnimator) {
            holder.collapsedLayout.layoutParams.apply {
                height = animator.animatedValue as Int
                holder.collapsedLayout.requestLayout()
            }

            val fraction = animator.animatedFraction
            holder.arrowView.rotation = 90 * fraction
        }

        /**
         * This mirrors updateRowHeightRotating, with the arrow going from 90 back to 0 degrees. At
         * a fraction of 0.25 it sits at 67.5 degrees.
         */
        private fun updateRowHeightReverseRotating(holder: TimeLineItemHolder, animator: ValueAnimator) {
            holder.collapsedLayout.layoutParams.apply {
                height = animator.animatedValue as Int
                holder.collapsedLayout.requestLayout()
            }

            val fraction = animator.animatedFraction
            holder.arrowView.rotation = 90f - (90f * fraction)
        }
    }
}
