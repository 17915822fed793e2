/*
 * Follows the same handler contract as JsonResponse but delivers the raw body string.
 * handleResponse reads the whole body at once and returns a Runnable that reports it as success;
 * handleFailure returns one that reports null data with the error.
 */
package renbeto.analytics.core.http;

import com.squareup.okhttp.Response;

import java.io.IOException;

import renbeto.analytics.core.ResponseHandler;

/**
 * Text Response Structure
 */
public abstract class TextResponse implements ResponseHandler {

    /**
     * Text Response 
     * Response parse data 
     */
    public abstract void onResponsed(String data, boolean success, Throwable error);

    /**
     * notifyFailure 
     */
    private void notifyFailure(Throwable throwable) {
        onResponsed(null, false, throwable);
    }

    /**
     * notifySuccess
     */
    private void notifySuccess(String str) {
        onResponsed(str, true, null);
    }

    @Override
    public Runnable handleFailure(Throwable error) {
        return () -> notifyFailure(error);
    }

    @Override
    public Runnable handleResponse(Response body) throws IOException {
        String text = body.body().string();
        return () -> notifySuccess(text);
    }

    /**
     * deliverSuccess and deliverFailure let outside code call the private notify methods directly,
     * skipping the Runnable step.
     */
    public static void deliverSuccess(TextResponse response, String string) {
        response.notifySuccess(string);
    }

    public static void deliverFailure(TextResponse response, Throwable throwable) {
        response.notifyFailure(throwable);
    }
}
