/*
 * Drives a 1x1 widget whose only action is a quick-lock button. Theme, update and options
 * broadcasts all rebuild the same layout through buildLockViews. That method needs no data from
 * the intent, so no loading step or data request is involved.
 */
package kr.co.evrolia.howuse.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.utils.ColorMapper
import prefs.AppPreferences

/**
 * 잠금 1x1 위젯
 */
class LockWidget : AppWidgetProvider() {

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        val manager = AppWidgetManager.getInstance(context)
        if (action != null) {
            when (action) {
                "kr.co.evrolia.howuse.action.ACTION_WIDGET_THEME" -> {
                    manager.getWidgetIds(context, intent).forEach { id ->
                        manager.updateAppWidget(id, buildLockViews(context))
                    }
                }
                AppWidgetManager.ACTION_APPWIDGET_UPDATE, AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED -> {
                    onUpdate(context, manager, manager.getWidgetIds(context, intent))
                }
            }
        }
        // super.onReceive runs after every action, handled or not, so the base provider's standard
        // dispatch still follows the custom handling.
        super.onReceive(context, intent)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Views are pushed before super.onUpdate. The ids array is non-null here, and getWidgetIds
        // always returns one.
        appWidgetIds.forEach { id ->
            appWidgetManager.updateAppWidget(id, buildLockViews(context))
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    /**
     * 잠금 위젯뷰 생성
     */
    private fun buildLockViews(ctx: Context): RemoteViews {
        val views = RemoteViews(ctx.packageName, R.layout.widget_lock_1x1)
        
        // Night mode forces lock_color_type6 regardless of the saved theme. Otherwise the stored
        // theme style maps to a color resource through ColorMapper.
        val color = if ((ctx.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
            R.color.lock_color_type6
        } else {
            ColorMapper.getFreeThemeColorRes(AppPreferences.instance.appThemeStyle)
        }
        // The resource id is resolved to an actual color before being applied as a filter.
        views.setInt(R.id.widget_lock_background, "setColorFilter", ContextCompat.getColor(ctx, color))
        views.setOnClickPendingIntent(R.id.widget_lock, WidgetUtils.createQuicklyLockIntent(ctx))
        return views
    }

    private fun AppWidgetManager.getWidgetIds(context: Context, intent: Intent): IntArray {
        return intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)?.takeIf { it.isNotEmpty() }
            ?: getAppWidgetIds(ComponentName(context, LockWidget::class.java))
    }
}
