/*
 * Runs Google Play in-app billing as a single shared object, and credits each purchase with the
 * app's server before consuming it. Control runs connectBilling → queryProducts → launchPurchase →
 * onPurchasesUpdated → handlePurchase, then to startPointPurchase or buyPremium → consumePurchase
 * → onConsumeResponse, which queries products again. The steps share a weak set of listeners, the
 * purchasing flag, the cached product details, one pending server call, and the consumeState
 * picked at launch. The billing client is released once no listener remains and nothing is
 * purchasing, and that also empties the product cache.
 */
package kr.co.evrolia.howuse.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import java.time.LocalDate
import java.util.WeakHashMap
import app.model.PremiumChargeResponse
import app.model.UnlockHistory
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.MainActivity
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.UserInfo
import kr.co.evrolia.howuse.http.HowUseApi
import prefs.AppPreferences
import kr.co.evrolia.howuse.premium.PointProductView
import kr.co.evrolia.howuse.premium.PointPurchaseFragment
import kr.co.evrolia.howuse.premium.PremiumServiceActivity
import kr.co.evrolia.howuse.utils.JsonUtils
import kr.co.evrolia.howuse.utils.Utils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Google Play billing for point and premium purchases
 */
object Payment : ConsumeResponseListener, PurchasesUpdatedListener {

    /**
     * Billing state reported to listeners
     *
     */
    enum class ConsumeState {
        /**
         * Reported when no unconsumed purchase of a queried product is found, or when the user
         * cancels the billing flow.
         */
        AVAILABLE,
        /**
         * Initial value of consumeState, so it is what a consumption reports when no purchase was
         * launched in this process.
         */
        CONSUME,
        POINT_CONSUME,
        PREMIUM_CONSUME,
        /**
         * Also reported directly by buyPremium when there is no Purchase to consume.
         */
        PREMIUM_SUB_CONSUME
    }

    /**
     * Fail type
     */
    enum class FailType {
        /**
         * The position argument tells the sources apart: 1 is a connection failure, 2 a product
         * missing at launch, 3 a failed query, and 5 a purchase whose product is not cached.
         */
        LOAD_ITEMS_FAIL,
        PAYMENT_FAIL,
        /**
         * The server answered successfully, but its body did not parse into a charge response.
         */
        RESPONSE_NULL,
        /**
         * An owned purchase was found while automatic processing was off, and it is handed to the
         * listeners.
         */
        RETRY_PURCHASE,
    }

    /**
     * A null purchase makes buyPremium skip consumption. googleName carries the product id and
     * productName carries the subscription title.
     */
    data class PremiumPaymentInfo(
        val purchase: Purchase?,
        val price: Int,
        val token: String? = null,
        val googleName: String,
        val productName: String
    )

    /**
     * pdIdx is the last character of the product id, and code is the product id joined to the
     * order id with "_".
     */
    data class PointPaymentInfo(
        val purchase: Purchase,
        val pdIdx: String,
        val code: String,
        val point: Int = 0,
        val price: String
    )

    val isPurchasing: Boolean
        get() = purchasing

    /**
     * Used as a weak set: the Boolean value is never read, and a listener that is garbage
     * collected drops out without a removeListener call.
     */
    private val callbacks = WeakHashMap<PurchaseListener, Boolean>()
    /**
     * Set from the start of a product query until the query, the server call or the consumption
     * ends. While it is true, the client is not released and connectBilling does not query again.
     */
    private var purchasing = false
    /**
     * Set by launchPurchase and echoed to listeners after a successful consumption.
     */
    private var consumeState = ConsumeState.CONSUME
    /**
     * Only one server call is tracked. A new charge or premium call cancels the previous one.
     */
    private var pendingCall: Call<String>? = null
    private var billingClient: BillingClient? = null
    /**
     * Filled only after the owned-purchase query returns, even when that query reports an error.
     */
    private var productDetailsList: List<ProductDetails> = listOf()

