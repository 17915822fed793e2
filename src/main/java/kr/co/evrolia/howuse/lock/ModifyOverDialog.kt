/*
 * Centered custom dialog that shows an optional title, text, and either a grid of package names or
 * a list of lock pairs, with OK and Cancel buttons that run their callbacks and then dismiss. init
 * shapes the window when the dialog is built. onCreate inflates the binding and then calls
 * setupViews to fill it. The lifecycle owner is held weakly and passed on to ModifyLockAdapter.
 */
package kr.co.evrolia.howuse.lock

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.databinding.ModifyOverDialogBinding
import kr.co.evrolia.howuse.internals.WeakReferenceHolder
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.utils.DisplayUtils

class ModifyOverDialog(
    context: Context,
    lifecycleOwner: LifecycleOwner?,
    private var infoTitle: String? = null,
    private var infoContents: String? = null,
    private var infoBtn: String? = null,
    private var pkgs: ArrayList<String>? = null,
    private var locks: List<Pair<String, String>>? = null,
    private val onCancelButton: () -> Unit,
    private val onClickButton : () -> Unit,

) : Dialog(context) {

    /**
     * With no owner the holder is empty, so the adapter receives a null referent.
     */
    private val lifecycleOwnerHolder: WeakReferenceHolder<LifecycleOwner> =
        if (lifecycleOwner != null) WeakReferenceHolder(lifecycleOwner) else WeakReferenceHolder()
    private lateinit var binding: ModifyOverDialogBinding

    init {

        /**
         * 커스텀 다이얼로그의 틀 설정
         */
        window?.run {

            // requestFeature must come before content is set; init runs before onCreate calls
            // setContentView, so this order holds.
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

            // 기기 폭 가저오기.
            val width = DisplayUtils.getScreenWidth()


            // window 사이즈 설정하기.
            attributes = attributes.apply {
                // For example, a screen width of 1080 gives a dialog 972 wide.
                this.width = (width * 0.9f).toInt()
                gravity = Gravity.CENTER
            }
        }
    }


    private fun setupViews() {

        // Only null hides the title; an empty string still shows it.
        binding.modifyTitle.visibility = when(infoTitle) {
            null -> View.GONE

            else -> View.VISIBLE
        }

        binding.modifyTitle.text = infoTitle
        binding.modifyDesc.text = infoContents

        // When infoBtn is null, the OK button keeps the text from the layout.
        infoBtn?.let {
            binding.okButton.text = it
        }

        // Package names take precedence over lock items
        if (!pkgs.isNullOrEmpty()) {
            // The second argument is 0 here for the 5-column package grid and 1 below for the
            // vertical lock list.
            val from = ModifyLockAdapter(
                lifecycleOwnerHolder.referent,
                0
            )
            binding.dialogApps.apply {
                layoutManager = GridLayoutManager(context, 5)
                visibility = View.VISIBLE
                adapter = from
            }
            // The data is set after the adapter is attached. When both lists are null or empty,
            // dialogApps keeps the visibility set in the layout.
            from.packageNames = pkgs!!
        } else if (!locks.isNullOrEmpty()) {
            val from = ModifyLockAdapter(
                lifecycleOwnerHolder.referent,

                1
            )
            binding.dialogApps.apply {
                layoutManager = LinearLayoutManager(context)
                visibility = View.VISIBLE
                adapter = from
            }
            from.lockItems = locks!!
        }


        // The callback runs before dismiss, so it still sees the dialog open.
        binding.okButton.onClick {
            onClickButton()
            dismiss()
        }

        binding.cancelButton.onClick {
            onCancelButton()
            dismiss()

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(context)
        // Inflated with no parent; setContentView attaches the root below.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.modify_over_dialog,
            null, false
        )

        setContentView(binding.root)
        // Must run after binding is assigned, since setupViews reads the lateinit binding.
        setupViews()
    }
}
