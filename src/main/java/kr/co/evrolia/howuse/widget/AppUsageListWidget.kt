/*
 * Drives a widget listing app usage in two phases. Update, options and refresh broadcasts reach
 * onUpdate, which shows a loading layout and broadcasts WIDGET_DATA_LIST_REQUEST. A later
 * list-received or theme broadcast carries the data. buildAppUsageViews then themes the layout,
 * wires the buttons and hands the list to WidgetUsageListService as the remote adapter. Color
 * settings are looked up by the widget id kept in AppPreferences, which onDeleted resets to -1.
 */
package kr.co.evrolia.howuse.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import kr.co.evrolia.howuse.R
import prefs.AppPreferences

class AppUsageListWidget : AppWidgetProvider() {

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
                "kr.co.evrolia.howuse.action.WIDGET_DATA_LIST_RECEIVED",
                "kr.co.evrolia.howuse.action.ACTION_WIDGET_THEME" -> {
                    // Each target widget is rebuilt in full, then notifyAppWidgetViewDataChanged
                    // asks the list's adapter to reload its rows.
                    manager.getWidgetIds(context, intent).forEach { widgetId ->
                        manager.updateAppWidget(widgetId, buildAppUsageViews(context, intent, widgetId))
                        manager.notifyAppWidgetViewDataChanged(widgetId, R.id.widget_usage_app_list)
                    }
                }
                else -> super.onReceive(context, intent)
            }
        } else {
            super.onReceive(context, intent)
        }
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        // The stored id is reset before the null check, so it is cleared on every deletion. A null
        // array returns early and skips super.onDeleted.
        AppPreferences.instance.appUsageListWidgetId = -1
        if (appWidgetIds == null) return
        appWidgetIds.forEach { id -> WidgetUtils.deleteWidgetData(id) }
        super.onDeleted(context, appWidgetIds)
    }

    override fun onUpdate(context: Context, manager: AppWidgetManager, ids: IntArray?) {
        super.onUpdate(context, manager, ids)
        // Null or empty ids leave the widgets untouched and send no data request.
        if (ids == null || ids.isEmpty()) return

        // 로딩 화면을 띄우고 데이터 요청
        ids.forEach { id ->
            manager.updateAppWidget(id, WidgetUtils.createLoadingViews(context))
        }
        context.sendBroadcast(Intent("kr.co.evrolia.howuse.action.WIDGET_DATA_LIST_REQUEST"))
    }

    /**
     * 통계 리스트형 위젯뷰 빌드
     */
    private fun buildAppUsageViews(ctx: Context, intent: Intent, id: Int): RemoteViews {
        val views = RemoteViews(ctx.packageName, R.layout.widget_usage_app_list_4x2)
        // Settings come from the id saved in AppPreferences, not the id argument. A null result
        // falls back to default colors and full opacity.
        val settingData = WidgetUtils.removeWidgetData(AppPreferences.instance.appUsageListWidgetId)
        val widgetColors = WidgetUtils.resolveWidgetColors(ctx, settingData?.color)

        // 배경 및 색상 적용
        with(views) {
            setInt(R.id.widget_usage_app_background, "setColorFilter", widgetColors.backgroundColor)
            // Opacity is a 0–1 fraction scaled to an alpha byte: 1f gives 255, and 0.5f gives 127
            // after toInt truncates 127.5.
            setInt(R.id.widget_usage_app_background, "setAlpha", ((settingData?.opacity ?: 1f) * 255).toInt())
            setTextColor(R.id.widget_usage_app_title, widgetColors.contentColor)
            setInt(R.id.widget_usage_app_lock, "setColorFilter", widgetColors.contentColor)
            setInt(R.id.widget_usage_app_refresh, "setColorFilter", widgetColors.contentColor)
            setInt(R.id.widget_usage_app_setting, "setColorFilter", widgetColors.contentColor)
            setInt(R.id.widget_usage_app_divider, "setBackgroundColor", widgetColors.dividerColor)
            
            // 액션 영역
            setOnClickPendingIntent(R.id.widget_usage_app_lock, WidgetUtils.createQuicklyLockIntent(ctx))
            setOnClickPendingIntent(R.id.widget_usage_app_refresh, WidgetUtils.createRefreshIntent(ctx))
            setOnClickPendingIntent(R.id.widget_usage_app_setting, WidgetUtils.createSettingIntent(ctx, id, 7))

            // 리스트 클릭 템플릿 등록
            val clickIntent = WidgetUtils.createMainActivityIntent(ctx)
            setOnClickPendingIntent(R.id.widget_usage_app, clickIntent)
            // One PendingIntent serves both the widget root and the list's template, so rows can
            // merge their own fill-in extras into it.
            setPendingIntentTemplate(R.id.widget_usage_app_list, clickIntent)
        }

        // Adapter 설정
        val timeUsageList = intent.getStringArrayListExtra("EXTRA_WIDGET_DATA_LIST")
        // The list and widget id travel to WidgetUsageListService as intent extras. A missing list
        // extra is forwarded as null.
        val serviceIntent = Intent(ctx, WidgetUsageListService::class.java).apply {
            putStringArrayListExtra("EXTRA_WIDGET_DATA_LIST", timeUsageList)
            putExtra("EXTRA_WIDGET_ID", id)
        }
        views.setRemoteAdapter(R.id.widget_usage_app_list, serviceIntent)

        return views
    }

    private fun AppWidgetManager.getWidgetIds(context: Context, intent: Intent): IntArray {
        // Uses the broadcast's ids when present and non-empty, otherwise every placed instance of
        // this provider, so a custom refresh without ids updates all of them.
        return intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)?.takeIf { it.isNotEmpty() } 
            ?: getAppWidgetIds(ComponentName(context, AppUsageListWidget::class.java))
    }
}
