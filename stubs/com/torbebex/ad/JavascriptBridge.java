// Stand-in for the core of the torbebex ad SDK (its ad views are copied into src/main/java/com/torbebex;
// the core is not served by any registry). No ad service: the ad servers the views call are not there, so
// every load ends in a failure ("no fill").
package com.torbebex.ad;

import android.view.View;

/** The bridge under the name TorbebexAdView uses: {@link JsBridge}. */
class JavascriptBridge extends JsBridge {

    JavascriptBridge(View view) {
        super(view);
    }
}
