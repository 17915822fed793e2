// Stand-in for Kakao AdFit (com.kakao.adfit.ads, not served by any registry): no ad service here; an empty view
// whose every load reports "no ad" (code 302) to its listener, after the call returns.
package com.kakao.adfit.ads.ba;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.kakao.adfit.ads.AdListener;

public class BannerAdView extends FrameLayout {

    public static final int NO_AD = 302;

    private AdListener listener;
    private String clientId;
    private int requestInterval;
    private String adUnitSize;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setRequestInterval(int seconds) {
        requestInterval = seconds;
    }

    public void setAdUnitSize(String size) {
        adUnitSize = size;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdFailed(NO_AD);
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        listener = null;
    }
}
