// Stand-in for the core of the renbeto analytics/ad library (its public classes are in src/main/java/renbeto;
// the core is not served by any registry). No analytics service: nothing is sent; what is collected goes to logcat.
package renbeto.analytics.core;

final class DispatcherHolder {

    static final ApiDispatcher INSTANCE = new ApiDispatcher();

    private DispatcherHolder() {
    }
}
