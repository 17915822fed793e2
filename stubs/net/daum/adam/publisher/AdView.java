// Stand-in for the Daum AD@m publisher SDK (net.daum.adam.publisher, not served by any registry): no ad service
// here; an empty view that, when resumed (which starts its requests), reports "no ad" to its listener.
package net.daum.adam.publisher;

import android.content.Context;
import android.widget.FrameLayout;

import net.daum.adam.publisher.impl.AdError;

public class AdView extends FrameLayout {

    public interface OnAdLoadedListener {
        void OnAdLoaded();
    }

    public interface OnAdFailedListener {
        void OnAdFailed(AdError error, String message);
    }

    public interface OnAdClosedListener {
        void OnAdClosed();
    }

    private String clientId;
    private int requestInterval;
    private OnAdLoadedListener loadedListener;
    private OnAdFailedListener failedListener;

    public AdView(Context context) {
        super(context);
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setRequestInterval(int seconds) {
        requestInterval = seconds;
    }

    public void setOnAdLoadedListener(OnAdLoadedListener listener) {
        loadedListener = listener;
    }

    public void setOnAdFailedListener(OnAdFailedListener listener) {
        failedListener = listener;
    }

    public void resume() {
        post(() -> {
            if (failedListener != null) failedListener.OnAdFailed(AdError.AD_DOWNLOAD_ERROR_NOAD, "No ad");
        });
    }

    public void pause() {
    }

    public void destroy() {
        loadedListener = null;
        failedListener = null;
    }
}
