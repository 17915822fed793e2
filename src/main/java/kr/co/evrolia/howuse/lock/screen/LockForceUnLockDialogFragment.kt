/*
 * A dialog over the lock screen that offers three ways to end a lock early: a free unlock once per
 * day, a point unlock that the server charges, and a premium unlock handed to LockScreenActivity.
 * onViewCreated paints the three option rows with refreshUnlockViews. For a user with a Google
 * email, that call runs refreshUnlockStatus, whose Retrofit callbacks store points, set
 * freeUnlockAllowed and may restart billing. Each Retrofit call is kept in its own field,
 * cancelled before it is sent again, and cancelled in onDestroyView. setProgress hides the rows
 * while a request runs, and the click handlers and the back key read the visible progress view as
 * a busy flag. Between onStart and onStop a coroutine sends a LOCK_PAY_ON local broadcast every
 * minute, and onStop sends LOCK_PAY_OFF.
 */
package kr.co.evrolia.howuse.lock.screen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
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
import app.model.UnlockHistory
import app.model.UserInfoResult
import app.model.UserPoint
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit
import kr.co.evrolia.howuse.MainActivity
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.billing.Payment
import kr.co.evrolia.howuse.databinding.ForceUnLockDialogBinding
import kr.co.evrolia.howuse.db.RealmManager
import kr.co.evrolia.howuse.db.UserInfo
import kr.co.evrolia.howuse.guide.EmailConfirmDialogFragment
import kr.co.evrolia.howuse.http.HowUseApi
import kr.co.evrolia.howuse.lock.TimeOverDialog
import kr.co.evrolia.howuse.premium.PointPurchaseFragment
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DisplayUtils
import kr.co.evrolia.howuse.utils.JsonUtils
import kr.co.evrolia.howuse.utils.PremiumGuard
import kr.co.evrolia.howuse.utils.ThemeAttrs
import kr.co.evrolia.howuse.utils.Utils
import prefs.AppPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * onViewCreated sets this fragment as the binding's handlers, so the public click methods take a
 * View parameter that they do not use.
 */
class LockForceUnLockDialogFragment : DialogFragment() {

    companion object {
        const val bindingClassName = "DialogFragmentForceUnLockBinding"
    }

    private lateinit var binding: ForceUnLockDialogBinding
    /**
     * Only one purchase sheet is held at a time; showPointPurchase dismisses the previous instance
     * before it creates a new one.
     */
    var pointPurchaseFragment: PointPurchaseFragment? = null
    /**
     * 잠금 결제 상태를 주기적으로 알리는 job(코루틴)
     */
    private var executePostJob: Job? = null
    /**
     * Four call slots, one per endpoint, so a new request of one kind cancels only the pending
     * request of that same kind.
     */
    private var unlockCall: Call<String>? = null
    private var profileCall: Call<String>? = null
    private var upsCall: Call<String>? = null
    private var statusCall: Call<String>? = null

    // 포인트 언락이 가능한지 정보저장 (서버통해서 세팅된다.)
    private var freeUnlockAllowed = false

    /**
     * 이메일 확인 결과 수신
     */
    private fun registerResultListener() {
        // The key matches the tag that showEmailConfirmDialog uses on the same
        // childFragmentManager. Any result from the email dialog re-reads premium status, and that
        // reply repaints every row through refreshUnlockViews.
        childFragmentManager.setFragmentResultListener("EmailConfirmDialogFragment", this) { _, _ ->
            fetchUserUnlockInfo()
        }
    }

    private fun showEmailConfirmDialog() {
        val fragment = EmailConfirmDialogFragment()
        fragment.arguments = bundleOf("extraLoginIsLock" to true)
        fragment.show(childFragmentManager, "EmailConfirmDialogFragment")
    }

