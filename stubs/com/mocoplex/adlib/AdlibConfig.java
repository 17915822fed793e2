// Stand-in for the Adlib mediation SDK (com.mocoplex.adlib, not served by any registry): no ad service here;
// impression and click reports are dropped.
package com.mocoplex.adlib;

import android.view.View;

public class AdlibConfig {

    private static final AdlibConfig INSTANCE = new AdlibConfig();

    public static AdlibConfig getInstance() {
        return INSTANCE;
    }

    public void bannerImp(View view) {
    }

    public void bannerClk(View view) {
    }

    public void interstitialImp(String key, String platform) {
    }

    public void interstitialClk(String key, String platform) {
    }
}
