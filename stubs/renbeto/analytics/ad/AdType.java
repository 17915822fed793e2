// Stand-in for the ad part of the renbeto analytics/ad library (its public classes are in src/main/java/renbeto;
// the rest is not served by any registry). No ad service: ad views stay empty and every load reports "no fill".
package renbeto.analytics.ad;

/** Kinds of ads, with the code the ad requests send. */
public enum AdType {
    BANNER("1"), FULL_PAGE("2"), ENDING("3"), NATIVE("4");

    private final String code;

    AdType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
