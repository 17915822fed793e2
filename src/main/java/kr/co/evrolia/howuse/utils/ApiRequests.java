package kr.co.evrolia.howuse.utils;

import kr.co.evrolia.howuse.http.ApiClients;

import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;

/**
 * The older generations' JSON requests: a reply is parsed with {@link JsonUtils}, and one that
 * doesn't parse becomes an error.
 */
public final class ApiRequests {

    private ApiRequests() {}

    /** The JSON as an object of the class; null when it doesn't parse. */
    public static <T> T parse(String json, Class<T> classOfT) {
        return JsonUtils.fromJson(json, classOfT);
    }

    /** The JSON as an object of the class, or an error when it doesn't parse. */
    public static <T> Observable<T> fromJson(String json, Class<T> classOfT) {
        return Observable.fromCallable(() -> {
            final T result = parse(json, classOfT);
            if (result == null) {
                throw new RuntimeException("Parsing Failed.");
            }
            return result;
        });
    }

    /** Fetches the address (GET, through the app's client) and parses its JSON reply. */
    public static <T> Observable<T> request(String url, Class<T> classOfT) {
        return Observable.fromCallable(() -> {
            try (Response response = ApiClients.Holder.INSTANCE.newCall(new Request.Builder().url(url).build()).execute()) {
                final String body = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    throw new IllegalStateException(String.format("%s / %s", response.code(), body));
                }
                return body;
            }
        }).flatMap(json -> fromJson(json, classOfT));
    }
}
