/*
 * Shows a home-screen widget with a list whose rows come from WidgetUsageListService through a
 * remote adapter. Update, refresh and option-change broadcasts go to onUpdate, which shows loading
 * views and broadcasts a data request with list type 1. The list-received broadcast carries a
 * string list, and buildListViews hands it to the adapter service for every widget id.
 */
package kr.co.evrolia.howuse.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.widget.RemoteViews
import kr.co.evrolia.howuse.R

class WebUsageListWidget : AppWidgetProvider() {

    /**
     * Uses the intent's widget ids if present, and otherwise every placed instance of this
     * provider.
     */
    private fun getWidgetIds(context: Context, manager: AppWidgetManager, intent: Intent) =
        intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS).let {
            if (it == null || it.isEmpty()) {
                manager.getAppWidgetIds(ComponentName(context, WebUsageListWidget::class.java))
            } else {
                it
            }
        }

    private fun buildListViews(ctx: Context, intent: Intent): RemoteViews {
        val remoteViews = RemoteViews(ctx.packageName, R.layout.widget_usage_app_list_4x2)
        // The background follows the system night-mode flag rather than any stored colour for the
        // widget.
        val bgId = if (ctx.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES) {
            R.drawable.widget_main_bg_black
        } else {
            R.drawable.widget_main_bg_white
        }
        remoteViews.setInt(R.id.widget_usage_app_list, "setBackgroundResource", bgId)
        val remoteAdapterIntent = Intent(ctx, WidgetUsageListService::class.java)
        // The list is copied only when present. Type 1 is the same value sent with the data
        // request in onUpdate.
        intent.getStringArrayListExtra("EXTRA_WIDGET_DATA_LIST")?.let { remoteAdapterIntent.putStringArrayListExtra("EXTRA_WIDGET_DATA_LIST", it) }
        remoteAdapterIntent.putExtra("kr.co.evrolia.howuse.EXTRA_WIDGET_LIST_DATA_TYPE", 1)
        // Extras don't tell adapter intents apart, so the list goes into the data as well: a new
        // list then gets a new factory instead of the one made for the old list.
        remoteAdapterIntent.data = Uri.fromParts("list", remoteAdapterIntent.getStringArrayListExtra("EXTRA_WIDGET_DATA_LIST").toString(), null)
        // When the list extra is absent, toString on null gives "null", so every intent without a
        // list shares the data URI list:null.
        remoteViews.setRemoteAdapter(R.id.widget_usage_app_list, remoteAdapterIntent)
        return remoteViews
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        val manager = AppWidgetManager.getInstance(context)
        when (action) {
            "kr.co.evrolia.howuse.action.ACTION_WIDGET_REFRESH" -> onUpdate(context, manager, getWidgetIds(context, manager, intent))
            AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED -> onUpdate(context, manager, getWidgetIds(context, manager, intent))
            AppWidgetManager.ACTION_APPWIDGET_UPDATE -> onUpdate(context, manager, getWidgetIds(context, manager, intent))
            "kr.co.evrolia.howuse.action.WIDGET_DATA_LIST_RECEIVED" -> {
                // Every widget gets the same list, since the views are built from the one received
                // intent.
                getWidgetIds(context, manager, intent).forEach {
                    manager.updateAppWidget(it, buildListViews(context, intent))
                }
            }
            else -> super.onReceive(context, intent)
        }
    }

    /**
     * Loading views cover each widget until a list-received broadcast arrives. Null or empty ids
     * send no request.
     */
    override fun onUpdate(context: Context, manager: AppWidgetManager, ids: IntArray?) {
        super.onUpdate(context, manager, ids)
        if (ids != null && ids.isNotEmpty()) {
            ids.forEach { manager.updateAppWidget(it, WidgetUtils.createLoadingViews(context)) }
            val appListIntent = Intent("kr.co.evrolia.howuse.action.WIDGET_DATA_REQUEST")
            appListIntent.putExtra("kr.co.evrolia.howuse.EXTRA_WIDGET_LIST_DATA_TYPE", 1)
            context.sendBroadcast(appListIntent)
        }
    }

}
