// Stand-in for the core of the renbeto analytics/ad library (its public classes are in src/main/java/renbeto;
// the core is not served by any registry). No analytics service: nothing is sent; what is collected goes to logcat.
package renbeto.analytics.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/** Marks the device active whenever one of the app's activities starts. */
final class LifecycleHooks implements Application.ActivityLifecycleCallbacks {

    private static boolean installed;

    private LifecycleHooks() {
    }

    static synchronized void install(Context context) {
        if (!installed && context.getApplicationContext() instanceof Application) {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new LifecycleHooks());
            installed = true;
        }
    }

    @Override public void onActivityStarted(Activity activity) { Collector.getInstance().collectActive(); }
    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override public void onActivityResumed(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}
