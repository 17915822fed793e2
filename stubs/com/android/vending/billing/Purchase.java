/* Stand-in for the in-app billing v3 helper's com.android.vending.billing.Purchase, written for this
 * project from its callers (see IabHelper): one owned item. */
package com.android.vending.billing;

public class Purchase {

    private final String sku;
    private final String orderId;
    private final String token;

    public Purchase(String sku, String orderId, String token) {
        this.sku = sku;
        this.orderId = orderId;
        this.token = token;
    }

    public String getSku() {
        return sku;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getToken() {
        return token;
    }
}
