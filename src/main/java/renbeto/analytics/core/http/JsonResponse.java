/*
 * Turns an OkHttp response into a typed object with the shared JsonParser and reports it through
 * onResponsed. On success it passes the data with success true and a null error; on failure it
 * passes null data with the error. The body is read and parsed eagerly, but the callback is
 * deferred into a Runnable, so the caller chooses when and on which thread it runs.
 */
package renbeto.analytics.core.http;

import java.io.IOException;

import renbeto.analytics.core.JsonParser;
import renbeto.analytics.core.ResponseHandler;

/**
 * Json Response structure
 */
public abstract class JsonResponse<T> implements ResponseHandler {

    /** Json parser */
    private static final JsonParser parser = new JsonParser();

    /**
     * If null, the body is read but not parsed, and success is reported with null data.
     */
    private Class<T> type;

    /**
     * Constructor
     */
    public JsonResponse(Class<T> type) {
        this.type = type;
    }

    /**
     * Called with the parsed data, or with the error on failure
     */
    public abstract void onResponsed(T data, boolean success, Throwable error);

    /**
     * notifyFailure
     */
    private void notifyFailure(Throwable throwable) {
        onResponsed(null, false, throwable);
    }

    @Override
    public Runnable handleFailure(Throwable error) {
        return () -> notifyFailure(error);
    }

    @Override
    public Runnable handleResponse(com.squareup.okhttp.Response body) throws IOException {
        Object data = null;
        // The whole body is read here, before the Runnable exists, so the callback itself does no
        // I/O.
        String json = body.body().string();
        try {
            if (type != null) {
                data = parser.fromJson(json, type);
                if (data == null) {
                    throw new IOException("Json parsing failed.");
                }
            }
            final Object result = data;
            return () -> notifySuccess(result);
        } catch (Exception error) {
            // Any parse error, including the null-result check above, is rethrown as an
            // IOException that carries only the message.
            throw new IOException(error.getMessage());
        }
    }

    /**
     * notifySuccess
     */
    @SuppressWarnings("unchecked")
    private void notifySuccess(Object jsonData) {
        onResponsed((T) jsonData, true, null);
    }

    public static void deliverSuccess(JsonResponse response, Object jsonData) {
        response.notifySuccess(jsonData);
    }

    public static void deliverFailure(JsonResponse response, Throwable throwable) {
        response.notifyFailure(throwable);
    }
}