    private fun showPointPurchase() {
        // Dismissed with state loss allowed, so it also works when the dialog state is already
        // saved.
        pointPurchaseFragment?.dismissAllowingStateLoss()
        pointPurchaseFragment = PointPurchaseFragment().apply {
            arguments = bundleOf("extraLoginIsLock" to true)
        }
        pointPurchaseFragment?.show(childFragmentManager, "PointPurchaseFragment")
    }

    /**
     * 로그인 실패
     */
    private fun showLoginFailDialog(message: String?) {
        // The dialog cannot be cancelled. Retry runs the whole ups registration again, and cancel
        // closes this fragment. A null message shows "unknowns", but an empty string shows an
        // empty detail.
        val ctx = context ?: return
        AlertDialog.Builder(ctx).setCancelable(false)
            .setMessage(getString(R.string.login_fail, message ?: "unknowns"))
            .setPositiveButton(R.string.retry) { _, _ ->
                requestPremiumUnlock()
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                dismissAllowingStateLoss()
            }.show()
    }

    /**
     * 언락 요청 진행
     */
    private fun requestUnlock() {
        // Point unlock through the server. Without a local user, a toast is shown and the dialog
        // closes before any request.
        val user = UserInfo.findUser()
        if (user == null) {
            Utils.showToastFromResource(R.string.unknown, Toast.LENGTH_LONG)
            dismissAllowingStateLoss()
            return
        }
        setProgress(true)
        // Cancelling the old call makes it report through onFailure with the message Canceled, and
        // that message is kept silent below.
        unlockCall?.cancel()
        unlockCall = HowUseApi.useGoods(user.userId, 3)
        unlockCall?.enqueue(object : Callback<String> {
            override fun onFailure(call: Call<String>, t: Throwable) {
                setProgress(false)
                // Failures other than cancellation show a toast. If the fragment is already
                // detached, `activity ?: return` leaves the callback without any toast.
                if (t.message.toString() != "Canceled") Utils.showToastWithAppContext(
                    Utils.errorMessage(activity ?: return, t.message.toString()), 0
                )
            }

            override fun onResponse(call: Call<String>, response: Response<String>) {
                setProgress(false)
                // A non-2xx status, an empty body or a body that does not parse all give a null
                // result and take the failure branch.
                val json = if (response.isSuccessful) response.body() else null
                val result = if (json != null) JsonUtils.fromJson(
                    json,
                    ForceUnLockJson::class.java
                ) else null
                if (null == result) {  // 실패
                    // The server's error body text is shown as it is, and the generic server
                    // message is used only when that text is null or empty.
                    val errorText = response.errorBody()?.string()
                    Utils.showToastWithAppContext(
                        if (errorText.isNullOrEmpty()) getString(R.string.failed_access_server) else errorText, 1
                    )
                } else {
                    // The lock screen finishes only when the reply parses as ForceUnLockJson.
                    finishLockScreen()
                }
            }
        })
    }

