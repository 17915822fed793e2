/* Stand-in for the in-app billing v3 helper's com.android.vending.billing.Inventory, written for this
 * project from its callers (see IabHelper): what an inventory query found. This store answers unpaid,
 * so an inventory holds no purchase and no item details. */
package com.android.vending.billing;

public class Inventory {

    public Purchase getPurchase(String sku) {
        return null;
    }

    public SkuDetails getSkuDetails(String sku) {
        return null;
    }
}
