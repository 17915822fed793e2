package kr.co.evrolia.howuse.utils;

import net.ApiResponse;

import kr.co.evrolia.howuse.http.ApiClients;
import kr.co.evrolia.howuse.http.HowUseApi;
import kr.co.evrolia.howuse.json.RequestResult;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * The first generation's family-code and push-token calls (written from their callers): form POSTs to
 * the app-log host of {@link HowUseApi} through the app's client (so howuse.api.base points them at
 * another server too), as observables that run on the IO scheduler.
 */
public final class ApiClient {

    /** The family code's request. */
    public static final Api api = new Api();

    /** The calls that answer a {@link RequestResult}. */
    public static final Service service = new Service();

    private ApiClient() {
    }

    public static final class Api {

        private Api() {
        }

        /** Asks for a new family code of the user; the answer's body holds it with its validity. */
        public Observable<ApiResponse> requestCode(int userIdx) {
            return post("together/?mode=code", new FormBody.Builder()
                    .add("u_idx", String.valueOf(userIdx)).build());
        }
    }

    public static final class Service {

        private Service() {
        }

        /** Joins the user to the family of the code; an answer other than "ok" is an error with its message. */
        public Observable<RequestResult> registerCode(int userIdx, String code) {
            return result(post("together/?mode=regist", new FormBody.Builder()
                    .add("u_idx", String.valueOf(userIdx)).add("code", code).build()));
        }

        /** Sends the user's push token; an answer other than "ok" is an error with its message. */
        public Observable<RequestResult> updateToken(int userIdx, String token) {
            return result(post("user/how.php?mode=token", new FormBody.Builder()
                    .add("u_idx", String.valueOf(userIdx)).add("token", token == null ? "" : token).build()));
        }
    }

    private static Observable<ApiResponse> post(String path, FormBody body) {
        return Observable.fromCallable(() -> {
            final Request request = new Request.Builder().url(HowUseApi.getAppLogUrl() + path).post(body).build();
            try (Response response = ApiClients.Holder.INSTANCE.newCall(request).execute()) {
                return new ApiResponse(response.code(), response.body() == null ? "" : response.body().string());
            }
        }).subscribeOn(Schedulers.io());
    }

    private static Observable<RequestResult> result(Observable<ApiResponse> call) {
        return call.map(response -> {
            if (!response.isSuccessful()) {
                throw new IllegalStateException(response.getCode() + " / " + response.getBody());
            }
            final RequestResult result = ApiRequests.parse(response.getBody(), RequestResult.class);
            if (result == null) {
                throw new IllegalStateException("Parsing Failed.");
            }
            RequestResult.throwIfFailed(result);
            return result;
        });
    }
}