    /**
     * 잠금 해제된 정보 표시
     */
    fun refreshUnlockViews() {
        // Paints three rows in turn: point, free and premium. Nothing is drawn when the fragment
        // is detached.
        val ctx = context ?: return
        val textDescColor = ContextCompat.getColor(ctx, R.color.ub_text_color_desc)
        val textActivateColor = ContextCompat.getColor(ctx, R.color.text_color_primary)

        // 현재 사용자
        val user = UserInfo.findUser()

        // The point row is active only for a user with a Google email and a difficulty other than
        // HARD. Without an email the row shows the need-login text but is not disabled here, so a
        // tap still reaches onPointUnlockClick, which opens the email dialog.
        if (user?.hasGoogleEmail() == true) {
            // 어려움 난이도는 비활성화
            if (AppPreferences.instance.getLockDifficulty() == Difficulty.HARD.index) {
                binding.pointForceUnLockParent.setBackgroundResource(R.drawable.force_un_lock_inactive_background)
                binding.pointForceUnLockTitle.setTextColor(textDescColor)
                binding.pointForceUnLockSub.setTextColor(ContextCompat.getColor(ctx, R.color.ub_text_danger))
                binding.pointForceUnLockSub.text = ctx.getString(R.string.force_un_lock_hard_mode)
                binding.pointForceUnLockParent.isEnabled = false
                binding.userEmail.text = user.googleId
            } else {
                binding.pointForceUnLockParent.setBackgroundResource(R.drawable.force_un_lock_active_background)
                binding.pointForceUnLockTitle.setTextColor(textActivateColor)
                binding.pointForceUnLockSub.setTextColor(textActivateColor)
                binding.pointForceUnLockSub.text =
                    getContext()?.getString(R.string.point_force_un_lock_sub, user.point)
                binding.userEmail.text = user.googleId

                // 새로고침
                refreshUnlockStatus()
            }
        } else {
            binding.pointForceUnLockParent.setBackgroundResource(R.drawable.force_un_lock_inactive_background)
            binding.pointForceUnLockTitle.setTextColor(textDescColor)
            binding.pointForceUnLockSub.setTextColor(ContextCompat.getColor(ctx, R.color.ub_text_danger))
            binding.pointForceUnLockSub.text = ctx.getString(R.string.force_un_lock_need_login)
            binding.userEmail.text = user?.googleId
        }

        // 오늘의 무료 언락 가능 여부 확인
        val localDate = LocalDate.now()
        // The stored free-unlock value is written by onConfirmUnlockClick with
        // DateUtils.toDateTimeValue. When it is greater than today's DateUtils.toDateValue, the
        // free unlock counts as used today.
        val dayCount = DateUtils.toDateValue(localDate)
        val pref = AppPreferences.instance
        // The free row has three states, checked in order: feature off, already used (count 0),
        // and available (count 1).
        if (!pref.isFreeUnlockEnabled()) {
            binding.freeForceUnLockParent.setBackgroundResource(R.drawable.force_un_lock_inactive_background)
            binding.freeForceUnLockTitle.setTextColor(textDescColor)
            binding.freeForceUnLockSub.setTextColor(textDescColor)
            binding.freeForceUnLockSub.text = ctx.getString(R.string.force_un_lock_not_use)
            binding.freeForceUnLockParent.isEnabled = false
        } else if (pref.getFreeUnlockTime() > dayCount) {
            binding.freeForceUnLockParent.setBackgroundResource(R.drawable.force_un_lock_inactive_background)
            binding.freeForceUnLockTitle.setTextColor(textDescColor)
            binding.freeForceUnLockSub.setTextColor(textDescColor)
            binding.freeForceUnLockSub.text = ctx.getString(R.string.free_force_un_lock_sub, 0)
            binding.freeForceUnLockParent.isEnabled = false
        } else {
            binding.freeForceUnLockParent.setBackgroundResource(R.drawable.force_un_lock_active_background)
            binding.freeForceUnLockTitle.setTextColor(textActivateColor)
            binding.freeForceUnLockSub.text = ctx.getString(R.string.free_force_un_lock_sub, 1)
            binding.freeForceUnLockSub.setTextColor(textActivateColor)
        }

        // 프리미엄 언락 상태
        if (PremiumGuard.isSubscriptionActive() || !UserInfo.hasGoogleEmailUser()) {
            binding.premiumForceUnLockParent.setBackgroundResource(R.drawable.force_un_lock_inactive_background)
            binding.premiumForceUnLockTitle.setTextColor(textDescColor)
            binding.premiumForceUnLockSub.setTextColor(ThemeAttrs.resolveAttrData(ctx, R.attr.ubColorPrimary))
            binding.premiumForceUnLockSub.text = ctx.getString(R.string.force_un_lock_free_user_sub)
            val color = ContextCompat.getColor(ctx, R.color.ub_btn_in_active)
            ThemeAttrs.tintWithColor(color, binding.premiumForceUnLockIcon)
        } else if (pref.getLockDifficulty() == Difficulty.HARD.index) {
            binding.premiumForceUnLockParent.setBackgroundResource(R.drawable.force_un_lock_inactive_background)
            binding.premiumForceUnLockTitle.setTextColor(textDescColor)
            binding.premiumForceUnLockSub.setTextColor(ContextCompat.getColor(ctx, R.color.ub_text_danger))
            binding.premiumForceUnLockParent.isEnabled = false
            ThemeAttrs.tintWithColor(textDescColor, binding.premiumForceUnLockIcon)
            binding.premiumForceUnLockSub.text = ctx.getString(R.string.force_un_lock_hard_mode)
        } else if (pref.getPremiumUnlockCount() <= 0) {
            binding.premiumForceUnLockParent.setBackgroundResource(R.drawable.force_un_lock_inactive_background)
            binding.premiumForceUnLockTitle.setTextColor(textDescColor)
            binding.premiumForceUnLockSub.setTextColor(textDescColor)
            binding.premiumForceUnLockParent.isEnabled = false
            ThemeAttrs.tintWithColor(textDescColor, binding.premiumForceUnLockIcon)
            binding.premiumForceUnLockSub.text = ctx.getString(R.string.premium_force_un_lock_sub, 0)
        } else {
            // The active background is set through getDrawable, which has the same effect as
            // setBackgroundResource in the other branches.
            binding.premiumForceUnLockParent.background =
                ContextCompat.getDrawable(ctx, R.drawable.force_un_lock_active_background)
            binding.premiumForceUnLockTitle.setTextColor(textActivateColor)
            val primary = ThemeAttrs.resolveAttrData(ctx, R.attr.ubColorPrimary)
            binding.premiumForceUnLockSub.setTextColor(primary)
            ThemeAttrs.tintWithColor(primary, binding.premiumForceUnLockIcon)
            binding.premiumForceUnLockSub.text =
                ctx.getString(R.string.premium_force_un_lock_sub, pref.getPremiumUnlockCount())
        }
    }

