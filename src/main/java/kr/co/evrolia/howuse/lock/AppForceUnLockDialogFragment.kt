/*
 * A lock-screen dialog that offers two ways to lift the app lock: a free unlock allowed once per
 * calendar day, and a paid unlock that spends points on the server. When the view is created, both
 * buttons are styled from the stored user record and preferences, and then the point balance is
 * refreshed from the server, which also starts the billing connection. The paid path goes through
 * a login check, a point check, a confirmation dialog and the server call, and then reaches
 * startForceUnlock, the same ending the free path uses. The two in-flight calls are kept in fields
 * so that a new request cancels the old one and onDestroyView cancels both, while
 * setProgressVisible hides the buttons during a request.
 */
package kr.co.evrolia.howuse.lock

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.model.Difficulty
import app.model.ForceUnLockJson
import app.model.UserPoint
import com.android.billingclient.api.Purchase
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.evrolia.howuse.MainActivity
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.billing.Payment
import kr.co.evrolia.howuse.databinding.DialogFragmentAppForceUnLockBinding
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.db.UserInfo
import kr.co.evrolia.howuse.guide.EmailConfirmDialogFragment
import kr.co.evrolia.howuse.http.HowUseApi
import kr.co.evrolia.howuse.premium.PointPurchaseFragment
import kr.co.evrolia.howuse.utils.DisplayUtils
import kr.co.evrolia.howuse.utils.JsonUtils
import kr.co.evrolia.howuse.utils.Utils
import kr.co.evrolia.howuse.utils.DateUtils
import prefs.AppPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AppForceUnLockDialogFragment : DialogFragment() {

    /**
     * Assigned in onCreateView; every method that touches views assumes onCreateView has already
     * run.
     */
    private lateinit var binding: DialogFragmentAppForceUnLockBinding // 뷰 바인딩

    /** 이용권 구매 프래그먼트 */
    var pointPurchaseFragment: PointPurchaseFragment? = null
    /**
     * Cancelling a call makes its onFailure run with the message "Canceled", which both callbacks
     * leave out of their error toasts.
     */
    private var unlockCall: Call<String>? = null
    private var pointCall: Call<String>? = null

    /**
     * The buttons become INVISIBLE rather than GONE so they keep their space and the dialog does
     * not shrink while the spinner shows. showUnlockConfirm also reads the spinner's visibility as
     * its busy flag.
     */
    fun setProgressVisible(isProgress: Boolean) {

        // 메뉴 비/활성
        val menuVisibility = if(isProgress) View.INVISIBLE else View.VISIBLE
        binding.freeForceUnLockParent.visibility = menuVisibility
        binding.pointForceUnLockParent.visibility = menuVisibility

        // 프로그레스 바 처리
        val progressVisibility = if(isProgress) View.VISIBLE else View.GONE
        binding.progress.visibility = progressVisibility

        // 다이얼로그 터치 차단
        dialog?.setCanceledOnTouchOutside(!isProgress)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_app_force_un_lock, container, false)
        // A transparent window background lets the layout's own background and shape show without
        // the default dialog frame.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onDestroyView() {
        // Clears any result still stored under this key on the child manager, so it is not
        // delivered after the view is gone.
        childFragmentManager.clearFragmentResult("MyPoint_RESULT_KEY_POINT")

        unlockCall?.cancel()
        unlockCall = null

        pointCall?.cancel()
        pointCall = null

        super.onDestroyView()
    }

    /**
     * onStart runs before onResume, so the 80% width set here replaces the 70% from onStart on
     * every resume. For example, a 1080 px wide window gives 864 px.
     */
    override fun onResume() {
        super.onResume()
        val wm = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Before API 30 the width comes from the display size; from API 30 on it comes from the
        // current window bounds, which include the system bars.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            wm.defaultDisplay.let {
                val size = Point()
                it.getSize(size)
                val px = (size.x * 0.8).toInt()
                dialog?.window?.setLayout(px, WindowManager.LayoutParams.WRAP_CONTENT)
            }
        } else {
            val bound = wm.currentWindowMetrics.bounds
            dialog?.window?.setLayout((bound.width() * 0.8).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            val layoutParams = attributes

            // This gives 756 px on a 1080 px screen, and it also centers the window. onResume then
            // replaces the width.
            layoutParams.width = (DisplayUtils.getScreenWidth() * 0.7f).toInt()
            layoutParams.gravity = Gravity.CENTER
            attributes = layoutParams
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.lifecycleOwner = viewLifecycleOwner // 라이프 사이클 주입
        // The layout variable receives the fragment itself, so the layout can reach its public
        // members, such as the click methods that take a View.
        binding.setForceUnLockViewModel(this)

        // The buttons are styled before the listener is registered, and each email-confirm result
        // styles them again.
        updateButtonState()
        registerResultListener()
    }

    /** 버튼 상태 업데이트 */
    private fun updateButtonState() {
        // Both inner functions share this single lookup, so a login that finishes later shows up
        // only when the listener calls updateButtonState again.
        val userInfo = UserInfo.findUser() // 사용자 정보

        // The three when blocks test the same cases in the same order: no Google email first, then
        // hard mode, then the usable case. The first case leaves the button enabled, so a click
        // sends the user to email login.
        fun settingForceUnlockButtonUi() {
            context?.let { ctx ->
                val backgroundDrawable = when {
                    // 프로필이 없을 경우는 사용 불가
                    userInfo?.hasGoogleEmail() != true -> R.drawable.force_un_lock_inactive_background
                    // 하드 모드 경우 사용 불가능
                    AppPreferences.lockMode == Difficulty.HARD.index -> R.drawable.force_un_lock_inactive_background
                    // 나머지 경우에는 강제 실행
                    else -> R.drawable.force_un_lock_active_background
                }

                // 강제 종료 버튼 활성 비활성
                binding.pointForceUnLockParent.setBackgroundResource(backgroundDrawable)

                val textColor = when {
                    // 프로필이 없을 경우는 사용 불가
                    userInfo?.hasGoogleEmail() != true -> ContextCompat.getColor(ctx, R.color.ub_text_color_desc)

                    // 하드 모드 경우 사용 불가능
                    AppPreferences.lockMode == Difficulty.HARD.index -> ContextCompat.getColor(ctx, R.color.ub_text_color_desc)

                    // 나머지 경우에는 강제 실행 가능
                    else -> ContextCompat.getColor(ctx, R.color.text_color_primary)
                }

                // 버튼 텍스트 색상 변경
                binding.pointForceUnLockTitle.setTextColor(textColor)
                binding.pointForceUnLockSub.setTextColor(textColor)

                when {
                    // 프로필이 없을 경우는 사용 불가
                    userInfo?.hasGoogleEmail() != true -> {
                        val needLoginText = ctx.getString(R.string.force_un_lock_need_login)
                        binding.pointForceUnLockSub.text = needLoginText
                        binding.pointForceUnLockSub.setTextColor(ContextCompat.getColor(ctx, R.color.ub_text_danger))
                    }

                    // 하드 모드 경우 사용 불가능
                    AppPreferences.lockMode == Difficulty.HARD.index -> {
                        val hardModeText = ctx.getString(R.string.force_un_lock_hard_mode)
                        binding.pointForceUnLockSub.text = hardModeText
                        binding.pointForceUnLockSub.setTextColor(ContextCompat.getColor(ctx, R.color.ub_text_danger))
                    }

                    // 나머지 경우에는 포인트 조회
                    else -> {
                        // This shows the locally stored point count until fetchPoints replaces it
                        // through showPointBalance.
                        val savedPointSumText = ctx.getString(R.string.point_force_un_lock_sub, userInfo?.point)
                        binding.pointForceUnLockSub.text = savedPointSumText
                    }
                }

                // Points are fetched only for a logged-in user who is not in hard mode, so the
                // other two cases make no network call.
                if (userInfo?.hasGoogleEmail() == true) {
                    if (AppPreferences.lockMode == Difficulty.HARD.index) {
                        // 하드 모드 경우 비활성
                        binding.pointForceUnLockParent.isEnabled = false
                    } else {
                        // 포인트 갱신
                        fetchPoints()
                    }
                }
            }
        }

       // The free button has three states. It is off when the feature flag is off. It is used up
       // when the last free unlock is later than today's midnight. Otherwise it is available with
       // a count of 1. For example, a use at 09:00 today shows 0 until midnight, while a use at
       // 23:00 yesterday shows 1.
       fun settingFreeForceUnlockButtonUi() {
            context?.let {ctx ->
                // 프리패스 이용권 노출 여부
                val freeAvailable = AppPreferences.freeUnlockEnable

                if(freeAvailable.not()) {
                    val freeParentDrawable = R.drawable.force_un_lock_inactive_background
                    // 버튼 비활성화 처리
                    binding.freeForceUnLockParent.setBackgroundResource(freeParentDrawable)

                    val titleColor = ContextCompat.getColor(ctx, R.color.ub_text_color_desc)
                    val descColor = ContextCompat.getColor(ctx, R.color.ub_text_color_desc)

                    // 버튼 색상 변경
                    binding.freeForceUnLockTitle.setTextColor(titleColor)
                    binding.freeForceUnLockSub.setTextColor(titleColor)
                    binding.freeForceUnLockSub.setTextColor(descColor)

                    val notUseText = ctx.getString(R.string.force_un_lock_not_use)
                    binding.freeForceUnLockSub.text = notUseText

                    // 버튼 비활성
                    binding.freeForceUnLockParent.isEnabled = false
                } else  {
                    // showUnlockConfirm writes this value in epoch milliseconds. Because the
                    // comparison is strict, a use stamped exactly at midnight still counts as
                    // available.
                    val dateTime = AppPreferences.freeUnlockDateTime
                    val todayStart = DateUtils.startOfDayMillis(LocalDate.now())

                    if(dateTime > todayStart) {
                        val freeParentDrawable = R.drawable.force_un_lock_inactive_background
                        // 버튼 비활성화 처리
                        binding.freeForceUnLockParent.setBackgroundResource(freeParentDrawable)

                        val freeTextColor = ContextCompat.getColor(ctx, R.color.ub_text_color_desc)

                        // 버튼 색상 변경
                        binding.freeForceUnLockTitle.setTextColor(freeTextColor)
                        binding.freeForceUnLockSub.setTextColor(freeTextColor)

                        val remainUnLockCounterText = ctx.getString(R.string.free_force_un_lock_sub, 0)
                        binding.freeForceUnLockSub.text = remainUnLockCounterText

                        // 버튼 비활성
                        binding.freeForceUnLockParent.isEnabled = false
                    } else {
                        val freeParentDrawable = R.drawable.force_un_lock_active_background
                        // 버튼 활성화 처리
                        binding.freeForceUnLockParent.setBackgroundResource(freeParentDrawable)

                        val freeTextColor = ContextCompat.getColor(ctx, R.color.text_color_primary)

                        // 버튼 색상 변경
                        binding.freeForceUnLockTitle.setTextColor(freeTextColor)
                        binding.freeForceUnLockSub.setTextColor(freeTextColor)

                        val remainUnLockCounterText = ctx.getString(R.string.free_force_un_lock_sub, 1)
                        binding.freeForceUnLockSub.text = remainUnLockCounterText
                    }
                }
            }

        }

        settingForceUnlockButtonUi()

        settingFreeForceUnlockButtonUi()
    }

    /** 결과 리스너 등록 */
    private fun registerResultListener() {
        // 이메일 확인 결과 수신 시 호출
        childFragmentManager.setFragmentResultListener("EmailConfirmDialogFragment", this) { _, _ ->
            // 버튼 상태 업데이트
            updateButtonState()
        }
    }

    /** 이메일 로그인 */
    private fun showEmailConfirmDialog() {

        // The show tag matches the key that registerResultListener listens on, so a result under
        // that key restyles the buttons.
        EmailConfirmDialogFragment().also{
            it.arguments = bundleOf("extraLoginIsLock" to true)
        }.show(childFragmentManager, "EmailConfirmDialogFragment")
    }

    /** 구글 플레이 초기화 실패 */
    fun showBillingInitError(errorCode: String?, position: Int?) {
        // Retry calls fetchPoints, which reconnects billing when no purchase is in progress. A
        // null errorCode or position prints as "null" in the message.
        context?.also{ ctx ->
            val title: String = getString(R.string.billing_initialize_fail) + "\n" + errorCode + " / " + position
            AlertDialog.Builder(ctx)
                .setMessage(title)
                .setPositiveButton(R.string.retry) { _, _ ->
                    fetchPoints()
                }
                .setCancelable(false)
                .show()
        }
    }

    /** 결제 승인 실패 */
    fun showPurchaseApproveError(purchase: Purchase) {
        // The dialog can't be cancelled, so the user must either retry acknowledging the purchase
        // or close this whole unlock dialog.
        context?.also{ ctx ->
            AlertDialog.Builder(ctx)
                .setMessage(R.string.fail_purchase_approve)
                .setPositiveButton(R.string.retry) { _, _ ->
                    Payment.handlePurchase(purchase)
                }
                .setNegativeButton(R.string.cancel){_, _ ->
                    dismissAllowingStateLoss()
                }
                .setCancelable(false)
                .show()
        }
    }

    // 구글 플레이 조회 오류
    fun showBillingError(contents: String? = null) {
        // A null or empty contents falls back to the generic billing failure text. Retry queries
        // the products again without closing anything.
        context?.also{ ctx ->
            val message = if(contents.isNullOrEmpty()) getString(R.string.billing_is_fail) else contents
            AlertDialog.Builder(ctx)
                .setMessage(message)
                .setPositiveButton(R.string.retry) { _, _ ->
                    Payment.queryProducts(false)
                }
                .setNegativeButton(R.string.cancel) { _, _ ->
                    dismissAllowingStateLoss()
                }
                .setCancelable(false)
                .show()
        }
    }

    // 강제종료 이용권 구매 클릭시
    fun onForceUnlockClick(view: View) {
        // There are two separate lookups. If the email check passes but findUser returns null, the
        // code reaches the confirmation dialog, and requestForceUnlock then returns without doing
        // anything.
        val userInfo = UserInfo.findUser()
        val userInfoAvailable = UserInfo.hasGoogleEmailUser()

        when {
            userInfoAvailable.not() -> {
                // 이메일 로그인
                showEmailConfirmDialog()
            }

            // A user with 499 points or fewer is sent to the purchase screen, and 500 or more goes
            // on to the confirmation dialog. A null user skips this branch.
            userInfo != null && userInfo.point <= 499 -> {
                // 포인트 충전 팝업 오픈
                showPointPurchase()
            }

            else -> {
                context?.let { ctx ->
                    val cancel = ctx.getString(R.string.cancel)
                    val confirm = ctx.getString(R.string.confirm)
                    val title = ctx.getString(R.string.check_unlock)
                    // The positive callback starts the server request, and the negative one does
                    // nothing and leaves this dialog open.
                    TimeOverDialog(ctx, null, title, confirm, cancel, {
                        // 이용권 사용
                        requestForceUnlock()
                    }, {
                        // 취소
                    }, null).show()
                }
            }
        }
    }

    // 무료 강제 종료 버튼 클릭
    fun showUnlockConfirm(view: View) {
        // Unlike the paid path, this path makes no server call. The daily allowance is spent
        // locally and the lock is lifted right away.
        context?.let { ctx ->
            val progressStatus = binding.progress.visibility == View.VISIBLE

            // 진행중이라면 리턴
            if(progressStatus) return

            val cancel = ctx.getString(R.string.cancel)
            val confirm = ctx.getString(R.string.confirm)
            val title = ctx.getString(R.string.check_unlock)
            TimeOverDialog(ctx, null, title, confirm, cancel, {
                // The timestamp is saved before unlocking, so the next updateButtonState sees it
                // as later than today's midnight and shows 0. This happens even if
                // startForceUnlock then finds no activity.
                val now = LocalDateTime.now()
                // 사용한 시간 저장
                AppPreferences.freeUnlockDateTime = DateUtils.toMillis(now)
                startForceUnlock()
            }, {

            }, null).show()
        }
    }

    /** 포인트 구매 화면 노출 */
    private fun showPointPurchase() {
        // 이전 구매 화면 닫기
        pointPurchaseFragment?.dismissAllowingStateLoss()

        // Any earlier purchase screen is dismissed first, so the field refers to only one visible
        // instance.
        PointPurchaseFragment().also{
            pointPurchaseFragment = it
        }.show(childFragmentManager, "PointPurchaseFragment")
    }

    /** 강제 잠금 해제 시작 */
    private fun startForceUnlock() {
        // If the fragment is no longer attached, nothing is recorded or broadcast.
        activity?.also {
            // 잠금시간 연장 정보
            val time = ForceLockInfo().run {
                val nowMillis = System.currentTimeMillis()
                start = nowMillis
                // 1000 × 60 × 15 = 900,000 ms, so the window ends fifteen minutes after it starts.
                end = nowMillis + 1000L * 60L * 15L
                return@run this
            }

            // 십오분 뒤에 다시 잠금
            ForceLockInfo.insert(time)

            // 잠금 해제한 상태에서 돌아가기 위해 잠금 잠시 풀기 및 현재 액티비티 종료
            LocalBroadcastManager.getInstance(it).sendBroadcast(Intent("kr.co.evrolia.howuse.action.LOCK_ACTIVITY_FORCE_UNLOCK"))
            // Finishing the host activity removes the lock screen, and this dialog goes with it.
            it.finish()
        }
    }

    /** 지급 요청 */
    private fun requestForceUnlock() {
        // 사용자 정보
        val userInfo = UserInfo.findUser() ?: return
        // The context is captured now because the response callback casts it to LockListCallback
        // after success.
        val ctx = context ?: return

        setProgressVisible(true) // 프로그래스 활성화

        unlockCall?.cancel()

        // The server deducts the points, and the lock is lifted only after a successful parsed
        // reply.
        unlockCall = HowUseApi.useGoods(userInfo.userId, 14)
        unlockCall?.enqueue(object : Callback<String> {

            override fun onFailure(call: Call<String>, t: Throwable) {
                setProgressVisible(false) // 프로그래스 비활성화시

                val message = t.message.toString()

                // A user cancel, or a new request replacing this one, does not produce an error
                // toast.
                if (message != "Canceled") activity?.also {
                    Utils.showToastWithAppContext(Utils.errorMessage(it, message), Toast.LENGTH_SHORT) // 오류 메시지 호출
                }
            }

            override fun onResponse(call: Call<String>, response: Response<String>) {
                setProgressVisible(false) // 프로그래스 비활성화시

                // This counts as success only when the status is 2xx and the body parses as
                // ForceUnLockJson. A 2xx with a null or unparseable body has no errorBody, so
                // the generic server message is shown.
                val useGoogResult = if (response.isSuccessful) {
                    response.body()?.let {
                        JsonUtils.fromJson(it, ForceUnLockJson::class.java)
                    }
                } else null

                if (useGoogResult == null) {

                    // The error body is read once. A non-empty body is shown as the message, and
                    // anything else falls back to the server failure string.
                    val errorMessage = response.errorBody()?.string()?.takeIf { it.isNotEmpty() } ?: getString(R.string.failed_access_server)
                    Utils.showToastWithAppContext(errorMessage, Toast.LENGTH_LONG)
                } else {
                    // The lock is lifted first, then a host that implements LockListCallback is
                    // told to refresh. dismissAllowingStateLoss tolerates the state already being
                    // saved, since startForceUnlock may have finished the activity.
                    startForceUnlock()

                    (ctx as? LockListCallback)?.onUpdate()
                    dismissAllowingStateLoss()
                }
            }
        })
    }

    /** 포인트 동기화 */
    fun fetchPoints() {
        // 사용자 정보
        val userInfo = UserInfo.findUser() ?: return

        // This shows the spinner and hides both buttons until a callback turns them back on.
        setProgressVisible(true)

        // An earlier balance request is cancelled, so only the latest reply updates the label.
        pointCall?.cancel()

        pointCall = HowUseApi.getGoodsPoint(userInfo.userId)
        pointCall?.enqueue(object : Callback<String> {

            // A network or cancel failure leaves the balance at its locally stored value.
            override fun onFailure(call: Call<String>, t: Throwable) {
                val message = t.message.toString()

                if (message != "Canceled") {
                    val act = activity ?: return
                    Utils.showToastWithAppContext(Utils.errorMessage(act, message), Toast.LENGTH_SHORT) // 오류 메시지 호출
                }

                // 프로그래스 비활성화시
                setProgressVisible(false)
            }

            override fun onResponse(call: Call<String>, response: Response<String>) {
                // 프로그래스 비활성화시
                setProgressVisible(false)

                // A non-2xx reply, an empty body or an unparseable body only hides the spinner and
                // keeps the local balance.
                if (response.isSuccessful) {
                    val responseString = response.body() ?: return
                    val point = JsonUtils.fromJson(responseString, UserPoint::class.java) ?: return

                    // This message code makes the dialog wipe local data and restart the main
                    // screen instead of showing a balance.
                    if (point.message == "a0001") {
                        val act = activity ?: return
                        deleteUserInfo(act) // 사용자 정보 삭제
                        return
                    }

                    // While Payment reports a purchase in progress, the spinner is shown again so
                    // the buttons stay hidden. Otherwise billing is connected. The balance is
                    // updated in both cases.
                    val isPurchase = Payment.isPurchasing

                    if (isPurchase) {
                        // 현재 구매 과정 진행중이라면 구매 진행과정이 끝날때까지 구매 불가능하게 처리
                        setProgressVisible(true)
                    } else {
                        Payment.connectBilling(false) // 구매 과정 연결
                    }

                    showPointBalance(point.point.toInt()) // 포인트 계산
                }
            }
        })
    }

    /** 포인트 보여주기 */
    private fun showPointBalance(point: Int) {
        // The value is saved to the local user record, so later updateButtonState calls and the
        // 499-point check in onForceUnlockClick use the fresh balance.
        UserInfo.updatePoint(point) // 포인트 업데이트
        val ctx = context
        binding.pointForceUnLockSub.text = ctx?.getString(R.string.point_force_un_lock_sub, point)
    }

    /** 사용자 정보 삭제 */
    private fun deleteUserInfo(activity: Activity) {
        // 사용자 정보 삭제
        RealmUtils.realm.writeBlocking {
            // writeBlocking runs on the calling thread, here the main thread, and it finishes
            // before preferences are cleared.
            deleteAll()
        }

        // Clearing preferences also resets the lock mode and the stored free-unlock time.
        AppPreferences.clearAll()

        fun finish() {
            Utils.showToastFromResource(R.string.profile_remove_success, Toast.LENGTH_SHORT)
            MainActivity.start(activity)
            activity.finish()
        }

        // 메인 스레드에서 파기
        lifecycleScope.launch(Dispatchers.Main) {
            finish()
        }
    }

    companion object {
        /**
         * A fixed tag for callers that show or look up this dialog through a FragmentManager.
         */
        const val TAG = "AppForceUnLockDialogFragment"
    }
}
