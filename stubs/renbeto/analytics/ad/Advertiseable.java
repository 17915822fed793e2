// Stand-in for the ad part of the renbeto analytics/ad library (its public classes are in src/main/java/renbeto;
// the rest is not served by any registry). No ad service: ad views stay empty and every load reports "no fill".
package renbeto.analytics.ad;

/** An ad place that UAAdvertise switches on and points at an ad's address. */
public interface Advertiseable {

    AdvertiseProfile getAdvertiseProfile();

    boolean isActivated();

    void activate();

    void deactivate();

    /** Shows the ad at this address; null clears it. */
    void loadUrl(String url);
}
