// Stand-in for the core of the renbeto analytics/ad library (its public classes are in src/main/java/renbeto;
// the core is not served by any registry). No analytics service: nothing is sent; what is collected goes to logcat.
package renbeto.analytics.core;

import android.content.SharedPreferences;

/** Writes a preferences edit in the background. */
final class PrefsWriter {

    private PrefsWriter() {
    }

    static void save(SharedPreferences.Editor editor) {
        editor.apply();
    }
}
