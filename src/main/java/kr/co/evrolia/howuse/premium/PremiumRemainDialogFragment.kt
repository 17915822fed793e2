/*
 * Dialog showing how many premium days remain, computed from a Long passed in the arguments under
 * EXTRA_PREMIUM_REMAIN. A confirm button opens PremiumServiceActivity and a close button
 * dismisses. onCreateView inflates the data-binding layout and makes the window transparent and
 * title-less. onStart sizes the window to 90% of the screen width and centers it. onViewCreated
 * fills in the text and click handlers, so callers should set the arguments before showing it;
 * without them the title keeps its layout default and neither button responds.
 */
package kr.co.evrolia.howuse.premium

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.databinding.FragmentPremiumRemainDialogBinding
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DisplayUtils

class PremiumRemainDialogFragment : DialogFragment() {

    companion object {
        const val TAG = "PremiumRemainDialogFragment"
        const val EXTRA_PREMIUM_REMAIN = "EXTRA_PREMIUM_REMAIN"
    }

    /**
     * Assigned in onCreateView and read in onViewCreated, so touching it earlier throws.
     */
    private lateinit var binding: FragmentPremiumRemainDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_premium_remain_dialog,
            container,
            false
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // requestFeature must come before the window gets its content, so it runs here rather than
        // in onStart.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // This replaces the MATCH_PARENT width from setLayout. For example, a screen width of 1080
        // gives 972, while the height stays WRAP_CONTENT.
        window.attributes = window.attributes.apply {
            width = (DisplayUtils.getScreenWidth() * 0.9f).toInt()
            gravity = Gravity.CENTER
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        // A missing EXTRA_PREMIUM_REMAIN key reads as 0, the getLong default.
        arguments?.run {
            val premiumRemain = getLong(EXTRA_PREMIUM_REMAIN)
            // When there is no context, this returns from onViewCreated itself, leaving the title
            // and both buttons unset.
            val ctx = context ?: return
            binding.premiumRemainTitle.text = ctx.getString(
                R.string.premium_remain_days,
                DateUtils.getRemainDays(premiumRemain)
            )
            // dismissAllowingStateLoss still dismisses even after the fragment's state has been
            // saved.
            binding.premiumRemainConfirm.onClick {
                startActivity(Intent(ctx, PremiumServiceActivity::class.java))
                dismissAllowingStateLoss()
            }
            binding.premiumRemainClose.onClick {
                dismissAllowingStateLoss()
            }
        }
    }

}
