/*
 * Shows a help dialog whose title and body text depend on the host activity and on a group id
 * argument, and which a confirm button closes. onCreateView inflates the binding and clears the
 * window's background and title, and onStart sizes and centres the window. onViewCreated then
 * picks the texts.
 */
package kr.co.evrolia.howuse.lock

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
import kr.co.evrolia.howuse.databinding.FragmentModifyLockHelpBinding
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.setting.AvailableAppActivity
import kr.co.evrolia.howuse.utils.DisplayUtils

class LockModifyHelpDialogFragment : DialogFragment() {
    companion object {
        const val TAG = "LockModifyHelpDialogFragment"
    }

    private lateinit var binding: FragmentModifyLockHelpBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_modify_lock_help, container, false)

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A window feature has to be requested before the dialog's content is set, so this runs
        // here rather than in onStart.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val params = window.attributes
            // The MATCH_PARENT width set above is replaced by 80% of the screen width, so a 1080
            // px wide screen gives an 864 px wide dialog.
            params.width = (DisplayUtils.getScreenWidth() * 0.8f).toInt()
            params.gravity = Gravity.CENTER
            window.attributes = params

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        val isAvailable = activity is AvailableAppActivity
        // Despite its name this holds the group id, and a missing argument gives 0, which counts
        // as no group.
        val isGroup = arguments?.getLong("extraGroupId") ?: 0L

        binding.modifyHelpTitle.text = when (isAvailable) {
            true -> context?.getString(R.string.available_modify_help_title)
            else -> context?.getString(R.string.lock_modify_help_title)
        }
        // A positive group id wins over the host check, so a group opened from
        // AvailableAppActivity still gets the group help text.
        binding.modifyHelpContents.text = when {
            isGroup > 0 -> context?.getString(R.string.lock_modify_group_help_contents)
            isAvailable -> context?.getString(R.string.available_modify_help_content)
            else -> context?.getString(R.string.lock_modify_help_contents)
        }

        // Dismissing while allowing state loss avoids an exception if the click lands after the
        // activity saved its state.
        binding.confirmBtn.onClick { dismissAllowingStateLoss() }
    }
}
