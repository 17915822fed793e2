/*
 * Refreshes the app's home-screen widgets on request. Each start intent is pushed into an Rx
 * subject, and ACTION_DATA intents trigger a check, two seconds later, of whether any of the five
 * listed providers has placed widgets. If one does, DBManagementService is started with
 * ACTION_UPDATE. The static helpers broadcast usage figures and build the PendingIntents the
 * widget classes use for updating and for opening QuicklyLockActivity. Errors in both Rx chains go
 * to UACollect under one tag.
 */
package kr.co.evrolia.howuse.widget;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import java.util.concurrent.TimeUnit;

import kr.co.evrolia.howuse.lock.QuicklyLockActivity;
import kr.co.evrolia.howuse.service.DBManagementService;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;

import renbeto.analytics.core.UACollect;

public class WidgetManageService extends Service {

    public static final String ACTION_UPDATE = "kr.co.evrolia.howuse.widget.action.ACTION_WIDGET_UPDATE";
    public static final String ACTION_DATA = "kr.co.evrolia.howuse.widget.action.ACTION_WIDGET_DATA";

    public static final String EXTRA_TOTAL = "EXTRA_WIDGET_U";
    public static final String EXTRA_REMAINING = "EXTRA_WIDGET_W";
    public static final String EXTRA_ELAPSED = "EXTRA_WIDGET_M";

    private static final String TAG = "WidgetManageService";

    /**
     * Checked in this order; the first provider with any placed widget is enough to trigger an
     * update.
     */
    private static final ComponentName[] widgetComponents = {
            new ComponentName("kr.co.evrolia.howuse", UlWidget2x1Black.class.getName()),
            new ComponentName("kr.co.evrolia.howuse", UlWidget2x1Blue.class.getName()),
            new ComponentName("kr.co.evrolia.howuse", UwmlWidget3x2Black.class.getName()),
            new ComponentName("kr.co.evrolia.howuse", UwmlWidget3x2Blue.class.getName()),
            new ComponentName("kr.co.evrolia.howuse", UwmlWidget4x1Black.class.getName()),
    };

    /**
     * Carries every start intent to the chain built in onCreate. A PublishSubject does not replay,
     * so the chain must be subscribed before the first onNext, which onCreate running before
     * onStartCommand ensures.
     */
    private PublishSubject<Intent> intentSubject = PublishSubject.create();

    private Subscription widgetSubscription;

    /**
     * The remaining extra is w minus m: for w = 100 and m = 30, the extras are u, 70 and 30.
     */
    public static void sendWidgetData(Context context, long u, long w, long m) {
        Intent intent = new Intent(ACTION_DATA);
        intent.putExtra(EXTRA_TOTAL, u);
        intent.putExtra(EXTRA_REMAINING, w - m);
        intent.putExtra(EXTRA_ELAPSED, m);
        context.sendBroadcast(intent);
    }

    static PendingIntent buildUpdateIntent(Context context, Class<? extends BaseUwmlWidget> clazz) {
        final Intent updateIntent = new Intent(context, clazz).setAction(ACTION_UPDATE);
        // FLAG_UPDATE_CURRENT reuses the existing PendingIntent for the same target. The shared
        // request code still gives one per widget class because the component differs.
        return PendingIntent.getBroadcast(context, 17202, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    static PendingIntent buildLockIntent(Context context) {
        // NEW_TASK is required when starting from a non-activity context; SINGLE_TOP with
        // CLEAR_TOP brings an existing instance forward instead of stacking another.
        final Intent lockIntent = new Intent(context, QuicklyLockActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return PendingIntent.getActivity(context, 17201, lockIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public static void requestDataUpdate(Context context) {
        context.startService(new Intent(context, WidgetManageService.class)
                .setAction(ACTION_DATA));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Drops null intents, which a restarted service can receive, and every action other than
        // ACTION_DATA.
        intentSubject
                .filter(WidgetManageService::isIntentPresent)
                .filter(WidgetManageService::isDataIntent)
                .subscribe(this::subscribeToData, WidgetManageService::reportException);
    }

    private static Boolean isIntentPresent(Intent intent) {
        return intent != null;
    }

    private static Boolean isDataIntent(Intent intent) {
        return ACTION_DATA.equals(intent.getAction());
    }

    @Override
    public
    @Nullable
    IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        intentSubject.onNext(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    private void subscribeToData(Intent intent) {
        // A new lookup starts only if none exists or the previous one has ended, so data requests
        // arriving during the 2-second delay are ignored.
        if (widgetSubscription == null || widgetSubscription.isUnsubscribed()) {
            final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
            // After 2 seconds, asks for each provider's placed ids in order. firstOrDefault(null)
            // stops at the first non-empty array; if there is none, the null it emits is removed
            // by the next filter and no update runs.
            widgetSubscription = Observable.from(widgetComponents)
                    .delaySubscription(2, TimeUnit.SECONDS)
                    .map(appWidgetManager::getAppWidgetIds)
                    .filter(WidgetManageService::hasWidgetIds)
                    .firstOrDefault(null) // We take first not empty
                    .filter(WidgetManageService::isNotNullIds)
                    .subscribe(this::onWidgetIdsReady, WidgetManageService::reportException);
        }
    }

    private static Boolean hasWidgetIds(int[] ids) {
        return ids.length > 0;
    }

    private static Boolean isNotNullIds(int[] ids) {
        return ids != null;
    }

    private static void reportException(Throwable e) {
        UACollect.exception(e, "WM:onDataRequested");
    }

    /**
     * The ids themselves are unused; finding any placed widget is enough to start the update.
     */
    private void onWidgetIdsReady(int[] ids) {
        startUpdateService();
    }

    private void startUpdateService() {
        final Intent updateIntent = new Intent(this, DBManagementService.class);
        updateIntent.setAction(ACTION_UPDATE);
        startService(updateIntent);
    }

}
