// Stand-in for the core of the dorroren ad SDK (its view classes are copied into src/main/java/com/dorroren;
// the core is not served by any registry). No ad service: nothing is fetched, every load reports "no fill".
package com.dorroren;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Hands the ad page's links to AdManager.processUrl. */
public class AdWebViewClient extends WebViewClient {

    private final AdContainer container;

    public AdWebViewClient(AdContainer container) {
        this.container = container;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Only a link the user touched leaves the ad.
        return container.getTouched() && AdManager.getInstance().processUrl(view, url, false);
    }
}
