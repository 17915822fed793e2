// Stand-in for the core of the torbebex ad SDK (its ad views are copied into src/main/java/com/torbebex;
// the core is not served by any registry). No ad service: the ad servers the views call are not there, so
// every load ends in a failure ("no fill").
package com.torbebex.ad;

/** The app's layout for a native ad and the ids of the views that show each part. */
public class TorbebexNativeAdLayoutInfo {

    private int layoutId;
    private int iconViewId;
    private int mainImageViewId;
    private int headlineViewId;
    private int descriptionViewId;
    private int ctaViewId;
    private int ratingViewId;
    private int advertiserViewId;

    public int getLayoutId() { return layoutId; }
    public void setLayoutId(int id) { layoutId = id; }
    public int getIconViewId() { return iconViewId; }
    public void setIconViewId(int id) { iconViewId = id; }
    public int getMainImageViewId() { return mainImageViewId; }
    public void setMainImageViewId(int id) { mainImageViewId = id; }
    public int getHeadlineViewId() { return headlineViewId; }
    public void setHeadlineViewId(int id) { headlineViewId = id; }
    public int getDescriptionViewId() { return descriptionViewId; }
    public void setDescriptionViewId(int id) { descriptionViewId = id; }
    public int getCtaViewId() { return ctaViewId; }
    public void setCtaViewId(int id) { ctaViewId = id; }
    public int getRatingViewId() { return ratingViewId; }
    public void setRatingViewId(int id) { ratingViewId = id; }
    public int getAdvertiserViewId() { return advertiserViewId; }
    public void setAdvertiserViewId(int id) { advertiserViewId = id; }
}
