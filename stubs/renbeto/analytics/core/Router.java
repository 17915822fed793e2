// Stand-in for the core of the renbeto analytics/ad library (its public classes are in src/main/java/renbeto;
// the core is not served by any registry). No analytics service: nothing is sent; what is collected goes to logcat.
package renbeto.analytics.core;

/** Records the visited screens. */
final class Router {

    private static final Router INSTANCE = new Router();

    private String last;

    private Router() {
    }

    static Router getInstance() {
        return INSTANCE;
    }

    synchronized void route(String keyRoute) {
        UAPublics.getDelegate().dispatch("route", last == null ? keyRoute : last + " > " + keyRoute);
        last = keyRoute;
    }
}
