/* Stand-in for the in-app billing v3 helper's com.android.vending.billing.IabResult, written for this
 * project from its callers (see IabHelper): a billing response code and its message. */
package com.android.vending.billing;

public class IabResult {

    private final int response;
    private final String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public String getMessage() {
        return message;
    }
}
