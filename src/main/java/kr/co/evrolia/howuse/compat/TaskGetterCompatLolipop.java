/*
 * Takes the first process in the running-process list and returns the last package name in its
 * pkgList.
 */
package kr.co.evrolia.howuse.compat;

import android.app.ActivityManager;

import java.util.List;

public class TaskGetterCompatLolipop implements ITaskGetter {

    @Override
    public String getTopPackageName(ActivityManager activityManager) {
        String result = null;
        try {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = activityManager
                    .getRunningAppProcesses();
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = runningAppProcessInfos
                    .get(0);
            String[] pkgList = runningAppProcessInfo.pkgList;
            result = pkgList[pkgList.length - 1];
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

}
