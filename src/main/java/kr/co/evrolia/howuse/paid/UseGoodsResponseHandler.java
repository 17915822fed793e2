package kr.co.evrolia.howuse.paid;

import android.util.Log;

import kr.co.evrolia.howuse.json.HttpJson;
import kr.co.evrolia.howuse.utils.ApiRequests;
import kr.lib.http.ResponseCallback;

/**
 * The answer to spending points on a goods: once it is bought the list is reloaded (the goods held and
 * the points left); otherwise the error is shown over the list as it was.
 */
final class UseGoodsResponseHandler implements ResponseCallback {

    private static final String TAG = "UseGoodsResponseHandler";

    private final PaidActivity activity;
    private final int index;

    UseGoodsResponseHandler(PaidActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onResponse(String response, boolean success, Throwable throwable) {
        if (activity.isFinishing()) {
            return;
        }
        final HttpJson result = success ? ApiRequests.parse(response, HttpJson.class) : null;
        if (result == null || !"ok".equals(result.status)) {
            activity.showError(result != null ? result.message : null, throwable);
            activity.showGoods();
            return;
        }
        Log.i(TAG, "bought goods " + index);
        activity.loadGoods();
    }
}
