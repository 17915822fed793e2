/*
 * Wraps one OkHttpClient per instance to send GET requests, form or multipart POSTs, and JSON or
 * text POSTs, each either queued or executed on the calling thread. Every public request method
 * first passes the URL, and for form and query calls the params, through RequestUtils with this
 * instance's config. It then builds an OkHttp Request tagged with the instance tag and hands it to
 * execute. The handler's handleResponse or handleFailure returns a Runnable, which execute runs
 * directly in the synchronous case. cancel stops every call carrying this instance's tag.
 */
package renbeto.analytics.core.http;

import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.util.concurrent.TimeUnit;

import renbeto.analytics.core.InstanceHolder;
import renbeto.analytics.core.JsonParser;
import renbeto.analytics.core.JsonRequest;
import renbeto.analytics.core.LoggingInterceptor;
import renbeto.analytics.core.RequestConfig;
import renbeto.analytics.core.RequestUtils;
import renbeto.analytics.core.ResponseCallback;
import renbeto.analytics.core.ResponseHandler;

/**
 * Http 콜백 reqeust 
 */
public class HttpCallbackRequest {
    
    /** 디버그 체크 필드  */
    private static boolean debugEnabled = false;

    /** OkHttpClient */
    private final OkHttpClient client;
    
    /**
     * May be null, because the no-argument constructor passes null; it is only ever handed to
     * RequestUtils.
     */
    private final RequestConfig config;
    
    /** 태그 */
    private final String tag;

    /**
     * Created once in the constructor around this instance and exposed only through the static
     * getHolder.
     */
    private final InstanceHolder<HttpCallbackRequest> holder;

    /**
     * Shared by all instances; postJsonRequest uses it to serialize request objects.
     */
    private static final JsonParser jsonMapper = new JsonParser();

    /**
     * Okhttp 로그 인터셉터
     */
    private LoggingInterceptor loggingInterceptor;


    /**
     * Holder Getter
    */
    public static InstanceHolder getHolder(HttpCallbackRequest request) {
        return request.holder;
    }

    /**
     * Constructor with no config
     */
    public HttpCallbackRequest() {
        // Delegates with a null config, so how URLs and params are adjusted then rests on
        // RequestUtils.
        this(null);
    }

    /**
     * Constructor
     */
    public HttpCallbackRequest(@Nullable RequestConfig config) {
        client = new OkHttpClient();
        this.config = config;
        // A random number followed by elapsed time, e.g. "0.4213" + "523411", giving each instance
        // its own string. postRequest, postTextRequest, getRequest and get(boolean, ...) attach it
        // to their requests, and cancel() passes it to the client.
        tag = String.valueOf(Math.random()) + SystemClock.elapsedRealtime();
        holder = new InstanceHolder<>(this);
        // Order matters: the client must exist before configureClient sets its timeouts, and
        // logging is applied last from the static flag as it stands at construction.
        configureClient(client);
        setLoggingEnabled(debugEnabled);
    }

    /**
     * 디버그 체크
     */
    public static void setDebugEnabled(boolean debugEnabled) {
        // Read only in the constructor, so a change affects instances created afterwards, not
        // existing ones.
        HttpCallbackRequest.debugEnabled = debugEnabled;
    }

    /**
     * 로깅용 체크
     */
    public void setLoggingEnabled(boolean enabled) {
        if (enabled) {
            if (loggingInterceptor == null) {
                loggingInterceptor = new LoggingInterceptor();
            }

            // The contains check keeps repeated enable calls from adding the same interceptor
            // twice. Disabling removes it but keeps the object for a later re-enable.
            if (!client.interceptors().contains(loggingInterceptor)) {
                client.interceptors().add(loggingInterceptor);
            }
        } else if (loggingInterceptor != null) {
            client.interceptors().remove(loggingInterceptor);
        }
    }

    /**
     * Configure OkHttpClient Custom Configuration by Subclass
     */
    public void configureClient(OkHttpClient client) {
        // Called from the constructor with a 15-second limit for each of connect, read and write;
        // a subclass override replaces all three.
        client.setConnectTimeout(15, TimeUnit.SECONDS);
        client.setReadTimeout(15, TimeUnit.SECONDS);
        client.setWriteTimeout(15, TimeUnit.SECONDS);
    }

