// Stand-in for the adknowva ad SDK (com.adknowva.adlib, not served by any registry): no ad service here; an empty
// view that, once attached with a listener, reports it cannot fill.
package com.adknowva.adlib;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class AdView extends FrameLayout {

    private AdListener adListener;

    protected AdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(() -> {
            if (adListener != null) adListener.onAdRequestFailed(this, ResultCode.UNABLE_TO_FILL);
        });
    }

    public void activityOnPause() {
    }

    public void activityOnResume() {
    }

    public void destroy() {
        adListener = null;
    }
}
