// Stand-in for the core of the torbebex ad SDK (its ad views are copied into src/main/java/com/torbebex;
// the core is not served by any registry). No ad service: the ad servers the views call are not there, so
// every load ends in a failure ("no fill").
package com.torbebex.ad;

/** Told how a native ad's load ended and when it is clicked. */
public interface TorbebexAdListener {

    void onAdLoaded();

    void onAdFailed(int errorNo, String errorMessage);

    void onAdClicked();
}
