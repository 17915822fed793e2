package kr.lib.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * HTTP 클라이언트: 파라미터를 form 으로 POST 하고, 응답을 메인 스레드의 콜백으로 돌려줍니다.
 */
public class HttpClient {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public void request(String url, RequestParams params, final ResponseCallback callback) {
        final Request request;
        try {
            FormBody.Builder body = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.asMap().entrySet()) {
                    body.add(e.getKey(), e.getValue());
                }
            }
            request = new Request.Builder().url(url).post(body.build()).build();
        } catch (IllegalArgumentException e) {
            deliver(callback, null, false, e);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, null, false, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    String text = response.body() != null ? response.body().string() : null;
                    deliver(callback, text, response.isSuccessful(), null);
                } catch (IOException e) {
                    deliver(callback, null, false, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliver(final ResponseCallback callback, final String response, final boolean success,
            final Throwable throwable) {
        if (callback == null) {
            return;
        }
        MAIN.post(() -> callback.onResponse(response, success, throwable));
    }
}
