// Stand-in for the core of the torbebex ad SDK (its ad views are copied into src/main/java/com/torbebex;
// the core is not served by any registry). No ad service: the ad servers the views call are not there, so
// every load ends in a failure ("no fill").
package com.torbebex.ad;

import android.os.Handler;
import android.os.Looper;

/** Asks the banner for a new ad every minute while it runs. */
class RefreshTimer {

    private static final long INTERVAL_MILLIS = 60_000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TorbebexBannerAdView banner;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            banner.loadAd();
            handler.postDelayed(this, INTERVAL_MILLIS);
        }
    };

    RefreshTimer(TorbebexBannerAdView banner) {
        this.banner = banner;
    }

    void setRunning(boolean running) {
        handler.removeCallbacks(tick);
        if (running) {
            handler.postDelayed(tick, INTERVAL_MILLIS);
        }
    }

    void stop() {
        setRunning(false);
    }
}
