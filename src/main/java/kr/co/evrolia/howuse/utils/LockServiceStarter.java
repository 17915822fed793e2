package kr.co.evrolia.howuse.utils;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import kr.co.evrolia.howuse.service.MeasureService;

/**
 * Makes sure the measuring and locking service runs, as the lock settings need it.
 */
public final class LockServiceStarter {

    private LockServiceStarter() {
    }

    public static void start(Context context) {
        if (context == null) {
            return;
        }
        final Intent intent = new Intent(context, MeasureService.class);
        intent.setAction("kr.co.evrolia.howuse.action.ServiceCheck");
        ContextCompat.startForegroundService(context, intent);
    }
}
