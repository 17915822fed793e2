// Stand-in for the core of the renbeto analytics/ad library (its public classes are in src/main/java/renbeto;
// the core is not served by any registry): a helper of its HTTP layer (renbeto.analytics.core.http, over OkHttp 2).
package renbeto.analytics.core;

import com.squareup.okhttp.Response;

import java.io.IOException;

/** Turns a request's outcome into the work its caller runs: on the main thread for async calls, in place for sync ones. */
public interface ResponseHandler {

    Runnable handleResponse(Response response) throws IOException;

    Runnable handleFailure(Throwable error);
}
