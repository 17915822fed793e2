// Stand-in for the common core of the ellevio ad SDK (its ad classes are copied into src/main/java/com/ellevio;
// the core is not served by any registry). No ad service: nothing is tracked or reported.
package com.ellevio.common.api.schedule;

import android.content.Context;

import com.ellevio.common.DebugLog;
import com.ellevio.man.data.AdData;

/** Reports the installed packages to the ad server on a schedule. No ad server: nothing is reported. */
public class PackageScheduler {

    public interface OnScheduleListener {
        void onSchedule();
    }

    public static class Status {
        /** Whether package reports are on, as the ad config says. */
        public static boolean active;
    }

    public void init(Context context, AdData adData) {
    }

    public void load() {
        DebugLog.d("no ad service: packages not reported");
    }

    public void schedule(boolean repeat, OnScheduleListener listener) {
    }

    public void cancel() {
    }
}
