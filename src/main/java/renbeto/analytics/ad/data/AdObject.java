/*
 * Gson model of one ad as returned to the callbacks of UAAdvertise.endingAd and nativeAd. It holds
 * text fields, a nested AdImage, a landing URL and the ad index, all read-only through getters.
 * JSON keys match the field names except for landingURL and ad_idx.
 */
package renbeto.analytics.ad.data;

import com.google.gson.annotations.SerializedName;

public final class AdObject {

    @SerializedName("title")
    private String title;

    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("description")
    private String description;

    @SerializedName("image")
    private AdImage image;

    @SerializedName("landingURL")
    private String landingUrl;

    @SerializedName("ad_idx")
    private String adIdx;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }

    public AdImage getImage() {
        return image;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public String getAdIdx() {
        return adIdx;
    }
}
