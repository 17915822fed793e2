// Stand-in for the InMobi SDK 4 (com.inmobi, not served by any registry).
package com.inmobi.monetization;

public interface IMNativeListener {

    void onNativeRequestSucceeded(IMNative nativeAd);

    void onNativeRequestFailed(IMErrorCode errorCode);
}
