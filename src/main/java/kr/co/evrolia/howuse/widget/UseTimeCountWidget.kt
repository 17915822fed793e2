/*
 * Renders an app widget that shows a usage duration and a count as text, with refresh and settings
 * buttons. onReceive dispatches by action. Refresh, update and options-changed actions go through
 * onUpdate, which shows loading views and then broadcasts one data request. Theme and
 * data-received actions rebuild each target widget from that intent's extras through
 * buildRemoteViews, which applies per-widget colors and opacity. Refresh-data is re-sent locally
 * tagged with widget type 3, and onDeleted clears per-widget data.
 */
package kr.co.evrolia.howuse.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.utils.DurationFormatter

/**
 * Implementation of App Widget functionality.
 */
class UseTimeCountWidget : AppWidgetProvider() {

    /**
     * Uses the ids carried in EXTRA_APPWIDGET_IDS when that array is present and non-empty;
     * otherwise it targets every instance of this provider class.
     */
    private fun getWidgetIds(context: Context, manager: AppWidgetManager, intent: Intent) =
        intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)?.takeIf(IntArray::isNotEmpty)
            ?: manager.getAppWidgetIds(ComponentName(context, UseTimeCountWidget::class.java))

    /**
     * 위젯의 [RemoteViews] 객체를 생성한다.
     */
    private fun buildRemoteViews(ctx: Context, intent: Intent, appWidgetId: Int): RemoteViews {
        val views = RemoteViews(ctx.packageName, R.layout.widget_time_count_4x1)
        // When no per-widget data is found, the color lookup receives null and the opacity
        // defaults to 1.0.
        val widgetData = WidgetUtils.removeWidgetData(appWidgetId)
        val colors = WidgetUtils.resolveWidgetColors(ctx, widgetData?.color)
        views.setInt(R.id.widget_count_background, "setColorFilter", colors.backgroundColor)
        val opacity = widgetData?.opacity ?: 1.0f
        // Opacity is scaled to a 0–255 alpha and truncated; e.g., 0.5 gives 127.
        views.setInt(R.id.widget_count_background, "setAlpha", (255 * opacity).toInt())
        views.setInt(R.id.widget_count_refresh, "setColorFilter", colors.contentColor)
        views.setInt(R.id.widget_count_setting, "setColorFilter", colors.contentColor)
        views.setInt(R.id.widget_count_divider, "setBackgroundColor", colors.dividerColor)
        views.setTextColor(R.id.widget_count_title, colors.contentColor)
        views.setTextColor(R.id.widget_count_content, colors.contentColor)
        views.setTextColor(R.id.widget_count_time_title, colors.contentColor)
        views.setTextColor(R.id.widget_count_time_content, colors.contentColor)
        // Both extras default to 0, so an intent without them shows a zero duration and a count of
        // 0.
        val useTime = intent.getLongExtra("EXTRA_WIDGET_U", 0)
        val count = intent.getIntExtra("EXTRA_WIDGET_S_C", 0)
        views.setTextViewText(R.id.widget_count_time_content, DurationFormatter.formatHourMinuteSecond(useTime))
        views.setTextViewText(R.id.widget_count_content, ctx.getString(R.string.format_count_trim, count))
        // Type 3 marks this widget kind in the refresh and settings intents and in the local
        // refresh-data broadcast.
        views.setOnClickPendingIntent(R.id.widget_count_refresh,
            WidgetUtils.createRefreshDataIntent(ctx, appWidgetId, 3))
        views.setOnClickPendingIntent(R.id.widget_count_setting,
            WidgetUtils.createSettingIntent(ctx, appWidgetId, 3))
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
                onUpdate(context, manager, getWidgetIds(context, manager, intent))
            }
            "kr.co.evrolia.howuse.action.ACTION_WIDGET_THEME" -> {
                val ids = getWidgetIds(context, manager, intent)
                ids.forEach {
                    // No size options are read here, because this layout has no bitmap to size.
                    val views = buildRemoteViews(context, intent, it)
                    manager.updateAppWidget(it, views)
                }
            }
            "kr.co.evrolia.howuse.action.ACTION_WIDGET_REFRESH_DATA" -> {
                val refreshDataIntent = Intent("kr.co.evrolia.howuse.action.ACTION_WIDGET_REFRESH_DATA")
                // LocalBroadcastManager delivers this only to receivers registered inside this
                // app's process.
                refreshDataIntent.putExtra("EXTRA_WIDGET_TYPE", 3)
                LocalBroadcastManager.getInstance(context).sendBroadcast(refreshDataIntent)
            }
            "kr.co.evrolia.howuse.action.WIDGET_DATA_RECEIVED" -> {
                val viewIds = getWidgetIds(context, manager, intent)
                viewIds.forEach {
                    val views = buildRemoteViews(context, intent, it)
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
        super.onUpdate(context, manager, ids)
        // Null or empty ids leave the widgets unchanged; otherwise each one shows loading views,
        // and then one data-request broadcast covers all of them.
        ids?.toTypedArray()?.let {
            if (it.isNotEmpty()) {
                it.indices.forEach { index ->
                    manager.updateAppWidget(it[index], WidgetUtils.createLoadingViews(context))
                }
                context.sendBroadcast(Intent("kr.co.evrolia.howuse.action.WIDGET_DATA_REQUEST"))
            }
        }
    }
}
