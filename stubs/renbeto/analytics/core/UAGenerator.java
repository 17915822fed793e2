// Stand-in for the core of the renbeto analytics/ad library (its public classes are in src/main/java/renbeto;
// the core is not served by any registry). No analytics service: nothing is sent; what is collected goes to logcat.
package renbeto.analytics.core;

import android.content.SharedPreferences;

/** Hands the library the preferences it keeps its device key and activity dates in. */
public interface UAGenerator {

    SharedPreferences getSharedPreferences(String name);
}
