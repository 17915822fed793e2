// Stand-in for the Daum AD@m publisher SDK (net.daum.adam.publisher, not served by any registry): no ad service
// here; every load reports "no ad" to its listener, after the call returns.
package net.daum.adam.publisher;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import net.daum.adam.publisher.impl.AdError;

public class AdInterstitial {

    private String clientId;
    private AdView.OnAdLoadedListener loadedListener;
    private AdView.OnAdFailedListener failedListener;
    private AdView.OnAdClosedListener closedListener;

    public AdInterstitial(Activity activity) {
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setOnAdLoadedListener(AdView.OnAdLoadedListener listener) {
        loadedListener = listener;
    }

    public void setOnAdFailedListener(AdView.OnAdFailedListener listener) {
        failedListener = listener;
    }

    public void setOnAdClosedListener(AdView.OnAdClosedListener listener) {
        closedListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failedListener != null) failedListener.OnAdFailed(AdError.AD_DOWNLOAD_ERROR_NOAD, "No ad");
        });
    }
}
