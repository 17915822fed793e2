package kr.co.evrolia.howuse.premium

import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CoroutineScope
import kr.co.evrolia.howuse.Application

// Coroutine body run when consuming a purchase failed.
internal fun PremiumFragment.onConsumeFailed(result: BillingResult): suspend CoroutineScope.() -> Unit = {
    Application.logError("Consume failed, code ${result.responseCode}")
    onBillingReady()
}
