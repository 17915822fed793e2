/*
 * Gson model of an ad image. Its url, width and height are bound to JSON keys of the same names,
 * and width and height are kept as strings, not numbers.
 */
package renbeto.analytics.ad.data;

import com.google.gson.annotations.SerializedName;

public final class AdImage {

    @SerializedName("url")
    private String url;

    @SerializedName("width")
    private String width;

    @SerializedName("height")
    private String height;

    public String getUrl() {
        return url;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }
}
