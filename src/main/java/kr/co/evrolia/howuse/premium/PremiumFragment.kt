/*
 * Shows the paid goods list and the user's paid points, and runs the in-app point purchase and
 * goods-use flows. A fetch from the server fills `purchasable` and `pointMap` and copies the goods
 * state into local records. Only after that does the Play Billing client connect, query the sku
 * details and look for purchases that were never consumed. A purchase is first sent to the server,
 * then consumed, and then everything is fetched again. So one round ends only when no unconsumed
 * purchase is left, and then the goods list is shown. `retryMode` tells the retry panel, and the
 * offerwall's close callback, which step to run again. `progress` blocks a new purchase while a
 * request is running.
 */
package kr.co.evrolia.howuse.premium

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.google.gson.annotations.SerializedName
import com.igaworks.adpopcorn.IgawAdpopcorn
import com.igaworks.adpopcorn.interfaces.IAdPOPcornEventListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.MainActivity
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.ResourceIds
import kr.co.evrolia.howuse.http.ApiClients
import kr.co.evrolia.howuse.internals.ActivityHelper
import kr.co.evrolia.howuse.json.RequestResult
import kr.co.evrolia.howuse.main.MainAction
import kr.co.evrolia.howuse.main.MainPageFactory
import kr.co.evrolia.howuse.prefs.AppPrefs2
import kr.co.evrolia.howuse.premium.fixblock.FixBlocks
import kr.co.evrolia.howuse.realm.RealmQueries
import kr.co.evrolia.howuse.service.MeasureService
import kr.co.evrolia.howuse.setting.ChangeThemeFragment
import kr.co.evrolia.howuse.utils.DensityUtils
import kr.co.evrolia.howuse.utils.ErrorMessages
import kr.co.evrolia.howuse.utils.RecyclerTapListener
import kr.co.evrolia.howuse.utils.ApiRequests
import kr.co.evrolia.howuse.utils.TextViewUtils
import kr.co.evrolia.howuse.utils.ViewUtils
import kr.co.evrolia.howuse.view.BetterTextView
import okhttp3.ResponseBody
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.sdk27.coroutines.onClick
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * How to use 정액제
 */

class PremiumFragment : Fragment(), PurchasesUpdatedListener, ConsumeResponseListener, IAdPOPcornEventListener {

