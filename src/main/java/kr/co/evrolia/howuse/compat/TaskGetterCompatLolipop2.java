/*
 * Refines the parent strategy by scanning the running processes for the first one whose reflected
 * processState equals 2, then returning the last entry of its pkgList. If no process has that
 * state, it falls back to the first process, as the parent does. TaskGetter supplies the Field
 * already made accessible.
 */
package kr.co.evrolia.howuse.compat;

import android.app.ActivityManager;

import java.lang.reflect.Field;
import java.util.List;

public class TaskGetterCompatLolipop2 extends TaskGetterCompatLolipop {

    private final Field processStateField;

    public TaskGetterCompatLolipop2(Field processStateField) {
        this.processStateField = processStateField;
    }

    @Override
    public String getTopPackageName(ActivityManager activityManager) {
        String result = null;
        try {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = activityManager
                    .getRunningAppProcesses();
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = null;
            for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcessInfos) {
                int processState = processStateField.getInt(processInfo);
                // 2 는 최상위(TOP) 프로세스 상태
                if (2 != processState) {
                    continue;
                }
                runningAppProcessInfo = processInfo;
                // Breaking at the first match means list order decides when several processes
                // share the state.
                break;
            }
            if (runningAppProcessInfo == null) {
                runningAppProcessInfo = runningAppProcessInfos.get(0);
            }
            String[] pkgList = runningAppProcessInfo.pkgList;
            result = pkgList[pkgList.length - 1];
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

}
