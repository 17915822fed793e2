// Stand-in for the core of the renbeto analytics/ad library (its public classes are in src/main/java/renbeto;
// the core is not served by any registry): a helper of its HTTP layer (renbeto.analytics.core.http, over OkHttp 2).
package renbeto.analytics.core;

import android.util.Log;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

/** Logs each request and its response code and time to logcat. */
public class LoggingInterceptor implements Interceptor {

    private static final String TAG = "HttpCallbackRequest";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Log.d(TAG, request.method() + " " + request.urlString());
        Response response = chain.proceed(request);
        Log.d(TAG, response.code() + " " + request.urlString() + " in " + (System.nanoTime() - start) / 1000000 + " ms");
        return response;
    }
}
