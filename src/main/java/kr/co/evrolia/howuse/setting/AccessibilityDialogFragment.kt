package kr.co.evrolia.howuse.setting

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.databinding.FragmentAccessibilityDialogBinding

/**
 * Explains the accessibility service and opens the system accessibility settings, where it is
 * turned on or off.
 */
class AccessibilityDialogFragment : DialogFragment() {

    private lateinit var binding: FragmentAccessibilityDialogBinding

    /**
     * Called from the layout's confirm button.
     */
    fun openAccessibilitySettings() {
        startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
        dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_accessibility_dialog, container, false)
        binding.setAccessibilityModel(this)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (context as? SettingControlActivity)?.updateSwitches()
    }

    companion object {
        const val TAG = "AccessibilityDialogFragment"
    }
}
