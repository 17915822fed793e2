package kr.co.evrolia.howuse.premium

import kotlinx.coroutines.CoroutineScope

// Coroutine body run when the purchase info could not be read.
internal fun PremiumFragment.onPurchaseStatusFailed(): suspend CoroutineScope.() -> Unit = {
    showErrorMessage("Purchase info failed", null)
}
