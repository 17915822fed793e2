// Stand-in for the core of the renbeto analytics/ad library (its public classes are in src/main/java/renbeto;
// the core is not served by any registry). No analytics service: nothing is sent; what is collected goes to logcat.
package renbeto.analytics.core;

/** The user's gender as the analytics requests send it. */
public enum UAGender {
    MALE("M"), FEMALE("F");

    private final String code;

    UAGender(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
