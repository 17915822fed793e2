package kr.co.evrolia.howuse.premium

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope

// Coroutine body that matches the first purchase to its sku details and applies its points.
internal fun PremiumFragment.onPurchaseStatusReceived(
    list: List<Purchase>
): suspend CoroutineScope.() -> Unit = {
    val purchase = list[0]
    val skuDetails = skuDetailsList.firstOrNull { purchase.skus.contains(it.sku) }
    if (skuDetails == null) {
        retryMode = 1
        showErrorMessage("Item not found.", null)
        showFailedState()
    } else {
        // A sku absent from the point map, or a null map, applies zero points.
        val point = mPointMap?.get(skuDetails.sku) ?: 0
        applyPurchase(point, skuDetails.price, purchase)
    }
}
