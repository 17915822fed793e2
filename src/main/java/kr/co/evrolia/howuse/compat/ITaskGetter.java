/*
 * Defines a single call that returns the foreground package name from an ActivityManager.
 */
package kr.co.evrolia.howuse.compat;

import android.app.ActivityManager;

public interface ITaskGetter {
    public String getTopPackageName(ActivityManager activityManager);
}
