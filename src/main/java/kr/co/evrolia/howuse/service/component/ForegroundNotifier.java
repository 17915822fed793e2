package kr.co.evrolia.howuse.service.component;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.MainActivity;
import kr.co.evrolia.howuse.notification.Notifications;
import kr.co.evrolia.support.param.DurationFormatter;

/**
 * The notice that keeps the first generation's measuring service in the foreground: today's usage, or
 * that the usage database is being migrated.
 */
public final class ForegroundNotifier {

    /** the current app's foreground channel (see {@link Notifications#createForegroundChannel}) */
    private static final String CHANNEL = "channel_foreground";

    private ForegroundNotifier() {
    }

    /**
     * @param migrating  whether the usage database is being migrated
     * @param todayUsage today's usage in ms
     */
    public static Notification build(Context context, boolean migrating, long todayUsage) {
        Notifications.INSTANCE.createForegroundChannel(context);
        final String text;
        if (migrating) {
            text = context.getString(R.string.migration_info_ing);
        } else {
            int[] time = DurationFormatter.split(todayUsage);
            text = context.getString(R.string.noti_print_title_msg, time[0], time[1], time[2]);
        }
        Intent open = new Intent(context, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent content = PendingIntent.getActivity(context, 17001, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(R.drawable.icon5_white)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setContentIntent(content)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .build();
    }
}
