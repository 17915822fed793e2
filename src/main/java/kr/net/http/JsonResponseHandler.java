package kr.net.http;

import com.google.gson.Gson;

/**
 * JSON 응답을 type 의 객체로 바꿔 넘겨주는 콜백. 파싱에 실패하면 오류로 넘깁니다.
 */
public final class JsonResponseHandler {

    private static final Gson GSON = new Gson();

    public interface Listener<T> {
        void onResponse(T result, boolean isError, Throwable throwable);
    }

    private JsonResponseHandler() {
    }

    public static <T> ResponseCallback create(final Class<T> type, final Listener<T> listener) {
        return (response, isError, throwable) -> {
            if (isError) {
                listener.onResponse(null, true, throwable);
                return;
            }
            T result;
            try {
                result = GSON.fromJson(response, type);
            } catch (RuntimeException e) {
                listener.onResponse(null, true, e);
                return;
            }
            listener.onResponse(result, result == null, null);
        };
    }
}
