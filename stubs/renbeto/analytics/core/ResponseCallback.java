// Stand-in for the core of the renbeto analytics/ad library (its public classes are in src/main/java/renbeto;
// the core is not served by any registry): a helper of its HTTP layer (renbeto.analytics.core.http, over OkHttp 2).
package renbeto.analytics.core;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import renbeto.analytics.core.http.HttpCallbackRequest;

/**
 * OkHttp's callback of an async request: the handler reads the response on OkHttp's thread and its
 * work runs on the main thread. It keeps the request's holder, so the request lives until the answer comes.
 */
public class ResponseCallback implements Callback {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final InstanceHolder<?> request;

    private final ResponseHandler handler;

    public ResponseCallback(HttpCallbackRequest request, ResponseHandler handler) {
        this.request = HttpCallbackRequest.getHolder(request);
        this.handler = handler;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        MAIN.post(handler.handleFailure(e));
    }

    @Override
    public void onResponse(Response response) {
        Runnable work;
        try {
            work = handler.handleResponse(response);
        } catch (Exception e) {
            work = handler.handleFailure(e);
        }
        MAIN.post(work);
    }
}
