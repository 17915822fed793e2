package renbeto.analytics.ad;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import kr.net.http.HttpClient;
import kr.net.http.JsonResponseHandler;
import kr.net.http.ResponseCallback;
import renbeto.analytics.ad.data.AdObject;
import renbeto.analytics.core.UAInitializer;
import renbeto.analytics.core.UAPublics;

/**
 * 광고 뷰 관리 및 광고 요청.
 */
public final class UAAdvertise {

    private static final String TAG = "UAAdvertise";

    private static final String AD_HOST = "banner.service.example";

    private static final String SCHEME_HTTPS = "https";

    private static final String URL_KEY = "url";

    /**
     * Links with this prefix carry a JSON object after it, which holds the target address under
     * the "url" key.
     */
    private static final String LINK_PREFIX = "link://";

    /**
     * 현재 붙어 있는 광고들의 목록
     */
    private static final Map<Integer, Advertiseable> advertiseables = new ConcurrentHashMap<>();

    /**
     * Ad key per view id, set by enable and removed by disable; detach leaves it in place, so a
     * view attached again under the same id reloads its ad.
     */
    private static final Map<Integer, String> adKeys = new ConcurrentHashMap<>();

    private static final String END_AD_PATH = "end_ad.php";

    private static final String USER_IDX_KEY = "user_idx";

    private static final String USER_GEN_KEY = "user_gen";

    private static final String USER_AGE_KEY = "user_age";

    private static final String AD_POSITION_KEY = "ad_position";

    private static final String AD_IDX_KEY = "ad_idx";

    private static final String AD_TYPE_KEY = "ad_type";

    /**
     * Private constructor.
     */
    private UAAdvertise() {
    }

    /**
     * Shared HttpClient taken from RequesterHolder; every request made in this class goes through
     * it.
     */
    public static HttpClient getRequester() {
        return RequesterHolder.INSTANCE;
    }

    /**
     * 광고 위치로 광고를 요청하는 URL을 만든다.
     */
    private static String buildPositionUrl(String adPosition, String adType) {
        // Returns null when any user field on UAInitializer or either argument is empty, and
        // callers then skip the request. With user 7, age 30 and key P, the URL has no path, only
        // the query user_idx=7&user_age=30&user_gen=<gender code>&ad_position=P&ad_type=<type
        // code>.
        String user = UAInitializer.getUser();
        String age = UAInitializer.getAge();
        String gender = UAInitializer.getGender();
        if (TextUtils.isEmpty(user)
                || TextUtils.isEmpty(age)
                || TextUtils.isEmpty(gender)
                || TextUtils.isEmpty(adPosition)
                || TextUtils.isEmpty(adType)) {
            return null;
        }

        return new Uri.Builder()
                .scheme(SCHEME_HTTPS)
                .authority(AD_HOST)
                .appendQueryParameter(USER_IDX_KEY, user)
                .appendQueryParameter(USER_AGE_KEY, age)
                .appendQueryParameter(USER_GEN_KEY, gender)
                .appendQueryParameter(AD_POSITION_KEY, adPosition)
                .appendQueryParameter(AD_TYPE_KEY, adType)
                .build()
                .toString();
    }

    /**
     * Unlike buildPositionUrl, this adds the end_ad.php path and sends the key as ad_idx. Only the
     * three user fields are checked, so an empty adIdx still yields a URL. adType must not be
     * null, since its code is read.
     */
    private static String buildAdUrl(String adIdx, AdType adType) {
        String user = UAInitializer.getUser();
        String age = UAInitializer.getAge();
        String gender = UAInitializer.getGender();
        if (TextUtils.isEmpty(user)
                || TextUtils.isEmpty(age)
                || TextUtils.isEmpty(gender)) {
            return null;
        }

        return new Uri.Builder()
                .scheme(SCHEME_HTTPS)
                .authority(AD_HOST)
                .appendPath(END_AD_PATH)
                .appendQueryParameter(USER_IDX_KEY, user)
                .appendQueryParameter(USER_AGE_KEY, age)
                .appendQueryParameter(USER_GEN_KEY, gender)
                .appendQueryParameter(AD_IDX_KEY, adIdx)
                .appendQueryParameter(AD_TYPE_KEY, adType.getCode())
                .build()
                .toString();
    }

