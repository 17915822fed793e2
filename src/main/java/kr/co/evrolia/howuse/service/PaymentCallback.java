package kr.co.evrolia.howuse.service;

import java.io.IOException;

import kr.co.evrolia.howuse.json.HttpJson;
import kr.co.evrolia.howuse.service.purchase.PurchaseCallback;
import kr.co.evrolia.support.param.JsonUtils;
import kr.lib.http.ResponseCallback;

/**
 * The answer to {@link WatchService#requestPayment}: once the points are spent the unlock is kept, else
 * the waiting callback is told the failure.
 */
final class PaymentCallback implements ResponseCallback {

    private final WatchService service;

    PaymentCallback(WatchService service) {
        this.service = service;
    }

    @Override
    public void onResponse(String response, boolean success, Throwable throwable) {
        HttpJson json = null;
        if (success) {
            try {
                json = JsonUtils.fromJson(response, HttpJson.class);
            } catch (Exception e) {
                throwable = e;
            }
        }
        if (json != null && "ok".equals(json.status)) {
            service.saveGoodsLog();
            return;
        }
        PurchaseCallback callback = service.pendingCallback == null ? null : service.pendingCallback.get();
        service.pendingCallback = null;
        if (callback != null) {
            String message = json != null && json.message != null ? json.message : response;
            callback.showError(false, null, throwable != null ? throwable : new IOException(message));
        }
    }
}
