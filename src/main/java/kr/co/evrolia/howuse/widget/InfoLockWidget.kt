/*
 * Drives a 4x1 widget showing a usage time plus Wi-Fi and mobile byte counts. Update, options and
 * refresh broadcasts go to onUpdate, which shows a loading layout per widget and broadcasts
 * WIDGET_DATA_REQUEST. The answer comes back as WIDGET_DATA_RECEIVED, and buildInfoLockViews
 * formats its long extras into the layout. The refresh-data action is relayed in-process through
 * LocalBroadcastManager instead of redrawing directly. Per-widget color and opacity settings are
 * fetched by the widget's own id.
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
import kr.co.evrolia.howuse.utils.Utils

class InfoLockWidget : AppWidgetProvider() {
    
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        val manager = AppWidgetManager.getInstance(context)
        if (action != null) {
            when (action) {
                "kr.co.evrolia.howuse.action.ACTION_WIDGET_REFRESH",
                AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED,
                AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                    onUpdate(context, manager, manager.getWidgetIds(context, intent))
                }
                "kr.co.evrolia.howuse.action.ACTION_WIDGET_REFRESH_DATA" -> {
                    // The action is re-sent only on the local bus, tagged with widget type 6, the
                    // same value given to the refresh and setting intents below. The widget itself
                    // is not redrawn here.
                    val refreshIntent = Intent("kr.co.evrolia.howuse.action.ACTION_WIDGET_REFRESH_DATA").apply {
                        putExtra("EXTRA_WIDGET_TYPE", 6)
                    }
                    LocalBroadcastManager.getInstance(context).sendBroadcast(refreshIntent)
                }
                "kr.co.evrolia.howuse.action.WIDGET_DATA_RECEIVED",
                "kr.co.evrolia.howuse.action.ACTION_WIDGET_THEME" -> {
                    // Every target widget receives the same values from this one intent.
                    manager.getWidgetIds(context, intent).forEach { id ->
                        manager.updateAppWidget(id, buildInfoLockViews(context, intent, id))
                    }
                }
                else -> super.onReceive(context, intent)
            }
        } else {
            super.onReceive(context, intent)
        }
    }

    override fun onUpdate(context: Context, manager: AppWidgetManager, ids: IntArray?) {
        super.onUpdate(context, manager, ids)
        // Null or empty ids mean no loading layout and no data request.
        if (ids == null || ids.isEmpty()) return

        // 로딩 화면을 띄우고 데이터 요청
        ids.forEach { id ->
            manager.updateAppWidget(id, WidgetUtils.createLoadingViews(context))
        }
        context.sendBroadcast(Intent("kr.co.evrolia.howuse.action.WIDGET_DATA_REQUEST"))
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        // Saved settings are dropped for each removed widget. A null array is skipped and super
        // still runs.
        appWidgetIds?.forEach { id -> WidgetUtils.deleteWidgetData(id) }
        super.onDeleted(context, appWidgetIds)
    }

    /**
     * 정보 + 락 (4X1) 위젯뷰 빌드
     */
    private fun buildInfoLockViews(ctx: Context, intent: Intent, id: Int): RemoteViews {
        val views = RemoteViews(ctx.packageName, R.layout.widget_info_lock_4x1)
        // Unlike the list widget, settings are keyed by this widget's id. Null settings give
        // default colors and an alpha of 255.
        val settingData = WidgetUtils.removeWidgetData(id)
        val widgetColors = WidgetUtils.resolveWidgetColors(ctx, settingData?.color)

        // 배경 및 색상 적용
        with(views) {
            setInt(R.id.widget_info_background, "setColorFilter", widgetColors.backgroundColor)
            setInt(R.id.widget_info_background, "setAlpha", ((settingData?.opacity ?: 1f) * 255).toInt())
            setInt(R.id.widget_info_wifi_icon, "setColorFilter", widgetColors.contentColor)
            setInt(R.id.widget_info_data_icon, "setColorFilter", widgetColors.contentColor)
            setInt(R.id.widget_info_refresh, "setColorFilter", widgetColors.contentColor)
            setInt(R.id.widget_info_setting, "setColorFilter", widgetColors.contentColor)
            setInt(R.id.widget_info_divider, "setBackgroundColor", widgetColors.dividerColor)
            setTextColor(R.id.widget_info_time_title, widgetColors.contentColor)
            setTextColor(R.id.widget_info_time, widgetColors.contentColor)
            setTextColor(R.id.widget_info_wifi_value, widgetColors.contentColor)
            setTextColor(R.id.widget_info_data_value, widgetColors.contentColor)
        }

        // 데이터 처리
        val usage = intent.getLongExtra("EXTRA_WIDGET_U", 0L)
        val mobile = intent.getLongExtra("EXTRA_WIDGET_M", 0L)
        val wifi = intent.getLongExtra("EXTRA_WIDGET_W", 0L)
        
        views.apply {
            // Usage goes through the hour-minute-second formatter. Both byte counts are formatted
            // and then passed through applyRelativeSize before display.
            setTextViewText(R.id.widget_info_time, DurationFormatter.instance.formatHourMinuteSecond(usage))
            setTextViewText(R.id.widget_info_wifi_value, Utils.applyRelativeSize(Utils.formatBytes(wifi)))
            setTextViewText(R.id.widget_info_data_value, Utils.applyRelativeSize(Utils.formatBytes(mobile)))
            
            // 액션 영역
            setOnClickPendingIntent(R.id.widget_info_refresh, WidgetUtils.createRefreshDataIntent(ctx, id, 6))
            setOnClickPendingIntent(R.id.widget_info_setting, WidgetUtils.createSettingIntent(ctx, id, 6))
        }
        
        return views
    }

    private fun AppWidgetManager.getWidgetIds(context: Context, intent: Intent): IntArray {
        // Falls back to all instances of InfoLockWidget when the broadcast carries no ids or an
        // empty array.
        return intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)?.takeIf { it.isNotEmpty() }
            ?: getAppWidgetIds(ComponentName(context, InfoLockWidget::class.java))
    }
}