    private fun finishLockScreen() {
        // Works only when the host is LockScreenActivity; in any other host the call does nothing.
        // forceUnlock runs before finish so the unlock is applied before the screen closes.
        val activity = context as? LockScreenActivity ?: return
        activity.forceUnlock()
        activity.finish()
    }

    /**
     * 사용 후 처리
     */
    private fun onUnlockResult(isPremium: Boolean) {
        // Premium closes this dialog and leaves the unlock to the activity. Point unlock stays
        // here and goes through requestUnlock.
        val activity = context as? LockScreenActivity ?: return
        if (isPremium) {
            dismissAllowingStateLoss()
            activity.requestUnlock()
        } else {
            requestUnlock()
        }
    }

    /**
     * 포인트 정보 변경 후(무료형)
     */
    private fun updatePointDisplay(point: Int) {
        // Launched on the main dispatcher because it is called from a Retrofit callback and both
        // writes the user's points and updates a view.
        lifecycleScope.launch(Dispatchers.Main) {
            UserInfo.updatePoint(point)
            binding.pointForceUnLockSub.text = context?.getString(R.string.point_force_un_lock_sub, point)
        }
    }

    private fun requestPremiumUnlock() {
        // Without a Google id, or when no user map can be built, the login fail dialog opens with
        // an empty detail and no request is sent.
        val userInfo = UserInfo.findUser()
        val userId = userInfo?.googleId
        val userInfoMap = UserInfo.getUserInfoMap(userId) ?: run {
            showLoginFailDialog("")
            return
        }
        // The progress view stays up on success, because fetchPointStatus sets it again right
        // away. Only the failure paths clear it here.
        setProgress(true)
        upsCall?.cancel()
        upsCall = HowUseApi.joinUser("ups", "1", userInfoMap)
        upsCall?.enqueue(object : Callback<String> {
            override fun onFailure(call: Call<String>, t: Throwable) {
                setProgress(false)
                showLoginFailDialog(t.message)
            }

            override fun onResponse(call: Call<String>, response: Response<String>) {
                if (!response.isSuccessful) {
                    setProgress(false)
                    showLoginFailDialog(response.code().toString())
                    return
                }
                val json = response.body()
                val result = if (json != null) JsonUtils.fromJson(
                    json,
                    UserInfoResult::class.java
                ) else null
                // A reply counts only when its status equals ok. An unparsable body shows the HTTP
                // code, and a parsed non-ok reply shows the server's message.
                if (result?.status != "ok") {
                    setProgress(false)
                    if (null == result) {
                        showLoginFailDialog(response.code().toString())
                    } else {
                        showLoginFailDialog(result.message)
                    }
                    return
                }
                // Marking ups as joined makes refreshUnlockStatus skip this registration from then
                // on.
                UserInfo.updateUserInfo(userId, result.userIndex, result.point)
                AppPreferences.instance.setUpsJoined(true)

                // 정보 갱신
                fetchPointStatus()
            }
        })
    }

