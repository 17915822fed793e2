// Stand-in for the core of the renbeto analytics/ad library (its public classes are in src/main/java/renbeto;
// the core is not served by any registry). No analytics service: nothing is sent; what is collected goes to logcat.
package renbeto.analytics.core;

/** Collects the daily activity mark and error reports. */
final class Collector {

    private static final Collector INSTANCE = new Collector();

    private Collector() {
    }

    static Collector getInstance() {
        return INSTANCE;
    }

    /** Marks the device active once a day. */
    void collectActive() {
        if (UAPublics.getContext() == null || UAPublics.isActiveToday()) {
            return;
        }
        UAPublics.markActiveToday();
        UAPublics.getDelegate().dispatch("active", UAPublics.getDeviceKey());
    }

    void collect(ErrorReport report) {
        UAPublics.getDelegate().dispatch("error", report.toString());
    }
}
