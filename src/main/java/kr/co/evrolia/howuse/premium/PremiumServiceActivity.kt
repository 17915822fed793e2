/*
 * Shows the user's premium period and point balance, and lets them buy premium either through
 * store billing or by spending points. onCreate registers the activity with Payment as a
 * PurchaseListener, binds the layout, wires clicks on the two product rows and calls refreshAll.
 * refreshAll fetches the point balance and then either re-validates the account through joinUser
 * or loads the premium status directly. Retrofit callbacks update views inside lifecycleScope
 * coroutines on the main thread, and failed requests end in onFailLoginValidate, whose retry
 * restarts requestSubscriptionStatus. Billing outcomes arrive through the three listener
 * overrides, and onDestroy unregisters the listener and cancels the stored jobs and calls.
 */
package kr.co.evrolia.howuse.premium

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope

import com.android.billingclient.api.Purchase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.model.UnlockHistory
import kr.co.evrolia.howuse.MainActivity
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseThemeActivity
import kr.co.evrolia.howuse.databinding.ActivityPremiumServiceBinding
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.db.UserInfo
import kr.co.evrolia.howuse.http.HowUseApi
import kr.co.evrolia.howuse.billing.Payment
import kr.co.evrolia.howuse.billing.PurchaseListener
import kr.co.evrolia.howuse.internals.configureActivityHomeUp
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.lock.TimeOverDialog
import kr.co.evrolia.howuse.utils.JsonUtils
import kr.co.evrolia.howuse.utils.NumberFormatUtils
import kr.co.evrolia.howuse.utils.ProgressOverlay
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.Utils
import app.model.UserPoint
import app.model.UserInfoResult
import prefs.AppPreferences

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.text.DecimalFormat

class PremiumServiceActivity : BaseThemeActivity(), PurchaseListener {

