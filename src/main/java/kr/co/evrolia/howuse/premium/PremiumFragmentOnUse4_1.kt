package kr.co.evrolia.howuse.premium

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that reloads the purchasable items.
 */
internal fun PremiumFragment.onUseReload(): suspend CoroutineScope.() -> Unit = {
    reloadPurchasable()
}
