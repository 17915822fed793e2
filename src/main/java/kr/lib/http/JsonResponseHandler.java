package kr.lib.http;

import kr.co.evrolia.howuse.utils.JsonUtils;

/**
 * 응답 본문(JSON)을 {@code type} 객체로 읽어 콜백에 돌려줍니다. 본문이 없거나 읽을 수 없으면 실패로 알립니다.
 */
public final class JsonResponseHandler<T> implements ResponseCallback {

    /** The parsed answer (null when there is none), whether the request succeeded, and why it failed. */
    public interface Callback<T> {
        void onResult(T result, boolean success, Throwable throwable);
    }

    private final Class<T> type;
    private final Callback<T> callback;

    private JsonResponseHandler(Class<T> type, Callback<T> callback) {
        this.type = type;
        this.callback = callback;
    }

    public static <T> JsonResponseHandler<T> create(Class<T> type, Callback<T> callback) {
        return new JsonResponseHandler<>(type, callback);
    }

    @Override
    public void onResponse(String response, boolean success, Throwable throwable) {
        final T result = JsonUtils.fromJson(response, type);
        callback.onResult(result, success && result != null, throwable);
    }
}
