package kr.co.evrolia.howuse.premium

import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CoroutineScope
import kr.co.evrolia.howuse.Application

// Coroutine body run when a purchase update reports a failure.
internal fun PremiumFragment.onPurchasesUpdatedFailed(result: BillingResult): suspend CoroutineScope.() -> Unit = {
    Application.logError("Purchase failed, code ${result.responseCode}")
    isLoading = false
}
