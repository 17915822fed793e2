package kr.co.evrolia.howuse.service;

import java.io.IOException;

import kr.co.evrolia.howuse.json.Purchasable;
import kr.co.evrolia.howuse.service.purchase.PurchaseCallback;
import kr.co.evrolia.support.param.JsonUtils;
import kr.lib.http.ResponseCallback;

/**
 * The answer to {@link WatchService#fetchGoodsList}: the user's points and the goods' prices go to the
 * callback waiting at that time.
 */
final class GoodsListCallback implements ResponseCallback {

    private final WatchService service;

    GoodsListCallback(WatchService service) {
        this.service = service;
    }

    @Override
    public void onResponse(String response, boolean success, Throwable throwable) {
        PurchaseCallback callback = service.pendingCallback == null ? null : service.pendingCallback.get();
        service.pendingCallback = null;
        if (callback == null) {
            return;
        }
        Purchasable purchasable = null;
        if (success) {
            try {
                purchasable = JsonUtils.fromJson(response, Purchasable.class);
            } catch (Exception e) {
                throwable = e;
            }
        }
        if (purchasable != null && purchasable.goods_list != null) {
            callback.showUnlockPrice(purchasable);
        } else {
            callback.showError(false, null, throwable != null ? throwable : new IOException(response));
        }
    }
}
