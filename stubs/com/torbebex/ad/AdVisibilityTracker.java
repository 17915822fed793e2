// Stand-in for the core of the torbebex ad SDK (its ad views are copied into src/main/java/com/torbebex;
// the core is not served by any registry). No ad service: the ad servers the views call are not there, so
// every load ends in a failure ("no fill").
package com.torbebex.ad;

/** Would count the shown ad's viewable impressions; with no ad server it only keeps whether it runs. */
class AdVisibilityTracker {

    private boolean active;

    AdVisibilityTracker(TorbebexAdView view) {
    }

    void setActive(boolean active) {
        this.active = active;
    }

    void release() {
        active = false;
    }
}