  /**
   * Product ids and display titles, plus lookups that accept either a store SKU or a title, so
   * callers can pass entries from SUBSCRIPTION_SKUS and SUBSCRIPTION_TITLES interchangeably.
   */
  companion object {
    private const val SKU_POINT_1 = "evrolia_howuse_point1"
    private const val SKU_POINT_2 = "evrolia_howuse_point2"
    private const val SKU_POINT_3 = "evrolia_howuse_point3"
    private const val SKU_POINT_4 = "evrolia_howuse_point4"
    private const val SKU_RENBETO_1_MONTH = "evrolia_renbeto_1month"
    private const val SKU_RENBETO_6_MONTH = "evrolia_renbeto_6month"
    private const val SKU_RENBETO_12_MONTH = "evrolia_renbeto_12month"

    private const val TITLE_1_MONTH_SUB = "프리미엄 서비스 - 1개월"
    private const val TITLE_6_MONTH_SUB = "프리미엄 서비스 - 6개월"
    private const val TITLE_12_MONTH_SUB = "프리미엄 서비스 - 12개월"
    private const val TITLE_1_MONTH_SUB_ALT = "프리미엄 서비스 - 1개월"
    private const val TITLE_6_MONTH_SUB_ALT = "프리미엄 서비스 - 6개월"
    private const val TITLE_12_MONTH_SUB_ALT = "프리미엄 서비스 - 12개월"

    /**
     * Lists every product id declared above, subscription ids first, then the four point ids.
     */
    val ALL_SKUS = arrayOf(
      SKU_RENBETO_1_MONTH,
      SKU_RENBETO_6_MONTH,
      SKU_RENBETO_12_MONTH,
      SKU_POINT_1,
      SKU_POINT_2,
      SKU_POINT_3,
      SKU_POINT_4,
    )

    /**
     * Indexed by selectedPremiumIndex, so the order must match premiumProducts: index 0 is the
     * 1-month view, 1 the 6-month and 2 the 12-month.
     */
    val SUBSCRIPTION_SKUS = arrayOf(
      SKU_RENBETO_1_MONTH,
      SKU_RENBETO_6_MONTH,
      SKU_RENBETO_12_MONTH,
    )

    /**
     * Indexed by selectedPointIndex, so the order must match pointProducts in the same 1, 6, 12
     * month order.
     */
    val SUBSCRIPTION_TITLES = arrayOf(
      TITLE_1_MONTH_SUB,
      TITLE_6_MONTH_SUB,
      TITLE_12_MONTH_SUB,
    )

    /**
     * Gives 1, 6 or 12 for a matching title or subscription SKU and 0 for anything else, for
     * example 6 for "evrolia_renbeto_6month" and 0 for a point SKU.
     */
    fun getSubscriptionMonths(sku: String): Int = when (sku) {
      TITLE_1_MONTH_SUB, TITLE_1_MONTH_SUB_ALT, SKU_RENBETO_1_MONTH -> 1
      TITLE_6_MONTH_SUB, TITLE_6_MONTH_SUB_ALT, SKU_RENBETO_6_MONTH -> 6
      TITLE_12_MONTH_SUB, TITLE_12_MONTH_SUB_ALT, SKU_RENBETO_12_MONTH -> 12
      else -> 0
    }

    /**
     * Maps each point SKU to its amount, for example SKU_POINT_3 to 5000; any other string gives
     * 0.
     */
    fun getPointAmount(sku: String): Int = when (sku) {
      SKU_POINT_1 -> 1000
      SKU_POINT_2 -> 3000
      SKU_POINT_3 -> 5000
      SKU_POINT_4 -> 10000
      else -> 0
    }

    /**
     * Used both for the price shown in the point dialog and as the cost checked against
     * pointBalance; for example the 12-month title gives 23700, and unknown input gives 0.
     */
    fun getSubscriptionPrice(sku: String): Int = when (sku) {
      TITLE_1_MONTH_SUB, TITLE_1_MONTH_SUB_ALT, SKU_RENBETO_1_MONTH -> 2500
      TITLE_6_MONTH_SUB, TITLE_6_MONTH_SUB_ALT, SKU_RENBETO_6_MONTH -> 12500
      TITLE_12_MONTH_SUB, TITLE_12_MONTH_SUB_ALT, SKU_RENBETO_12_MONTH -> 23700
      else -> 0
    }

    /**
     * Reverses the SKU to title mapping for subscription SKUs only; point SKUs and unknown strings
     * give null.
     */
    fun getSubscriptionTitle(sku: String): String? = when (sku) {
      SKU_RENBETO_1_MONTH -> TITLE_1_MONTH_SUB
      SKU_RENBETO_6_MONTH -> TITLE_6_MONTH_SUB
      SKU_RENBETO_12_MONTH -> TITLE_12_MONTH_SUB
      else -> null
    }
  }

  private lateinit var binding: ActivityPremiumServiceBinding
  private var loadingJob: Job? = null
  // 포인트 조회 결과 처리 작업
  private var pointJob: Job? = null
  private var timerJob: Job? = null
  /**
   * Created by showPremiumSubSheet; it is told about a successful PREMIUM_SUB_CONSUME and then
   * cleared.
   */
  private var premiumSubFragment: PremiumSubFragment? = null
  private var pointPurchaseFragment: PointPurchaseFragment? = null

  /**
   * Each request cancels the previous call stored in its own slot before enqueuing a new one, so
   * only one request of each kind is in flight; onDestroy cancels all of them.
   */
  private var pendingCall: Call<String>? = null
  private var pointCall: Call<String>? = null
  private var myPointCall: Call<String>? = null
  private var userInfoCall: Call<String>? = null

  /**
   * Filled from UnlockHistory.type in setupLayout.
   */
  private var userKey: String? = null
  // 만료 시간
  private var premiumExpireTime: Long = 0L
  /**
   * Last balance from a successful point response; it stays 0 until then, so purchasePointProduct
   * refuses any priced product before the first load.
   */
  private var pointBalance: Long = 0L

