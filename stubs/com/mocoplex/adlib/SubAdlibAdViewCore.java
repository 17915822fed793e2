// Stand-in for the Adlib mediation SDK (com.mocoplex.adlib, not served by any registry): the base of one ad
// network's view inside an Adlib container; query starts a load, and gotAd / failed report its outcome. With no
// mediation here, nothing is told of the outcome.
package com.mocoplex.adlib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SubAdlibAdViewCore extends RelativeLayout {

    private String adlibKey;
    private String platformName;

    public SubAdlibAdViewCore(Context context) {
        super(context);
    }

    public SubAdlibAdViewCore(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdlibKey(String key) {
        adlibKey = key;
    }

    public void setPlatformName(String name) {
        platformName = name;
    }

    public void query() {
    }

    public void queryAd() {
    }

    public void gotAd() {
    }

    public void failed() {
    }

    public void clearAdView() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
