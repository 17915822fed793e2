/*
 * Draws a home-screen widget that shows time used against a goal, with the remaining time and a
 * progress bar drawn into a bitmap. Refresh, update and option-change broadcasts all go to
 * onUpdate, which puts loading views on each widget and broadcasts a data request. A data-received
 * or theme broadcast then carries the times as extras, and buildProgressViews turns them into the
 * final views for each widget id. Each widget's colour and opacity come from WidgetUtils, keyed by
 * widget id, and onDeleted drops that stored data when widgets are removed. The refresh-data
 * button is re-sent as a local broadcast tagged with widget type 5.
 */
package kr.co.evrolia.howuse.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.widget.RemoteViews
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.util.concurrent.TimeUnit
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.utils.DisplayUtils
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.Utils

/**
 * Implementation of App Widget functionality.
 */
class UseTimeProgressWidget : AppWidgetProvider() {

    /**
     * Uses the ids carried in the intent, and when that extra is missing or empty falls back to
     * every placed instance of this provider, so a bare broadcast still updates all of them.
     */
    private fun getWidgetIds(context: Context, manager: AppWidgetManager, intent: Intent) =
        intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS).let {
            if (it == null || it.isEmpty()) {
                manager.getAppWidgetIds(ComponentName(context, UseTimeProgressWidget::class.java))
            } else {
                it
            }
        }

    /**
     * Draws the bar as a bitmap of the given width and 20dp height. A faint track in the given
     * colour comes first, then the filled part over it at full opacity. Both lines sit at 40% of
     * the height and start 10dp in.
     */
    private fun createProgressBitmap(percent: Int, color: Int, width: Int): Bitmap {
        val viewHeight = DisplayUtils.dipToPx(20)
        val padding = DisplayUtils.dipToPx(10)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
        paint.strokeWidth = 25f
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        val bitmap = Bitmap.createBitmap(width, viewHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        paint.color = color
        // Alpha is set after the colour because setting a colour replaces the alpha with the
        // colour's own.
        paint.alpha = 80
        val startX = padding.toFloat()
        val y = (viewHeight * 0.4).toFloat()
        val endX = width - padding
        canvas.drawLine(startX, y, endX.toFloat(), y, paint)
        if (percent > 0) {
            // Setting the colour again brings back its own alpha, undoing the 80 used for the
            // track.
            paint.color = color
            // The fill ends at percent of the full width plus the inset, clamped to the track end.
            // With a 400 px width and a 10 px inset, 50 gives 210, while 100 gives 410 and is
            // clipped to 390.
            val progressWidth = (width * (percent * 0.01)).toInt() + padding
            canvas.drawLine(startX, y, Math.min(progressWidth, endX).toFloat(), y, paint)
        }
        return bitmap
    }

    /**
     * Builds the finished widget from the colour data stored for this id and the usage times in
     * the intent. The width is the widget's option width in dp, or 0 or less when it is unknown.
     */
    private fun buildProgressViews(ctx: Context, intent: Intent, width: Int, id: Int): RemoteViews {
        val remoteViews = RemoteViews(ctx.packageName, R.layout.widget_use_time_progress_4x2)
        val data = WidgetUtils.removeWidgetData(id)
        val colors = WidgetUtils.resolveWidgetColors(ctx, data?.color)
        remoteViews.setInt(R.id.widget_time_progress_background, "setColorFilter", colors.backgroundColor)
        // Opacity is a 0..1 fraction scaled to an alpha of 0..255. With no stored data the
        // background is fully opaque.
        remoteViews.setInt(R.id.widget_time_progress_background, "setAlpha", ((data?.opacity ?: 1f) * 255).toInt())
        remoteViews.setInt(R.id.widget_time_progress_icon, "setColorFilter", colors.contentColor)
        remoteViews.setInt(R.id.widget_time_progress_lock, "setColorFilter", colors.contentColor)
        remoteViews.setInt(R.id.widget_time_progress_refresh, "setColorFilter", colors.contentColor)
        remoteViews.setInt(R.id.widget_time_progress_setting, "setColorFilter", colors.contentColor)
        remoteViews.setTextColor(R.id.widget_time_progress_usage_title, colors.contentColor)
        remoteViews.setTextColor(R.id.widget_time_progress_usage, colors.contentColor)
        remoteViews.setTextColor(R.id.widget_time_progress_remain_title, colors.contentColor)
        remoteViews.setTextColor(R.id.widget_time_progress_remain, colors.contentColor)
        // Both extras are read as milliseconds, as the toSeconds conversions below assume. A
        // missing goal reads as 0 and lands in the no-goal branch.
        val goal = intent.getLongExtra("EXTRA_WIDGET_T_U", 0L)
        val used = intent.getLongExtra("EXTRA_WIDGET_U", 0L)
        val formatter = DurationFormatter
        // With no goal, only usage is shown, the remaining row is hidden and the bar stays an
        // empty track.
        val percent = if (goal <= 0L) {
            remoteViews.setTextViewText(R.id.widget_time_progress_usage, formatter.formatHourMinuteSecondLocale(used))
            remoteViews.setInt(R.id.widget_time_progress_remain, "setVisibility", View.GONE)
            remoteViews.setInt(R.id.widget_time_progress_remain_wrap, "setVisibility", View.GONE)
            0
        } else if (goal < used) {
            remoteViews.setInt(R.id.widget_time_progress_remain, "setVisibility", View.VISIBLE)
            remoteViews.setInt(R.id.widget_time_progress_remain_wrap, "setVisibility", View.VISIBLE)
            remoteViews.setTextViewText(R.id.widget_time_progress_usage, formatter.formatHourMinuteSecondLocale(used))
            val remain = used % goal
            remoteViews.setTextViewText(R.id.widget_time_progress_remain, formatter.formatHourMinuteSecondLocale(Math.abs(goal - remain)))
            Utils.percentPairPrecise(TimeUnit.MILLISECONDS.toSeconds(remain), TimeUnit.MILLISECONDS.toSeconds(goal)).second.toInt()
        } else {
            remoteViews.setInt(R.id.widget_time_progress_remain, "setVisibility", View.VISIBLE)
            remoteViews.setInt(R.id.widget_time_progress_remain_wrap, "setVisibility", View.VISIBLE)
            remoteViews.setTextViewText(R.id.widget_time_progress_usage, formatter.formatHourMinuteSecondLocale(used))
            remoteViews.setTextViewText(R.id.widget_time_progress_remain, formatter.formatHourMinuteSecondLocale(Math.abs(goal - used)))
            Utils.percentPairPrecise(TimeUnit.MILLISECONDS.toSeconds(used), TimeUnit.MILLISECONDS.toSeconds(goal)).second.toInt()
        }
        // Option widths are in dp and are converted to pixels. When the width is unknown, the
        // four-wide dimension resource is used instead, which getDimension already returns in
        // pixels.
        val targetWidth = if (width <= 0) ctx.resources.getDimension(R.dimen.widget_width_x4).toInt() else DisplayUtils.dipToPx(width)
        remoteViews.setImageViewBitmap(R.id.widget_time_progressbar, createProgressBitmap(percent, colors.contentColor, targetWidth))
        // Type 5 is the same value put on the relayed refresh-data broadcast in onReceive.
        remoteViews.setOnClickPendingIntent(R.id.widget_time_progress_refresh, WidgetUtils.createRefreshDataIntent(ctx, id, 5))
        remoteViews.setOnClickPendingIntent(R.id.widget_time_progress_setting, WidgetUtils.createSettingIntent(ctx, id, 5))
        remoteViews.setOnClickPendingIntent(R.id.widget_time_progress_lock, WidgetUtils.createQuicklyLockIntent(ctx))
        return remoteViews
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        // Removes each deleted widget's stored colour and opacity data before the default handling
        // runs.
        appWidgetIds?.forEach { WidgetUtils.deleteWidgetData(it) }
        super.onDeleted(context, appWidgetIds)
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        val manager = AppWidgetManager.getInstance(context)
        when (action) {
            "kr.co.evrolia.howuse.action.ACTION_WIDGET_REFRESH" -> onUpdate(context, manager, getWidgetIds(context, manager, intent))
            AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED -> onUpdate(context, manager, getWidgetIds(context, manager, intent))
            AppWidgetManager.ACTION_APPWIDGET_UPDATE -> onUpdate(context, manager, getWidgetIds(context, manager, intent))
            "kr.co.evrolia.howuse.action.WIDGET_DATA_RECEIVED", "kr.co.evrolia.howuse.action.ACTION_WIDGET_THEME" -> {
                val widgetIds = getWidgetIds(context, manager, intent)
                widgetIds.forEach { appWidgetId ->
                    val orientation = context.resources.configuration.orientation
                    val key = if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH
                    } else {
                        AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH
                    }
                    // A missing width reads as 0, which makes buildProgressViews use its fallback
                    // width.
                    val width = manager.getAppWidgetOptions(appWidgetId).getInt(key, 0)
                    manager.updateAppWidget(appWidgetId, buildProgressViews(context, intent, width, appWidgetId))
                }
            }
            "kr.co.evrolia.howuse.action.ACTION_WIDGET_REFRESH_DATA" -> {
                // The button's broadcast is re-sent through LocalBroadcastManager, so only
                // receivers registered in this process get it, tagged with widget type 5.
                val newIntent = Intent("kr.co.evrolia.howuse.action.ACTION_WIDGET_REFRESH_DATA")
                newIntent.putExtra("EXTRA_WIDGET_TYPE", 5)
                LocalBroadcastManager.getInstance(context).sendBroadcast(newIntent)
            }
            else -> super.onReceive(context, intent)
        }
    }

    /**
     * Loading views go up first, so each widget shows them until a data-received broadcast
     * arrives. Null or empty ids send no request.
     */
    override fun onUpdate(context: Context, manager: AppWidgetManager, ids: IntArray?) {
        super.onUpdate(context, manager, ids)
        if (ids != null && ids.isNotEmpty()) {
            ids.forEach { manager.updateAppWidget(it, WidgetUtils.createLoadingViews(context)) }
            context.sendBroadcast(Intent("kr.co.evrolia.howuse.action.WIDGET_DATA_REQUEST"))
        }
    }
}