    /**
     * The last successful server answer, set only by applyPurchasable; several methods read it
     * with !!, so they may only run after the first fetch succeeded.
     */
    private var purchasable: Purchasable? = null
    /**
     * Maps each sku to its point amount; its keys are the sku list asked from billing, and its
     * values are the points sent to the server for a purchase.
     */
    private var pointMap: HashMap<String, Int>? = null
    private var adapter: GoodsAdapter? = null
    /**
     * Receives the sku chosen on PremiumPointActivity. The result is ignored unless the result is
     * RESULT_OK, carries data and has a sku.
     */
    private val premiumPointActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        val data = result.data ?: return@registerForActivityResult
        val sku = data.getStringExtra(PremiumPointActivity.EXTRA_SKU_KEY)
        // The progress check keeps a second billing flow from starting while a fetch, send or
        // consume is still running.
        if (sku != null && !progress) {
            startPurchase(sku)
        }
    }
    /**
     * At most one dialog is kept: each new dialog dismisses the previous one, and onDestroyView
     * dismisses the last.
     */
    private var dialog: Dialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_premium, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The application context, not the fragment's, backs the adapter and the layout manager.
        val context = Application.context()
        TextViewUtils.applyAll(arrayOf(this.view?.findViewById<TextView>(ResourceIds.id.premium_point)))
        adapter = GoodsAdapter(context)
        this.view?.findViewById<RecyclerView>(ResourceIds.id.premium_list)?.also {
            it.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            it.addItemDecoration(SpaceDecoration(DensityUtils.dp(10)))
            it.adapter = adapter
            RecyclerTapListener.attach(it) { v, pos -> onItemClick(v, pos) }
        }
        this.view?.findViewById<BetterTextView>(ResourceIds.id.premium_use_log)?.onClick {
            openPaidUseLog()
        }
        this.view?.findViewById<RelativeLayout>(ResourceIds.id.premium_retry)?.onClick { _ ->
            retryPending()
        }
        this.view?.findViewById<TextView>(ResourceIds.id.premium_buy_point)?.onClick {
            openPointPage()
        }
        this.view?.findViewById<TextView>(ResourceIds.id.premium_offerwall)?.onClick {
            openOfferWall()
        }
        // Missing arguments count as not coming from the lock screen.
        val fromLock = arguments?.getBoolean(EXTRA_FROM_LOCK) ?: false
        // The offerwall user id is set here so that it is already in place whenever openOfferWall
        // runs.
        IgawAdpopcorn.setUserId(context, AppPrefs2.get().userId().toString())
        if (fromLock) {
            // In Control Lock의 경우 사용 기록 보기는 노출시키지 않는다.
            this.view?.findViewById<BetterTextView>(ResourceIds.id.premium_use_log)?.visibility = View.GONE
            // Removing the adapter leaves the list empty even though setGoods still fills the
            // adapter later.
            this.view?.findViewById<RecyclerView>(ResourceIds.id.premium_list)?.swapAdapter(null, true)
        } else {
            this.view?.findViewById<BetterTextView>(ResourceIds.id.premium_use_log)?.visibility = View.VISIBLE
            this.view?.findViewById<RecyclerView>(ResourceIds.id.premium_list)?.swapAdapter(adapter, true)
        }
        // This fetch starts the whole chain, which goes on through onPurchasableLoaded to billing.
        fetchPurchasable()
    }

    /**
     * Tells MeasureService that the control-lock screen is in front. onStop sends the same action
     * with false, so the two calls stay paired with the fragment's started state.
     */
    override fun onStart() {
        super.onStart()
        context?.also { context ->
            context.intentFor<MeasureService>("inControlLock" to true).apply {
                action = "kr.co.evrolia.howuse.action.IN_CONTROL_LOCK"
            }.also { ContextCompat.startForegroundService(context, it) }
        }
    }

    override fun onStop() {
        super.onStop()
        context?.also { context ->
            context.intentFor<MeasureService>("inControlLock" to false).apply {
                action = "kr.co.evrolia.howuse.action.IN_CONTROL_LOCK"
            }.also { ContextCompat.startForegroundService(context, it) }
        }
    }

    /**
     * Ending the connection and clearing the field makes the next connectBilling build a fresh
     * client instead of reusing a closed one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        billingClient?.endConnection()
        billingClient = null
        dialog?.dismiss()
        dialog = null
    }

    /**
     * 유료 사용 로그 확인
     */
    private fun openPaidUseLog() {
        startActivity(Intent(this.activity, PointUseLogActivity::class.java))
    }

    /**
     * fetch api
     */
    private fun fetchPurchasable() {
        // The unlock message is hidden before each fetch; showUnlockMessages shows it again only
        // if a matching goods item is still in the answer.
        view?.findViewById<TextView>(ResourceIds.id.premium_unlock_msg)?.visibility = View.GONE
        setLoading(true)
        // The body is read and parsed on the io scheduler. checkResult throws on a failed result,
        // which sends the error to handleFetchError. After the switch to the main thread, the
        // answer is dropped without any callback when the fragment is detached or hidden.
        ApiClients.ApiRequests.service.fetchPurchasable(AppPrefs2.get().userId())
            .subscribeOn(Schedulers.io())
            .map(::readResponseBody)
            .flatMap(::parsePurchasable)
            .filter(::checkResult)
            .observeOn(AndroidSchedulers.mainThread())
            .filter { activity != null && isVisible }
            .subscribe(::onPurchasableLoaded, ::handleFetchError)
    }

    /**
     * Setting BIND makes the retry panel run the fetch again rather than reconnect billing.
     */
    private fun handleFetchError(e: Throwable) {
        val msg = e.message
        setRetryModeFrom(RETRY_MODE_BIND)
        showError(msg, e)
        showFailedState()
    }

    private fun readResponseBody(it: ResponseBody) = ApiClients.content(it)

    private fun parsePurchasable(content: String) = ApiRequests.fromJson(content, Purchasable::class.java)

    private fun checkResult(it: Purchasable) = RequestResult.throwIfFailed(it)

    /**
     * 결과 리턴 시
     */
    private fun onPurchasableLoaded(purchasable: Purchasable) {
        // The order matters: applyPurchasable builds pointMap, and connectBilling then reaches
        // querySkuDetails, which reads pointMap with !!.
        applyPurchasable(purchasable)
        connectBilling()
    }

    /**
     * 리스폰스를 통해 받은 설정값을 적용한다.
     */
    private fun applyPurchasable(purchasable: Purchasable) {
        this.purchasable = purchasable
        // The list is collected synchronously on the calling thread, so pointMap is set before
        // this method returns. Example: points [{sku "a", amount 100}, {sku "b", amount 500}] give
        // {"a"=100, "b"=500}. A repeated sku keeps the later amount.
        Observable.from(purchasable.points)
            .collect({ HashMap<String, Int>(purchasable.points.size) }, { map, point ->
                map[point.sku] = point.amount
            })
            .subscribe { pointMap = it }
        applyPermanentGoods()
        applyLockGoods()
        applyMenuGoods()
        applyTimedGoods()
        showUnlockMessages()
        try {
            val activity = activity
            // Only a MainActivity host gets its header point text updated; any error there is
            // printed and ignored.
            if(activity is MainActivity){
                // The side menu's header shows the user's points.
                activity.findViewById<TextView>(R.id.profile_user_point)?.text = getString(R.string.profile_user_point, purchasable.paidPoint)
            }
        } catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * 1번 상품의 사용 상태를 로컬에 반영한다.
     */
    private fun applyPermanentGoods() {
        // For each type-1 goods item: if its state is 1, a record lasting until Long.MAX_VALUE is
        // created only when no valid one exists yet. Any other state clears the record. With
        // several type-1 items, the last one decides.
        Observable.from(purchasable!!.goods)
            .filter { it.type == 1 }
            .subscribe { goods ->
                if (goods.state == 1) {
                    val helper = RealmQueries.helper
                    if (!helper.isValid(AppPrefs2.records().permanent())) {
                        AppPrefs2.records().setPermanent(helper.create(goods.type, System.currentTimeMillis(), Long.MAX_VALUE))
                    }
                } else {
                    AppPrefs2.records().setPermanent(null)
                }
            }
    }

    /**
     * 잠금 상품(8번)의 사용 상태를 로컬에 반영한다.
     */
    private fun applyLockGoods() {
        Observable.from(purchasable!!.goods)
            .filter { it.type == 8 }
            .subscribe { goods ->
                if (goods.state == 1) {
                    // While FixBlocks is active, the stored lock record is left as it is instead
                    // of being replaced.
                    if (!FixBlocks.isActive()) {
                        AppPrefs2.records().setLock(RealmQueries.helper.create(goods.type, System.currentTimeMillis(), Long.MAX_VALUE))
                    }
                } else {
                    AppPrefs2.records().setLock(null)
                }
            }
    }

    /**
     * 2, 6번 상품 중 사용중이고 기간이 가장 긴 상품을 로컬에 반영한다. 없으면 해제한다.
     */
    private fun applyMenuGoods() {
        // The reduce keeps the longer duration, and the later item on a tie because of <=.
        // Example: durations 3600 and 7200 keep the 7200 item. With no matching item, RxJava's
        // reduce signals an error, and the error handler clears the record; that is how "없으면 해제"
        // happens.
        Observable.from(purchasable!!.goods)
            .filter { it.type == 2 || it.type == 6 }
            .filter { it.state == 1 }
            .reduce { goods, other -> if (goods.duration <= other.duration) other else goods }
            .subscribe({ goods ->
                val helper = RealmQueries.helper
                if (!helper.isValid(AppPrefs2.records().latest())) {
                    // Durations come in seconds and are stored in ms: 7200 becomes 7,200,000. An
                    // existing valid record is kept, so a longer goods item bought later does not
                    // replace it here.
                    AppPrefs2.records().setLatest(helper.create(goods.type, System.currentTimeMillis(), goods.duration * 1000L))
                    // The main page cache is cleared only when a new record was written, so the
                    // pages can be rebuilt with it.
                    MainPageFactory.clearCache()
                }
            }, {
                AppPrefs2.records().setLatest(null)
            })
    }

    /**
     * 4, 5번 상품 중 사용중이고 기간이 가장 긴 상품을 로컬에 반영한다. 없으면 해제한다.
     */
    private fun applyTimedGoods() {
        // This works the same way as applyMenuGoods, but for types 4 and 5 and the power record,
        // and it does not clear the page cache.
        Observable.from(purchasable!!.goods)
            .filter { it.type == 4 || it.type == 5 }
            .filter { it.state == 1 }
            .reduce { goods, other -> if (goods.duration <= other.duration) other else goods }
            .subscribe({ goods ->
                val helper = RealmQueries.helper
                if (!helper.isValid(AppPrefs2.records().power())) {
                    AppPrefs2.records().setPower(helper.create(goods.type, System.currentTimeMillis(), goods.duration * 1000L))
                }
            }, {
                AppPrefs2.records().setPower(null)
            })
    }

    private fun showUnlockMessages() {
        // Only type-3 goods with positive points show the message; with several, the last one's
        // text stays.
        Observable.from(purchasable!!.goods)
            .filter { it.type == 3 }
            .filter { it.points > 0 }
            .subscribe { showUnlockMessage(it) }
    }

    /**
     * 아직 컨슘되지 않은 결재내역이 있는 경우에 사용한다.
     */
    private fun queryPurchases() {
        // This looks for in-app purchases that were bought but never consumed, so that a purchase
        // whose server send failed is sent again on the next round.
        BillingClient.SkuType.INAPP.also { type ->
            billingClient?.queryPurchasesAsync(type) { result, list ->
                onPurchasesQueried(result, list)
            }
        }
    }

    /**
     * queryPurchasesAsync 호출 결과
     */
    private fun onPurchasesQueried(result: BillingResult, list: List<Purchase>) {
        // Each outcome is moved onto the view's lifecycle scope on Main before it touches views.
        // The three outcomes are: error shows the retry panel, none ends the round with the list,
        // and some starts a restore.
        when {
            result.responseCode != BillingClient.BillingResponseCode.OK -> {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    showQueryError()
                }
            }
            list.isEmpty() -> {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    showNoPurchases()
                }
            }
            else -> {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    restorePurchases(list)
                }
            }
        }
    }

    /* ************************************* 서버 통신 ************************************* */
    /* ************************************* 서버 통신 ************************************* */

    private var retryMode = 0
    /**
     * True while the loading overlay is up; only setLoading writes it.
     */
    private var progress = false

    /**
     * BIND runs the server fetch again. PREPARE reconnects billing, or with a live client queries
     * the sku details again, which also repeats the check for unconsumed purchases.
     */
    private fun retryPending() {
        when (retryMode) {
            RETRY_MODE_PREPARE -> connectBilling()
            RETRY_MODE_BIND -> fetchPurchasable()
        }
    }

    private fun showError(content: String?, e: Throwable?) {
        try {
            // A detached fragment shows nothing; any failure while building or showing the message
            // is swallowed.
            val context = this.context ?: return
            val msg = ErrorMessages.build(context, content, e, 0)
            Application.showMessage(msg)
        } catch (e: Exception) {
            // 에러 처리를 할 수 없었다..
        }
    }

    /**
     * 자동결재 : 서버로 값 전송하고 결과 확인
     */
    private fun sendPurchaseToServer(point: Int, money: String, purchase: Purchase) {
        setLoading(true)
        // `?.sku.also` runs the block even when no sku detail matches, which is why the block
        // checks for null itself.
        skuDetailsList.firstOrNull { purchase.skus.contains(it.sku) }?.sku.also {
            if (it == null) {
                // 전송할 수 없다.
                showError("Purchase sku not found", null)
                // This leaves only the also block, so nothing is sent for this purchase.
                return@also
            }
            // Example: sku "pt_1000a" with order id "O1" gives "pt_1000a_O1", and the feature is
            // "a".
            val transactionId = "${it}_${purchase.orderId}"
            // sku의 마지막 글자를 전달한다.
            val feature = it.substring(it.length - 1)
            ApiClients.ApiRequests.service.sendPurchase(AppPrefs2.get().userId(), "card",
                point, transactionId, money, purchase.purchaseToken, feature)
                .subscribeOn(Schedulers.io())
                .filter { content -> RequestResult.throwIfFailed(content) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Consuming only after the server accepted keeps a failed send unconsumed, so
                    // queryPurchases finds it and restorePurchases sends it again.
                    onPurchaseSent(purchase, it)
                }, { errorResponse ->
                    onPurchaseSendError(errorResponse)
                })
        }
    }

    /**
     * 자동결재 서버전송 성공시 호출
     */
    private fun onPurchaseSent(purchase: Purchase, result: RequestResult) {
        // 서버 전송 성공 시 컨슘한다.
        consumePurchase(purchase)
    }

    private fun onPurchaseSendError(e: Throwable) {
        // PREPARE makes the retry go back through billing, where the unconsumed purchase is
        // queried and sent again.
        setRetryModeFrom(RETRY_MODE_PREPARE)
        showError(e.message, e)
        showFailedState()
    }

    private fun setRetryModeFrom(retryMode: Int) {
        this.retryMode = retryMode
    }

    /**
     * This is the only writer of `progress`, and it shows or hides the overlay to match.
     */
    fun setLoading(loading: Boolean) {
        progress = loading
        view?.findViewById<FrameLayout>(ResourceIds.id.premium_progress)?.also {
            if (loading) ViewUtils.show(it) else ViewUtils.hide(it)
        }
    }

    /* ************************************* 유료 구매 ************************************* */
    /* ************************************* 유료 구매 ************************************* */

    private var billingClient: BillingClient? = null
    /**
     * Filled only from a successful sku query; it maps a purchase's skus back to a price and the
     * details needed to launch a flow.
     */
    private var skuDetailsList: List<SkuDetails> = emptyList()

    /**
     * Only the first purchase in the update is handled. If it matches no sku detail or has no
     * point amount, the method returns and leaves loading on. On OK it sends the purchase with the
     * price string of the store; on cancel it only hides loading.
     */
    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                val purchase = purchases?.firstOrNull() ?: return
                // 구매된 상품을 찾음
                val skuDetails = skuDetailsList.firstOrNull { purchase.skus.contains(it.sku) } ?: return
                val point = pointMap?.get(skuDetails.sku) ?: return
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    sendPurchaseToServer(point, skuDetails.price, purchase)
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    setLoading(false)
                }
            }
            else -> {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    onPurchaseUpdateError(result)
                }
            }
        }
    }

    private fun onPurchaseUpdateError(result: BillingResult) {
        Log.e(TAG, "Purchase failed, code ${result.responseCode}")
        setRetryModeFrom(RETRY_MODE_PREPARE)
        showError(result.debugMessage, null)
        showFailedState()
    }

    /**
     * After a consume succeeds, the fetch runs again. That reapplies the goods, reconnects billing
     * and queries purchases once more, so the round ends at showNoPurchases when nothing is left
     * unconsumed.
     */
    override fun onConsumeResponse(result: BillingResult, token: String) {
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    // 컨슘 후 다시 패치 함
                    fetchPurchasable()
                }
            }
            else -> {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    onConsumeError(result)
                }
            }
        }
    }

    private fun onConsumeError(result: BillingResult) {
        Log.e(TAG, "Consume failed, code ${result.responseCode}")
        // PREPARE lets a retry find the still unconsumed purchase and send it again.
        setRetryModeFrom(RETRY_MODE_PREPARE)
        showError("Consume failed.", null)
        showFailedState()
    }

    /**
     * 기존 결재 내역 조회 오류
     */
    private fun showQueryError() {
        showError("Purchase info failed", null)
        setRetryModeFrom(RETRY_MODE_PREPARE)
        showFailedState()
    }

    /**
     * 기존 결재내역이 없다면 이곳이 호출된다.
     */
    private fun showNoPurchases() {
        // The list is shown only here and after a failed use, so it appears only once no
        // unconsumed purchase remains.
        showGoodsList()
    }

    /**
     * 컨슘되지 않은 결재내역 예외처리
     */
    private fun restorePurchases(list: List<Purchase>) {
        // The first purchase is matched to its sku details and sent to the server with its points.
        val purchase = list[0]
        // Only the first purchase is restored here. The consume and the fetch that follow query
        // the rest one by one in later rounds.
        val skuDetails = skuDetailsList.firstOrNull { purchase.skus.contains(it.sku) }
        if (skuDetails == null) {
            setRetryModeFrom(RETRY_MODE_PREPARE)
            showError("Item not found.", null)
            showFailedState()
        } else {
            // Unlike onPurchasesUpdated, a sku missing from pointMap is still sent, with 0 points.
            val point = pointMap?.get(skuDetails.sku) ?: 0
            sendPurchaseToServer(point, skuDetails.price, purchase)
        }
    }

    /* ************************************* 화면 변경 ************************************* */
    /* ************************************* 화면 변경 ************************************* */

    private fun showFailedState() {
        // This swaps the content for the retry panel and hides loading; visibility is written only
        // when it actually changes.
        view?.findViewById<LinearLayout>(ResourceIds.id.premium_content)?.also {
            if (it.visibility != View.GONE) {
                it.visibility = View.GONE
            }
        }
        view?.findViewById<RelativeLayout>(ResourceIds.id.premium_retry)?.also {
            if (it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
            }
        }
        setLoading(false)
        val adapter = adapter ?: return
        // The adapter is refreshed only when it already holds rows.
        if (adapter.itemCount <= 0) return
        adapter.refresh()
    }

    private fun showGoodsList() {
        view?.findViewById<LinearLayout>(ResourceIds.id.premium_content)?.also {
            if (it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
            }
        }
        view?.findViewById<RelativeLayout>(ResourceIds.id.premium_retry)?.also {
            if (it.visibility != View.GONE) {
                it.visibility = View.GONE
            }
        }
        setLoading(false)
        view?.findViewById<TextView>(ResourceIds.id.premium_point)?.also {
            // This needs a loaded purchasable; it is reached only after a fetch has succeeded.
            it.text = getString(R.string.format_paid_point, purchasable!!.paidPoint)
        }
        adapter?.setGoods(purchasable!!.goods)
    }

    private fun showPurchaseConfirm(goodsItem: GoodsItem) {
        val activity = activity ?: return
        // Example: title "Theme" and 300 points give "Theme" on the first line and the formatted
        // points on the second.
        val msg = goodsItem.title + "\n" + getString(R.string.format_paid_point, goodsItem.points)
        val builder = AlertDialog.Builder(activity)
            .setTitle(R.string.paid_use_reconfirm)
            .setMessage(msg)
            .setPositiveButton(R.string.ok) { _, _ ->
                requestUseGoods(goodsItem.goodsIdx)
            }
            .setNegativeButton(R.string.cancel, null)
        // For goods 7, the second setNegativeButton replaces Cancel with a theme preview button.
        if (goodsItem.goodsIdx == 7) {
            builder.setNegativeButton(R.string.title_custom_lockscreen_preview) { _, _ ->
                openThemeSetting()
            }
        }
        dialog?.also { it.dismiss() }
        // The shown dialog is kept so that the next dialog, or onDestroyView, can dismiss it.
        dialog = builder.show()
    }

    /**
     * 테마 미리보기 화면을 연다.
     */
    private fun openThemeSetting() {
        ChangeThemeFragment().show(parentFragmentManager, ChangeThemeFragment::class.java.name)
    }


    private fun showUnlockMessage(goods: Purchasable.Goods) {
        view?.findViewById<TextView>(ResourceIds.id.premium_unlock_msg)?.also {
            it.text = getString(R.string.paid_unlock_msg, goods.points)
        }
        // The text is set first and the view is made visible afterwards; it stays hidden until the
        // next fetch hides it again.
        view?.findViewById<TextView>(ResourceIds.id.premium_unlock_msg)?.also {
            it.visibility = View.VISIBLE
        }
    }

    /* ************************************* 이벤트 ************************************* */
    /* ************************************* 이벤트 ************************************* */

    private fun onItemClick(v: View, index: Int) {
        onItemClicked(index)
    }

    /**
     * 아이템 클릭
     */
    private fun onItemClicked(index: Int) {
        // A negative position from the tap listener, such as a tap outside a row, is ignored.
        if (index < 0) return
        // Every adapter item is expected to be a GoodsItem; the cast fails otherwise.
        val goodsItem = adapter!!.items[index] as GoodsItem
        if (goodsItem.owned) {
            // 사용중이면 해당 화면으로 이동합니다.
            when (goodsItem.goodsIdx) {
                2, 6 -> ActivityHelper.post(MainAction(16))
                4, 5 -> ActivityHelper.post(MainAction(17))
                7 -> ActivityHelper.post(MainAction(18))
                8 -> {
                    val context = this.requireContext()
                    val items = arrayOf(context.getString(R.string.mv_name_lock_phone), context.getString(R.string.mv_name_lock_app))
                    dialog?.also { it.dismiss() }
                    dialog = AlertDialog.Builder(context).setItems(items) { _, which ->
                        onLockMenuClicked(which)
                    }
                        .show()
                }
            }
        } else {
            // Goods not yet owned are never used directly: the user first confirms the point cost.
            showPurchaseConfirm(goodsItem)
        }
    }

    private fun onLockMenuClicked(which: Int) {
        // Item 0 and item 1 match the order of the two labels built in onItemClicked.
        if (which == 0) {
            ActivityHelper.post(MainAction(2))
        } else if (which == 1) {
            ActivityHelper.post(MainAction(3))
        }
    }

    private fun openOfferWall() {
        val activity = activity ?: return
        // The listener is set on each open, so the close callback reaches this fragment.
        IgawAdpopcorn.setEventListener(activity, this)
        IgawAdpopcorn.openOfferWall(activity)
    }

    override fun OnClosedOfferWallPage() {
        // When the offerwall closes, the step named by retryMode runs again. By default that is
        // the fetch, so earned points show up.
        retryPending()
    }

    override fun OnAgreePrivacy() {
        // empty
    }

    /**
     * 사용 결재 호출합니다.
     */
    private fun requestUseGoods(goodsIdx: Int) {
        setLoading(true)
        // Unlike the fetch, this chain has no visibility filter; its result is handed to the view
        // lifecycle scope in onUseSuccess.
        ApiClients.ApiRequests.service.requestUse(AppPrefs2.get().userId(), goodsIdx)
            .subscribeOn(Schedulers.io())
            .map(::readResponseText)
            .map(::parseUseResult)
            .filter(::checkUseResult)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onUseSuccess(goodsIdx, it)
            }, {
                onUseError(it)
            })

    }

    private fun readResponseText(it: ResponseBody) = ApiClients.content(it)

    /**
     * An answer that does not parse becomes a RuntimeException, which ends in onUseError.
     */
    private fun parseUseResult(content: String): UseResult = ApiRequests.parse(content, UseResult::class.java) ?: throw RuntimeException()

    private fun checkUseResult(it: UseResult) = RequestResult.throwIfFailed(it)

    /**
     * Goods 1 and 8 store result.start as it is. Goods 2 and 6 turn seconds into ms: start 1000
     * and end 4600 give start 1,000,000 and duration 3,600,000. Other indices write nothing here;
     * the fetch that follows applies them through the apply methods.
     */
    private fun onUseSuccess(goodsIdx: Int, result: UseResult) {
        // 서버 사용추가 반영 후 로컬 db도 반영
        val helper = RealmQueries.helper
        when (goodsIdx) {
            1 -> AppPrefs2.records().setPermanent(helper.create(goodsIdx, result.start.toLong(), Long.MAX_VALUE))
            2, 6 -> AppPrefs2.records().setLatest(helper.create(goodsIdx, result.start * 1000L, 1000L * result.duration))
            8 -> AppPrefs2.records().setLock(helper.create(goodsIdx, result.start.toLong(), Long.MAX_VALUE))
        }
        // Launching in the view lifecycle scope drops the follow-up if the view is destroyed
        // before it runs.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            onUseFinished()
        }
    }

    private fun onUseError(e: Throwable) {
        setRetryModeFrom(RETRY_MODE_PREPARE)
        showError(e.message, e)
        // A failed use shows the list again instead of the retry panel, so the user can try
        // another goods item.
        showGoodsList()
    }

    private fun onUseFinished() {
        // The cache is cleared before the fetch so that the main pages are rebuilt from the new
        // records.
        MainPageFactory.clearCache()
        // The goods and points are fetched again, so the used goods shows as held.
        fetchPurchasable()
    }

    /* ************************************* 결재 후처리 ************************************* */
    /* ************************************* 결재 후처리 ************************************* */

    private fun connectBilling() {
        val context = context ?: return
        setLoading(true)
        // An existing client is reused, and only the sku details and purchases are queried again.
        if (billingClient != null) {
            querySkuDetails()
            return
        }

        try {
            // This fragment is the purchase listener, so finished purchase flows come back to
            // onPurchasesUpdated.
            billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener(this)
                .build()
            billingClient?.startConnection(object : BillingClientStateListener {
                /**
                 * 구글의 결재 연동 서비스의 연결 설정 결과를 받는다.
                 */
                override fun onBillingSetupFinished(result: BillingResult) {
                    when (result.responseCode) {
                        BillingClient.BillingResponseCode.OK -> {
                            querySkuDetails()
                        }
                        else -> {
                            // Dropping the client makes the next retry build and connect a new
                            // one.
                            billingClient = null
                            setRetryModeFrom(RETRY_MODE_PREPARE)
                            showError("Service initialize failed. (${result.responseCode})", null)
                            showFailedState()
                        }
                    }
                }

                /**
                 * 구글 인앱 결재 서비스의 연결이 끊어졌을 때 호출된다.
                 */
                override fun onBillingServiceDisconnected() {
                    // The same reset as a failed setup: retrying later rebuilds the connection.
                    billingClient = null
                    setRetryModeFrom(RETRY_MODE_PREPARE)
                    showError("Service Disconnected", null)
                    showFailedState()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            billingClient = null
            setRetryModeFrom(RETRY_MODE_PREPARE)
            showError(null, e)
            showFailedState()
        }
    }

    private fun querySkuDetails() {
        // 상품 정보를 조회한다.
        billingClient?.also { client ->
            val keys = pointMap!!.keys.toList()
            val params = SkuDetailsParams.newBuilder()
            params.setSkusList(keys).setType(BillingClient.SkuType.INAPP)
            client.querySkuDetailsAsync(params.build()) { result, list ->
                onSkuDetailsQueried(result, list)
            }
        }
    }

    private fun onSkuDetailsQueried(result: BillingResult, list: List<SkuDetails>?) {
        // The billing callback is moved onto Main before it touches views or state.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            onInventoryResult(result, list)
        }
    }

    /**
     * 상품 정보를 저장하고, 컨슘되지 않은 결재내역을 조회합니다.
     */
    private fun onInventoryResult(result: BillingResult, list: List<SkuDetails>?) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            // A null list is stored as empty, so a later purchase matches nothing instead of
            // failing.
            skuDetailsList = list.orEmpty()
            queryPurchases()
        } else {
            setRetryModeFrom(RETRY_MODE_PREPARE)
            showError("List not found", null)
            showFailedState()
        }
    }

    /**
     * 상품을 컨슘합니다.
     */
    private fun consumePurchase(purchase: Purchase) {
        // Consuming needs a live client. Without one, the failure path asks a retry to go through
        // billing again, where the purchase is still found unconsumed.
        billingClient?.also { client ->
            val params = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            setLoading(true)
            // The result comes back to onConsumeResponse.
            client.consumeAsync(params, this)
        } ?: run {
            setRetryModeFrom(RETRY_MODE_PREPARE)
            showError("Consume failed.", null)
            showFailedState()
        }
    }

    /**
     * 결재 처리를 합니다.
     */
    private fun startPurchase(sku: String) = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
        try {
            val activity = this@PremiumFragment.activity ?: return@launch
            val client = billingClient ?: return@launch
            val skuDetails = skuDetailsList.firstOrNull { it.sku == sku } ?: return@launch
            val flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
            val responseCode = client.launchBillingFlow(activity, flowParams).responseCode
            when (responseCode) {
                // On OK, loading stays on until onPurchasesUpdated reports the outcome.
                BillingClient.BillingResponseCode.OK -> {
                    setLoading(true)
                }
                else -> {
                    val msg = "Purchase failed, code $responseCode"
                    Application.showMessage(msg)
                    setLoading(false)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showError(null, e)
        }
    }

    private fun openPointPage() {
        val intent = Intent(this.context, PremiumPointActivity::class.java)
        // The current purchasable goes to the point page under the class name as key; the sku
        // chosen there comes back through premiumPointActivityLauncher.
        intent.putExtra(Purchasable::class.java.name, purchasable)
        premiumPointActivityLauncher.launch(intent)
    }

    /* ************************************* inner class ************************************* */
    /* ************************************* inner class ************************************* */

    /** The answer of a goods use: when the use started and when it ends (seconds). */
    class UseResult : RequestResult() {
        /**
         * onUseSuccess reads start and end as seconds for goods 2 and 6 and multiplies them by
         * 1000.
         */
        @SerializedName("st_date")
        var start: Long = 0
        @SerializedName("ed_date")
        var end: Long = 0
        /** How long the use lasts (seconds). */
        val duration get() = end - start
    }

    /** Keeps [space] px between the rows of the goods list. */
    class SpaceDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Row 0 gets no gap, and every later row gets `space` above it, so gaps appear only
            // between rows. A view with no adapter position (-1) also gets none.
            if (parent.getChildAdapterPosition(view) > 0) outRect.top = space
        }
    }

    /**
     * The two retry modes pick the step retryPending runs; EXTRA_FROM_LOCK is the argument key
     * read in onViewCreated.
     */
    companion object {
        private const val TAG = "PremiumFragment"
        const val RETRY_MODE_BIND = 0
        const val RETRY_MODE_PREPARE = 1
        const val EXTRA_FROM_LOCK = "fromLock"
    }
}
