/*
 * Defines a single call that asks whether the screen is on, given a PowerManager.
 */
package kr.co.evrolia.howuse.compat;

import android.os.PowerManager;

public interface IScrOnGetter {
    public boolean isScreenOn(PowerManager powerManager);
}
