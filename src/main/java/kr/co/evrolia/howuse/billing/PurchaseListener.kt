/*
 * Callbacks a billing flow reports to: a failed purchase with its type and code, a connection
 * state change, and a reset.
 */
package kr.co.evrolia.howuse.billing

import com.android.billingclient.api.Purchase

interface PurchaseListener {

    fun onPurchaseFailed(purchase: Purchase?, failType: Payment.FailType, errorCode: String?, position: Int?)

    fun onConnectionStateChanged(state: Payment.ConsumeState)

    fun onBillingReset()
}