    /**
     * 잠금 해제된 정보 새로고침
     */
    fun refreshUnlockStatus() {
        // When not yet joined, two requests start. The ups reply then calls fetchPointStatus
        // again, which cancels the first profile call, and that cancellation is kept silent in
        // onFailure.
        fetchPointStatus()
        if (!AppPreferences.instance.isUpsJoined()) {
            requestPremiumUnlock()
        }
    }

    private fun deleteUserInfo(activity: Activity) {
        // All Realm data and all preferences are wiped synchronously. Then the toast, the
        // MainActivity start and the finish of this activity run on the main dispatcher.
        RealmManager.getRealm().writeBlocking { deleteAll() }
        AppPreferences.instance.clear()
        lifecycleScope.launch(Dispatchers.Main) {
            Utils.showToastFromResource(R.string.profile_remove_success, Toast.LENGTH_SHORT)
            MainActivity.start(activity)
            activity.finish()
        }
    }

    /**
     * 즉시 해제 (무료)
     *
     * @param view 관련 뷰
     */
    @Suppress("UNUSED_PARAMETER")
    fun onConfirmUnlockClick(view: View) {
        // Taps are ignored while the progress view is shown.
        val ctx = context ?: return
        if (binding.progress.visibility == View.VISIBLE) return
        val cancel = ctx.getString(R.string.cancel)
        val confirm = ctx.getString(R.string.confirm)
        val message = ctx.getString(R.string.check_unlock)
        // Confirming stores the current time as the free-unlock time before the lock screen
        // finishes, so refreshUnlockViews shows the free row as used for the rest of the day.
        TimeOverDialog(ctx, null, message, confirm, cancel, {
            AppPreferences.instance.setFreeUnlockTime(DateUtils.toDateTimeValue(LocalDateTime.now()))
            finishLockScreen()
        }, {}, null).show()
    }

    /**
     * 즉시 해제 (포인트)
     *
     * @param view 관련 뷰
     */
    @Suppress("UNUSED_PARAMETER")
    fun onPointUnlockClick(view: View) {
        val ctx = context ?: return
        if (binding.progress.visibility == View.VISIBLE) return
        // The checks run in order: no Google email, then low points, then the server flag. For
        // example, 499 points opens the purchase sheet, and 500 points goes on to the confirmation
        // dialog.
        val user = UserInfo.findUser()
        if (!UserInfo.hasGoogleEmailUser()) {
            showEmailConfirmDialog()
        } else if ((user != null && user.point < 500)) {      // 포인트가 부족한 경우
            showPointPurchase()
        } else if (freeUnlockAllowed) {
            val cancel = ctx.getString(R.string.cancel)
            val confirm = ctx.getString(R.string.confirm)
            val message = ctx.getString(R.string.check_unlock)
            TimeOverDialog(ctx, null, message, confirm, cancel, {
                onUnlockResult(false)
            }, {}, null).show()
        } else {
            Utils.showToastFromResource(R.string.failed_access_server, Toast.LENGTH_SHORT)
            dismissAllowingStateLoss()
        }
    }

