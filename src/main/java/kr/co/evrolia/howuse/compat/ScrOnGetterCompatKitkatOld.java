/*
 * Answers the screen-on question through PowerManager.isScreenOn, the call this code uses below
 * API 20.
 */
package kr.co.evrolia.howuse.compat;

import android.os.PowerManager;

public class ScrOnGetterCompatKitkatOld implements IScrOnGetter {

    @Override
    public boolean isScreenOn(PowerManager powerManager) {
        return powerManager.isScreenOn();
    }

}
