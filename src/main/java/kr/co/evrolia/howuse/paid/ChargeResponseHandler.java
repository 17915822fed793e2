package kr.co.evrolia.howuse.paid;

import android.util.Log;

import com.android.vending.billing.Purchase;

import kr.co.evrolia.howuse.json.HttpJson;
import kr.co.evrolia.howuse.utils.ApiRequests;
import kr.lib.http.ResponseCallback;

/**
 * The answer to a point charge: once the server has credited the points, the store's purchase is
 * consumed (the list is then reloaded); otherwise the purchase stays with the store, and a retry
 * charges it again.
 */
final class ChargeResponseHandler implements ResponseCallback {

    private static final String TAG = "ChargeResponseHandler";

    private final PaidActivity activity;
    private final Purchase purchase;
    private final String payment;

    ChargeResponseHandler(PaidActivity activity, Purchase purchase, String payment) {
        this.activity = activity;
        this.purchase = purchase;
        this.payment = payment;
    }

    @Override
    public void onResponse(String response, boolean success, Throwable throwable) {
        if (activity.isFinishing()) {
            return;
        }
        final HttpJson result = success ? ApiRequests.parse(response, HttpJson.class) : null;
        if (result == null || !"ok".equals(result.status)) {
            activity.mState = PaidActivity.STATE_PURCHASE_FAILED;
            activity.showError(result != null ? result.message : null, throwable);
            activity.showRetry();
            return;
        }
        Log.i(TAG, "charged " + purchase.getSku() + " (" + payment + ")");
        activity.consumePurchase(purchase);
    }
}
