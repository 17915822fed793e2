/*
 * Shows a bottom sheet where the signed-in user can buy one of four point packages and see their
 * current point balance. onViewCreated builds one list row per SKU and then calls requestMyPoint,
 * which fetches the balance from the server. A successful fetch also sets purchaseDisabled, and
 * onPurchaseClick reads that flag before it asks for confirmation and starts
 * Payment.launchPurchase. The visibility of the progress bar is the shared loading flag: taps, the
 * back key, outside touches and onCloseRequested are all ignored or blocked while it is visible.
 * onConsumeSuccess and onFailResponse are public, so other code can report billing results; a
 * success fetches the balance again.
 */
package kr.co.evrolia.howuse.premium

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.model.PointColor
import app.model.UserPoint
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.text.DecimalFormat
import java.text.Format
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.billing.Payment
import kr.co.evrolia.howuse.databinding.FragmentPurchasePointBinding
import kr.co.evrolia.howuse.db.UserInfo
import kr.co.evrolia.howuse.http.HowUseApi
import kr.co.evrolia.howuse.internals.applyBottomInsetPadding
import kr.co.evrolia.howuse.lock.TimeOverDialog
import kr.co.evrolia.howuse.utils.JsonUtils
import kr.co.evrolia.howuse.utils.Utils
import kr.co.evrolia.howuse.utils.RecyclerTapListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PointPurchaseFragment : BottomSheetDialogFragment() {

    companion object {

        const val TAG = "PointPurchaseFragment"
        const val RESULT_KEY_POINT = "MyPoint_RESULT_KEY_POINT"

        private const val SKU_POINT_1 = "evrolia_howuse_point1"

        private const val SKU_POINT_2 = "evrolia_howuse_point2"

        private const val SKU_POINT_3 = "evrolia_howuse_point3"

        private const val SKU_POINT_4 = "evrolia_howuse_point4"

        /**
         * The order of this array is the order of the rows, and onPurchaseClick turns a tapped row
         * position back into a SKU by indexing this array, so rows and SKUs must stay in the same
         * order.
         */
        private val SKUS = arrayOf(
            SKU_POINT_1,
            SKU_POINT_2,
            SKU_POINT_3,
            SKU_POINT_4
        )

        val skuList: Array<out String>
            get() = SKUS
    }

    private var adapter: PurchasePointAdapter? = null

    // true when the server reports that point purchases are not available
    private var purchaseDisabled: Boolean? = null

    private lateinit var binding: FragmentPurchasePointBinding

    /**
     * Holds the coroutine that shows the current alert; it is cancelled before a new one is
     * assigned, so a pending alert is dropped when a newer one is queued.
     */
    private var purchaseJob: Job? = null

    /**
     * Kept so that a new request, or destroying the view, can cancel the request still in flight.
     */
    private var pointCall: Call<String>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style must be set before super.onCreateDialog so that the dialog is built with it;
        // only API levels strictly above UPSIDE_DOWN_CAKE get the Material theme.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                R.style.MaterialRoundedBottomSheetDialogTheme
            } else {
                R.style.RoundedBottomSheetDialogTheme
            }
        )
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet container is resized only after the dialog is shown, in onDialogShow.
        dialog.setOnShowListener { onDialogShow(it) }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<FragmentPurchasePointBinding>(
            inflater,
            R.layout.fragment_purchase_point,
            container,
            false
        )
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        purchaseJob?.cancel()
        purchaseJob = null
        pointCall?.cancel()
        pointCall = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = this

        binding.parent.applyBottomInsetPadding()

        // For example, SKU_POINT_2 becomes a row worth 3,000 points drawn with point_color1.
        val points = ArrayList<PointColor>()
        for (sku in skuList) {
            points.add(PointColor(getPointsForSku(sku), getColorForSku(sku)))
        }

        val adapter = PurchasePointAdapter()
        this.adapter = adapter
        binding.pointItemList.layoutManager = LinearLayoutManager(requireContext())
        binding.pointItemList.adapter = adapter
        adapter.addItems(points)

        // The position passed here is used later as a direct index into skuList.
        RecyclerTapListener.attach(binding.pointItemList) { itemView, position -> onPurchaseClick(itemView, position) }

        // This fetch also decides whether purchases are allowed, so it must finish before any tap
        // can start a purchase.
        requestMyPoint()

        dialog?.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode: Int, event: KeyEvent? ->
            onDialogKey(dialog, keyCode, event)
        })
    }

    fun getColorForSku(sku: String) = when (sku) {
        SKU_POINT_1 -> R.color.point_color0
        SKU_POINT_2 -> R.color.point_color1
        SKU_POINT_3 -> R.color.point_color2
        SKU_POINT_4 -> R.color.point_color3
        else -> R.color.point_color0
    }

    private fun getPointsForSku(sku: String): Int = when (sku) {
        SKU_POINT_1 -> 1_000
        SKU_POINT_2 -> 3_000
        SKU_POINT_3 -> 5_000
        SKU_POINT_4 -> 10_000
        else -> 0
    }

    private fun requestMyPoint() {
        val userId = UserInfo.currentUser()?.userId
        if (userId == null) {
            // With no signed-in user, no request is sent and the retry/cancel dialog opens
            // instead.
            showLoginFailure(null)
            return
        } else {
            lifecycleScope.launch(Dispatchers.Main) {
                setLoading(true)
            }
        }
        // Cancels any earlier request, for example after a retry, so that only the latest response
        // updates the screen.
        pointCall?.cancel()
        val call = HowUseApi.getGoodsPoint(userId)
        pointCall = call
        call?.enqueue(object : Callback<String> {
            override fun onFailure(call: Call<String>, t: Throwable) {
                val activity = activity ?: return
                val errorStr = Utils.errorMessage(activity, t.message.toString())
                showLoginFailure(errorStr)
                lifecycleScope.launch(Dispatchers.Main) {
                    setLoading(false)
                }
            }

            override fun onResponse(call: Call<String>, response: Response<String>) {
                lifecycleScope.launch(Dispatchers.Main) {
                    setLoading(false)

                    // Only a 2xx response body is parsed; for any other status, null is passed to
                    // the parser.
                    val bodyStr = if (response.isSuccessful) response.body() else null
                    val result = JsonUtils.fromJson(bodyStr, UserPoint::class.java)
                    if (result?.status == "ok") {
                        val pointVal = result.point.toInt()
                        UserInfo.savePoint(pointVal)
                        // An "ok" response still shows the balance, but any non-null errorMessage
                        // in it blocks purchases.
                        purchaseDisabled = result.errorMessage != null
                        showPoint(pointVal)
                    } else {
                        // An empty server message counts as missing, and the raw error body is
                        // shown instead.
                        val message = result?.message?.takeIf { it.isNotEmpty() }
                        if (result == null || message == null) {
                            showLoginFailure(response.errorBody()?.string())
                        } else {
                            showLoginFailure(message)
                        }
                    }
                }
            }
        })
    }

    private fun showPoint(point: Int) {
        // Groups thousands, so 10000 is shown as "10,000".
        val numberFormat: Format = DecimalFormat("#,###")
        binding.pointMine.text = context?.getString(R.string.profile_user_point, numberFormat.format(point))
    }

    private fun showLoginFailure(msg: String?) {
        val ctx = context ?: return
        purchaseJob?.cancel()
        // The alert cannot be cancelled, so the user must choose: retry runs requestMyPoint again,
        // and cancel dismisses the whole sheet. A null message is shown as "unknowns".
        purchaseJob = lifecycleScope.async(Dispatchers.Main) {
            AlertDialog.Builder(ctx)
                .setCancelable(false)
                .setMessage(ctx.getString(R.string.login_fail, msg ?: "unknowns"))
                .setPositiveButton(R.string.retry) { dialog, which -> requestMyPoint() }
                .setNegativeButton(R.string.cancel) { dialog, which -> dismiss() }
                .show()
        }
    }

    private fun onDialogShow(di: DialogInterface) {
        val sheetDialog = di as BottomSheetDialog
        applyBottomSheetHeight(sheetDialog)
    }

    private fun applyBottomSheetHeight(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet =
            bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as View
        val ctx = context ?: return
        val heightPx = Utils.getUsableScreenHeight(ctx)
        if (heightPx != null) {
            val layoutParams = bottomSheet.layoutParams
            // Uses 85% of the usable height; for example, 2000 px gives 1700 px. If the height is
            // null, the size is left unchanged.
            layoutParams.height = (heightPx * 85) / 100
            bottomSheet.layoutParams = layoutParams
        }
        val behavior = BottomSheetBehavior.from(bottomSheet)
        // Opens the sheet fully expanded instead of at its peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun onPurchaseClick(view: View, position: Int) {
        // Taps are ignored while a request is running.
        if (isLoading()) {
            return
        }
        val purchaseDisabled = purchaseDisabled
        // Null means the balance fetch has not succeeded, so it is not yet known whether purchases
        // are allowed.
        if (purchaseDisabled == null) {
            Utils.showToastFromResource(R.string.update_later, 0)
            return
        } else if (purchaseDisabled) {
            showPurchaseDisabled()
            return
        }
        val activity = activity ?: return
        TimeOverDialog(
            activity,
            null,
            activity.getString(R.string.check_charge),
            activity.getString(R.string.confirm),
            activity.getString(R.string.cancel),
            {
                // The SKU is looked up only after the user confirms, using the tapped row's
                // position.
                val productId = skuList[position]
                Payment.launchPurchase(activity, Payment.ConsumeState.POINT_CONSUME, productId)
            },
            {},
            null
        ).show()
    }

    private fun showPurchaseDisabled() {
        val ctx = context ?: return
        AlertDialog.Builder(ctx)
            .setCancelable(false)
            .setMessage(ctx.getString(R.string.point_purchase_disable))
            .setPositiveButton(R.string.ok) { di: DialogInterface, which: Int -> onDisabledDialogOk(di, which) }
            .show()
    }

    /**
     * Does nothing; pressing OK only closes the alert.
     */
    private fun onDisabledDialogOk(di: DialogInterface, which: Int) {
    }

    private fun onDialogKey(di: DialogInterface, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key while loading, so the sheet cannot be dismissed
            // in the middle of a request; otherwise the key passes through.
            return isLoading()
        }
        return false
    }

    /**
     * Every loading check in this class reads this one value.
     */
    private fun isLoading() = binding.pointProgress.visibility == View.VISIBLE

    /**
     * A public way to close the sheet; it does nothing while loading.
     */
    fun onCloseRequested() {
        if (isLoading()) {
            return
        }
        dismiss()
    }

    /**
     * Posts to the main thread, and while loading it also stops a touch outside the sheet from
     * closing it.
     */
    fun setLoading(c: Boolean) {
        lifecycleScope.launch(Dispatchers.Main) {
            binding.pointProgress.visibility = if (c) View.VISIBLE else View.GONE
            dialog?.setCanceledOnTouchOutside(!c)
        }
    }

    fun onConsumeSuccess() {
        lifecycleScope.launch(Dispatchers.Main) {
            // Hides the progress bar right away; requestMyPoint then shows it again while the new
            // balance loads.
            binding.pointProgress.visibility = View.GONE
            Utils.showToastFromResource(R.string.billing_is_success, 0)
            requestMyPoint()
        }
    }

    fun onFailResponse() {
        // Stops loading first; the failure alert cannot be cancelled, and its confirm button
        // dismisses the whole sheet.
        setLoading(false)
        val ctx = context ?: return
        purchaseJob?.cancel()
        purchaseJob = lifecycleScope.launch(Dispatchers.Main) {
            AlertDialog.Builder(ctx)
                .setMessage(R.string.billing_is_fail)
                .setPositiveButton(R.string.confirm) { dialog, which -> dismiss() }
                .setCancelable(false)
                .show()
                .show()
        }
    }
}
