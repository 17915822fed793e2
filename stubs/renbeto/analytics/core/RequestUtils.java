// Stand-in for the core of the renbeto analytics/ad library (its public classes are in src/main/java/renbeto;
// the core is not served by any registry): a helper of its HTTP layer (renbeto.analytics.core.http, over OkHttp 2).
package renbeto.analytics.core;

import renbeto.analytics.core.http.RequestParams;

/** Applies a request config to a URL and to parameters; no config (null) leaves them as given. */
public final class RequestUtils {

    private RequestUtils() {
    }

    public static String applyUrl(String url, RequestConfig config) {
        return url;
    }

    /** Never null: missing parameters become an empty set, so a body or query can always be built. */
    public static RequestParams applyParams(RequestParams params, RequestConfig config) {
        return params != null ? params : new RequestParams();
    }
}
