package kr.co.evrolia.howuse.http;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import kr.co.evrolia.howuse.json.RequestResult;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Call;
import rx.Observable;

/**
 * The older generations' HTTP client: their calls as Rx observables over the current
 * {@link HowUseApi} (its hosts, endpoints and OkHttp client, which points every host at
 * howuse.api.base when that property is set).
 */
public final class ApiClients {

    private ApiClients() {}

    /**
     * Sends the request that a {@link HowUseApi} call holds through the shared client when the
     * observable is subscribed; a response outside 200..299 becomes an error.
     */
    static Observable<ResponseBody> send(Call<String> call) {
        return send(call.request());
    }

    /** {@link #send(Call)} for a request built here. */
    static Observable<ResponseBody> send(Request request) {
        return Observable.fromCallable(() -> {
            final Response response = Holder.INSTANCE.newCall(request).execute();
            if (!response.isSuccessful()) {
                final String error = response.body() == null ? "" : response.body().string();
                response.close();
                throw new IllegalStateException(String.format("%s / %s", response.code(), error));
            }
            return response.body();
        });
    }

    /** Sends the call and reads its reply as a {@link RequestResult}. */
    static Observable<RequestResult> result(Call<String> call) {
        return result(call.request());
    }

    static Observable<RequestResult> result(Request request) {
        return send(request).map(ApiClients::readBody).flatMap(json -> kr.co.evrolia.howuse.utils.ApiRequests.fromJson(json, RequestResult.class));
    }

    /**
     * The body as text; the body is closed.
     */
    public static String readBody(ResponseBody body) {
        try {
            return body.string();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** {@link #readBody} under the name the premium screen calls. */
    public static String content(ResponseBody body) {
        return readBody(body);
    }

    /**
     * The address of a prepared request, its form fields moved into the query so that a GET to it
     * asks the same.
     */
    public static String parseUrl(Request request) {
        final HttpUrl.Builder url = request.url().newBuilder();
        if (request.body() instanceof FormBody) {
            final FormBody form = (FormBody) request.body();
            for (int i = 0; i < form.size(); i++) {
                url.addQueryParameter(form.name(i), form.value(i));
            }
        }
        return url.build().toString();
    }

    /**
     * The advertising id sent with a join. No ad-id service is known here (the current app's
     * user row records none either), so it is empty.
     */
    public static Observable<String> advertisingId() {
        return Observable.just("");
    }

    /** The shared client and the user-account calls. */
    public static final class Holder {

        /** The current app's OkHttp client (also Glide's). */
        public static final OkHttpClient INSTANCE = HowUseApi.INSTANCE.getClient();

        public static final UserApi api = new UserApi();

        private Holder() {}
    }

    /** User-account calls of the app-log host. */
    public static final class UserApi {

        /** The e-mail verification state of the user ("ok" once confirmed). */
        public Observable<RequestResult> getAuthStatus(long userIdx) {
            return result(HowUseApi.checkEmailAuth(userIdx));
        }

        /** Sends a verification mail to the address. */
        public Observable<RequestResult> requestAuthEmail(long userIdx, String email) {
            return result(HowUseApi.sendEmailAuth(userIdx, email));
        }

        /**
         * Whether the Google account may be the user's e-mail on this device (the intro's e-mail
         * check): "ok", or the server's error code as the message.
         */
        public Observable<RequestResult> checkAccount(String deviceId, String email) {
            return result(new Request.Builder()
                    .url(HowUseApi.getAppLogUrl() + "user/how.php?mode=email_chk")
                    .post(new FormBody.Builder()
                            .add("email", email)
                            .add("device_id", deviceId == null ? "" : deviceId)
                            .build())
                    .build());
        }

        /** Creates ("ins") or updates ("ups") the user; see {@link Service#post}. */
        public Observable<ResponseBody> insertOrUpdateUser(String type, String key, String check, Map<String, String> params) {
            return Service.instance.post(type, key, check, params);
        }
    }

    /** The join call. */
    public static final class Service {

        public static final Service instance = new Service();

        private Service() {}

        /**
         * Joins the user: type is "ins" or "ups", key the user key (sent as the field "key" when
         * there is one), check the join's reinstall flag.
         */
        public Observable<ResponseBody> post(String type, String key, String check, Map<String, String> params) {
            final Map<String, String> fields = new HashMap<>(params);
            if (key != null && !key.isEmpty()) {
                fields.put("key", key);
            }
            return send(HowUseApi.joinUser(type, check, fields));
        }
    }

    /** The statistics calls. */
    public static final class Services {

        public static final StatsApi statsApi = new StatsApi();

        private Services() {}
    }

    public static final class StatsApi {

        /**
         * The use-time comparison request for the criteria, prepared but not sent: its address comes
         * from {@link ApiClients#parseUrl} and the caller fetches it.
         */
        public Observable<Request> getStats(Map<String, String> params) {
            return Observable.fromCallable(() -> HowUseApi.compareUseTime(params).request());
        }
    }

    /** Goods, backup and purchase calls. */
    public static final class ApiRequests {

        public static final GoodsApi service = new GoodsApi();
        public static final BackupApi backup = new BackupApi();
        public static final PurchaseApi purchase = new PurchaseApi();

        private ApiRequests() {}
    }

    public static final class GoodsApi {

        /** The user's points and the goods and point packs on sale. */
        public Observable<ResponseBody> fetchPurchasable(long userIdx) {
            return send(HowUseApi.getGoodsList(userIdx));
        }

        /** Records a bought point pack: code is the transaction id, feature the product's pack. */
        public Observable<RequestResult> sendPurchase(long userIdx, String type, int point, String code, String payment, String token, String feature) {
            return result(HowUseApi.chargePoint(userIdx, type, point, code, payment, token, feature));
        }

        /** Spends points on the goods. */
        public Observable<ResponseBody> requestUse(long userIdx, int goodsIdx) {
            return send(HowUseApi.useGoods(userIdx, goodsIdx));
        }
    }

    public static final class BackupApi {

        /** Uploads a backup file; body is the user index field. */
        public Observable<ResponseBody> upload(RequestBody userIdx, MultipartBody.Part file) {
            return send(HowUseApi.uploadFile(userIdx, file));
        }

        public Observable<ResponseBody> deleteFile(long userIdx, String fileName) {
            return send(HowUseApi.deleteBackup(userIdx, fileName));
        }

        /** The stored backup's content (the backup call without a file reads it). */
        public Observable<ResponseBody> download(long userIdx, String fileName) {
            return send(HowUseApi.uploadBackup(userIdx, fileName));
        }

        /** The names of the user's backups, as a JSON array. */
        public Observable<ResponseBody> listFiles(long userIdx) {
            return send(HowUseApi.getBackupList(userIdx));
        }
    }

    public static final class PurchaseApi {

        /** The user's points and goods. */
        public Observable<ResponseBody> getPurchases(long userIdx) {
            return send(HowUseApi.getGoodsList(userIdx));
        }
    }
}
