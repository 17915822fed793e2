// Stand-in for the common core of the ellevio ad SDK (its ad classes are copied into src/main/java/com/ellevio;
// the core is not served by any registry). No ad service: nothing is tracked or reported.
package com.ellevio.common.api.schedule;

import android.content.Context;

import com.ellevio.common.DebugLog;
import com.ellevio.man.data.AdData;

/** Loads the ad's configuration from the ad server and repeats it on a schedule. No ad server: no config. */
public class ConfigScheduler {

    public interface OnScheduleListener {
        void onSchedule();
    }

    /** The ad's configuration: the package-check switch "1" or "0". */
    public static class Config {
        private String packageActive;

        public String getPackageActive() {
            return packageActive;
        }
    }

    /** The loaded configuration; null while none is loaded. */
    public Config config;

    public void init(Context context, AdData adData) {
    }

    public void load() {
        DebugLog.d("no ad service: no ad config");
    }

    public void schedule(boolean repeat, OnScheduleListener listener) {
    }

    public void cancel() {
    }
}
