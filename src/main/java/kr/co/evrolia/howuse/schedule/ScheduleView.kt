/*
 * Draws one day's timeline: 25 hour grid lines at 4 dp per minute below a 15 dp header, a vertical
 * timeline a quarter of the screen width from the left, and hour labels centred on the screen.
 * setData stores a date, app usage placements and the schedule list, then rebuilds the children.
 * It adds a coloured TextView box for each schedule active on that date's weekday and an app icon
 * for each placement. onDraw adds the grid, a coloured bar on the timeline for each placement with
 * a connector out to its icon, and dashed lines at each active schedule's start and end.
 * AppPlacementManager alternates placements left and right of the timeline and pushes nearby ones
 * into outer lanes.
 */
package kr.co.evrolia.howuse.schedule

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import java.time.DayOfWeek
import java.util.Locale
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.Schedules
import kr.co.evrolia.howuse.internals.getMinuteOfDay
import kr.co.evrolia.howuse.utils.AppNameFinder
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DateUtils.Companion.toLocalDateTime
import kr.co.evrolia.howuse.utils.DisplayUtils
import kr.co.evrolia.howuse.utils.DurationFormatter

class ScheduleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val gridPaint = Paint()
    private val textPaint = Paint()
    private val barPaint = Paint()
    private val dashPaint = Paint()
    private val connectorPaint = Paint()
    /**
     * Size of each app icon and the horizontal step between placement lanes.
     */
    private val itemWidth = DisplayUtils.dipToPxInt(20).toFloat()

    private val scheduleColors = resources.getIntArray(R.array.schedule_colors)

    private var placementManager: AppPlacementManager? = null
    private var schedules: List<Schedules>? = null
    private var dayOfWeek: DayOfWeek = DayOfWeek.MONDAY
    private var dateMillis = 0L

    private val path = Path()
    /**
     * Four coordinates per segment, two segments per hour line, 25 lines. It is refilled on every
     * draw instead of being allocated.
     */
    private val linePoints = FloatArray(25 * 2 * 4)
    /**
     * Labels 00:00 through 24:00, built once in the default locale.
     */
    private val hourLabels = (0 until HOUR_LINE_COUNT).map { String.format(Locale.getDefault(), "%02d:00", it) }.toTypedArray()
    private val headerHeight = DisplayUtils.dipToPxInt(HEADER_PADDING).toFloat()
    private val labelPadding = DisplayUtils.dipToPxInt(LABEL_PADDING).toFloat()

    private val labelHalfHeight: Float
    private val labelHalfWidth: Float
    private val centerX: Float
    private val timelineX: Float
    private val entryWidth: Int
    private val entryLeft: Int

    init {
        // ViewGroups skip onDraw by default, so drawing is turned back on here for the grid and
        // bars to appear.
        setWillNotDraw(false)

        gridPaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = DisplayUtils.dipToPxInt(DEFAULT_STROKE).toFloat()
            color = ContextCompat.getColor(context, R.color.c5)
        }

        textPaint.apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.c5)
            textSize = DisplayUtils.dipToPxInt(LABEL_TEXT_SIZE).toFloat()
        }

        barPaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = DisplayUtils.dipToPxInt(LINE_WIDTH_DP).toFloat()
        }

        connectorPaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = DisplayUtils.dipToPxInt(THIN_STROKE_WIDTH).toFloat()
        }

        dashPaint.apply {
            style = Paint.Style.STROKE
            strokeWidth = DisplayUtils.dipToPxInt(THIN_STROKE_WIDTH).toFloat()
            pathEffect = DashPathEffect(floatArrayOf(DisplayUtils.dipToPxInt(ENTRY_SPACING * 1).toFloat(), DisplayUtils.dipToPxInt(ENTRY_SPACING / 2).toFloat()), 0f)
        }

        val bounds = Rect()
        textPaint.getTextBounds(LAST_HOUR_LABEL, 0, LAST_HOUR_LABEL.length, bounds)
        // Half the size of the widest label, 24:00. It is used to centre every label on its line
        // and to size the gap in the grid lines.
        labelHalfHeight = (bounds.height() / COLUMN_COUNT).toFloat()
        labelHalfWidth = (bounds.width() / COLUMN_COUNT).toFloat()

        // Hour labels are centred on the screen, the timeline sits halfway to the left edge
        // and schedule boxes are centred halfway to the right edge.
        val screenWidth = DisplayUtils.getScreenWidth()
        centerX = (screenWidth / COLUMN_COUNT).toFloat()
        timelineX = centerX / COLUMN_COUNT
        entryWidth = (screenWidth * WIDTH_RATIO).toInt()
        // Places the box centre at centerX + timelineX, three quarters of the width. On a 1080 px
        // screen centerX is 540, timelineX 270 and entryWidth 270, so entryLeft is 675.
        entryLeft = (centerX + timelineX - entryWidth / COLUMN_COUNT).toInt()

        // Two header paddings plus 24 hours at 4 dp per minute, which is 30 dp + 5760 dp.
        val totalHeight = (headerHeight * COLUMN_COUNT + DisplayUtils.dipToPxInt(24 * 60 * ENTRY_SPACING)).toInt()
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, totalHeight)
        minimumHeight = totalHeight
    }

    /**
     * Children are removed before rebuilding, so repeated calls replace views rather than stack
     * them. Schedule boxes are added before icons, so icons draw above boxes where they overlap.
     */
    fun setData(lifecycleOwner: LifecycleOwner, dateTimeMillis: Long, manager: AppPlacementManager, list: List<Schedules>) {
        this.dateMillis = dateTimeMillis
        this.placementManager = manager
        this.schedules = list
        this.dayOfWeek = dateTimeMillis.toLocalDateTime().dayOfWeek
        removeAllViews()
        addScheduleViews()
        addAppIcons(lifecycleOwner)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = width
        val height = height
        // Each hour line is split into a left segment ending at leftEdge and a right segment
        // starting at rightEdge. This leaves a gap of half the label width plus padding on each
        // side of the centred label.
        val offsetX = labelHalfWidth + labelPadding
        val leftEdge = centerX - offsetX
        val rightEdge = centerX + offsetX

        var index = 0
        for (i in 0 until HOUR_LINE_COUNT) {
            // Example: hour 3 lies 720 dp (3 × 60 × 4) below the 15 dp header.
            val y = headerHeight + DisplayUtils.dipToPxInt(i * (60 * ENTRY_SPACING))
            val divider = leftEdge
            // The baseline sits half a label height below the line, so the text is centred
            // vertically on it.
            canvas.drawText(hourLabels[i], centerX - labelHalfWidth, labelHalfHeight + y, textPaint)
            linePoints[index++] = 0f
            linePoints[index++] = y
            linePoints[index++] = divider
            linePoints[index++] = y
            linePoints[index++] = rightEdge
            linePoints[index++] = y
            linePoints[index++] = width.toFloat()
            linePoints[index++] = y
        }

        canvas.drawLines(linePoints, gridPaint)
        canvas.drawLine(timelineX, 0f, timelineX, height.toFloat(), gridPaint)

        val manager = placementManager ?: return
        val colors = scheduleColors
        val colorCount = colors.size
        var colorIndex = 0
        for (placement in manager.entries) {
            // Colours cycle through the schedule_colors array in placement order.
            val color = colors[colorIndex++ % colorCount]
            barPaint.color = color
            val startY = headerHeight + DisplayUtils.dipToPxInt(placement.startMinute * ENTRY_SPACING)
            var endY = headerHeight + DisplayUtils.dipToPxInt(placement.endMinute * ENTRY_SPACING)
            // A placement with no measurable length still gets a one-pixel bar.
            if (startY == endY) endY++

            canvas.drawLine(timelineX, startY, timelineX, endY, barPaint)

            connectorPaint.color = color
            // Lanes start one header padding away from the timeline and step outward by one icon
            // width per depth. The connector runs from that point back to the timeline at the
            // bar's vertical middle.
            val connectorX = headerHeight + itemWidth * placement.depth
            val connectorY = startY + (endY - startY) / 2
            val from = if (placement.isRight) timelineX + connectorX else timelineX - connectorX
            val to = timelineX
            canvas.drawLine(from, connectorY, to, connectorY, connectorPaint)
        }

        val list = schedules ?: return
        for (schedule in list) {
            // Only schedules whose days include this date's weekday get dashed lines, matching the
            // boxes added in addScheduleViews.
            if (DateUtils.containsDay(schedule.days, dayOfWeek)) {
                // splitMillis yields an hour and a minute, which become minutes of day and then
                // pixels at 4 dp per minute.
                val (startHour, startMin) = DurationFormatter.splitMillis(schedule.start)
                val (endHour, endMin) = DurationFormatter.splitMillis(schedule.end)
                val startMinutes = startHour * 60 + startMin
                val boxHeight = DisplayUtils.dipToPxInt((endHour * 60 + endMin - startMinutes) * ENTRY_SPACING)
                val top = (headerHeight + DisplayUtils.dipToPxInt(startMinutes * ENTRY_SPACING)).toInt()
                val bottom = boxHeight + top

                dashPaint.color = schedule.color
                path.apply {
                    reset()
                    moveTo(0f, top.toFloat())
                    lineTo(width.toFloat(), top.toFloat())
                    canvas.drawPath(this, dashPaint)
                    reset()
                    moveTo(0f, bottom.toFloat())
                    lineTo(width.toFloat(), bottom.toFloat())
                    canvas.drawPath(this, dashPaint)
                }
            }
        }
    }

    private fun addAppIcons(lifecycleOwner: LifecycleOwner) {
        val placementManager = placementManager ?: return
        val iconSize = itemWidth.toInt()
        for (placement in placementManager.entries) {
            val startY = headerHeight + DisplayUtils.dipToPxInt(placement.startMinute * ENTRY_SPACING)
            val endY = headerHeight + DisplayUtils.dipToPxInt(placement.endMinute * ENTRY_SPACING)
            val x = headerHeight + itemWidth * placement.depth
            // Centres the icon vertically on the placement's midpoint, where the connector is
            // drawn.
            val y = startY + (endY - startY) / COLUMN_COUNT - itemWidth / COLUMN_COUNT
            val packageName = placement.pkg
            // On the right the icon starts at the connector's outer end. On the left it ends
            // there, hence the extra itemWidth.
            val left = if (placement.isRight) (timelineX + x) else (timelineX - x - itemWidth)
            val layoutParams = LayoutParams(iconSize, iconSize).apply {
                setMargins(left.toInt(), y.toInt(), 0, 0)
                gravity = Gravity.TOP
            }
            ImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_XY
                addView(this, layoutParams)
                AppNameFinder.applyInfo(lifecycleOwner, this, R.drawable.ico_app_no_data, null, packageName, packageName)
            }
        }
    }

    private fun addScheduleViews() {
        val schedules = schedules ?: return
        for (schedule in schedules) {
            if (!DateUtils.containsDay(schedule.days, dayOfWeek)) continue
            val (startHour, startMin) = DurationFormatter.splitMillis(schedule.start)
            val (endHour, endMin) = DurationFormatter.splitMillis(schedule.end)
            val startMinutes = startHour * 60 + startMin
            // Example: 09:00 to 10:30 gives startMinutes 540 and durationMinutes 90, so the box is
            // 360 dp tall and starts 2160 dp below the header.
            val durationMinutes = endHour * 60 + endMin - startMinutes
            val height = DisplayUtils.dipToPxInt(durationMinutes * ENTRY_SPACING)
            val top = (headerHeight + DisplayUtils.dipToPxInt(startMinutes * ENTRY_SPACING)).toInt()

            // Boxes longer than 20 minutes (80 dp) show the name, times and days. Shorter boxes
            // show only the name.
            val label = if (durationMinutes > 20) {
                val days = Schedules.buildDaysLabel(schedule.days, 0L, 0)
                String.format(
                    Locale.getDefault(),
                    "%s\n%02d:%02d ~ %02d:%02d\n%s",
                    schedule.name,
                    startHour, startMin,
                    endHour, endMin,
                    days
                )
            } else {
                schedule.name
            }

            TextView(context).apply {
                text = label
                gravity = Gravity.CENTER
                setBackgroundColor(schedule.color)
                setTextColor(Color.WHITE)
                setOnClickListener { openSchedule(schedule, this@ScheduleView, it) }
                val params = LayoutParams(entryWidth, height).apply {
                    setMargins(entryLeft, top, 0, 0)
                    gravity = Gravity.TOP
                }
                addView(this, params)
            }
        }
    }

    /**
     * Launches the manage activity with this schedule's id. A positive id makes that activity open
     * on its editor page.
     */
    private fun openSchedule(schedule: Schedules, scheduleView: ScheduleView, view: View) {
        val id = schedule.id
        ScheduleManageActivity.launch(scheduleView.context, id)
    }


    /**
     * Assigns each placement a side and lane in call order. Icons are only created inside setData,
     * so placements added after setData get bars in onDraw but no icons.
     */
    class AppPlacementManager {

        val entries = mutableListOf<Placement>()
        private var rightSide = false

        fun addPlacement(pkg: String, startMillis: Long, endMillis: Long) {
            // Sides alternate on each call, starting on the right because rightSide begins false.
            val isRight = !rightSide
            rightSide = isRight

            val start = startMillis.toLocalDateTime()
            val end = endMillis.toLocalDateTime()
            val startMinute = start.getMinuteOfDay()
            // An end earlier in the day than the start is treated as the next day. For example,
            // 23:50 to 00:10 gives 1430 to 1450, so endMinute can exceed 1440.
            val endAdjusted = if (startMinute > end.getMinuteOfDay()) end.getMinuteOfDay() + 24 * 60 else end.getMinuteOfDay()
            // The collision window is the midpoint ±2 minutes. For example, 600 to 661 gives mid
            // 630 and a window of 628 to 632.
            val mid = startMinute + (endAdjusted - startMinute) / COLUMN_COUNT
            val matchStart = mid - COLUMN_COUNT
            val matchEnd = mid + COLUMN_COUNT

            val siblings = entries.filter { it.isRight == isRight }
            // Same-side entries whose window ends at or after this one's window start count as
            // occupying their lanes.
            val collisions = siblings.filter { it.matchEnd >= matchStart }
            val usedDepths = collisions.map { it.depth }

            // Depth is the number of consecutive occupied lanes starting at 0.
            var depth = 0
            // Takes the first lane not in use, so used depths 0, 1 and 3 give 2. With lanes 0 to 4
            // all used, the depth becomes 5.
            for (i in 0 until MAX_DEPTH) {
                if (!usedDepths.contains(i)) {
                    break
                }
                depth++
            }

            entries.add(Placement(pkg, startMinute, endAdjusted, isRight, depth, matchStart, matchEnd))
        }
    }


    /**
     * Holds one placement. Minutes are minutes of day, and endMinute may pass 1440. matchStart and
     * matchEnd are the collision window that addPlacement compares against.
     */
    class Placement(
        val pkg: String,
        val startMinute: Int,
        val endMinute: Int,
        val isRight: Boolean,
        val depth: Int,
        val matchStart: Int,
        val matchEnd: Int
    )


    companion object TimeScale {

        private const val HEADER_PADDING = 15

        const val REFRESH_INTERVAL_MS = 30_000L

        private const val ENTRY_SPACING = 4 // dp

        private const val THICK_STROKE_WIDTH = 4 // dp
        private const val THIN_STROKE_WIDTH = 1 // dp
        private const val DEFAULT_STROKE = 1 // dp

        private const val LABEL_TEXT_SIZE = 15 // dp

        private const val LABEL_PADDING = 5 // dp
        private const val HOUR_LINE_COUNT = 25
        private const val LAST_HOUR_LABEL = "24:00"

        /**
         * Used throughout as the divisor 2 when halving widths, heights and durations.
         */
        private const val COLUMN_COUNT = 2

        private const val MAX_DEPTH = 5

        private const val LINE_WIDTH_DP = THICK_STROKE_WIDTH

        private const val WIDTH_RATIO = 0.25f

        /**
         * Pixel offset of a time below the header, without HEADER_PADDING. For example, 1:30 gives
         * dip(360).
         */
        fun toOffset(hour: Int, minute: Int): Int {
            return DisplayUtils.dipToPxInt(ENTRY_SPACING * (60 * hour + minute))
        }
    }
}
