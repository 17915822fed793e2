/*
 * Routes work into a service through intent actions. The static send* helpers and
 * requestRealmRefresh pack an action and its extras into an intent aimed at WatchService and call
 * startService. onStartCommand unpacks the extras and calls one abstract handle* method per
 * action, which subclasses implement. scheduleAlarm and cancelAlarms manage AlarmManager entries
 * keyed by request code; these re-enter through ACTION_ALARM and target getClass(), so the
 * concrete subclass receives them. Every intent, handled or not, still passes to
 * MainRealmService.onStartCommand, and its return value is used.
 */
package kr.co.evrolia.howuse.service;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import kr.co.evrolia.howuse.realm.MainRealmService;
import kr.co.evrolia.support.param.BuildFlags;

public abstract class ActionService extends MainRealmService {

    /**
     * Each ACTION_* string is matched exactly in onStartCommand's switch, and each *_EXTRA key
     * names a value that a send* helper stores and the dispatcher reads back.
     */
    public static final String ACTION_WHAT = "kr.co.evrolia.howuse.service.ActionService.ACTION_WHAT";
    public static final String WHAT_EXTRA = "EXTRA_WHAT";

    public static final String ACTION_CALL_STATE = "kr.co.evrolia.howuse.service.ActionService.ACTION_CALL_STATE";
    public static final String CALLING_EXTRA = "EXTRA_CALLING";

    public static final String ACTION_ALARM = "kr.co.evrolia.howuse.service.ActionService.ACTION_ALARM";
    public static final String ALARM_REQUEST_CODE_EXTRA = "kr.co.evrolia.howuse.service.ActionService.EXTRA_ALARM_REQUEST_CODE";

    public static final String ACTION_INTERACTIVE = "kr.co.evrolia.howuse.service.ActionService.ACTION_INTERACTIVE";

    public static final String ACTION_REQUEST_FROM_TOGETHER = "kr.co.evrolia.howuse.service.ActionService.ACTION_REQUEST_FROM_TOGETHER";
    public static final String T_IDX_EXTRA = "EXTRA_T_IDX";

    public static final String ACTION_RUN = "kr.co.evrolia.howuse.service.ActionService.ACTION_RUN";

    public static final String ACTION_MIGRATION = "kr.co.evrolia.howuse.service.ActionService.ACTION_Migration";
    public static final String MIGRATION_AVOID_EXTRA = "EXTRA_MIGRATION_AVOID";

    public static final String ACTION_MIGRATION_STATE_CHANGED = "kr.co.evrolia.howuse.service.ActionService.ACTION_MIGRATION_STATE_CHANGED";

    public static final String ACTION_PACKAGES_CHANGED = "kr.co.evrolia.howuse.service.ActionService.ACTION_PACKAGES_CHANGED";

    public static final String CHANGED_PACKAGE_EXTRA = "EXTRA_CHANGED_PACKAGE";
    public static final String INSTALLED_STATUS_EXTRA = "EXTRA_INSTALLED_STATUS";

    /**
     * These are the values of INSTALLED_STATUS_EXTRA; STATUS_UNKNOWN is also what onStartCommand
     * uses when the extra is absent.
     */
    public static final int STATUS_UNKNOWN = 0;
    public static final int STATUS_ADDED = 1;
    public static final int STATUS_REMOVED = 2;

    public static final String ACTION_REALM_REFRESH_REQUEST
            = "kr.co.evrolia.howuse.service.ActionService.ACTION_REALM_REFRESH_REQUEST";

    public static final String ACTION_NETWORK_STATE_CHANGED
            = "kr.co.evrolia.howuse.service.ActionService.ACTION_NETWORK_STATE_CHANGED";
    public static final String CONNECTED_EXTRA = "EXTRA_CONNECTED";

    public static final String ACTION_WIDGET_RESET = "kr.co.evrolia.howuse.service.ActionService.ACTION_WIDGET_RESET";
    public static final String WIDGET_NAME_EXTRA = "EXTRA_WIDGET_NAME";
    public static final String WIDGET_IDS_EXTRA = "EXTRA_WIDGET_IDS";

    public static final String CHANGED_KEY_EXTRA = "EXTRA_CHANGED_KEY";

