// Stand-in for the core of the renbeto analytics/ad library (its public classes are in src/main/java/renbeto;
// the core is not served by any registry). No analytics service: nothing is sent; what is collected goes to logcat.
package renbeto.analytics.core;

/** Starts the library: it would fetch its settings from the server, which isn't there; the device key is made now. */
final class Bootstrap {

    Bootstrap() {
        UAPublics.getDeviceKey();
    }
}
