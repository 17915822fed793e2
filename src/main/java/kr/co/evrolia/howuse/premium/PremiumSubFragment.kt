/*
 * Shows a bottom sheet that sells premium plans, either as in-app purchases or paid with the
 * user's points, and uses the "type" argument to choose which of the two sections are visible.
 * After the view is created, the three in-app views and the three point views are tied to click
 * handlers. fetchUserInfo then either re-registers the user on the server through
 * requestUserInfoUpdate, which chains into requestMyPoint, or asks for the point balance directly.
 * A successful balance response stores the new points and lets Payment fill in the in-app prices.
 * A click marks one view as selected and, after a confirmation dialog, passes the chosen SKU or
 * product name to Payment, while loading toggles the progress view and the outside-touch cancel.
 */
package kr.co.evrolia.howuse.premium

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import app.model.IconTitleDesc
import app.model.UserInfoResult
import app.model.UserPoint

import prefs.AppPreferences

import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.billing.Payment
import kr.co.evrolia.howuse.databinding.PremiumSubscribeBinding
import kr.co.evrolia.howuse.db.UserInfo
import kr.co.evrolia.howuse.http.HowUseApi
import kr.co.evrolia.howuse.internals.applyBottomInsetPadding
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.lock.TimeOverDialog
import kr.co.evrolia.howuse.utils.BaseBottomSheetFragment
import kr.co.evrolia.howuse.utils.JsonUtils
import kr.co.evrolia.howuse.utils.NumberFormatUtils
import kr.co.evrolia.howuse.utils.Utils

/**
 * Bottom sheet fragment whose binding, product view lists and Retrofit calls all live for one
 * showing of the sheet.
 */
class PremiumSubFragment : BaseBottomSheetFragment() {

    private lateinit var binding: PremiumSubscribeBinding
    
    /**
     * Read from KEY_TYPE in onViewCreated: 0 shows only in-app products, 1 shows only point
     * products, and any other value shows both.
     */
    private var type = 0

    private var requestCall: Call<String>? = null
    /**
     * Each request method cancels its previous call of the same kind before enqueuing a new one,
     * and onDismiss cancels and clears these; onFailure returns early for canceled calls, so no
     * error dialog appears for them.
     */
    private var requestMyPointCall: Call<String>? = null
    private var userInfoCall: Call<String>? = null
    
    /**
     * Set in onViewCreated in 1, 6 and 12 month order, and that position is the index used into
     * SKUS and PRODUCT_NAMES; the list is empty until then, so a selection lookup returns -1.
     */
    private var appProductViews = emptyList<PointProductView>()
    private var pointProductViews = emptyList<PointProductView>()
    
    // 에러 메시지 표시
    private fun onFailLoginValidate(text: String?) {
        // Launched on the main dispatcher so Retrofit callbacks can call it; a null context skips
        // the dialog. The dialog cannot be cancelled, so the user must choose retry, which re-runs
        // requestUserInfoUpdate, or cancel, which dismisses the sheet; a null text is shown as
        // "unknowns".
        lifecycleScope.launch(Dispatchers.Main) {
            val context = context ?: return@launch
            AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setMessage(context.getString(R.string.login_fail, text ?: "unknowns"))
                    .setPositiveButton(R.string.retry) { _, _ -> requestUserInfoUpdate() }
                    .setNegativeButton(R.string.cancel) { _, _ -> dismissAllowingStateLoss() }
                    .show()
        }
    }

    // 프리미엄 인앱 클릭
    private fun onAppProductClick(view: View?) {
        // Leaves only the clicked view selected; a null view clears every selection.
        for (current in appProductViews) {
            current.isSelected = view != null && view.id == current.id
        }
        // Confirming calls purchaseSelectedApp, which reads the selection set just above;
        // cancelling does nothing.
        val context = context ?: return
        // 구매 진행 상태 확인
        TimeOverDialog(
                context,
                null,
                getString(R.string.check_charge),
                getString(R.string.confirm),
                getString(R.string.cancel),
                { purchaseSelectedApp() },
                {},
                null
        ).show()
    }
    