    /**
     * Add callback
     *
     * @param callback purchase listener
     */
    fun addListener(callback: PurchaseListener) {
        // Registering the same listener twice keeps a single entry.
        callbacks[callback] = true
    }

    /**
     * Set purchasing
     *
     * @param value set purchasing state
     */
    fun setPurchasing(value: Boolean) {
        // The billing client is released only when nothing is in progress and no listener remains.
        // Whichever of setPurchasing(false) or removeListener comes last triggers it.
        purchasing = value
        if (value.not() && callbacks.isEmpty()) {
            releaseBilling()
        }
    }

    /**
     * Remove callback
     *
     * @param callback purchase listener
     */
    fun removeListener(callback: PurchaseListener) {
        callbacks.remove(callback)
        if (callbacks.isEmpty() && purchasing.not()) {
            releaseBilling()
        }
    }

    /**
     * Connect billing
     *
     * @param isMainConsume whether an already owned purchase is processed right away
     */
    fun connectBilling(isMainConsume: Boolean) {
        // An existing client is reused. If a purchase is in progress the call does nothing, so two
        // queries cannot overlap.
        if (billingClient != null) {
            if (!purchasing) {
                queryProducts(isMainConsume)
            }
            return
        }
        try {
            // Pending purchases are enabled for one-time products only.
            val pendingPurchasesParams = PendingPurchasesParams.newBuilder()
                .enableOneTimeProducts().build()

            // Passing this as the listener routes billing flow results to onPurchasesUpdated.
            billingClient = BillingClient.newBuilder(Application.appContext)
                .enablePendingPurchases(pendingPurchasesParams)
                .setListener(this)
                .build()

            billingClient?.startConnection(object : BillingClientStateListener {
                override fun onBillingServiceDisconnected() {
                    // Dropping the reference makes the next connectBilling build a new client
                    // instead of reusing the disconnected one.
                    billingClient = null
                    notifyFailure(type = FailType.LOAD_ITEMS_FAIL, errorCode = "", position = 1)
                }

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingResponseCode.OK) {
                        queryProducts(isMainConsume)
                    } else {
                        billingClient = null
                        notifyFailure(type = FailType.LOAD_ITEMS_FAIL, errorCode = "", position = 1)
                    }
                }
            })
        } catch (e: Exception) {
            billingClient = null
            notifyFailure(type = FailType.LOAD_ITEMS_FAIL, errorCode = "", position = 1)
        }
    }

    fun queryProducts(isMainConsume: Boolean) {
        if (billingClient == null) {
            // connectBilling queries products once setup finishes, so this call comes back here
            // after the client is ready.
            Utils.showToastFromResource(R.string.billing_initialize_fail, 1)
            connectBilling(isMainConsume)
            return
        }
        // purchasing is raised before the async queries, and every branch of the callbacks below
        // lowers it or passes on to handlePurchase.
        setPurchasing(true)
        notifyStart()
        // Every id in ALL_SKUS is queried as INAPP, premium ids included.
        val products = PremiumServiceActivity.ALL_SKUS.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        }
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(products)
            .build()
        billingClient?.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, item ->
            if (billingResult.responseCode != BillingResponseCode.OK) {
                setPurchasing(false)
                notifyFailure(
                    type = FailType.LOAD_ITEMS_FAIL,
                    errorCode = billingResult.responseCode.toString(),
                    position = 3
                )
                return@queryProductDetailsAsync
            }
            val queryParams = QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
            billingClient?.queryPurchasesAsync(queryParams) { responseCodeResult, purchased ->
                productDetailsList = item
                val productIds = item.map { it.productId }
                val filterProduct = purchased.filter {
                    // Only the first product id of each purchase is compared with the queried ids.
                    val purchaseProducts = it.products.firstOrNull()
                    purchaseProducts != null && productIds.contains(purchaseProducts)
                }
                if (filterProduct.isEmpty()) {
                    setPurchasing(false)
                    notifyState(ConsumeState.AVAILABLE)
                } else if (responseCodeResult.responseCode != BillingResponseCode.OK) {
                    setPurchasing(false)
                    notifyFailure(
                        type = FailType.LOAD_ITEMS_FAIL,
                        errorCode = responseCodeResult.responseCode.toString(),
                        position = 3
                    )
                } else {
                    // Only one owned purchase is handled per query. onConsumeResponse queries
                    // again, which picks up the next one.
                    val purchase = filterProduct.first()
                    if (isMainConsume) {
                        handlePurchase(purchase)
                    } else {
                        setPurchasing(false)
                        notifyFailure(purchase, FailType.RETRY_PURCHASE)
                    }
                }
            }
        }
    }

    /**
     * Apply prices
     *
     * @param context context
     * @param list product views
     */
    fun applyPrices(context: Context, list: List<PointProductView>) {
        // Views are matched by position in SUBSCRIPTION_SKUS. The list must be at least that
        // long, and views whose product is not cached get no price.
        val prices = PremiumServiceActivity.SUBSCRIPTION_SKUS
        for (index in prices.indices) {
            val pay = prices[index]
            productDetailsList.forEach {
                if (pay == it.productId) {
                    // Product details without a one-time offer give a null price here.
                    list[index].bindPrice(it.oneTimePurchaseOfferDetails?.formattedPrice, 0, context)
                }
            }
        }
    }

    /**
     * Launch billing flow
     *
     * @param activity activity
     * @param state consumeState
     * @param productId product id
     */
    fun launchPurchase(activity: Activity, state: ConsumeState, productId: String) {
        // Stored before any check, so a launch that fails still changes what a later consumption
        // reports.
        consumeState = state
        if (billingClient == null) {
            // Connecting with false means an owned purchase found during this reconnect is
            // reported as RETRY_PURCHASE and is not processed.
            connectBilling(false)
            Utils.showToastFromResource(kr.co.evrolia.howuse.R.string.billing_initialize_fail, 1)
            return
        }
        // Looked up only in the cache, which is empty after releaseBilling or before the first
        // query finishes.
        val items = productDetailsList.firstOrNull { it.productId == productId }
        if (items == null) {
            notifyFailure(type = FailType.LOAD_ITEMS_FAIL, errorCode = "", position = 2)
            return
        }
        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(items)
                .build()
        )
        try {
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()
            // The returned response code is not used. The outcome arrives through
            // onPurchasesUpdated.
            billingClient?.launchBillingFlow(activity, billingFlowParams)?.responseCode
        } catch (e: Exception) {
            notifyFailure(type = FailType.PAYMENT_FAIL, errorCode = activity.getString(R.string.fail_premium_buy))
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        when (billingResult.responseCode) {
            BillingResponseCode.OK -> {
                // An OK result that carries no purchases is still treated as a payment failure.
                if (purchases.isNullOrEmpty()) {
                    notifyFailure(type = FailType.PAYMENT_FAIL, errorCode = null)
                    return
                }
                // Only the first purchase of the update is processed.
                handlePurchase(purchases.first())
            }
            BillingResponseCode.USER_CANCELED -> {
                // A cancel is reported as AVAILABLE rather than as a failure, and purchasing is
                // left unchanged.
                notifyState(ConsumeState.AVAILABLE)
            }

            else -> {
                notifyFailure(type = FailType.PAYMENT_FAIL, errorCode = billingResult.debugMessage)
            }
        }
    }

    fun handlePurchase(purchase: Purchase) {
        // A purchase matches when any of its product ids equals a cached product id.
        val details = productDetailsList.firstOrNull {
            purchase.products.contains(it.productId)
        }
        val pay = details?.productId
        if (pay == null) {
            notifyFailure(purchase, FailType.LOAD_ITEMS_FAIL, errorCode = "", position = 5)
            return
        }
        setPurchasing(true)
        notifyStart()
        // Ids listed in PointPurchaseFragment.skuList are point charges, and every other matched
        // id is handled as premium.
        if (PointPurchaseFragment.skuList.contains(pay)) {
            val point = PremiumServiceActivity.getPointAmount(pay)
            val code = pay + "_" + purchase.orderId
            // For example, a product id "pt_5" with order id "A1" gives pdIdx "5" and code
            // "pt_5_A1".
            val pdIdx = pay.substring(pay.length - 1)
            // Calling toString on a null price yields the text "null", which is then sent to the
            // server.
            val price = details?.oneTimePurchaseOfferDetails?.formattedPrice.toString()
            startPointPurchase(PointPaymentInfo(purchase, pdIdx, code, point, price))
        } else {
            val billingTitle = PremiumServiceActivity.getSubscriptionTitle(pay) ?: return
            val price = PremiumServiceActivity.getSubscriptionPrice(pay)
            val token = purchase.purchaseToken
            buyPremium(PremiumPaymentInfo(purchase, price, token, pay, billingTitle))
        }
    }

    /**
     * Called only after the server confirms the credit, so a purchase is never consumed before it
     * is recorded.
     */
    private fun consumePurchase(purchase: Purchase) {
        // The client is copied into a local value, so a release on another path cannot null it
        // between the check and the call.
        val client = billingClient
        if (client != null) {
            try {
                notifyStart()
                val p = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                // The result arrives in onConsumeResponse.
                client.consumeAsync(p, this)
                return
            } catch (e: Exception) {
                // reported as a payment failure below
            }
        }
        notifyFailure(purchase, FailType.PAYMENT_FAIL)
    }

    override fun onConsumeResponse(billingResult: BillingResult, responseString: String) {
        // purchasing is cleared before the re-query, because queryProducts raises it again.
        setPurchasing(false)
        when (billingResult.responseCode) {
            // ITEM_NOT_OWNED means the purchase is already consumed, so it is handled as success.
            BillingResponseCode.OK, BillingResponseCode.ITEM_NOT_OWNED -> {
                if (callbacks.isNotEmpty()) {
                    // Automatic processing continues only when MainActivity is the sole listener.
                    // Otherwise a further owned purchase is reported as RETRY_PURCHASE.
                    val servicing = callbacks.keys.let { set ->
                        if (set.size == 1) {
                            set.firstOrNull() is MainActivity
                        } else {
                            false
                        }
                    }
                    // With no listeners, both the notification and the re-query are skipped.
                    notifyState(consumeState)
                    queryProducts(servicing)
                }
            }
            else -> {
                notifyFailure(type = FailType.PAYMENT_FAIL, errorCode = billingResult.debugMessage)
            }
        }
    }

    /**
     * 포인트 충전 시작
     */
    private fun startPointPurchase(data: PointPaymentInfo) {
        // With no signed-in user, the id sent is 0.
        val userId = UserInfo.current()?.userId ?: 0L

        try {
            notifyStart()
            // Cancelling the previous call keeps its callback from reporting a stale result
            // alongside this one.
            pendingCall?.also {
                it.cancel()
            }
            val call = HowUseApi.chargePoint(
                userId,
                "card",
                data.point,
                data.code,
                data.price,
                data.purchase.purchaseToken,
                data.pdIdx
            )
            pendingCall = call

            call?.enqueue(object : Callback<String> {
                override fun onFailure(call: Call<String>, t: Throwable) {
                    setPurchasing(false)
                    val message = Utils.errorMessage(Application.appContext, t.message.toString())
                    notifyFailure(type = FailType.PAYMENT_FAIL, errorCode = message)
                }

                override fun onResponse(call: Call<String>, response: Response<String>) {
                    // The body is read only from a successful response. An error response goes on
                    // with a null string.
                    val responseString = if (response.isSuccessful) response.body() else null
                    val result = JsonUtils.fromJson(responseString, PremiumChargeResponse::class.java)
                    // A status of "ok" leads to consumption, and consumePurchase reports its own
                    // failure if it cannot consume.
                    if (result?.status == "ok") {
                        consumePurchase(data.purchase)
                    } else if (response.isSuccessful && result == null) {
                        setPurchasing(false)
                        notifyFailure(type = FailType.RESPONSE_NULL)
                    } else {
                        setPurchasing(false)
                        // The server's own message is preferred. Otherwise the HTTP error body is
                        // used, which is null on a successful response.
                        val message = if (result != null && result.message.isNullOrEmpty() == false) result.message else response.errorBody()?.string()
                        notifyFailure(type = FailType.PAYMENT_FAIL, errorCode = message)
                    }
                }
            })
        } catch (e: Exception) {
            setPurchasing(false)
            val message = e.javaClass.simpleName + "/" + e.message
            notifyFailure(type = FailType.PAYMENT_FAIL, errorCode = message)
        }
    }

    /**
     * 프리미엄 첫 구매부터 업데이트까지
     */
    fun buyPremium(data: PremiumPaymentInfo) {
        val userId = UserInfo.current()?.userId ?: 0L
        try {
            notifyStart()
            pendingCall?.also {
                it.cancel()
            }
            val call = HowUseApi.submitPurchase(
                userId,
                data.token,
                data.productName,
                data.googleName,
                data.price
            )
            pendingCall = call

            call?.enqueue(object : Callback<String> {
                override fun onFailure(call: Call<String>, t: Throwable) {
                    setPurchasing(false)
                    val message = t.javaClass.simpleName + "/" + t.message
                    notifyFailure(type = FailType.PAYMENT_FAIL, errorCode = message)
                }

                override fun onResponse(call: Call<String>, response: Response<String>) {
                    val responseString = if (response.isSuccessful) response.body() else null
                    // A non-null parsed history is the only success signal. The HTTP status alone
                    // is not checked beyond reading the body.
                    val history = if (responseString != null) JsonUtils.fromJson(responseString, UnlockHistory::class.java) else null
                    if (history != null) {
                        AppPreferences.instance.let {
                            // A missing end time or unlock count is stored as 0. The sync date is
                            // stored as an ISO date string, and UserInfo is updated from the
                            // stored end time.
                            it.setPremiumEndTime(history.end ?: 0L)
                            it.setPremiumUnlock(history.unlockCount ?: 0)
                            it.setSynchronizePremiumDate(LocalDate.now().toString())
                            UserInfo.update(it.getPremiumEndTime())
                        }
                        if (data.purchase != null) {
                            consumePurchase(data.purchase)
                        } else {
                            setPurchasing(false)
                            notifyState(ConsumeState.PREMIUM_SUB_CONSUME)
                        }
                    } else {
                        setPurchasing(false)
                        // For a successful but unparsable response, errorBody is null, so the
                        // message becomes "body = null".
                        val message = if (responseString == null) response.errorBody()?.string() else response.errorBody()?.string() ?: "body = null"
                        notifyFailure(type = FailType.PAYMENT_FAIL, errorCode = message)
                    }
                }
            })
        } catch (e: Exception) {
            setPurchasing(false)
            val message = e.javaClass.simpleName + "/" + e.message
            notifyFailure(type = FailType.PAYMENT_FAIL, errorCode = message)
        }
    }

    private fun releaseBilling() {
        // Also empties the product cache, so launchPurchase and handlePurchase fail until the
        // products are queried again.
        pendingCall?.cancel()
        pendingCall = null
        // The reference is nulled after endConnection, so the next connectBilling creates a new
        // client.
        billingClient?.endConnection()
        billingClient = null
        productDetailsList = listOf()
    }

    private fun notifyStart() {
        // Sent at the start of each step (query, purchase handling, server call, consumption), so
        // listeners may receive it several times in one purchase.
        callbacks.keys.forEach { it.onBillingReset() }
    }

    private fun notifyFailure(
        purchase: Purchase? = null,
        type: FailType,
        errorCode: String? = null,
        position: Int? = null
    ) {
        // Every listener gets the same arguments, and purchase is null unless the caller passed
        // one.
        callbacks.keys.forEach { it.onPurchaseFailed(purchase, type, errorCode, position) }
    }

    private fun notifyState(state: ConsumeState) {
        callbacks.keys.forEach { it.onConnectionStateChanged(state) }
    }
}
