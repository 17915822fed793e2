// Stand-in for the core of the dorroren ad SDK (its view classes are copied into src/main/java/com/dorroren;
// the core is not served by any registry). No ad service: nothing is fetched, every load reports "no fill".
package com.dorroren;

import android.webkit.WebChromeClient;

/** The ad pages' chrome client: keeps its container. */
public class AdChromeClient extends WebChromeClient {

    private final AdContainer container;

    public AdChromeClient(AdContainer container) {
        this.container = container;
    }

    public AdContainer getContainer() {
        return container;
    }
}