    // 프리미엄 포인트 클릭
    private fun onPointProductClick(view: View?) {
        val context = context ?: return
        // 클릭된 뷰
        for (current in pointProductViews) {
            current.isSelected = view != null && view.id == current.id
        }
        // 포인트 구매 권장시 메시지
        val index = selectedPointIndex()
        // Point purchases are keyed by display name rather than SKU. For example, the second view
        // gives the 6-month name, which priceOf maps to 12500 and monthsOf maps to 6.
        val sku = PRODUCT_NAMES[index]
        val price = priceOf(sku)
        val months = monthsOf(sku)
        val message = context.getString(R.string.billing_point_message, months, NumberFormatUtils.formatInt(price))
        // 회원 정보가 없을 경우
        val userInfo = UserInfo.current() ?: run {
            onFailLoginValidate(null)
            return
        }
        // 회원 포인트 
        val userPoint = userInfo.point
        // With 12000 points and a price of 12500, the not-enough dialog is shown; a balance of
        // 12500 or more offers the purchase, which applies only after the user confirms.
        if (userPoint < price) {
            AlertDialog.Builder(context)
                    .setTitle(R.string.billing_point_title)
                    .setMessage(R.string.point_not_enough)
                    .setPositiveButton(R.string.close_dialog, null)
                    .show()
        } else {
            AlertDialog.Builder(context)
                    .setTitle(R.string.billing_point_title)
                    .setMessage(message)
                    .setPositiveButton(R.string.billing_point_apply) { _, _ -> purchasePremium(sku) }
                    .setNegativeButton(R.string.billing_point_cancel, null)
                    .show()
        }
    }

    // 프리미엄 구매 시작
    private fun purchasePremium(sku: String) {
        // The price is looked up again from the same name, and that name is passed in both of the
        // last two positions of PremiumPaymentInfo.
        if (sku.isEmpty()) return
        val price = priceOf(sku)
        Payment.buyPremium(Payment.PremiumPaymentInfo(null, price, null, sku, sku))
    }

    /**
     * Declared as a Context extension so getString and getDrawable resolve against the given
     * context; icon uses !!, so a missing drawable throws.
     */
    private fun Context.setupFeatures() {
        fun icon(id: Int) = ContextCompat.getDrawable(this, id)!!
        // 아이템 설정
        val items = arrayListOf(
                // 광고 없음
                IconTitleDesc(icon(R.drawable.ico_premium_no_ads), getString(R.string.subscribe_remove_ad), getString(R.string.subscribe_remove_ad_desc)),
                // 테마 구입 가능
                IconTitleDesc(icon(R.drawable.ico_premium_theme), getString( R.string.subscribe_pay), getString(R.string.subscribe_pay_desc)),
                // 스크린 디자인
                IconTitleDesc(icon( R.drawable.ico_premium_photo), getString( R.string.subscribe_decorate_screen), getString( R.string.subscribe_decorate_screen_desc)),
                // 하드 모드
                IconTitleDesc(icon( R.drawable.ico_premium_hardmode), getString( R.string.subscribe_hard_mode), getString( R.string.subscribe_hard_mode_desc)),
                // 수정 방지
                IconTitleDesc(icon( R.drawable.ico_premium_setting), getString( R.string.subscribe_prevent_modify), getString( R.string.subscribe_prevent_modify_desc)),
                // 비상시 보호 팝업 해제
                IconTitleDesc(icon( R.drawable.ico_premium_unlock), getString( R.string.subscribe_unlock_emergency), getString( R.string.subscribe_unlock_emergency_desc)),
                // 비상시 백업
                IconTitleDesc(icon( R.drawable.ico_premium_backup), getString( R.string.subscribe_backup_emergency), getString( R.string.subscribe_backup_emergency_desc)),
                // 저장시 자동 잠금
                IconTitleDesc(icon( R.drawable.ico_premium_save_lock), getString( R.string.subscribe_save_lock), getString( R.string.subscribe_save_lock_desc)),
                // 그룹 잠금
                IconTitleDesc(icon( R.drawable.ico_group_lock), getString( R.string.subscribe_group_lock), getString( R.string.subscribe_group_lock_desc))
        )
        // 리스트 설정
        with(binding) {
            // Shows the nine fixed feature rows built above in a vertical list.
            subscribePremiumItemList.layoutManager = LinearLayoutManager(requireContext())
            subscribePremiumItemList.adapter = PointPremiumAdapter(items)
        }
    }

