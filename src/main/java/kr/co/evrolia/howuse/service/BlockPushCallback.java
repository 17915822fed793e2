package kr.co.evrolia.howuse.service;

import kr.co.evrolia.howuse.json.HttpJson;
import kr.co.evrolia.howuse.preference.store.AppPreferenceStore;
import kr.co.evrolia.howuse.utils.ErrorLogger;
import kr.co.evrolia.support.param.JsonUtils;
import kr.lib.http.ResponseCallback;

/**
 * The answer to the block-push targets that {@link WatchService} sends once the network is there: when
 * the server took them, nothing waits to be sent any more.
 */
final class BlockPushCallback implements ResponseCallback {

    private final AppPreferenceStore store;

    BlockPushCallback(WatchService service, AppPreferenceStore store) {
        this.store = store;
    }

    @Override
    public void onResponse(String response, boolean success, Throwable throwable) {
        if (throwable != null) {
            ErrorLogger.log(throwable);
        }
        if (success) {
            try {
                HttpJson json = JsonUtils.fromJson(response, HttpJson.class);
                if (json != null && "ok".equals(json.status)) {
                    store.pushPending.set(false);
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }
}
