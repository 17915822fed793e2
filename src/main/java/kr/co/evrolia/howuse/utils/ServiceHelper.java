package kr.co.evrolia.howuse.utils;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Vibrator;

/**
 * The effects that come with the measuring service's notices (the lock warning's and the daily report's
 * "effect" settings): {@link #FLAG_VIBRATE} shakes the phone; the warning can also ring.
 */
public final class ServiceHelper {

    public static final int FLAG_VIBRATE = 2;

    private static final long VIBRATE_MILLIS = 500L;

    private ServiceHelper() {
    }

    /** Plays the effect of {@code flags}. */
    public static void launch(Context context, int flags) {
        launchWarning(context, flags, false);
    }

    /** Plays the effect of {@code flags}, with the notification sound when {@code sound}. */
    public static void launchWarning(Context context, int flags, boolean sound) {
        try {
            if ((flags & FLAG_VIBRATE) != 0) {
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    vibrator.vibrate(VIBRATE_MILLIS);
                }
            }
            if (sound) {
                Ringtone ringtone = RingtoneManager.getRingtone(context,
                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                if (ringtone != null) {
                    ringtone.play();
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