    static void handleLink(String link) {
        if (link != null && link.startsWith(LINK_PREFIX)) {
            String json = link.substring(LINK_PREFIX.length());
            try {
                JSONObject jsonObject = new JSONObject(json);
                String url = jsonObject.getString(URL_KEY);
                openUrl(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts an ACTION_VIEW intent through a one-shot, immutable PendingIntent built on the stored
     * context, with Integer.MAX_VALUE as the request code. Any exception is printed and ignored.
     */
    private static void openUrl(String url) {
        if (url != null) {
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                PendingIntent.getActivity(
                        UAPublics.getContext(),
                        Integer.MAX_VALUE,
                        intent,
                        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE)
                        .send();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Registers the view under its profile's view id and replaces any earlier view with that id.
     * If enable already stored a key for the id, the view is activated and loads a URL built from
     * that key and the profile's ad type.
     */
    static void attach(Advertiseable advertiseable) {
        if (UAInitializer.DEBUGGING) {
            Log.d(TAG, "attache() called with: advertiseable = [" + advertiseable + "]");
        }
        AdvertiseProfile profile = advertiseable.getAdvertiseProfile();

        int viewId = profile.getViewId();
        // Registration and the key check happen under the map's lock, so a concurrent detach
        // cannot remove the entry in between.
        synchronized (advertiseables) {
            advertiseables.put(viewId, advertiseable);
            // 광고 키가 있다면...
            String adKey = adKeys.get(viewId);
            if (adKey != null) {
                // Activation is skipped when the view is already active, but the load still runs,
                // so attaching again reloads the ad.
                if (!advertiseable.isActivated()) {
                    advertiseable.activate();
                }
                advertiseable.loadUrl(buildAdUrl(adKey, profile.getAdType()));
            }
        }
    }

    /**
     * Deactivates the view and clears it only when it was active, then drops it from
     * advertiseables; its ad key stays in adKeys.
     */
    static void detach(Advertiseable advertiseable) {
        if (UAInitializer.DEBUGGING) {
            Log.d(TAG, "detach() called with: advertiseable = [" + advertiseable + "]");
        }
        // 비활성화 시킨다
        if (advertiseable.isActivated()) {
            advertiseable.deactivate();
            advertiseable.loadUrl(null);
        }
        int viewId = advertiseable.getAdvertiseProfile().getViewId();
        synchronized (advertiseables) {
            advertiseables.remove(viewId);
        }
    }

    /**
     * @param viewId 광고 뷰의 ID
     * @param adKey 위치아이디
     */
    public static void enable(int viewId, String adKey) {
        // The key is stored first so that a later attach picks it up. An attached, inactive view
        // is activated and loaded at once. A view that is already active is not reloaded, even
        // when the key has changed.
        if (UAInitializer.DEBUGGING) {
            Log.d(TAG, "enable() called with: viewId = [" + viewId + "], adKey = [" + adKey + "]");
        }
        adKeys.put(viewId, adKey);
        Advertiseable advertiseable;
        synchronized (advertiseables) {
            advertiseable = advertiseables.get(viewId);
        }
        if (advertiseable != null && !advertiseable.isActivated()) {
            advertiseable.activate();
            advertiseable.loadUrl(buildAdUrl(adKey, advertiseable.getAdvertiseProfile().getAdType()));
        }
    }

    /**
     * Acts only when a key was stored for the id. An attached, active view is then deactivated and
     * cleared, but it stays registered in advertiseables.
     */
    public static void disable(int viewId) {
        if (UAInitializer.DEBUGGING) {
            Log.d(TAG, "disable() called with: viewId = [" + viewId + "]");
        }
        String removed = adKeys.remove(viewId);
        if (removed != null) {
            Advertiseable advertiseable;
            synchronized (advertiseables) {
                advertiseable = advertiseables.get(viewId);
            }
            if (advertiseable != null && advertiseable.isActivated()) {
                advertiseable.deactivate();
                advertiseable.loadUrl(null);
            }
        }
    }

    /**
     * 종료 광고 정보 얻기.
     */
    public static void endingAd(String adKey, final OnAdObjectResponse adObjectResponse) {
        // An empty key, or an empty user field inside buildPositionUrl, returns without ever
        // calling the callback. Otherwise the JSON reply is mapped to an AdObject and handed to
        // onResponsed.
        if (TextUtils.isEmpty(adKey)) {
            return;
        }
        String url = buildPositionUrl(adKey, AdType.ENDING.getCode());
        if (url != null) {
            UAAdvertise.getRequester().request(url, JsonResponseHandler.create(AdObject.class, adObjectResponse::onResponsed));
        }
    }

    /**
     * 네이티브 광고 정보 얻기.
     */
    public static void nativeAd(String adKey, final OnAdObjectResponse adObjectResponse) {
        // Same flow as endingAd, but it asks for the native ad type.
        if (TextUtils.isEmpty(adKey)) {
            return;
        }
        String url = buildPositionUrl(adKey, AdType.NATIVE.getCode());
        if (url != null) {
            UAAdvertise.getRequester().request(url, JsonResponseHandler.create(AdObject.class, adObjectResponse::onResponsed));
        }
    }

    /**
     * The key is sent as ad_idx on end_ad.php, together with the ending type code.
     */
    public static void endingAdShow(String adKey) {
        showAd(adKey, AdType.ENDING);
    }

    /**
     * 광고 노출을 서버에 알린다.
     */
    private static void showAd(String adKey, AdType adType) {
        // Empty keys and missing user fields skip the report; the server reply is routed to
        // onAdResult.
        if (TextUtils.isEmpty(adKey)) {
            return;
        }
        String url = buildAdUrl(adKey, adType);
        if (url != null) {
            UAAdvertise.getRequester().request(url, ResponseCallback.create(UAAdvertise::onAdResult));
        }
    }

    static void onAdResult(String adKey, boolean isError, Throwable throwable) {

    }



}
