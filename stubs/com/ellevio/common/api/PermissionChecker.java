// Stand-in for the common core of the ellevio ad SDK (its ad classes are copied into src/main/java/com/ellevio;
// the core is not served by any registry). No ad service: nothing is tracked or reported.
package com.ellevio.common.api;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/** Checks the location permission that a location ad needs; the listener hears when it is missing. */
public class PermissionChecker {

    public interface Listener {
        void onPermissionSetting();
    }

    private Listener listener;

    public void check(Context context, Listener listener) {
        this.listener = listener;
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && this.listener != null) {
            this.listener.onPermissionSetting();
        }
    }

    public void cancel() {
        listener = null;
    }
}
