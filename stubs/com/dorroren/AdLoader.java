// Stand-in for the core of the dorroren ad SDK (its view classes are copied into src/main/java/com/dorroren;
// the core is not served by any registry). No ad service: nothing is fetched, every load reports "no fill".
package com.dorroren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Prepares the SDK for a container, then lets it load. Here the SDK never becomes ready: after the
 * constructor returns, the container is told that there is no ad ("no fill") and hides itself.
 */
public class AdLoader {

    public AdLoader(Context context, final AdContainer container) {
        AdManager.log("AdLoader", "no ad service: no fill");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                container.hide();
            }
        });
    }
}
