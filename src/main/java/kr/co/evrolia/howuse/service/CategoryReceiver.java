/*
 * Requests categories for package names and waits for the answer on a broadcast scoped to this
 * instance. The constructor registers the receiver, then starts CategoryService with a session id
 * and the packages. A non-empty reply carrying the same id is passed to onCategoriesReceived.
 */
package kr.co.evrolia.howuse.service;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashMap;
import java.util.Map;

import kr.co.evrolia.howuse.utils.CollectionUtils;
import kr.co.evrolia.support.system.WeakReceiver;

public abstract class CategoryReceiver extends WeakReceiver<Context> {

    /**
     * Set before the constructor body runs, so addFilters and the request both use the same id;
     * two receivers created in the same millisecond would share it.
     */
    private String sessionId = generateId();
    
    /**
     * 현재 시각으로 요청 식별자 생성
     */
    public String generateId() {
        return Long.toString(System.currentTimeMillis());
    }

    public void requestCategoriesForPackages(Context context, String sessionId, String... pkgs) {
        Intent intent = new Intent(context, CategoryService.class);
        intent.setAction(CategoryService.ACTION_UNKNOWN_CATEGORY_PKGS);
        intent.putExtra(CategoryService.EVENT_IDX_EXTRA, sessionId);
        intent.putExtra(CategoryService.PKGS_EXTRA, pkgs);
        context.startService(intent);
    }

    public static void broadcastCategories(Context context, String sessionId, Map<String, String> categories) {
        Intent intent = new Intent(CategoryService.ACTION_CATEGORY_RESPONSE);
        // An intent category only matches filters that list it, so the session id keeps this
        // response away from receivers of other sessions.
        intent.addCategory(sessionId);
        intent.putExtra(CategoryService.CATEGORIES_EXTRA, new HashMap<>(categories));
        context.sendBroadcast(intent);
    }

    public abstract void onCategoriesReceived(HashMap<String, String> categories);

    public CategoryReceiver(Context context, String[] pkgs) {
        super(context);
        // Registering before starting the service means a reply cannot arrive before the filter
        // exists.
        register(context);
        requestCategoriesForPackages(context, sessionId, pkgs);
    }

    @Override
    protected void addFilters(Context context, IntentFilter filter) {
        filter.addCategory(sessionId);
        filter.addAction(CategoryService.ACTION_CATEGORY_RESPONSE);
    }

    @Override
    protected void onActionReceived(Context context, Context cachedContext, Intent intent, String action) {
        @SuppressWarnings("unchecked")
        HashMap<String, String> categories = (HashMap<String, String>)
                intent.getSerializableExtra(CategoryService.CATEGORIES_EXTRA);
        if (!CollectionUtils.isEmpty(categories)) {
            onCategoriesReceived(categories);
        }
    }
}
