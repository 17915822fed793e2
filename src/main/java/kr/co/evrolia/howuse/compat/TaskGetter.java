/*
 * Finds the foreground package by choosing one of three ITaskGetter strategies once, at
 * construction, and delegating every call to it. On API 21 and above it looks up the processState
 * field of RunningAppProcessInfo by reflection. If the lookup succeeds it uses
 * TaskGetterCompatLolipop2, and otherwise TaskGetterCompatLolipop. Below API 21 it uses the
 * running-tasks approach.
 */
package kr.co.evrolia.howuse.compat;

import android.app.ActivityManager;

import java.lang.reflect.Field;

import kr.co.evrolia.howuse.utils.UrQAs;
import kr.co.evrolia.support.util.XVersion;

public class TaskGetter implements ITaskGetter {

    private ITaskGetter delegate;

    public TaskGetter() {
        if (XVersion.isAtLeastApi21) {
            // The labeled do-while(false) runs exactly once, and the labeled break lets the code
            // leave early without reaching the Lolipop2 branch.
            XLollipop:
            do {
                Field processStateField = null;
                try {
                    Field field = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
                    if (field == null) {
                        break XLollipop;
                    }
                    field.setAccessible(true);
                    processStateField = field;
                } catch (Exception e) {
                    UrQAs.sendException(e);
                }
                if (processStateField != null) {
                    delegate = new TaskGetterCompatLolipop2(processStateField);
                }
            } while (false);
            if (delegate == null) {
                delegate = new TaskGetterCompatLolipop();
            }
        } else {
            delegate = new TaskGetterCompatKitkatWatchOld();
        }
    }

    @Override
    public String getTopPackageName(ActivityManager activityManager) {
        return delegate.getTopPackageName(activityManager);
    }

}