  /**
   * Read from the launch intent and consumed once in setupLayout so the sheet opens only after the
   * first status load.
   */
  private var premiumOpenRequested: Boolean = false
  private var premiumProducts: List<PointProductView> = emptyList()
  private var pointProducts: List<PointProductView> = emptyList()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Registered here and removed in onDestroy, so Payment callbacks reach this activity only
    // while it exists.
    Payment.addListener(this)
    binding = DataBindingUtil.setContentView<ActivityPremiumServiceBinding>(this, R.layout.activity_premium_service)
      .apply {
        // The lifecycle owner lets bound observables update the views, and the
        // premiumServiceActivity variable exposes this activity to the layout's binding
        // expressions.
        lifecycleOwner = this@PremiumServiceActivity
        premiumServiceActivity = this@PremiumServiceActivity
      }

    binding.premiumToolbar.apply {
      setSupportActionBar(this)
      configureActivityHomeUp()
    }

    premiumOpenRequested = intent.getBooleanExtra("extraPremiumOpen", false)

    // Order matters: position in this list is the index into SUBSCRIPTION_SKUS.
    premiumProducts = listOf(
      binding.premiumProductInApp1month,
      binding.premiumProductInApp6month,
      binding.premiumProductInApp12month,
    )

    // Order matters: position in this list is the index into SUBSCRIPTION_TITLES.
    pointProducts = listOf(
      binding.premiumProductPoint1month,
      binding.premiumProductPoint6month,
      binding.premiumProductPoint12month,
    )

    premiumProducts.forEach { view ->
      view.onClick { onPremiumProductSelected(it) }
    }

    pointProducts.forEach { view ->
      view.onClick { onPointProductSelected(it) }
    }