    /**
     * 즉시 해제 (프리미엄)
     *
     * @param view 관련 뷰
     */
    @Suppress("UNUSED_PARAMETER")
    fun onPremiumUnlockClick(view: View) {
        // Busy state is checked first, then email. An active subscription opens the activity's
        // subscription screen, and a positive premium count asks for confirmation. A count of zero
        // with no subscription does nothing.
        if (binding.progress.visibility == View.VISIBLE) return
        if (UserInfo.hasGoogleEmailUser()) {
            val activity = context as? LockScreenActivity ?: return
            if (PremiumGuard.isSubscriptionActive()) {
                activity.showPremiumSub()
            } else if (AppPreferences.instance.getPremiumUnlockCount() > 0) {
                val cancel = activity.getString(R.string.cancel)
                val confirm = activity.getString(R.string.confirm)
                val message = activity.getString(R.string.check_unlock)
                TimeOverDialog(activity, null, message, confirm, cancel, {
                    onUnlockResult(true)
                }, {}, null).show()
            }
        } else {
            showEmailConfirmDialog()
        }
    }

    /**
     * 결제 실패
     */
    fun showBillingFailDialog(message: String? = null) {
        // Retry asks Payment to query products again, and cancel closes this fragment. The dialog
        // cannot be dismissed any other way.
        val ctx = context ?: return
        AlertDialog.Builder(ctx)
            .setMessage(if (message.isNullOrEmpty()) getString(R.string.billing_is_fail) else message)
            .setPositiveButton(R.string.retry) { _, _ ->
                Payment.queryProducts(false)
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                dismissAllowingStateLoss()
            }
            .setCancelable(false).show()
    }

    /**
     * 결제 초기화 실패
     */
    fun showBillingInitFailDialog(code: String?, position: Int?) {
        // The message adds the billing code and position after the localized text. The only button
        // re-runs fetchPointStatus, which reconnects billing when no purchase is in progress.
        val ctx = context ?: return
        val contents =
            getString(R.string.billing_initialize_fail) + "\n" + code + " / " + position
        AlertDialog.Builder(ctx)
            .setMessage(contents)
            .setPositiveButton(R.string.retry) { _, _ ->
                fetchPointStatus()
            }.setCancelable(false)
            .show()
    }

    /**
     * 결제 승인 실패
     */
    fun showPurchaseApproveFailDialog(purchase: Purchase) {
        // Retry passes the same Purchase to Payment.handlePurchase again.
        val ctx = context ?: return
        AlertDialog.Builder(ctx)
            .setMessage(R.string.fail_purchase_approve)
            .setPositiveButton(R.string.retry) { _, _ ->
                Payment.handlePurchase(purchase)
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                dismissAllowingStateLoss()
            }
            .setCancelable(false).show()
    }

