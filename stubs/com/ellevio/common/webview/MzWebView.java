// Stand-in for the common core of the ellevio ad SDK (its ad classes are copied into src/main/java/com/ellevio;
// the core is not served by any registry). No ad service: nothing is tracked or reported.
package com.ellevio.common.webview;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import com.ellevio.common.DebugLog;
import com.ellevio.man.data.AdData;
import com.ellevio.man.view.AdManView;

import listener.AdListener;

/**
 * The SDK's web view that loads and shows an ad. No ad service: the view stays empty and each load
 * ends in "no fill", told to the listener through the event handler after the call returns.
 */
public class MzWebView {

    private final FrameLayout view;
    private final AdData adData;
    private AdManView sender;
    private AdListener listener;

    public MzWebView(Context context, AdData adData) {
        this.view = new FrameLayout(context);
        this.adData = adData;
    }

    public void setup(AdManView sender, AdListener listener) {
        this.sender = sender;
        this.listener = listener;
    }

    public View getView() {
        return view;
    }

    public void loadAd(String baseParam, String sspParam, AdData adData, String adId, Handler eventHandler) {
        DebugLog.d("no ad service: no ad loaded");
        eventHandler.post(() -> {
            if (listener != null) {
                listener.onAdFailCode(sender, adData.getId(), "error", "no_fill", "");
            }
        });
    }

    public void sendParams(String baseParam, String sspParam) {
    }

    public void setVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPercent(int percent) {
    }

    /** Would report the ad's impression: there is no ad. */
    public void sendImpression() {
    }

    public void onPause() {
    }

    public void destroy() {
        listener = null;
        sender = null;
    }
}
