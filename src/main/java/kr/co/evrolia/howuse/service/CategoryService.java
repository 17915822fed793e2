/*
 * Resolves app categories for package lists, caches them in CategoryPreferences and answers
 * through CategoryReceiver.broadcastCategories. For ACTION_UNKNOWN_CATEGORY_PKGS, when the device
 * is online, the CodeRequester code is non-empty and some packages are uncategorized, it stores
 * the event's packages and its unknown packages under the event index and posts a search request.
 * Otherwise it goes straight to fetchCategoryList. ACTION_RECEIVE_PKG_CATEGORIES, fed by
 * sendCategoryJson, matches a search reply to the stored unknowns and saves them.
 * fetchCategoryList refreshes the category list when it is stale, and otherwise broadcasts the
 * cached categories for the event's packages.
 */
package kr.co.evrolia.howuse.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kr.co.evrolia.howuse.preference.store.CategoryPreferences;
import kr.co.evrolia.howuse.preference.store.AppPreferenceStore;
import kr.co.evrolia.howuse.utils.ArrayUtils;
import kr.co.evrolia.howuse.utils.ErrorLogger;
import kr.co.evrolia.howuse.utils.TimeUtils;
import kr.co.evrolia.howuse.CodeRequester;
import kr.co.evrolia.howuse.app.ApiManager;
import kr.co.evrolia.support.param.NetworkUtils;
import kr.lib.http.HttpClient;
import kr.lib.http.RequestParams;

import org.json.JSONObject;

public class CategoryService extends Service {

    public static final String ACTION_UNKNOWN_CATEGORY_PKGS
            = "kr.co.evrolia.howuse.service.CategoryService.ACTION_UNKNOWN_CATEGORY_PKGS";

    public static final String ACTION_RECEIVE_PKG_CATEGORIES
            = "kr.co.evrolia.howuse.service.CategoryService.ACTION_RECEIVE_PKG_CATEGORIES";
    public static final String ACTION_CATEGORY_RESPONSE
            = "kr.co.evrolia.howuse.service.CategoryService.ACTION_CATEGORY_RESPONSE";

    public static final String CATEGORY_JSON_DATA_EXTRA = "EXTRA_CATEGORY_JSON_DATA";
    public static final String PKGS_EXTRA = "EXTRA_PKGS";
    public static final String EVENT_IDX_EXTRA = "EXTRA_EVENT_IDX";
    public static final String CATEGORIES_EXTRA = "EXTRA_CATEGORIES";

    /**
     * DATA_KEY holds the reply's categories by position. DEFAULT_VALUE is what getStringOrDefault
     * returns when the cached list info lacks a count or version, and it forces a refresh in
     * fetchCategoryList.
     */
    public static final String DATA_KEY = "data";
    public static final String DEFAULT_VALUE = "0";

    public static final String SYSTEM_CATEGORY = "SYSTEM";

    public static final String CATEGORY_COUNT_KEY = "cate_cnt";
    public static final String VERSION_KEY = "ver";

    private HttpClient client;

