package kr.co.evrolia.howuse.premium

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body that only shows the goods list.
 */
internal fun PremiumFragment.onPurchaseStatusShowGoods(): suspend CoroutineScope.() -> Unit = {
    showGoodsList()
}
