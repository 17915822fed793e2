package kr.co.evrolia.howuse.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import kr.co.evrolia.howuse.R;

/**
 * Widget with one lock button; subclasses only choose the layout.
 */
public abstract class BaseLockWidget extends AppWidgetProvider {

    /**
     * Every instance gets the same layout; appWidgetId does not change it.
     */
    private RemoteViews createRemoteViews(Context context, int appWidgetId) {
        return new RemoteViews(context.getPackageName(), getLayoutId());
    }

    private int[] getWidgetIds(Context context, AppWidgetManager appWidgetManager, Intent intent) {
        int[] ids = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
        // A broadcast without ids falls back to every placed instance of the concrete subclass
        // (getClass()).
        if (ids == null || ids.length == 0) {
            ids = appWidgetManager.getAppWidgetIds(new ComponentName(context, getClass()));
        }
        return ids;
    }

    private RemoteViews createLockViews(Context context, int appWidgetId) {
        final RemoteViews remoteViews = createRemoteViews(context, appWidgetId);
        remoteViews.setOnClickPendingIntent(R.id.widget_lock, WidgetUtils.INSTANCE.createQuicklyLockIntent(context));
        return remoteViews;
    }

    /**
     * Updates ids from index to the end, recursing once per widget. The array must be non-empty,
     * because index 0 is read unconditionally.
     */
    private void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int index) {
        final int id = appWidgetIds[index];
        final RemoteViews remoteViews = createLockViews(context, id);
        appWidgetManager.updateAppWidget(id, remoteViews);
        int nextIndex = index + 1;
        if (appWidgetIds.length > nextIndex) {
            updateWidgets(context, appWidgetManager, appWidgetIds, nextIndex);
        }
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The custom update action is handled here; every other action goes to the standard
        // AppWidgetProvider dispatch.
        if ("kr.co.evrolia.howuse.action.WIDGET_UPDATE".equals(intent.getAction())) {
            // 호출 액션인 경우 업데이트 메서드 실행
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            int[] ids = getWidgetIds(context, manager, intent);
            // When no widgets are placed, nothing is updated.
            if (ids != null && ids.length > 0) {
                onUpdate(context, manager, ids);
            }
        } else {
            super.onReceive(context, intent);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        updateWidgets(context, appWidgetManager, appWidgetIds, 0);
    }

    protected abstract int getLayoutId();
}
