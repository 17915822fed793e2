package kr.co.evrolia.howuse.utils;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;

/**
 * The alert that an app's use limit is reached: the notification sound.
 */
public final class LimitNotifier {

    public static void alert(Context context) {
        final Ringtone ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null) ringtone.play();
    }

    private LimitNotifier() {
    }
}
