package kr.co.evrolia.howuse.premium

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.CoroutineScope

// Coroutine body that stores the queried sku details or shows the failure.
internal fun PremiumFragment.onInventoryLoaded(
    result: BillingResult,
    detailList: List<SkuDetails>?
): suspend CoroutineScope.() -> Unit = {
    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
        // A null list is kept as empty, so a later sku lookup finds nothing rather than failing.
        skuDetailsList = detailList ?: emptyList()
        onPurchaseQuery()
    } else {
        retryMode = 1
        showErrorMessage("List not found", null)
        showFailedState()
    }
}
