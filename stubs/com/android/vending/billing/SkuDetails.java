/* Stand-in for the in-app billing v3 helper's com.android.vending.billing.SkuDetails, written for this
 * project from its callers (see IabHelper): the listed price of an item. */
package com.android.vending.billing;

public class SkuDetails {

    private final String price;

    public SkuDetails(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
