/*
 * Returns the package of the base activity of the most recent running task, asking the system for
 * only one task.
 */
package kr.co.evrolia.howuse.compat;

import android.app.ActivityManager;

import java.util.List;

public class TaskGetterCompatKitkatWatchOld implements ITaskGetter {

    @SuppressWarnings("deprecation")
    @Override
    public String getTopPackageName(ActivityManager activityManager) {
        String result = null;
        try {
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager
                    .getRunningTasks(1);
            ActivityManager.RunningTaskInfo runningTaskInfo = runningTaskInfos.get(0);
            result = runningTaskInfo.baseActivity.getPackageName();
        } catch (Exception e) {
            result = null;
        }
        return result;
    }
    
}
