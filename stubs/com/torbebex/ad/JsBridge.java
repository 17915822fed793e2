// Stand-in for the core of the torbebex ad SDK (its ad views are copied into src/main/java/com/torbebex;
// the core is not served by any registry). No ad service: the ad servers the views call are not there, so
// every load ends in a failure ("no fill").
package com.torbebex.ad;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;

/** What the ad page may call: closing the ad hides its view (a banner or an ad view), as an error does. */
class JsBridge {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View view;

    JsBridge(View view) {
        this.view = view;
    }

    @JavascriptInterface
    public void setClose(String data) {
        hide();
    }

    @JavascriptInterface
    public void setError(String data) {
        hide();
    }

    private void hide() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        });
    }
}
