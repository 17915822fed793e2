// Stand-in for the common core of the ellevio ad SDK (its ad classes are copied into src/main/java/com/ellevio;
// the core is not served by any registry). No ad service: nothing is tracked or reported.
package com.ellevio.common.api;

import android.content.Context;
import android.os.Handler;

import com.ellevio.common.DebugLog;
import com.ellevio.man.data.AdData;

/**
 * Asks the ad server whether this device and app may show an ad now, and answers through the handler:
 * what 1 allows the call. There is no ad server, so the answer is always 0 (no ad).
 */
public class AdCallChecker {

    public void check(Context context, AdData adData, Handler handler) {
        DebugLog.d("no ad service: ad call not allowed");
        handler.sendEmptyMessage(0);
    }
}