    public static final String ACTION_PREFERENCE_CHANGE = "kr.co.evrolia.howuse.service.ActionService.ACTION_PREFERENCE_CHANGE";



    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or action skips dispatch but still reaches super.onStartCommand. An action
        // with no case here, such as ACTION_RUN from sendRun, is handled only by the superclass.
        if (intent != null) {
            final String action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case ACTION_WHAT:
                        // A missing extra defaults to -1 and the what >= 0 check drops it, so
                        // senders must use non-negative codes. handleWhat receives the whole
                        // extras bundle, which still contains WHAT_EXTRA.
                        int what = intent.getIntExtra(WHAT_EXTRA, -1);
                        Bundle bundle = intent.getExtras();
                        if (what >= 0) {
                            handleWhat(what, bundle);
                        }
                        break;
                    case ACTION_REALM_REFRESH_REQUEST:
                        handleRealmRefresh(false);
                        break;
                    case ACTION_PACKAGES_CHANGED:
                        int installedStatus = intent.getIntExtra(INSTALLED_STATUS_EXTRA, STATUS_UNKNOWN);
                        String packageName = intent.getStringExtra(CHANGED_PACKAGE_EXTRA);
                        handlePackagesChanged(installedStatus, packageName);
                        break;
                    case ACTION_CALL_STATE:
                        // Missing booleans here and below default to false, so an intent without
                        // the extra reads as not calling, not connected or not avoided.
                        boolean calling = intent.getBooleanExtra(CALLING_EXTRA, false);
                        handleCallState(calling);
                        break;
                    case ACTION_NETWORK_STATE_CHANGED:
                        boolean connected = intent.getBooleanExtra(CONNECTED_EXTRA, false);
                        handleNetworkState(connected);
                        break;
                    case ACTION_ALARM:
                        // Unlike the what path, there is no range check: a missing request code
                        // reaches handleAlarm as -1.
                        int requestCode = intent.getIntExtra(ALARM_REQUEST_CODE_EXTRA, -1);
                        handleAlarm(requestCode, intent.getExtras());
                        break;
                    case ACTION_INTERACTIVE:
                        handleInteractive();
                        break;
                    case ACTION_REQUEST_FROM_TOGETHER:
                        // The index, widget name, widget ids and changed key are passed through
                        // unchecked and are null when the sender omitted them.
                        String tIdx = intent.getStringExtra(T_IDX_EXTRA);
                        handleRequestFromTogether(tIdx);
                        break;
                    case ACTION_MIGRATION:
                        handleMigrationAvoid(intent.getBooleanExtra(MIGRATION_AVOID_EXTRA, false));
                        break;
                    case ACTION_WIDGET_RESET:
                        handleWidgetReset(intent.getStringExtra(WIDGET_NAME_EXTRA),
                                intent.getIntArrayExtra(WIDGET_IDS_EXTRA));
                        break;
                    case ACTION_PREFERENCE_CHANGE:
                        handlePreferenceChange(intent.getStringExtra(CHANGED_KEY_EXTRA));
                        break;
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    protected abstract void handleRealmRefresh(boolean removeAsync);

    public static void requestRealmRefresh(Context context) {
        // Every static helper addresses WatchService explicitly, whichever class calls it.
        Intent intent = new Intent(context, WatchService.class);
        intent.setAction(ACTION_REALM_REFRESH_REQUEST);
        context.startService(intent);
    }

    protected abstract void handleWhat(int what, Bundle extras);

    public static void sendWhat(Context context, int what, Bundle extras) {
        Intent intent = new Intent(context, WatchService.class);
        intent.setAction(ACTION_WHAT);
        intent.putExtra(WHAT_EXTRA, what);
        // Extras are copied after WHAT_EXTRA is set, so a WHAT_EXTRA key inside extras overwrites
        // the what argument; a null or empty bundle is not copied.
        if (extras != null && extras.size() > 0) intent.putExtras(extras);
        context.startService(intent);
    }

    protected abstract void handleCallState(boolean calling);

    public static void sendCallState(Context context, boolean calling) {
        Intent intent = new Intent(context, WatchService.class);
        intent.setAction(ACTION_CALL_STATE);
        intent.putExtra(CALLING_EXTRA, calling);
        context.startService(intent);
    }

    /**
     * Sends ACTION_RUN with no extras; the switch in onStartCommand has no case for it.
     */
    public static void sendRun(Context context) {
        Intent intent = new Intent(context, WatchService.class);
        intent.setAction(ACTION_RUN);
        context.startService(intent);
    }

    protected abstract void handleMigrationAvoid(boolean avoid);

    public static void sendMigrationAvoid(Context context, boolean avoid) {
        Intent intent = new Intent(context, WatchService.class);
        intent.setAction(ACTION_MIGRATION);
        intent.putExtra(MIGRATION_AVOID_EXTRA, avoid);
        context.startService(intent);
    }

    public static void sendPackagesChanged(Context context, int installedStatus, String changedPackage) {
        Intent intent = new Intent(context, WatchService.class);
        intent.setAction(ActionService.ACTION_PACKAGES_CHANGED);
        intent.putExtra(ActionService.INSTALLED_STATUS_EXTRA, installedStatus);
        intent.putExtra(ActionService.CHANGED_PACKAGE_EXTRA, changedPackage);
        context.startService(intent);
    }

    protected abstract void handlePackagesChanged(int installedStatus, String changedPackage);

    protected abstract void handleNetworkState(boolean connected);

    public static void sendRequestFromTogether(Context context, String tIdx) {
        Intent intent = new Intent(context, WatchService.class);
        intent.setAction(ActionService.ACTION_REQUEST_FROM_TOGETHER);
        intent.putExtra(ActionService.T_IDX_EXTRA, tIdx);
        context.startService(intent);
    }

    protected abstract void handleRequestFromTogether(String tIdx);

    public static void sendInteractive(Context context) {
        Intent intent = new Intent(context, WatchService.class);
        intent.setAction(ActionService.ACTION_INTERACTIVE);
        context.startService(intent);
    }

    protected abstract void handleInteractive();

    public static void sendNetworkState(Context context, boolean connected) {
        Intent intent = new Intent(context, WatchService.class);
        intent.setAction(ActionService.ACTION_NETWORK_STATE_CHANGED);
        intent.putExtra(ActionService.CONNECTED_EXTRA, connected);
        context.startService(intent);
    }

    protected abstract void handleWidgetReset(String widgetName, int[] widgetIds);

    public static void sendWidgetReset(Context context, String widgetName, int[] widgetIds) {
        Intent intent = new Intent(context, WatchService.class);
        intent.setAction(ActionService.ACTION_WIDGET_RESET);
        intent.putExtra(ActionService.WIDGET_NAME_EXTRA, widgetName);
        intent.putExtra(ActionService.WIDGET_IDS_EXTRA, widgetIds);
        context.startService(intent);
    }

    protected abstract void handlePreferenceChange(String changedKey);

    public static void sendPreferenceChange(Context context, String changedKey) {
        Intent intent = new Intent(context, WatchService.class);
        intent.setAction(ActionService.ACTION_PREFERENCE_CHANGE);
        intent.putExtra(ActionService.CHANGED_KEY_EXTRA, changedKey);
        context.startService(intent);
    }

    protected abstract void handleAlarm(int requestCode, Bundle extras);
    
    /**
     * Arms an alarm that restarts this service's own class with ACTION_ALARM. time is wall-clock
     * milliseconds for RTC_WAKEUP, and interval is the repeat period in milliseconds.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void scheduleAlarm(int requestCode, long time, long interval, Bundle extras) {
        Context applicationContext = getApplicationContext();
        AlarmManager alarmManager = (AlarmManager) applicationContext.getSystemService(ALARM_SERVICE);
        // getClass() targets the runtime subclass, so the alarm returns to the service that
        // scheduled it rather than to WatchService.
        Intent inAlarm = new Intent(applicationContext, getClass());
        inAlarm.setAction(ACTION_ALARM);
        inAlarm.putExtra(ALARM_REQUEST_CODE_EXTRA, requestCode);
        if (extras != null) inAlarm.putExtras(extras);
        // requestCode is also the PendingIntent request code. Scheduling again with the same code
        // replaces that alarm, and FLAG_UPDATE_CURRENT swaps in the new extras; different codes
        // give independent alarms.
        PendingIntent pendingIntent = PendingIntent.getService(applicationContext, requestCode, inAlarm, PendingIntent.FLAG_UPDATE_CURRENT);
        // A positive interval gives a repeating alarm; for example, 3600000 fires hourly from
        // time. Zero or a negative value gives a one-shot alarm, which is exact when
        // BuildFlags.EXACT_ALARM_SUPPORTED is set and uses plain set otherwise.
        if (interval > 0) {
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time, interval, pendingIntent);
        } else if (BuildFlags.EXACT_ALARM_SUPPORTED) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
        }
    }
    
    public void cancelAlarms(int... requestCode) {
        // Passing no codes or a null array does nothing.
        if (requestCode == null || requestCode.length == 0) return;
        Context applicationContext = getApplicationContext();
        AlarmManager alarmManager = (AlarmManager) applicationContext.getSystemService(ALARM_SERVICE);
        for (int code : requestCode) {
            Intent inAlarm = new Intent(applicationContext, getClass());
            inAlarm.setAction(ACTION_ALARM);
            // Extras are left out because PendingIntent matching ignores them. The component, the
            // action and the request code alone identify the PendingIntent that scheduleAlarm
            // created for that code.
            PendingIntent pendingIntent = PendingIntent.getService(applicationContext, code, inAlarm, 0);
            alarmManager.cancel(pendingIntent);
        }
    }
    
}
