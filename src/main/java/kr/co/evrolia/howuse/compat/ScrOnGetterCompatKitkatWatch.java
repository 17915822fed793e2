/*
 * Answers the screen-on question through PowerManager.isInteractive, which needs API 20;
 * ScrOnGetter creates this class only on such devices.
 */
package kr.co.evrolia.howuse.compat;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.PowerManager;

public class ScrOnGetterCompatKitkatWatch implements IScrOnGetter {

    @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
    @Override
    public boolean isScreenOn(PowerManager powerManager) {
        return powerManager.isInteractive();
    }

}
