package kr.co.evrolia.howuse.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

/**
 * The usage widgets of the second generation (written from their subclasses and WidgetManageService): a
 * placed widget shows its loading layout and asks WidgetManageService for the usage; the usage broadcast
 * ({@code ACTION_WIDGET_DATA}, sent by WidgetManageService.sendWidgetData) brings the normal layout.
 */
public abstract class BaseUwmlWidget extends AppWidgetProvider {

    static final String ACTION_UPDATE = "kr.co.evrolia.howuse.widget.action.ACTION_WIDGET_UPDATE";
    static final String ACTION_DATA = "kr.co.evrolia.howuse.widget.action.ACTION_WIDGET_DATA";

    protected abstract int getLayoutId();

    protected abstract int getLoadingLayoutId();

    private void show(Context context, AppWidgetManager manager, int[] ids, int layoutId) {
        for (int id : ids) manager.updateAppWidget(id, new RemoteViews(context.getPackageName(), layoutId));
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        show(context, appWidgetManager, appWidgetIds, getLoadingLayoutId());
        try {
            context.startService(new Intent(ACTION_DATA).setClassName(context, "kr.co.evrolia.howuse.widget.WidgetManageService"));
        } catch (IllegalStateException | SecurityException e) {
            // not allowed to start a service from the background: the widget waits for the next data broadcast
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_UPDATE.equals(action) || ACTION_DATA.equals(action)) {
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            int[] ids = manager.getAppWidgetIds(new ComponentName(context, getClass()));
            if (ids == null || ids.length == 0) return;
            if (ACTION_UPDATE.equals(action)) onUpdate(context, manager, ids);
            else show(context, manager, ids, getLayoutId());
        } else {
            super.onReceive(context, intent);
        }
    }
}
