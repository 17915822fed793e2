// Stand-in for the InMobi SDK 4 (com.inmobi, not served by any registry): no ad service here; every load reports
// "no fill" to the listener, after the call returns.
package com.inmobi.monetization;

import android.os.Handler;
import android.os.Looper;

public class IMNative {

    private final IMNativeListener listener;

    public IMNative(IMNativeListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onNativeRequestFailed(IMErrorCode.NO_FILL);
        });
    }
}
