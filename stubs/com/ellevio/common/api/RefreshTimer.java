// Stand-in for the common core of the ellevio ad SDK (its ad classes are copied into src/main/java/com/ellevio;
// the core is not served by any registry). No ad service: nothing is tracked or reported.
package com.ellevio.common.api;

import android.content.Context;
import android.net.Uri;

import com.ellevio.man.data.AdData;

/** Builds the query of an ad request from the ad's data and the advertising id. */
public class RefreshTimer {

    private final AdData adData;

    public RefreshTimer(Context context, AdData adData) {
        this.adData = adData;
    }

    /** The parameters for one of the ad's servers ("base" or "ssp"), URL-encoded when asked. */
    public String buildParam(String adId, String kind, boolean encode) {
        String id = adData.getId() == null ? "" : adData.getId();
        String ad = adId == null ? "" : adId;
        if (encode) {
            id = Uri.encode(id);
            ad = Uri.encode(ad);
        }
        return "type=" + kind + "&id=" + id + "&adid=" + ad + "&width=" + adData.getAdAreaWidth() + "&height=" + adData.getAdAreaHeight();
    }
}
