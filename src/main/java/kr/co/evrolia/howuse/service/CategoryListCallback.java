package kr.co.evrolia.howuse.service;

import org.json.JSONObject;

import kr.co.evrolia.howuse.preference.store.CategoryPreferences;
import kr.co.evrolia.howuse.utils.ErrorLogger;
import kr.lib.http.ResponseCallback;

/**
 * The answer to {@link CategoryService}'s request for the category list: a list with its count and
 * version replaces the cached one; in any case the event's packages are then answered from the cache.
 */
final class CategoryListCallback implements ResponseCallback {

    private final CategoryService service;
    private final JSONObject cachedJson;
    private final CategoryPreferences preferences;
    private final String eventIdx;
    private final String[] pkgs;

    CategoryListCallback(CategoryService service, JSONObject cachedJson, CategoryPreferences preferences,
                         String eventIdx, String[] pkgs) {
        this.service = service;
        this.cachedJson = cachedJson;
        this.preferences = preferences;
        this.eventIdx = eventIdx;
        this.pkgs = pkgs;
    }

    @Override
    public void onResponse(String response, boolean success, Throwable throwable) {
        if (success) {
            try {
                JSONObject list = new JSONObject(response);
                if (list.has(CategoryService.CATEGORY_COUNT_KEY) && list.has(CategoryService.VERSION_KEY)) {
                    preferences.categoryInfo.set(list);
                } else if (cachedJson != null) {
                    // The server sends no list when the cached one is still its latest.
                    preferences.categoryInfo.set(cachedJson);
                }
                preferences.updatedAt.set(System.currentTimeMillis());
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        } else if (throwable != null) {
            ErrorLogger.log(throwable);
        }
        service.broadcastCategories(eventIdx, pkgs);
    }
}