    /**
     * 포인트 관련 체크
     */
    fun fetchPointStatus() {
        // Without a local user, a toast is shown and the dialog closes before any request.
        val user = UserInfo.findUser()
        if (user == null) {
            Utils.showToastFromResource(R.string.unknown, Toast.LENGTH_LONG)
            dismissAllowingStateLoss()
            return
        }
        // The flag is cleared before the request, so a failed or cancelled lookup leaves point
        // unlock refused until a reply succeeds.
        freeUnlockAllowed = false
        setProgress(true)
        profileCall?.cancel()
        profileCall = HowUseApi.getGoodsPoint(user.userId)
        profileCall?.enqueue(object : Callback<String> {
            override fun onFailure(call: Call<String>, t: Throwable) {
                setProgress(false)
                if (t.message.toString() != "Canceled") Utils.showToastWithAppContext(
                    Utils.errorMessage(activity ?: return, t.message.toString()), 0
                )
            }

            override fun onResponse(call: Call<String>, response: Response<String>) {
                setProgress(false)
                val json = if (response.isSuccessful) response.body() else null
                val result = if (json != null) JsonUtils.fromJson(json, UserPoint::class.java) else null
                if (null == result) {  // 실패
                    val errorText = response.errorBody()?.string()
                    val message = if (errorText.isNullOrEmpty()) getString(R.string.failed_access_server) else errorText
                    Utils.showToastWithAppContext(message, Toast.LENGTH_LONG)
                } else {
                    // A reply whose message equals a0001 wipes all local data and restarts at
                    // MainActivity instead of updating points.
                    if (result.message == "a0001") {
                        deleteUserInfo(activity ?: return)
                        return
                    }
                    if (Payment.isPurchasing) {
                        setProgress(true)
                    } else {
                        Payment.connectBilling(false)
                    }
                    freeUnlockAllowed = true
                    // The server's point value is converted to Int before it is stored and shown.
                    updatePointDisplay(result.point.toInt())
                }
            }
        })
    }

    /**
     * 유저 언락 정보 체크
     */
    fun fetchUserUnlockInfo() {
        // Reads premium end time and unlock count. It runs after the email dialog returns a
        // result.
        val user = UserInfo.findUser()
        if (user == null) {
            Utils.showToastFromResource(R.string.unknown, Toast.LENGTH_LONG)
            dismissAllowingStateLoss()
            return
        }
        setProgress(true)
        statusCall?.cancel()
        statusCall = HowUseApi.getPremiumStatus(user.userId)
        statusCall?.enqueue(object : Callback<String> {
            override fun onFailure(call: Call<String>, t: Throwable) {
                setProgress(false)
                if (t.message.toString() != "Canceled") Utils.showToastWithAppContext(
                    Utils.errorMessage(activity ?: return, t.message.toString()), 0
                )
            }

            override fun onResponse(call: Call<String>, response: Response<String>) {
                setProgress(false)
                val json = if (response.isSuccessful) response.body() else null
                val result = if (json != null) JsonUtils.fromJson(json, UnlockHistory::class.java) else null
                if (null == result) {  // 실패
                    val errorText = response.errorBody()?.string()
                    val message = if (errorText.isNullOrEmpty()) getString(R.string.failed_access_server) else errorText
                    Utils.showToastWithAppContext(message, Toast.LENGTH_LONG)
                } else {
                    // Missing end time or count is stored as 0, so the premium row then shows 0
                    // remaining. updateSexAndAge receives the end time read back from preferences
                    // after the write.
                    AppPreferences.instance.apply {
                        setPremiumEndTime(result.end ?: 0L)
                        setPremiumUnlock(result.unlockCount ?: 0)
                        UserInfo.updateSexAndAge(getPremiumEndTime())
                    }
                    refreshUnlockViews()
                }
            }
        })
    }

    fun setProgress(isProgress: Boolean) {
        // Runs on the main dispatcher so that network callbacks can call it. The visible progress
        // view also acts as the busy flag for the click handlers and the back key.
        lifecycleScope.launch(Dispatchers.Main) {
            if (isProgress) {
                binding.premiumForceUnLockParent.visibility = View.INVISIBLE
                binding.freeForceUnLockParent.visibility = View.INVISIBLE
                binding.pointForceUnLockParent.visibility = View.INVISIBLE
            } else {
                binding.premiumForceUnLockParent.visibility = View.VISIBLE
                binding.freeForceUnLockParent.visibility = View.VISIBLE
                binding.pointForceUnLockParent.visibility = View.VISIBLE
            }
            binding.progress.visibility = if (isProgress) View.VISIBLE else View.GONE
            // While busy, a touch outside the dialog does not close it.
            dialog?.setCanceledOnTouchOutside(!isProgress)
        }
    }

