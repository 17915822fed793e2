package kr.net.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HTTP 클라이언트: url 을 GET 으로 요청하고, 응답을 메인 스레드의 콜백으로 돌려줍니다.
 */
public class HttpClient {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public void request(String url, final ResponseCallback callback) {
        final Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            deliver(callback, null, true, e);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null, true, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String text = response.body() != null ? response.body().string() : null;
                    deliver(callback, text, !response.isSuccessful(), null);
                } catch (IOException e) {
                    deliver(callback, null, true, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliver(final ResponseCallback callback, final String response, final boolean isError,
            final Throwable throwable) {
        if (callback != null) {
            MAIN.post(() -> callback.onResponse(response, isError, throwable));
        }
    }
}
