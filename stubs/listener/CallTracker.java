// Stand-in for the common core of the ellevio ad SDK (its ad classes are copied into src/main/java/com/ellevio;
// the core is not served by any registry). No ad service: nothing is tracked or reported.
package listener;

import android.content.Context;

import com.ellevio.common.DebugLog;
import com.ellevio.man.data.AdData;

/** Would record the ad view's calls for the ad server: they go to logcat. */
public final class CallTracker {

    private CallTracker() {
    }

    public static void record(Context context, String what, AdData adData, String adCallMode) {
        DebugLog.d(what + " (" + (adData == null ? null : adData.getId()) + ", mode " + adCallMode + ")");
    }
}
