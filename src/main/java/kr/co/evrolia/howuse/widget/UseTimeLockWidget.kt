/*
 * Renders an app widget that shows a usage duration as text, with refresh and settings buttons and
 * a tappable area wired to a quick-lock intent. onReceive dispatches by action. Refresh, update
 * and options-changed actions go through onUpdate, which shows loading views and broadcasts one
 * data request. Theme and data-received actions read the usage once from the intent and rebuild
 * each target widget through buildRemoteViews, which applies per-widget colors and opacity.
 * Refresh-data is re-sent locally tagged with widget type 1, and onDeleted clears per-widget data.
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
class UseTimeLockWidget : AppWidgetProvider() {

    /**
     * Uses the ids carried in EXTRA_APPWIDGET_IDS when that array is present and non-empty;
     * otherwise it targets every instance of this provider class.
     */
    private fun getWidgetIds(context: Context, manager: AppWidgetManager, intent: Intent) =
        intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)?.takeIf(IntArray::isNotEmpty)
            ?: manager.getAppWidgetIds(ComponentName(context, UseTimeLockWidget::class.java))

    /**
     * 위젯의 [RemoteViews] 객체를 생성한다.
     */
    private fun buildRemoteViews(ctx: Context, useTime: Long, appWidgetId: Int): RemoteViews {
        val views = RemoteViews(ctx.packageName, R.layout.widget_time_lock_3x1)
        // When no per-widget data is found, the color lookup receives null and the opacity
        // defaults to 1.0, giving an alpha of 255.
        val widgetData = WidgetUtils.removeWidgetData(appWidgetId)
        val colors = WidgetUtils.resolveWidgetColors(ctx, widgetData?.color)
        views.setInt(R.id.widget_time_lock_background, "setColorFilter", colors.backgroundColor)
        val opacity = widgetData?.opacity ?: 1.0f
        views.setInt(R.id.widget_time_lock_background, "setAlpha", (255 * opacity).toInt())
        views.setInt(R.id.widget_time_lock_wrap, "setColorFilter", colors.contentColor)
        views.setInt(R.id.widget_time_lock_refresh, "setColorFilter", colors.contentColor)
        views.setInt(R.id.widget_time_lock_setting, "setColorFilter", colors.contentColor)
        views.setInt(R.id.widget_time_divider, "setBackgroundColor", colors.dividerColor)
        views.setTextColor(R.id.widget_time_title, colors.contentColor)
        views.setTextColor(R.id.widget_time_content, colors.contentColor)
        views.setTextViewText(R.id.widget_time_content, DurationFormatter.formatHourMinuteSecond(useTime))
        // Type 1 marks this widget kind in the refresh and settings intents and in the local
        // refresh-data broadcast.
        views.setOnClickPendingIntent(R.id.widget_time_lock_refresh,
            WidgetUtils.createRefreshDataIntent(ctx, appWidgetId, 1))
        views.setOnClickPendingIntent(R.id.widget_time_lock_setting,
            WidgetUtils.createSettingIntent(ctx, appWidgetId, 1))
        // Tapping the wrap area fires the intent from WidgetUtils.createQuicklyLockIntent, which
        // has no widget id or type.
        views.setOnClickPendingIntent(R.id.widget_time_lock_wrap,
            WidgetUtils.createQuicklyLockIntent(ctx))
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
                // The usage is read once and shared by every widget; a missing extra reads as 0.
                val useTime = intent.getLongExtra("EXTRA_WIDGET_U", 0)
                ids.forEach {
                    val views = buildRemoteViews(context, useTime, it)
                    manager.updateAppWidget(it, views)
                }
            }
            "kr.co.evrolia.howuse.action.ACTION_WIDGET_REFRESH_DATA" -> {
                val refreshDataIntent = Intent("kr.co.evrolia.howuse.action.ACTION_WIDGET_REFRESH_DATA")
                refreshDataIntent.putExtra("EXTRA_WIDGET_TYPE", 1)
                // LocalBroadcastManager delivers this only to receivers registered inside this
                // app's process.
                LocalBroadcastManager.getInstance(context).sendBroadcast(refreshDataIntent)
            }
            "kr.co.evrolia.howuse.action.WIDGET_DATA_RECEIVED" -> {
                val viewIds = getWidgetIds(context, manager, intent)
                val useTime = intent.getLongExtra("EXTRA_WIDGET_U", 0)
                viewIds.forEach {
                    val views = buildRemoteViews(context, useTime, it)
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