    // 포인트 요청
    private fun requestMyPoint() {
        // Payment.applyPrices needs an AppCompatActivity; without one the method returns before
        // any request is made.
        val activity = activity as? AppCompatActivity ?: return
        val failBlock: (String?) -> Unit = { text -> onFailLoginValidate(text) }
        // 회원 정보가 없을 경우 종료
        val userInfo = UserInfo.current() ?: run { failBlock.invoke(null); return }
        // 이전 포인트 요청 취소
        requestMyPointCall?.cancel()
        // 포인트 요청
        requestMyPointCall = HowUseApi.getGoodsPoint(userInfo.userId)
        requestMyPointCall?.enqueue(object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                // The progress view is hidden on every response, whether it succeeds or fails.
                loading(false)
                // 포인트 응답
                val result = JsonUtils.fromJson(if (response.isSuccessful) response.body() else null, UserPoint::class.java)
                // 에러 응답 처리
                if (result?.status != "ok") {
                    // A non-empty server message is preferred; otherwise the raw error body text
                    // is shown.
                    failBlock(result?.message.takeIf { !it.isNullOrEmpty() } ?: response.errorBody()?.string())
                    return
                }
                // 포인트 갱신 및 가격 표시
                with(UserInfo) {
                    // The balance from the response is converted with toInt before it is stored.
                    updatePoint(result.point.toInt())
                    // In-app prices are applied only after a successful balance fetch.
                    Payment.applyPrices(activity, appProductViews)
                }
            }

            override fun onFailure(call: Call<String>, t: Throwable) {
                if (call.isCanceled) return
                // The throwable message, which may be the text "null", is passed through
                // Utils.errorMessage and the result is shown in the retry dialog.
                t.message.toString().let { Utils.errorMessage(activity, it) }.run { onFailLoginValidate(this) }
                loading(false)
            }
        })
    }

    /**
     * Returns the position of the first selected view, or -1 when none is selected.
     */
    private fun selectedAppIndex(): Int {
        for (i in appProductViews.indices) {
            if (appProductViews[i].isSelected) {
                return i
            }
        }
        return -1
    }

    private fun selectedPointIndex(): Int {
        for (i in pointProductViews.indices) {
            if (pointProductViews[i].isSelected) {
                return i
            }
        }
        return -1
    }

    private fun setupBottomSheet(bottomSheetDialog: BottomSheetDialog) {
        // Looks up the sheet container inside the dialog; the !! throws if it is absent.
        bottomSheetDialog.findViewById<View>(com.fsn.cauly.R.id.design_bottom_sheet)!!.let { bottomSheet ->
            val context = context ?: return
            // 사용 가능 화면 내용
            Utils.getUsableScreenHeight(context)?.times(0.85)?.let { bottomSheetHeight ->
                bottomSheet.layoutParams = bottomSheet.layoutParams.apply {
                    height = bottomSheetHeight.toInt()
                }
            }
            // Opens fully expanded instead of peeking at the collapsed height.
            BottomSheetBehavior.from(bottomSheet)
                    .apply { state = BottomSheetBehavior.STATE_EXPANDED }
        }
    }

    private fun requestUserInfoUpdate() {
        val userInfo = UserInfo.current()

        // The googleId and field map are captured before the request, so the callback stores the
        // googleId as it was when the call was made.
        val googleId = userInfo?.googleId
        val map = userInfo?.toFieldMap()

        loading(true)

        userInfoCall?.cancel()

        // With no stored user, the map passed here is null.
        userInfoCall = HowUseApi.joinUser("ups", "1", map)

        userInfoCall?.run {
            enqueue(object : Callback<String> {
                override fun onResponse(call: Call<String>, response: Response<String>) {
                    // On an HTTP error, only the status code is shown as the failure text.
                    if (!response.isSuccessful) {
                        loading(false)
                        onFailLoginValidate(response.code().toString())
                        return
                    }

                    val result = response.body()?.let { JsonUtils.fromJson(it, UserInfoResult::class.java) }

                    // A null body or an unparsable body leaves result null, and the status code is
                    // shown; otherwise the server's message is shown.
                    if (result?.status != "ok") {
                        loading(false)
                        if (result == null) {
                            onFailLoginValidate(response.code().toString())
                        } else {
                            onFailLoginValidate(result.message)
                        }
                        return
                    }

                    // 회원 정보 및 회원 인덱스 갱신
                    UserInfo.updateUserInfo(
                            googleId = googleId,
                            userId = result.userIndexValue,
                            point = result.pointValue
                    )

                    // Once this flag is set, later openings skip re-registration and go straight
                    // to requestMyPoint; the progress view stays up until that point request
                    // answers.
                    AppPreferences.getInstance().isUserInfoUpdateByPayment = true
                    requestMyPoint()
                }

                override fun onFailure(call: Call<String>, t: Throwable) {
                    if (call.isCanceled) return
                    loading(false)
                    onFailLoginValidate(t.message)
                }
            })
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // API 34 and lower use one rounded theme and newer versions use another; setStyle runs
        // before super builds the dialog.
        setStyle(STYLE_NORMAL, if (Build.VERSION.SDK_INT <= 34) R.style.RoundedBottomSheetDialogTheme else R.style.MaterialRoundedBottomSheetDialogTheme)
        return super.onCreateDialog(savedInstanceState).apply {
            // Setup waits until the dialog is shown, because only then does the sheet container
            // exist for findViewById.
            setOnShowListener {
                setupBottomSheet(it as BottomSheetDialog)
            }
        }
    }

    private fun purchaseSelectedApp() {
        val index  = selectedAppIndex()
        // The index comes from the current selection, and SKUS is in the same order as
        // appProductViews.
        Payment.launchPurchase(requireActivity(), Payment.ConsumeState.PREMIUM_SUB_CONSUME, SKUS[index])
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_premium_subscribe, container, false)
        return binding.root
    }

    /**
     * Accepts a display name, its second variant or a SKU, and returns 0 for anything else.
     */
    private fun monthsOf(sku: String): Int = when(sku) {
        NAME_1MONTH, NAME_1MONTH_2, SKU_1MONTH -> 1
        NAME_6MONTH, NAME_6MONTH_2, SKU_6MONTH -> 6
        NAME_12MONTH, NAME_12MONTH_2, SKU_12MONTH -> 12
        else -> 0
    }

    /**
     * Gives a fixed price per plan for each accepted key; any other key gives 0.
     */
    private fun priceOf(sku: String): Int = when(sku) {
        NAME_1MONTH, NAME_1MONTH_2, SKU_1MONTH -> 2500
        NAME_6MONTH, NAME_6MONTH_2, SKU_6MONTH -> 12500
        NAME_12MONTH, NAME_12MONTH_2, SKU_12MONTH -> 23700
        else -> 0
    }

    /**
     * Maps a SKU to its first display name and returns null for anything else, including display
     * names.
     */
    private fun nameOf(sku: String): String? = when(sku) {
        SKU_1MONTH -> NAME_1MONTH
        SKU_6MONTH -> NAME_6MONTH
        SKU_12MONTH -> NAME_12MONTH
        else -> null
    }

    /**
     * Before the flag is set, the user is re-registered first; after that, only the point balance
     * is fetched.
     */
    private fun fetchUserInfo() {
        if (!AppPreferences.getInstance().isUserInfoUpdateByPayment) {
            requestUserInfoUpdate()
        } else {
            requestMyPoint()
        }
    }
    
    /**
     * Shows the success toast, hides the progress view and dismisses the sheet, allowing state
     * loss so the dismiss can happen after the state is saved.
     */
    fun successConsume() {
        lifecycleScope.launch(Dispatchers.Main) {
            Utils.showToastFromResource(R.string.billing_is_success, 0)
            loading(false)
            dismissAllowingStateLoss()
        }
    }

    fun closeDialog() {
        dismiss()
    }

    /**
     * Posted to the main dispatcher; while loading is on, touching outside does not close the
     * dialog.
     */
    fun loading(loading: Boolean) {
        lifecycleScope.launch(Dispatchers.Main) {
            binding.premiumSubProgress.visibility = if (loading) View.VISIBLE else View.GONE
            dialog?.setCanceledOnTouchOutside(!loading)
        }

    }

    /**
     * Cancels every pending call and clears its reference, so canceled callbacks end in
     * onFailure's early return.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        requestCall?.cancel()
        requestCall = null

        requestMyPointCall?.cancel()
        requestMyPointCall = null

        userInfoCall?.cancel()
        userInfoCall = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument gives type 0, which shows the in-app section only.
        type = arguments?.getInt(KEY_TYPE) ?: 0

        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            // Points the layout's viewModel at this fragment so bindings can reach its public
            // members.
            viewModel = this@PremiumSubFragment
            // Bottom inset 패딩 적용
            binding.parent.applyBottomInsetPadding()
        }

        context?.setupFeatures()
        if (type == 0) {
            binding.premiumRegularSubscribe.visibility = View.VISIBLE
            binding.premiumProductInAppParent.visibility = View.VISIBLE
            binding.premiumPointBuyTitle.visibility = View.GONE
            binding.premiumProductPointParent.visibility = View.GONE
        }
        else if (type == 1) {
            binding.premiumRegularSubscribe.visibility = View.GONE
            binding.premiumProductInAppParent.visibility = View.GONE
            binding.premiumPointBuyTitle.visibility = View.VISIBLE
            binding.premiumProductPointParent.visibility = View.VISIBLE
        }
        else {
            binding.premiumRegularSubscribe.visibility = View.VISIBLE
            binding.premiumProductInAppParent.visibility = View.VISIBLE
            binding.premiumPointBuyTitle.visibility = View.VISIBLE
            binding.premiumProductPointParent.visibility = View.VISIBLE
        }

        // This order of 1, 6 and 12 months must match SKUS, because selectedAppIndex indexes into
        // that array.
        appProductViews = listOf(binding.premiumProductInApp1month,
                binding.premiumProductInApp6month,
                binding.premiumProductInApp12month)

        // This order must match PRODUCT_NAMES, which is indexed by selectedPointIndex.
        pointProductViews = listOf(binding.premiumProductPoint1month,
                binding.premiumProductPoint6month,
                binding.premiumProductPoint12month)


        for (view in appProductViews) {
            view.onClick { onAppProductClick(it) }
        }

        for (view in pointProductViews) {
            view.onClick { onPointProductClick(it) }
        }
        // 회원 정보 가져오기
        fetchUserInfo()
    }

    companion object {

        /**
         * Tag used when this sheet is shown or looked up.
         */
        const val TAG = "PremiumSubFragment"
        
        /**
         * Bundle key for the section mode read in onViewCreated.
         */
        const val KEY_TYPE = "type"

        // 1개월
        private val SKU_1MONTH = "evrolia_renbeto_1month"
        // 6개월
        private val SKU_6MONTH = "evrolia_renbeto_6month"
        // 1년 (12개월)
        private val SKU_12MONTH = "evrolia_renbeto_12month"

        // 1개월
        private val NAME_1MONTH = "프리미엄 서비스 - 1개월"
        // 6개월
        private val NAME_6MONTH = "프리미엄 서비스 - 6개월"
        // 12개월
        private val NAME_12MONTH = "프리미엄 서비스 - 12개월"
        
        /**
         * A second set of names with the same text as the first, which monthsOf and priceOf also
         * accept.
         */
        private val NAME_1MONTH_2 = "프리미엄 서비스 - 1개월"
        private val NAME_6MONTH_2 = "프리미엄 서비스 - 6개월"
        private val NAME_12MONTH_2 = "프리미엄 서비스 - 12개월"

        // 구매 아이디목록
        private val SKUS = arrayOf(SKU_1MONTH, SKU_6MONTH, SKU_12MONTH)

        /**
         * Display names used as the keys for point purchases, in the same order as
         * pointProductViews.
         */
        private val PRODUCT_NAMES = arrayOf(NAME_1MONTH, NAME_6MONTH, NAME_12MONTH)
    }
}