    refreshAll()
  }

  /**
   * Stores the premium state in preferences and UserInfo before touching views, then shows dates
   * only while the end time lies in the future.
   */
  private fun setupLayout(unlockHistory: UnlockHistory?) {
    lifecycleScope.launch(Dispatchers.Main) {
      premiumExpireTime = unlockHistory?.end ?: 0L
      userKey = unlockHistory?.type
      AppPreferences.instance.apply {
        setPremiumUnlock(unlockHistory?.unlockCount ?: 0)
        setPremiumEndTime(premiumExpireTime)
      }
      UserInfo.updatePremiumEnd(premiumExpireTime)

      val hasSubscription = premiumExpireTime > System.currentTimeMillis()

      binding.startDate.visibility = if (hasSubscription) View.VISIBLE else View.GONE
      binding.endDate.visibility = if (hasSubscription) View.VISIBLE else View.GONE
      binding.center.visibility = if (hasSubscription) View.VISIBLE else View.GONE
      binding.premiumFreeUserContents.visibility = if (hasSubscription) View.GONE else View.VISIBLE

      if (hasSubscription) {
        // The start date comes from recent and falls back to 0 when missing.
        val startTime = unlockHistory?.recent ?: 0L
        val startDate = DateUtils.formatDate(startTime)
        val endDate = DateUtils.formatDate(premiumExpireTime)

        binding.startDate.text = startDate
        binding.endDate.text = endDate
        binding.premiumType.text = getString(R.string.premium_type_subscribe_month)
        binding.premiumTypeSubText.text = getString(R.string.premium_type_point_sub)
      } else {
        binding.premiumType.text = getString(R.string.dash)
        binding.premiumTypeSubText.text = getString(R.string.dash)
      }

      // Waits 500 ms before Payment.applyPrices fills the store product views and the period
      // spinner is hidden.
      delay(500)
      Payment.applyPrices(this@PremiumServiceActivity, premiumProducts)
      binding.premiumServicePeriodProgress.visibility = View.GONE

      // Opens sheet type 0 once; clearing the flag keeps later refreshes from reopening it.
      if (premiumOpenRequested) {
        showPremiumSubSheet(0)
        premiumOpenRequested = false
      }
    }
  }

  override fun onDestroy() {
    Payment.removeListener(this)
    // Clears the fragment result stored under this key.
    supportFragmentManager.clearFragmentResult("MyPoint_RESULT_KEY_POINT")
    pointJob?.cancel()
    pointJob = null
    timerJob?.cancel()
    timerJob = null
    // dismissAllowingStateLoss avoids the state-saved exception, and any other exception is
    // swallowed so the cancellations below still run.
    try {
      pointPurchaseFragment?.dismissAllowingStateLoss()
    } catch (e: Exception) {
      // ignore
    }
    pointPurchaseFragment = null
    loadingJob?.cancel()
    loadingJob = null
    pendingCall?.cancel()
    pendingCall = null
    pointCall?.cancel()
    pointCall = null
    myPointCall?.cancel()
    myPointCall = null
    userInfoCall?.cancel()
    userInfoCall = null
    super.onDestroy()
  }

  fun openPointUseLog() {
    startActivity(Intent(this, PointUseLogActivity::class.java))
  }

  fun setLoading(isStart: Boolean) {
    if (isStart) {
      ProgressOverlay.showProgress(this)
    } else {
      ProgressOverlay.hideProgress(this)
    }
  }

  /**
   * Re-registers the user with joinUser; on status "ok" it stores the returned index and point
   * value, sets isUserInfoUpdateByPayment so refreshAll skips this step next time, and then
   * reloads points and premium status.
   */
  private fun requestSubscriptionStatus() {
    val googleId: String? = UserInfo.findUser()?.googleId
    val params = UserInfo.getUserInfoMap(googleId)
    setLoading(true)
    pendingCall?.cancel()

    val newCall = HowUseApi.joinUser("ups", "1", params).apply {
      pendingCall = this
    }

    newCall?.enqueue(object : Callback<String> {
      override fun onFailure(call: Call<String>, t: Throwable) {
        setLoading(false)
        onFailLoginValidate(t.message)
      }

      override fun onResponse(call: Call<String>, response: Response<String>) {
        setLoading(false)
        if (!response.isSuccessful) {
          onFailLoginValidate(response.code().toString())
        } else {
          val userInfo = response.body()
            ?.let { JsonUtils.instance.fromJson(it, UserInfoResult::class.java) }
          if (userInfo?.status == "ok") {
            val userId = userInfo.userIndexValue
            val userPoint = userInfo.pointValue
            UserInfo.updateUserInfo(googleId, userId, userPoint)
            AppPreferences.instance.isUserInfoUpdateByPayment = true
            requestMyPoint()
            requestUserData()
          } else if (userInfo == null) {
            onFailLoginValidate(response.code().toString())
          } else {
            onFailLoginValidate(userInfo.message)
          }
        }
      }
    })
  }

  /**
   * Wipes all Realm data and preferences synchronously, then on the main thread shows a toast,
   * starts MainActivity and closes this screen.
   */
  private fun deleteUserInfo() {
    RealmUtils.getRealm().writeBlocking {
      deleteAll()
    }
    AppPreferences.instance.clearAll()
    lifecycleScope.launch(Dispatchers.Main) {
      Utils.showToastFromResource(R.string.profile_remove_success, Toast.LENGTH_SHORT)
      MainActivity.start(this@PremiumServiceActivity)
      finish()
    }
  }

  /**
   * The point balance is always requested; the account is re-validated only for a Google-email
   * user whose info was not yet refreshed by a payment, otherwise the premium status is loaded
   * directly.
   */
  private fun refreshAll() {
    requestMyPoint()
    when (UserInfo.hasGoogleEmailUser() && !AppPreferences.instance.isUserInfoUpdateByPayment) {
      true -> requestSubscriptionStatus()
      false -> requestUserData()
    }
  }

  /**
   * The cost comes from getSubscriptionPrice of the title: for the 6-month title it is 12500, so a
   * balance of 12000 shows the not-enough dialog and returns, while 12500 proceeds to
   * Payment.buyPremium, whose result arrives through the listener callbacks.
   */
  private fun purchasePointProduct(productType: String) {
    if (productType.isEmpty()) return
    val pointAmount: Int = getSubscriptionPrice(productType)
    if (pointAmount > pointBalance) {
      AlertDialog.Builder(this)
        .setTitle(R.string.billing_point_title)
        .setMessage(R.string.point_not_enough)
        .setPositiveButton(R.string.close_dialog, null)
        .show()
      return
    }
    val payment = Payment.PremiumPaymentInfo(null, pointAmount, null, productType, productType)
    Payment.buyPremium(payment)
  }


  /**
   * Without a stored user no request is made and the failure dialog is shown at once.
   */
  fun requestMyPoint() {
    val user = UserInfo.findUser() ?: run {
      onFailLoginValidate(null)
      return
    }
    binding.premiumServicePointProgress.visibility = View.VISIBLE
    pointCall?.cancel()
    val newCall = HowUseApi.getGoodsPoint(user.userId).apply {
      pointCall = this
    }

    newCall?.enqueue(object : Callback<String> {

      override fun onResponse(call: Call<String>, response: Response<String>) {
        // Unsuccessful responses pass null to fromJson in place of the body.
        val responseJson = JsonUtils.instance.fromJson(
          (if (response.isSuccessful) response else null)?.body(),
          UserPoint::class.java
        )

        pointJob = lifecycleScope.launch(Dispatchers.Main) {
          if (responseJson?.status == "ok") {
            // On each successful balance load either the overlay is shown while a purchase is
            // running or billing is connected.
            if (Payment.isPurchasing) setLoading(true)
            else Payment.connectBilling(false)
            val formatter =
              DecimalFormat("#,###")
            val myPoint = formatter.format(responseJson.point)
            pointBalance = responseJson.point
            UserInfo.updatePoint(pointBalance.toInt())
            binding.premiumServiceMyPoint.text = getString(R.string.profile_user_point, myPoint)
          } else {
            val message = responseJson?.message
            if (!message.isNullOrEmpty()) {
              // This one server message deletes all local user data instead of showing the failure
              // dialog.
              if (message == "a0001") {
                deleteUserInfo()
              } else {
                onFailLoginValidate(message)
              }
            } else {
              // With no message in the parsed result, the raw error body is shown instead.
              val errorMessage = response.errorBody()?.string()
              onFailLoginValidate(errorMessage)
            }
          }
          // Runs after both branches, so the spinner never stays visible after a response.
          binding.premiumServicePointProgress.visibility = View.GONE
        }
      }

      override fun onFailure(call: Call<String>, t: Throwable) {
        binding.premiumServicePointProgress.visibility = View.GONE
        val msg = Utils.errorMessage(this@PremiumServiceActivity, t.message.toString())
        onFailLoginValidate(msg)
      }
    })
  }

  /**
   * On success the parsed UnlockHistory goes to setupLayout, which hides the period spinner
   * itself; every failure path hides it here before showing the dialog.
   */
  fun requestUserData() {
    val userId = UserInfo.findUser()?.userId ?: run {
      onFailLoginValidate(null)
      return
    }
    binding.premiumServicePeriodProgress.visibility = View.VISIBLE
    userInfoCall?.cancel()
    val newCall = HowUseApi.getPremiumStatus(userId).apply {
      userInfoCall = this
    }

    newCall?.enqueue(object : Callback<String> {

      override fun onFailure(call: Call<String>, t: Throwable) {
        val msg = Utils.errorMessage(this@PremiumServiceActivity, t.message.toString())
        onFailLoginValidate(msg)
        lifecycleScope.launch(Dispatchers.Main) { binding.premiumServicePeriodProgress.visibility = View.GONE }
      }

      override fun onResponse(call: Call<String>, response: Response<String>) {
        if (response.isSuccessful) {
          val historyData =
            response.body()?.let { JsonUtils.instance.fromJson(it, UnlockHistory::class.java) }
          if (historyData == null) {
            lifecycleScope.launch(Dispatchers.Main) { binding.premiumServicePeriodProgress.visibility = View.GONE }
            onFailLoginValidate(response.code().toString())
            return
          } else {
            setupLayout(historyData)
          }
        } else {
          lifecycleScope.launch(Dispatchers.Main) { binding.premiumServicePeriodProgress.visibility = View.GONE }
          onFailLoginValidate(response.code().toString())
        }
      }

    })
  }

  /**
   * PREMIUM_CONSUME reloads the status and sets RESULT_OK for the caller; PREMIUM_SUB_CONSUME
   * notifies the sheet and reloads both; POINT_CONSUME notifies the point sheet and reloads the
   * balance.
   */
  override fun onConnectionStateChanged(state: Payment.ConsumeState) {
    lifecycleScope.launch(Dispatchers.Main) {
      setLoading(false)
      when (state) {
        Payment.ConsumeState.PREMIUM_CONSUME -> {
          requestUserData()
          setResult(RESULT_OK)
          Utils.showToastFromResource(R.string.billing_is_success, Toast.LENGTH_SHORT)
        }

        Payment.ConsumeState.PREMIUM_SUB_CONSUME -> {
          premiumSubFragment?.successConsume()
          premiumSubFragment = null
          requestMyPoint()
          requestUserData()
        }

        Payment.ConsumeState.POINT_CONSUME -> {
          pointPurchaseFragment?.onConsumeSuccess()
          requestMyPoint()
        }

        else -> Unit
      }
    }
  }

  /**
   * Maps each failure type to its dialog or fragment callback; a RETRY_PURCHASE without a purchase
   * does nothing.
   */
  override fun onPurchaseFailed(purchase: Purchase?, failType: Payment.FailType, reason: String?, responseCode: Int?) {
    lifecycleScope.launch(Dispatchers.Main) {
      setLoading(false)
      when (failType) {
        Payment.FailType.LOAD_ITEMS_FAIL -> {
          showInitializeFailDialog(reason, responseCode)
        }

        Payment.FailType.PAYMENT_FAIL -> {
          showFailDialog(reason)
        }

        Payment.FailType.RESPONSE_NULL -> {
          pointPurchaseFragment?.onFailResponse()
        }
  
        Payment.FailType.RETRY_PURCHASE -> {
          purchase?.let { showPurchaseApproveRetry(it) } ?: return@launch
        }

        else -> Unit
      }
    }
  }
  /**
   * Puts the activity and both sheets into loading state until a later billing callback calls
   * setLoading(false).
   */
  override fun onBillingReset() {
    lifecycleScope.launch(Dispatchers.Main) {
      setLoading(true)
      premiumSubFragment?.loading(true)
      pointPurchaseFragment?.setLoading(true)
    }
  }

  /**
   * Marks only the tapped view as selected and uses its index to pick a title; tapping the third
   * view gives the 12-month title, so the dialog shows 12 months and 23700 formatted.
   */
  private fun onPointProductSelected(view: View?) {
    pointProducts.forEach { product -> product.isSelected = view?.id == product.id }
    val sku = SUBSCRIPTION_TITLES[selectedPointIndex()]
    val months = getSubscriptionMonths(sku)
    val priceText = NumberFormatUtils.formatInt(getSubscriptionPrice(sku))
    AlertDialog.Builder(this)
      .setTitle(R.string.billing_point_title)
      .setMessage(getString(R.string.billing_point_message, months, priceText))
      .setPositiveButton(R.string.billing_point_apply) { _, _ -> purchasePointProduct(sku) }
      .setNegativeButton(R.string.billing_point_cancel, null)
      .show()
  }

  private fun onPremiumProductSelected(view: View?) {
    premiumProducts.forEach { product -> product.isSelected = view?.id == product.id }
    val approveTitle = getString(R.string.cancel)
    val denyTitle = getString(R.string.confirm)
    val message = getString(R.string.check_charge)
    // The first callback runs consumeSelectedPremium and the second does nothing.
    TimeOverDialog(this, null, message, denyTitle, approveTitle,{consumeSelectedPremium()}, {  } , null).show()
  }

  /**
   * Starts a store purchase of the SKU at the selected index; the result returns through
   * onConnectionStateChanged as PREMIUM_CONSUME.
   */
  private fun consumeSelectedPremium() {
    val index = selectedPremiumIndex()
    Payment.launchPurchase(this, Payment.ConsumeState.PREMIUM_CONSUME, SUBSCRIPTION_SKUS[index])
  }

  /**
   * Both return -1 when no view in the row is selected.
   */
  private fun selectedPremiumIndex(): Int = premiumProducts.indexOfFirst { it.isSelected }
  private fun selectedPointIndex(): Int = pointProducts.indexOfFirst { it.isSelected }

  /**
   * The dialog cannot be dismissed, so the user can only retry the approval with handlePurchase.
   */
  private fun showPurchaseApproveRetry(purchase: Purchase) {
    AlertDialog.Builder(this)
      .setMessage(R.string.fail_purchase_approve)
      .setPositiveButton(R.string.retry) { _, _ ->
        Payment.handlePurchase(purchase)
      }
      .setCancelable(false)
      .show()
  }

  /**
   * Skipped while finishing; the message is the fixed text, then the reason and code, such as "x /
   * 3", with null values appended as "null".
   */
  private fun showInitializeFailDialog(reason: String?, responseCode: Int?) {
    if (isFinishing) return
    val message = buildString {
      append(getString(R.string.billing_initialize_fail))
      append("\n")
      append(reason)
      append(" / ")
      append(responseCode)
    }
    AlertDialog.Builder(this)
      .setMessage(message)
      .setPositiveButton(R.string.retry) { _, _ ->
        refreshAll()
      }
      .setNegativeButton(R.string.cancel) { _, _ ->
        finish()
      }
      .setCancelable(false)
      .show()
  }

  /**
   * A null or empty message falls back to the default failure text; retry queries the products
   * again.
   */
  private fun showFailDialog(message: String?) {
    val displayMessage = message?.takeIf { it.isNotEmpty() } ?: getString(R.string.billing_is_fail)
    AlertDialog.Builder(this)
      .setMessage(displayMessage)
      .setPositiveButton(R.string.retry) { _, _ ->
        Payment.queryProducts(false)
      }
      .setNegativeButton(R.string.cancel) { _, _ ->
        finish()
      }
      .setCancelable(false)
      .show()
  }

  /**
   * Retry always restarts from requestSubscriptionStatus, whichever request failed, and null
   * contents are shown as "unknowns".
   */
  private fun onFailLoginValidate(contents: String?) {
    lifecycleScope.launch(Dispatchers.Main) {
      AlertDialog.Builder(this@PremiumServiceActivity)
        .setCancelable(false)
        .setMessage(getString(R.string.login_fail, contents ?: "unknowns"))
        .setPositiveButton(R.string.retry) { _, _ ->
          requestSubscriptionStatus()
        }
        .setNegativeButton(R.string.cancel) { _, _ ->
          finish()
        }
        .show()
    }
  }

  /**
   * Replaces any open sheet with a new one carrying type in its arguments; commitAllowingStateLoss
   * lets this run even after state has been saved.
   */
  fun showPremiumSubSheet(type: Int) {
    premiumSubFragment?.dismissAllowingStateLoss()
    premiumSubFragment = PremiumSubFragment()
    premiumSubFragment?.arguments = bundleOf("type" to type)
    supportFragmentManager.beginTransaction()
      .setReorderingAllowed(true)
      .add(premiumSubFragment ?: return, "PremiumSubFragment")
      .commitAllowingStateLoss()
  }

  /**
   * The reference is kept so billing callbacks can reach the sheet and onDestroy can dismiss it.
   */
  fun showPointPurchaseSheet() {
    pointPurchaseFragment?.dismissAllowingStateLoss()
    pointPurchaseFragment = PointPurchaseFragment()
    pointPurchaseFragment?.show(supportFragmentManager, "PointPurchaseFragment")
  }

}
