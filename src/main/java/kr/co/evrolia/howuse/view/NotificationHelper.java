package kr.co.evrolia.howuse.view;

import android.app.Notification;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import kr.co.evrolia.howuse.notification.Notifications;
import kr.co.evrolia.howuse.utils.ErrorLogger;

/**
 * Posts the older screens' and services' notices. A notice built without a channel goes to the current
 * app's ordinary channel, as from Android 8 on the system drops one without.
 */
public final class NotificationHelper {

    /** the current app's ordinary channel (see {@link Notifications#createAllChannels}) */
    private static final String CHANNEL_NORMAL = "channel_normal";

    private NotificationHelper() {
    }

    public static void show(Context context, int id, Notification notification) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notification.getChannelId() == null) {
                Notifications.createAllChannels(context);
                notification = Notification.Builder.recoverBuilder(context, notification)
                        .setChannelId(CHANNEL_NORMAL).build();
            }
            NotificationManagerCompat.from(context).notify(id, notification);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
