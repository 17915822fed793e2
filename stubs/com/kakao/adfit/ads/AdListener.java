// Stand-in for Kakao AdFit (com.kakao.adfit.ads, not served by any registry).
package com.kakao.adfit.ads;

public interface AdListener {

    void onAdLoaded();

    void onAdFailed(int errorCode);

    void onAdClicked();
}
