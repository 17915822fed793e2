// Stand-in for the ad part of the renbeto analytics/ad library (its public classes are in src/main/java/renbeto;
// the rest is not served by any registry). No ad service: ad views stay empty and every load reports "no fill".
package renbeto.analytics.ad;

/** Which ad view and which kind of ad. */
public final class AdvertiseProfile {

    private final int viewId;
    private final AdType adType;

    public AdvertiseProfile(int viewId, AdType adType) {
        this.viewId = viewId;
        this.adType = adType;
    }

    public int getViewId() {
        return viewId;
    }

    public AdType getAdType() {
        return adType;
    }
}
