// Stand-in for the core of the dorroren ad SDK (its view classes are copied into src/main/java/com/dorroren;
// the core is not served by any registry). No ad service: nothing is fetched, every load reports "no fill".
package com.dorroren;

import android.webkit.WebView;

/** A place that shows one ad: a view or the full-screen activity. */
public interface AdContainer {

    boolean getTouched();

    void show();

    void hide();

    void dismiss();

    WebView getWebView();

    void loadAd();

    boolean isAvailable();
}