    /**
     * HttpClient 캔슬
     */
    public void cancel() {
        // Cancels every pending or running call built by this instance, since all of them carry
        // the same tag.
        client.cancel(tag);
    }

    /**
     * post callback으로 비동기
     */
    public void post(@NonNull String url, @Nullable RequestParams requestParams, @NonNull ResponseHandler callback) {
        postRequest(true, url, requestParams, callback);
    }

    /**
     * post callback
     */
    public void postRequest(boolean async, @NonNull String url, @Nullable RequestParams requestParams, @NonNull ResponseHandler callback) {
        url = RequestUtils.applyUrl(url, config);
        requestParams = RequestUtils.applyParams(requestParams, config);

        // The adjusted params become a multipart form body, so even a GET-style parameter set is
        // sent as form fields here.
        execute(new Request.Builder().url(url).post(requestParams.buildBody()).tag(tag).build(), async, callback);
    }
    
    /**
     * get을 콜백으로.
     */
    public void get(@NonNull String url, @Nullable RequestParams requestParams, @NonNull ResponseHandler callback) {
        getRequest(true, url, requestParams, callback);
    }

    /**
     * get으로 request. RequestParams 이용
     */
    public void getRequest(boolean async, @NonNull String url, @Nullable RequestParams requestParams, @NonNull ResponseHandler callback) {
        url = RequestUtils.applyUrl(url, config);
        // Params are applied to the already adjusted URL and appended as query parameters; with no
        // params the URL is left as it is.
        url = RequestUtils.applyParams(requestParams, config).buildUrl(url);

        execute(new Request.Builder().url(url).get().tag(tag).build(), async, callback);
    }

    /**
     * JSON post를 콜백으로 
     */
    public <T> void postJson(@NonNull String url, @NonNull JsonRequest requestJson, @NonNull ResponseHandler callback) {
        postJsonRequest(true, url, requestJson, callback);
    }
    
    /**
     * postText for 콜백
     */
    public <T> void postText(@NonNull String url, @NonNull String postBody, @NonNull ResponseHandler callback) {
        postTextRequest(true, url, postBody, callback);
    }

    /**
     * post /w Json Request
     */
    public <T> void postJsonRequest(boolean async, @NonNull String url, @NonNull JsonRequest requestJson, @NonNull ResponseHandler callback) {
        String json = jsonMapper.toJson(requestJson);
        // A null serialization result throws IllegalStateException before any request is made, so
        // no callback fires in that case.
        if (json == null) {
            throw new IllegalStateException("Json Parsing Failed");
        }

        postTextRequest(async, url, json, callback);
    }

    /**
     * post text request
     */
    public <T> void postTextRequest(boolean async, @NonNull String url, @NonNull String postBody, @NonNull ResponseHandler callback) {
        url = RequestUtils.applyUrl(url, config);
        // The body is always labelled application/json with UTF-8, whatever postBody holds, which
        // is why postText and postJson share this path.
        RequestBody body = RequestBody.create(RequestParams.MEDIA_JSON, postBody);
        execute(new Request.Builder().url(url).post(body).tag(tag).build(), async, callback);
    }

    /**
     * getAsync for Callback
    */
    public void getAsync(@NonNull String url, @NonNull ResponseHandler callback) {
        get(true, url, callback);
    }

    /**
     * get for callback request
     */
    public void get(boolean async, @NonNull String url, @NonNull ResponseHandler callback) {
        url = RequestUtils.applyUrl(url, config);
        // No method is set on the builder, so OkHttp sends a GET; unlike getRequest, no params are
        // added.
        execute(new Request.Builder().url(url).tag(tag).build(), async, callback);
    }

    private void execute(Request request, boolean async, @NonNull ResponseHandler callback) {
        Call call = client.newCall(request);
        if (async) {
            // The async path returns at once, and the outcome reaches the handler through
            // ResponseCallback.
            call.enqueue(new ResponseCallback(this, callback));
        } else {
            try {
                // The synchronous path runs the handler's Runnable on the calling thread. Any
                // exception from the network call, from handleResponse or from the Runnable itself
                // ends in handleFailure, so a success callback that throws is followed by a
                // failure callback.
                callback.handleResponse(call.execute()).run();
            } catch (Exception error) {
                callback.handleFailure(error).run();
            }
        }
    }
}
