// Stand-in for the core of the torbebex ad SDK (its ad views are copied into src/main/java/com/torbebex;
// the core is not served by any registry). No ad service: the ad servers the views call are not there, so
// every load ends in a failure ("no fill").
package com.torbebex.ad;

import java.util.ArrayList;
import java.util.HashMap;

/** One native ad as the server describes it. */
public class TorbebexNativeAdData {

    private String iconUrl, iconWidth, iconHeight;
    private String mainImageUrl, mainImageWidth, mainImageHeight;
    private String vastTag, headline, description, cta, rating, advertiser, clickUrl;
    private ArrayList<HashMap<String, String>> trackers = new ArrayList<>();

    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String v) { iconUrl = v; }
    public void setIconWidth(String v) { iconWidth = v; }
    public void setIconHeight(String v) { iconHeight = v; }
    public String getMainImageUrl() { return mainImageUrl; }
    public void setMainImageUrl(String v) { mainImageUrl = v; }
    public void setMainImageWidth(String v) { mainImageWidth = v; }
    public void setMainImageHeight(String v) { mainImageHeight = v; }
    public void setVastTag(String v) { vastTag = v; }
    public String getHeadline() { return headline; }
    public void setHeadline(String v) { headline = v; }
    public String getDescription() { return description; }
    public void setDescription(String v) { description = v; }
    public String getCta() { return cta; }
    public void setCta(String v) { cta = v; }
    public String getRating() { return rating; }
    public void setRating(String v) { rating = v; }
    public String getAdvertiser() { return advertiser; }
    public void setAdvertiser(String v) { advertiser = v; }
    public String getClickUrl() { return clickUrl; }
    public void setClickUrl(String v) { clickUrl = v; }
    public ArrayList<HashMap<String, String>> getTrackers() { return trackers; }
    public void setTrackers(ArrayList<HashMap<String, String>> v) { trackers = v; }
}
