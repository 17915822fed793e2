// Stand-in for the Cauly ad SDK (com.fsn.cauly, not served by any registry): no ad service here; an empty view
// that, once attached with ad info, reports "no ad" (code 200) to its listener.
package com.fsn.cauly;

import android.content.Context;
import android.widget.FrameLayout;

public class CaulyAdView extends FrameLayout {

    public static final int NO_FILLED_AD = 200;

    private CaulyAdInfo adInfo;
    private CaulyAdViewListener listener;

    public CaulyAdView(Context context) {
        super(context);
    }

    public void setAdInfo(CaulyAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void setAdViewListener(CaulyAdViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adInfo != null) post(() -> {
            if (listener != null) listener.onFailedToReceiveAd(this, NO_FILLED_AD, "No filled AD");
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
