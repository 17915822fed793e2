package kr.co.evrolia.howuse.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.AppLogQuery
import kr.co.evrolia.howuse.db.DatabaseHelper
import kr.co.evrolia.howuse.utils.AppNameFinder
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DisplayUtils
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.JsonUtils
import kr.co.evrolia.howuse.utils.Utils
import prefs.AppPreferences

/**
 * Builds the rows of a collection widget from today's per-app usage. Rows passed in the intent are
 * shown until reloadItems finds records.
 */
class WidgetUsageItemFactory(
    val context: Context,
    val intent: Intent
) : RemoteViewsService.RemoteViewsFactory {

    // Member variables
    private var widgetWidth = 0
    private var widgetId = 0
    private var items = mutableListOf<UsageData>()
    private var isRefreshing = false

    init {
        // A missing extra gives 0. That id is also used for the stored preference, the widget
        // options and the color setting.
        widgetId = intent.getIntExtra("EXTRA_WIDGET_ID", 0)
        AppPreferences.instance.appUsageListWidgetId = widgetId

        val widgetDataJson = intent.getStringArrayListExtra("EXTRA_WIDGET_DATA_LIST")
        // A missing extra leaves the list null, and entries that fail to parse are dropped. Either
        // way items stays empty unless something parses.
        val cachedItems = widgetDataJson?.mapNotNull {
            JsonUtils.fromJson(it, UsageData::class.java)
        }

        if (!cachedItems.isNullOrEmpty()) {
            items = cachedItems.toMutableList()
        }
    }

    // HELPER FUNCTIONS -----------------------------------------------------------

    private fun drawProgressBitmap(percent: Int, color: Int): Bitmap {
        // Scale all dimensions using density

        val newWidgetWidth = if (widgetWidth > 0) {
            // widgetWidth is in dp from the widget options, so it needs converting. The resource
            // fallback is already in pixels.
            DisplayUtils.dipToPx(widgetWidth)
        } else {
            context.resources.getDimension(R.dimen.widget_width_x4).toInt()
        } - DisplayUtils.dipToPx(36)

        val newWidgetHeight = DisplayUtils.dipToPx(25)
        // The track runs from this inset to the same inset before the right edge. The line sits at
        // 20% of the 25dp height.
        val progressMinWidth = DisplayUtils.dipToPx(5)
        val progressMaxWidth = newWidgetWidth

        val bitmap = Bitmap.createBitmap(
            newWidgetWidth,
            newWidgetHeight,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)

        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
        paint.strokeWidth = 20f
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND

        // background
        paint.color = color
        // Alpha must follow the color, because setting a color also resets alpha. This draws the
        // track at 80 of 255.
        paint.alpha = 80

        canvas.drawLine(
            progressMinWidth.toFloat(), (newWidgetHeight * .2).toFloat(),
            (progressMaxWidth - progressMinWidth).toFloat(), (newWidgetHeight * .2).toFloat(),
            paint
        )

        // progressbar
        if (percent > 0) {
            // Setting the color again restores its own alpha, so the filled part is opaque while
            // the track stays faint.
            paint.color = color
            // Example: a width of 528 px at 50% gives 264 px. The end point is clamped to the
            // track's end, so 100% never overruns it.
            val valueWidth = (progressMaxWidth * (percent * .01))

            canvas.drawLine(
                progressMinWidth.toFloat(), (newWidgetHeight * .2).toFloat(),
                minOf((progressMinWidth + valueWidth).toInt(), (progressMaxWidth - progressMinWidth)).toFloat(), (newWidgetHeight * .2).toFloat(),
                paint
            )
        }

        return bitmap
    }

    /**
     * Called from onDataSetChanged. The flag makes a second call return at once while a reload is
     * in progress.
     */
    fun reloadItems() {
        // skip if a reload is already running
        if (isRefreshing) {
            return
        }

        isRefreshing = true

        var db: SQLiteDatabase? = null
        try {
            db = DatabaseHelper(context).readableDatabase

            // Fetch today's usage records
            val todayStartTime = DateUtils.startOfDayMillis(LocalDate.now())
            // The window is the local day from midnight, taken as 24 hours.
            val todayEndTime = todayStartTime + TimeUnit.DAYS.toMillis(1)
            val usageRecords = AppLogQuery.getAppUsageLogs(db, todayStartTime, todayEndTime)

            // Sums diff per package and orders by total, highest first. The sort is stable, so
            // tied totals keep their first-seen order.
            val groupedRecords = usageRecords.groupBy { it.pkg }
                // Calculate total usage for each package and map it to a Pair
                // Sort the entries by descending value of total usage
                .entries.map { (packageName, records) -> packageName to records.sumOf { it.diff } }
                .sortedWith(DescendingValueComparator())

            // Initialize required utilities
            val packageManager = context.packageManager

            // Calculate the highest total usage time among the usage items
            val highestUsageTime = groupedRecords.maxByOrNull { it.second }?.second ?: 0L

            // Map the usage items to JSON strings and parse them back into usage data
            val appUsageList =
                groupedRecords.map { (packageName, packageTotalDifference) ->
                    UsageData(
                        AppNameFinder.getAppName(packageManager, packageName),
                        highestUsageTime,
                        packageTotalDifference,
                        packageName
                    )
                }.mapNotNull { usageData ->
                    // Convert each UsageData instance into a JSON string
                    JsonUtils.toJsonString(usageData)
                }.mapNotNull {
                    // Parse the JSON string to get the UsageData object
                    JsonUtils.fromJson(it, UsageData::class.java)
                }

            // If the usage list is not empty, replace the current items
            if (appUsageList.isNotEmpty()) {
                // With no records yet today, the previous or intent-supplied rows are kept.
                items = appUsageList.toMutableList()
            }

        } catch (e: Exception) {
            // Handle any exceptions
            throw RuntimeException(e)
        } finally {
            // clear the flag even when the reload fails
            isRefreshing = false
            // Close the database connection
            try {
                // A failure on close is swallowed, so it cannot replace the result or the rethrown
                // exception.
                db?.close()
            } catch (e: Exception) {
            }
        }

        // if refresh event is done set isRefreshing flag to false
        isRefreshing = false
    }

    // ADAPTER IMPLEMENTATIONS -----------------------------------------------------------

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount() = items.count()
    override fun getViewTypeCount() = 1
    override fun hasStableIds() = false

    override fun getLoadingView(): RemoteViews? {
        val widthOptionKey = if (context.resources.configuration.orientation
            == Configuration.ORIENTATION_PORTRAIT
        ) {
            // Per AppWidgetManager, the minimum width is the portrait width and the maximum width
            // is the landscape width.
            AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH
        } else {
            AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH
        }

        // Caches the width in dp for drawProgressBitmap. A missing option gives 0, which selects
        // the dimension fallback.
        widgetWidth = AppWidgetManager.getInstance(context).getAppWidgetOptions(widgetId)
            .getInt(widthOptionKey, 0)

        return null
    }

    override fun getViewAt(position: Int): RemoteViews {
        // create an empty view
        val view = RemoteViews(context.packageName, R.layout.widget_item_usage_time)
        val widgetSetting = WidgetUtils.removeWidgetData(widgetId)
        val colorHolder = WidgetUtils.resolveWidgetColors(context, widgetSetting?.color)

        // set text views
        view.setTextColor(R.id.widget_item_name, colorHolder.contentColor)
        view.setTextColor(R.id.widget_item_time, colorHolder.contentColor)

        // empty fill-in intent for the item click
        view.setOnClickFillInIntent(R.id.widget_item_open, Intent())

        // set the data for the text views
        if (position in items.indices) {
            val item = items[position]

            val time = DurationFormatter.instance.formatHourMinuteSecondLocale(item.currentValue)
            view.setTextViewText(R.id.widget_item_time, time)

            // set the item name
            val name = item.label
            view.setTextViewText(R.id.widget_item_name, name)

            // load an empty bitmap for the icon to replace with the real bitmap
            val color = ContextCompat.getColor(context, R.color.ub_h3_light_text_color)
            // This placeholder stays when the icon lookup throws or the icon can't become a
            // bitmap.
            var bitmap = WidgetUtils.createTintedBitmap(context, color, R.drawable.ico_nodata_app_wh_m)
            var icon: Drawable? = null

            // load the app icon
            try {
                icon = context.packageManager
                    .getApplicationIcon(item.iconPackage ?: "")
            } catch (e: Exception) {
            }

            icon?.takeIf { it.intrinsicWidth > 0 && it.intrinsicHeight > 0 }?.toBitmap()?.apply {
                bitmap = this
            }

            view.setImageViewBitmap(R.id.widget_item_icon, bitmap)

            // draw the item's usage relative to the highest usage
            val totalUsedInMills = item.totalValue

            // Both values are truncated to whole seconds before the percent is taken. For example,
            // 2,968,000 ms becomes 2968 s.
            val totalUsedInSeconds = TimeUnit.MILLISECONDS.toSeconds(totalUsedInMills)
            val currentUsedInSeconds = TimeUnit.MILLISECONDS.toSeconds(item.currentValue)
            val percent = Utils.percentPairPrecise(currentUsedInSeconds, totalUsedInSeconds).second.toInt()

            view.setImageViewBitmap(
                R.id.widget_item_progressbar,
                drawProgressBitmap(percent, colorHolder.contentColor)
            )
        }

        return view
    }

    override fun onCreate() {
    }

    override fun onDataSetChanged() = reloadItems()

    override fun onDestroy() {}

    /** Compares pairs by their second value, descending. */
    private class DescendingValueComparator : Comparator<Pair<String?, Long>> {
        /**
         * Right is compared against left so that larger totals sort first. Equal totals give 0.
         */
        override fun compare(left: Pair<String?, Long>, right: Pair<String?, Long>) =
            compareValues(right.second, left.second)
    }
}
