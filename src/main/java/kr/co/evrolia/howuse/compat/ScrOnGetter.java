/*
 * Reports the screen-on state by delegating to a version-specific IScrOnGetter chosen once in the
 * constructor. It uses isInteractive on API 20 and above and the older isScreenOn below that.
 */
package kr.co.evrolia.howuse.compat;

import android.os.PowerManager;

import kr.co.evrolia.support.util.XVersion;

public class ScrOnGetter implements IScrOnGetter {

    private IScrOnGetter delegate;

    public ScrOnGetter() {
        if (XVersion.isAtLeastApi20) {
            delegate = new ScrOnGetterCompatKitkatWatch();
        } else {
            delegate = new ScrOnGetterCompatKitkatOld();
        }
    }

    @Override
    public boolean isScreenOn(PowerManager powerManager) {
        return delegate.isScreenOn(powerManager);
    }

}
