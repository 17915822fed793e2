// Stand-in for the core of the renbeto analytics/ad library (its public classes are in src/main/java/renbeto;
// the core is not served by any registry): a helper of its HTTP layer (renbeto.analytics.core.http, over OkHttp 2).
package renbeto.analytics.core;

/** Settings that RequestUtils applies to a request's URL and parameters; this build sets none. */
public class RequestConfig {
}
