/*
 * Renders an app widget that shows a usage duration against a limit, with a circular progress ring
 * drawn into a bitmap. onReceive dispatches by action. Refresh, update and options-changed actions
 * go through onUpdate, which shows loading views and broadcasts a data request. Theme and
 * data-received actions rebuild every target widget from the intent's extras: buildRemoteViews
 * applies per-widget colors and opacity, picks the percent and texts, sizes the bitmap from the
 * widget options and calls createCircleBitmap. The refresh-data action is re-sent as a local
 * broadcast tagged with widget type 2, and onDeleted clears the stored per-widget data.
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
import android.graphics.RectF
import android.view.View
import android.widget.RemoteViews

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import java.util.concurrent.TimeUnit

import kotlin.math.abs

import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.utils.DisplayUtils
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.Utils

/**
 * Implementation of App Widget functionality.
 */
class UseTimeCircleProgressWidget : AppWidgetProvider() {

    /**
     * Uses the ids carried in EXTRA_APPWIDGET_IDS when that array is present and non-empty;
     * otherwise it falls back to every id bound to this provider class, so a broadcast without ids
     * updates all instances of this widget.
     */
    private fun getWidgetIds(context: Context, manager: AppWidgetManager, intent: Intent) =
        intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)?.takeIf(IntArray::isNotEmpty)
            ?: manager.getAppWidgetIds(ComponentName(context, UseTimeCircleProgressWidget::class.java))

    /**
     * 위젯의 원형 프로그레스 비트맵을 생성한다.
     */
    private fun createCircleBitmap(context: Context, progress: Int, progressColor: Int, viewWidth: Int, viewHeight: Int): Bitmap {
        val resource = context.resources
        // The size dimension is halved and then reduced by the padding to give the ring radius;
        // e.g., a size of 200px with 30px padding gives 100 - 30 = 70px.
        val circleSize = resource.getDimension(R.dimen.widget_circle_size) / 2
        val circlePadding = resource.getDimension(R.dimen.widget_circle_padding)
        val circleRadius = circleSize - circlePadding
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
        // The stroke width is a raw pixel value that is not scaled by density, and the round cap
        // gives the progress arc rounded ends.
        paint.strokeWidth = 50f
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        // These are integer halves, so an odd width or height puts the centre half a pixel toward
        // the top-left.
        val center = viewWidth / 2
        val middle = viewHeight / 2
        val bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val oval = RectF(center - circleRadius, middle - circleRadius, center + circleRadius, middle + circleRadius)
        paint.color = progressColor
        // An alpha of 80 out of 255 draws the full 360-degree ring as a faint track behind the
        // progress arc.
        paint.alpha = 80
        canvas.drawArc(oval, 0f, 360f, false, paint)
        // setColor also overwrites the alpha, so reassigning the color restores the color's own
        // alpha; without it the progress arc would also be drawn at alpha 80.
        paint.color = progressColor
        // 270 degrees is the top of the oval, because angles run clockwise from three o'clock;
        // e.g., a progress of 25 gives a 90-degree sweep from the top to three o'clock.
        canvas.drawArc(oval, 270f, (360 * (progress / 100.0)).toFloat(), false, paint)
        return bitmap
    }

    /**
     * 위젯의 [RemoteViews] 객체를 생성한다.
     */
    private fun buildRemoteViews(ctx: Context, intent: Intent, minWidgetWidth: Int, minWidgetHeight: Int, appWidgetId: Int): RemoteViews {
        val views = RemoteViews(ctx.packageName, R.layout.widget_use_time_circle_progress_3x3)
        // Per-widget settings come from WidgetUtils.removeWidgetData; when it returns null,
        // resolveWidgetColors receives null and the opacity below falls back to 1.0.
        val widgetData = WidgetUtils.removeWidgetData(appWidgetId)
        val colors = WidgetUtils.resolveWidgetColors(ctx, widgetData?.color)
        views.setInt(R.id.widget_time_circle_progress_background, "setColorFilter", colors.backgroundColor)
        val opacity = widgetData?.opacity ?: 1.0f
        // Opacity is scaled to a 0–255 alpha and truncated; e.g., 0.5 gives 127 and the default
        // 1.0 gives 255.
        views.setInt(R.id.widget_time_circle_progress_background, "setAlpha", (255 * opacity).toInt())
        views.setInt(R.id.widget_time_circle_image, "setColorFilter", colors.contentColor)
        views.setInt(R.id.widget_time_circle_progress_refresh, "setColorFilter", colors.contentColor)
        views.setInt(R.id.widget_time_circle_progress_setting, "setColorFilter", colors.contentColor)
        views.setTextColor(R.id.widget_time_circle_progress_usage, colors.contentColor)
        views.setTextColor(R.id.widget_time_circle_progress_remain, colors.contentColor)
        val useTimeLimit = intent.getLongExtra("EXTRA_WIDGET_T_U", 0)
        val useTime = intent.getLongExtra("EXTRA_WIDGET_U", 0)
        // Each branch sets the usage text and the visibility of the remaining-time view, and
        // yields the percent that the ring draws.
        val progressPercent = when {
            // A limit of zero or less shows only the usage and hides the remaining view; the ring
            // gets 0.
            useTimeLimit <= 0 -> {
                views.setTextViewText(R.id.widget_time_circle_progress_usage, DurationFormatter.formatHourMinuteSecondLocale(useTime))
                views.setInt(R.id.widget_time_circle_progress_remain, "setVisibility", View.GONE)
                0
            }
            useTimeLimit < useTime -> {
                views.setInt(R.id.widget_time_circle_progress_remain, "setVisibility", View.VISIBLE)
                views.setTextViewText(R.id.widget_time_circle_progress_usage, DurationFormatter.formatHourMinuteSecondLocale(useTime))
                // When usage exceeds the limit, it wraps modulo the limit; e.g., a limit of
                // 3,600,000 ms and usage of 5,400,000 ms give remainTime 1,800,000, a remaining
                // text of 30 minutes, and a ring based on 1800 of 3600 seconds.
                val remainTime = useTime % useTimeLimit
                views.setTextViewText(R.id.widget_time_circle_progress_remain, ctx.getString(R.string.widget_remain_time_format, DurationFormatter.formatHourMinuteSecondLocale(abs(useTimeLimit - remainTime))))
                // toSeconds truncates, so sub-second milliseconds are dropped before the percent
                // is computed.
                val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(useTimeLimit)
                val removeSeconds = TimeUnit.MILLISECONDS.toSeconds(remainTime)
                Utils.percentPairPrecise(removeSeconds, totalSeconds).second.toInt()
            }
            else -> {
                views.setInt(R.id.widget_time_circle_progress_remain, "setVisibility", View.VISIBLE)
                views.setTextViewText(R.id.widget_time_circle_progress_usage, DurationFormatter.formatHourMinuteSecondLocale(useTime))
                // Within the limit, the remaining time is limit minus usage; e.g., a 60-minute
                // limit with 45 minutes used shows 15 minutes, and the ring is based on 2700 of
                // 3600 seconds.
                views.setTextViewText(R.id.widget_time_circle_progress_remain, ctx.getString(R.string.widget_remain_time_format, DurationFormatter.formatHourMinuteSecondLocale(abs(useTimeLimit - useTime))))
                val totalSeconds = TimeUnit.MILLISECONDS.toSeconds(useTimeLimit)
                val removeSeconds = TimeUnit.MILLISECONDS.toSeconds(useTime)
                Utils.percentPairPrecise(removeSeconds, totalSeconds).second.toInt()
            }
        }
        // A non-positive size, such as the 0 returned when the option is absent, falls back to the
        // dimension resources, which are already in pixels; otherwise the dp value is converted
        // with DisplayUtils.dipToPx.
        val widgetWidth = minWidgetWidth.takeIf { it <= 0 }?.let { ctx.resources.getDimension(R.dimen.widget_width_x3).toInt() } ?: DisplayUtils.dipToPx(minWidgetWidth)
        val widgetHeight = minWidgetHeight.takeIf { it <= 0 }?.let { ctx.resources.getDimension(R.dimen.widget_circle_height).toInt() } ?: DisplayUtils.dipToPx(minWidgetHeight)
        val bitmap = createCircleBitmap(ctx, progressPercent, colors.contentColor, widgetWidth, widgetHeight)
        views.setImageViewBitmap(R.id.widget_time_circle_progress_bar, bitmap)
        // Type 2 marks this widget kind in the refresh and settings intents, and the same number
        // tags the local refresh-data broadcast in onReceive.
        views.setOnClickPendingIntent(R.id.widget_time_circle_progress_refresh,
            WidgetUtils.createRefreshDataIntent(ctx, appWidgetId, 2))
        views.setOnClickPendingIntent(R.id.widget_time_circle_progress_setting,
            WidgetUtils.createSettingIntent(ctx, appWidgetId, 2))
        return views
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        // Stored data is cleared for each deleted id before the base class handles the deletion.
        appWidgetIds?.forEach(WidgetUtils::deleteWidgetData)
        super.onDeleted(context, appWidgetIds)
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        val manager = AppWidgetManager.getInstance(context)
        when (action) {
            "kr.co.evrolia.howuse.action.ACTION_WIDGET_REFRESH" -> {
                // Refresh does not draw data directly: it shows loading views through onUpdate and
                // requests fresh data.
                onUpdate(context, manager, getWidgetIds(context, manager, intent))
            }
            "kr.co.evrolia.howuse.action.ACTION_WIDGET_THEME" -> {
                val ids = getWidgetIds(context, manager, intent)
                ids.forEach {
                    // In portrait, the size comes from the minimum width and maximum height
                    // options; otherwise it comes from the maximum width and minimum height. A
                    // missing option reads as 0, which buildRemoteViews replaces with dimension
                    // defaults.
                    val orientation = context.resources.configuration.orientation
                    val portrait = orientation == Configuration.ORIENTATION_PORTRAIT
                    val minWidthField = if (portrait) AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH else AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH
                    val minWidth = manager.getAppWidgetOptions(it).getInt(minWidthField, 0)
                    val minHeightField = if (portrait) AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT else AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT
                    val minHeight = manager.getAppWidgetOptions(it).getInt(minHeightField, 0)
                    // The views are built from this intent's own extras, so a theme broadcast
                    // without the limit and usage extras reads them as 0 and shows zero usage with
                    // no remaining time.
                    val views = buildRemoteViews(context, intent, minWidth, minHeight, it)
                    manager.updateAppWidget(it, views)
                }
            }
            "kr.co.evrolia.howuse.action.ACTION_WIDGET_REFRESH_DATA" -> {
                // LocalBroadcastManager delivers this only to receivers registered inside this
                // app's process.
                val refreshDataIntent = Intent("kr.co.evrolia.howuse.action.ACTION_WIDGET_REFRESH_DATA")
                refreshDataIntent.putExtra("EXTRA_WIDGET_TYPE", 2)
                LocalBroadcastManager.getInstance(context).sendBroadcast(refreshDataIntent)
            }
            "kr.co.evrolia.howuse.action.WIDGET_DATA_RECEIVED" -> {
                // This branch has the same sizing and rebuild steps as the theme branch; here the
                // extras carry the received usage data.
                val viewIds = getWidgetIds(context, manager, intent)
                viewIds.forEach {
                    val orientation = context.resources.configuration.orientation
                    val portrait = orientation == Configuration.ORIENTATION_PORTRAIT
                    val minWidthField = if (portrait) AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH else AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH
                    val minWidth = manager.getAppWidgetOptions(it).getInt(minWidthField, 0)
                    val minHeightField = if (portrait) AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT else AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT
                    val minHeight = manager.getAppWidgetOptions(it).getInt(minHeightField, 0)
                    val views = buildRemoteViews(context, intent, minWidth, minHeight, it)
                    manager.updateAppWidget(it, views)
                }
            }
            AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                onUpdate(context, manager, getWidgetIds(context, manager, intent))
            }
            AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED -> {
                onUpdate(context, manager, getWidgetIds(context, manager, intent))
            }
            else -> super.onReceive(context, intent)
        }
    }

    override fun onUpdate(context: Context, manager: AppWidgetManager, ids: IntArray?) {
        // Null or empty ids do nothing beyond the base call; otherwise each widget shows loading
        // views, and then a single data-request broadcast is sent for all of them.
        super.onUpdate(context, manager, ids)
        ids?.toTypedArray()?.let {
            if (it.isNotEmpty()) {
                it.indices.forEach { index ->
                    manager.updateAppWidget(it[index], WidgetUtils.createLoadingViews(context))
                }
                // This is a normal system broadcast, unlike the local one used for refresh-data,
                // and it carries no widget ids or type.
                context.sendBroadcast(Intent("kr.co.evrolia.howuse.action.WIDGET_DATA_REQUEST"))
            }
        }
    }
}
