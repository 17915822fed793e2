// Stand-in for the core of the renbeto analytics/ad library (its public classes are in src/main/java/renbeto;
// the core is not served by any registry): a helper of its HTTP layer (renbeto.analytics.core.http, over OkHttp 2).
package renbeto.analytics.core;

/** The body of a JSON post: the object's fields are sent as JSON. */
public interface JsonRequest {
}
