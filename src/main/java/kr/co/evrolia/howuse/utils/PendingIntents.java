package kr.co.evrolia.howuse.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import kr.co.evrolia.howuse.internals.InternalRequest;

/**
 * Pending intents of the older notifications.
 */
public final class PendingIntents {

    /** @return the pending start of {@code activity} under {@code requestCode}, replacing an earlier one */
    public static PendingIntent create(Context context, Class<? extends Activity> activity, int requestCode) {
        return PendingIntent.getActivity(context, requestCode, new Intent(context, activity), InternalRequest.UPDATE.pendingIntentFlags());
    }

    private PendingIntents() {
    }
}