    /**
     * 다이얼로그 생성
     *
     * @param inflater [LayoutInflater] 인스턴스
     * @param container 상위 뷰
     * @param savedInstanceState bundle 객체
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The transparent window background leaves only the layout's own drawable visible.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_force_un_lock, container, false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    /**
     * 화면에서 내림
     */
    override fun onDestroyView() {
        // Clears any pending result under this key, then cancels the four calls so that their
        // replies do not update the rows after the view is gone.
        childFragmentManager.clearFragmentResult("MyPoint_RESULT_KEY_POINT")
        unlockCall?.cancel()
        unlockCall = null
        profileCall?.cancel()
        profileCall = null
        upsCall?.cancel()
        upsCall = null
        statusCall?.cancel()
        statusCall = null
        super.onDestroyView()
    }

    /**
     * 가로길이 다이얼로그 사이즈 조절
     */
    @Suppress("DEPRECATION")
    override fun onResume() {
        super.onResume()
        // Width is 90% of the display, for example 1080 px becomes 972 px. Below API 30 it reads
        // the deprecated default display, otherwise the current window metrics. This runs after
        // onStart, so this width replaces the one set there.
        val wm = this.context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        if (Build.VERSION.SDK_INT < 30) {
            val display = wm.defaultDisplay
            val size = Point()
            display.getSize(size)
            val width = (size.x * 0.90).toInt()
            (dialog?.window)?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        } else {
            val bounds = wm.currentWindowMetrics.bounds
            val width = (bounds.width() * 0.90).toInt()
            (dialog?.window)?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onStart() {
        super.onStart()
        (dialog?.window)?.let { window ->
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            val params = window.attributes
            params.width = (DisplayUtils.getScreenWidth() * 0.9f).toInt()
            params.gravity = Gravity.CENTER
            window.attributes = params
        }
        val ctx: Context = this.context ?: return
        // Tied to the view lifecycle and started on the Default dispatcher. It sends the first
        // broadcast at once on the main thread, then one each minute until onStop cancels the job
        // or the view is destroyed.
        executePostJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            do {
                withContext(Dispatchers.Main) {
                    LocalBroadcastManager.getInstance(ctx)
                        .sendBroadcast(Intent("kr.co.evrolia.howuse.action.LOCK_PAY_ON"))
                }
                delay(TimeUnit.MINUTES.toMillis(1))
            } while (isActive)
        }
    }

    override fun onStop() {
        super.onStop()
        // Without a context, the method returns before it cancels the job. The job still ends with
        // the view lifecycle scope, but no LOCK_PAY_OFF broadcast is sent.
        val ctx: Context = this.context ?: return
        executePostJob?.cancel()
        executePostJob = null
        LocalBroadcastManager.getInstance(ctx)
            .sendBroadcast(Intent("kr.co.evrolia.howuse.action.LOCK_PAY_OFF"))
    }

    /**
     * 사용자 UI 변수 생성
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view lifecycle owner lets bound values follow the view. Setting handlers to this
        // exposes the public click methods to the layout.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.handlers = this
        refreshUnlockViews()

        // fragment 결과를 수신할 리스너 설정
        registerResultListener()

        // 백버튼 처리
        dialog?.setOnKeyListener { _, keyCode, _ -> onKeyBack(keyCode) }
    }

    /**
     * 포인트 확인중에는 백키 처리 금지
     * @param keyCode [KeyEvent]의 키코드
     * @return true일 경우 백키입력 처리
     */
    private fun onKeyBack(keyCode: Int): Boolean {
        // The back key is consumed only while a request is shown as running. Other keys, and back
        // when idle, fall through to the dialog's default handling.
        return keyCode == KeyEvent.KEYCODE_BACK && binding.progress.visibility == View.VISIBLE
    }
}
