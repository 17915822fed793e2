package kr.co.evrolia.howuse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.lang.ref.WeakReference;

/**
 * The main screen's watch on the date: when the day, the clock or the time zone changes while the
 * screen lives, the period on show is asked for again (its label and the next-period arrow follow
 * today).
 */
final class Selectable extends BroadcastReceiver {

    private Context context;
    private WeakReference<HostActivity> activityRef;

    void attach(Context context, HostActivity activity) {
        this.context = context;
        this.activityRef = new WeakReference<>(activity);
        final IntentFilter filter = new IntentFilter(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        context.registerReceiver(this, filter);
    }

    void release() {
        if (context != null) {
            context.unregisterReceiver(this);
            context = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final HostActivity activity = activityRef == null ? null : activityRef.get();
        if (activity != null) {
            activity.requestDate(activity.getSelectedMillis());
        }
    }
}