    public static void sendCategoryJson(Context context, String json) {
        Intent intent = new Intent(context, CategoryService.class);
        intent.setAction(ACTION_RECEIVE_PKG_CATEGORIES);
        intent.putExtra(CATEGORY_JSON_DATA_EXTRA, json);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        client = ApiManager.getInstance();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            final Bundle extras = intent.getExtras();
            // Both actions read their input from extras, so an intent without extras is ignored.
            // START_NOT_STICKY means the system does not restart the service with a null intent
            // after killing it.
            if (extras != null && extras.size() > 0) {
                JSONObject dataObj;
                final String action = intent.getAction();
                switch (action) {
                    case ACTION_RECEIVE_PKG_CATEGORIES:
                        String json = extras.getString(CATEGORY_JSON_DATA_EXTRA);
                        if (!TextUtils.isEmpty(json)) {
                            // The reply must be an object with an event_idx string and a data
                            // object whose keys "0", "1" and so on follow the order of the event's
                            // stored unknown packages. Any parse failure is logged and the reply
                            // dropped.
                            JSONObject receiveJson = null;
                            try {
                                receiveJson = new JSONObject(json);
                            } catch (Exception e) {
                                ErrorLogger.log(e);
                            }
                            if (receiveJson != null && receiveJson.length() != 0) {
                                String event_idx = null;
                                try {
                                    event_idx = receiveJson.getString("event_idx");
                                } catch (Exception e) {
                                    ErrorLogger.log(e);
                                }
                                if (!TextUtils.isEmpty(event_idx)) {
                                    dataObj = null;
                                    try {
                                        dataObj = receiveJson.getJSONObject(DATA_KEY);
                                    } catch (Exception e) {
                                        ErrorLogger.log(e);
                                    }
                                    if (dataObj != null && dataObj.length() != 0) {
                                        saveCategories(event_idx, dataObj);
                                    }
                                }
                            }
                        }
                        break;
                    case ACTION_UNKNOWN_CATEGORY_PKGS:
                        String eventIdx = extras.getString(EVENT_IDX_EXTRA);
                        String[] pkgs = extras.getStringArray(PKGS_EXTRA);
                        if (!TextUtils.isEmpty(eventIdx) && !ArrayUtils.isEmpty(pkgs)) {
                            requestCategories(eventIdx, pkgs);
                        }
                        break;
                }
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Rebuilds package-to-category pairs from a search reply: data key "i" belongs to entry i of
     * the unknown-package CSV stored for eventIdx. For unknowns "com.a,com.b" and data
     * {"0":"GAME","1":"TOOLS"}, the map becomes {com.a=GAME, com.b=TOOLS}. A missing index is
     * logged and skipped, and nothing happens when either stored CSV for the event is absent.
     */
    private void saveCategories(final String eventIdx, final JSONObject obj) {
        final CategoryPreferences cp = CategoryPreferences.getInstance(getApplicationContext());
        Map<String, String> eventPkgs = cp.eventPackages.get();
        final String eventStringPkgs = eventPkgs.get(eventIdx);
        if (!TextUtils.isEmpty(eventStringPkgs)) {
            final String[] eventPkgArr = eventStringPkgs.split(",");
            if (!ArrayUtils.isEmpty(eventPkgArr)) {
                Map<String, String> unknowns = cp.unknownPackages.get();
                String unknownStringPkgs = unknowns.get(eventIdx);
                if (!TextUtils.isEmpty(unknownStringPkgs)) {
                    String[] sendUnknowns = unknownStringPkgs.split(",");
                    if (!ArrayUtils.isEmpty(sendUnknowns)) {
                        HashMap<String, String> categoryMap = new HashMap<>(sendUnknowns.length);
                        for (int index = 0; index < sendUnknowns.length; index++) {
                            String indexString = Integer.toString(index);
                            String categoryName = null;
                            try {
                                categoryName = obj.getString(indexString);
                                categoryMap.put(sendUnknowns[index], categoryName);
                            } catch (Exception e) {
                                ErrorLogger.log(e);
                            }
                        }
                        // 등록된 카테고리가 있을경우
                        if (categoryMap.size() > 0) {
                            // After saving, the event's full package list, not just the unknown
                            // packages, goes on to fetchCategoryList, so the requester gets every
                            // package it asked about.
                            cp.categoryByPackage.set(categoryMap);
                            //전송
                            fetchCategoryList(eventIdx, eventPkgArr);
                        }
                    }
                }
            }
        }
    }

    private void requestCategories(final String eventIdx, final String[] pkgs) {
        try {
            final Context context = getApplicationContext();
            final boolean isConnected = NetworkUtils.isConnected(context);
            // With no network or an empty code, no search is sent and the request is answered from
            // the cache.
            final boolean validateGcm = isConnected && CodeRequester.getCode(context).length() != 0;
            if (!isConnected || !validateGcm) {
                fetchCategoryList(eventIdx, pkgs);
                return;
            }
            CategoryPreferences categoryPreferences = CategoryPreferences.getInstance(context);
            Map<String, String> categoryMap = categoryPreferences.categoryByPackage.get();
            // A package counts as unknown when the cache has no entry for it or an empty one; the
            // set also merges duplicate names in pkgs.
            Set<String> sendPkgs = new HashSet<>();
            for (String pkg : pkgs) {
                String category = categoryMap.get(pkg);
                if (TextUtils.isEmpty(category)) sendPkgs.add(pkg);
            }
            int cnt = sendPkgs.size();
            if (cnt > 0) {
                String appPkgCsv = TextUtils.join(",", pkgs);
                String unknownCsv = TextUtils.join(",", sendPkgs.toArray(new String[cnt]));
                // The CSVs are stored under eventIdx before the request, so saveCategories can
                // pair the reply's positions with this exact unknown order, which comes from
                // HashSet iteration.
                categoryPreferences.eventPackages.put(eventIdx, appPkgCsv);
                categoryPreferences.unknownPackages.put(eventIdx, unknownCsv);
                RequestParams params = new RequestParams();
                params.put("u_idx", AppPreferenceStore.getInstance(this).userIndex.get());
                params.put("gcm_id", CodeRequester.getCode(this));
                params.put("package", unknownCsv);
                params.put("lang", Locale.getDefault().getLanguage());
                params.put("event_idx", eventIdx);
                // No callback is passed, so the search reply is not handled here; it is processed
                // only when it arrives through ACTION_RECEIVE_PKG_CATEGORIES.
                client.request("https://category.api.example/category.php?mode=search"
                        , params, null);
            } else {
                fetchCategoryList(eventIdx, pkgs);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * Returns def when obj is null or empty, when key is absent (getString throws and the
     * exception is swallowed), or when the value is empty.
     */
    final String getStringOrDefault(JSONObject obj, String key, String def) {
        String value = def;
        try {
            if (obj != null && obj.length() > 0) {
                String fetchValue = obj.getString(key);
                value = fetchValue == null || fetchValue.length() <= 0 ? def : fetchValue;
            }
        } catch (Exception e) {
            // no op
        }
        return value;
    }

    private void fetchCategoryList(String eventIdx, String[] pkgs) {
        final Context context = getApplicationContext();
        final CategoryPreferences categoryPreferences = CategoryPreferences.getInstance(context);
        final JSONObject cachedJson = categoryPreferences.categoryInfo.get();
        final String categoryCount = getStringOrDefault(cachedJson, CATEGORY_COUNT_KEY, DEFAULT_VALUE);
        final String version = getStringOrDefault(cachedJson, VERSION_KEY, DEFAULT_VALUE);
        // A refresh runs when the last update is more than one day old or when count or version is
        // still "0". For example, updatedAt 30 hours ago sends cate_cnt and ver, while 5 hours ago
        // with both set broadcasts at once. The callback receives the event index and the
        // packages.
        if (TimeUtils.toDateTime(categoryPreferences.updatedAt.get()).isBefore(TimeUtils.now().minusDays(1))
                || DEFAULT_VALUE.equals(categoryCount) || DEFAULT_VALUE.equals(version)) {
            RequestParams params = new RequestParams();
            params.put(CATEGORY_COUNT_KEY, categoryCount);
            params.put(VERSION_KEY, version);
            client.request("https://category.api.example/category.php?mode=list"
                    , params, new CategoryListCallback(this, cachedJson, categoryPreferences, eventIdx, pkgs));
        } else {
            broadcastCategories(eventIdx, pkgs);
        }
    }

    final void broadcastCategories(String eventIdx, String[] pkgs) {
        final Context context = getApplicationContext();
        final CategoryPreferences categoryPreferences = CategoryPreferences.getInstance(context);
        Map<String, String> categoryByPackageMap = categoryPreferences.categoryByPackage.get();
        // Every requested package gets a key, with a null value when it has no category, and
        // duplicate names merge into one key.
        Map<String, String> filteredMap = new HashMap<>(pkgs.length);
        for (String pkg : pkgs) {
            filteredMap.put(pkg, categoryByPackageMap.get(pkg));
        }
        CategoryReceiver.broadcastCategories(getApplicationContext(), eventIdx, filteredMap);
    }
}
