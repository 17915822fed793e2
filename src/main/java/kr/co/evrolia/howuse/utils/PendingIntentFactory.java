package kr.co.evrolia.howuse.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Pending intents that open a screen from a notice.
 */
public final class PendingIntentFactory {

    private PendingIntentFactory() {
    }

    /**
     * @return a pending intent that opens {@code activity} (over the screens of its task) with {@code extras}
     */
    public static PendingIntent create(Context context, Class<? extends Activity> activity, int requestCode, Bundle extras) {
        Intent intent = new Intent(context, activity)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
