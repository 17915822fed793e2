package kr.co.evrolia.howuse.paid;

import kr.co.evrolia.howuse.json.Purchasable;
import kr.co.evrolia.howuse.utils.ApiRequests;
import kr.lib.http.ResponseCallback;

/**
 * The answer to the goods list: the list is applied and the purchase set up with its key; an error
 * leaves the screen on its retry view, from which the list is asked again.
 */
final class GoodsListResponseHandler implements ResponseCallback {

    private final PaidActivity activity;

    GoodsListResponseHandler(PaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response, boolean success, Throwable throwable) {
        if (activity.isFinishing()) {
            return;
        }
        final Purchasable purchasable = success ? ApiRequests.parse(response, Purchasable.class) : null;
        if (purchasable == null || !"ok".equals(purchasable.status)) {
            activity.mState = PaidActivity.STATE_LIST;
            activity.showError(purchasable != null ? purchasable.message : null, throwable);
            activity.showRetry();
            return;
        }
        activity.applyPurchasable(purchasable);
        activity.startBilling(purchasable.key);
    }
}
