/*
 * Stand-in for the in-app billing v3 helper (com.android.vending.billing.IabHelper, sample code that
 * apps copied; never published to a registry), written for this project from its callers. Billing
 * is not rebuilt: this store answers unpaid. Setup succeeds, the inventory holds no purchase, and a
 * purchase flow or a consume ends with a failure result ("not paid") through its listener, delivered
 * on the main thread after the call returns.
 */
package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class IabHelper {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean disposed;

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        checkNotDisposed();
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    /** No purchase is ever owned, and this store lists no item details. */
    public Inventory queryInventory(boolean querySkuDetails, List<String> moreSkus) {
        checkNotDisposed();
        return new Inventory();
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
        checkNotDisposed();
        IabResult result = new IabResult(BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE, "not paid");
        main.post(() -> listener.onIabPurchaseFinished(result, null));
    }

    /** No purchase activity is ever started, so no result is this helper's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        checkNotDisposed();
        IabResult result = new IabResult(BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE, "not paid");
        main.post(() -> listener.onConsumeFinished(purchase, result));
    }

    public void dispose() {
        disposed = true;
    }

    private void checkNotDisposed() {
        if (disposed) throw new IllegalStateException("IabHelper was disposed of");
    }
}
