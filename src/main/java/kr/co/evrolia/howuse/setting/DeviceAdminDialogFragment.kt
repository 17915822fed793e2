/*
 * Explains device admin access and, through the layout bound to it as model, starts the system
 * screen that asks the user to make PolicyReceiver a device admin. Every dismissal makes a hosting
 * SettingControlActivity refresh its switches.
 */
package kr.co.evrolia.howuse.setting

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.databinding.DeviceAdminDialogBinding
import kr.co.evrolia.howuse.policy.PolicyReceiver

/**
 * 기기 관리자 접근할 수 있음을 설명하는 다이얼로그
 */
class DeviceAdminDialogFragment: DialogFragment() {

    /* Model */
    private lateinit var binding: DeviceAdminDialogBinding

    /**
     * The intent names PolicyReceiver as the admin component. The dialog closes right after
     * launching, with state loss allowed, because the host may already be saving its state by
     * then.
     */
    fun addDeviceAdmin() {
        val context = context ?: return
        val addAdmin = Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
        addAdmin.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN
                , ComponentName(context, PolicyReceiver::class.java))
        startActivity(addAdmin)
        dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_device_admin_dialog, container, false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding.model = this
        return binding.root
    }

    /**
     * Runs on every dismissal, including the one in addDeviceAdmin. It does nothing when the host
     * is not a SettingControlActivity.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (context as? SettingControlActivity)?.updateSwitches()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
    }

    companion object {

        /**
         * Fragment TAG
         */
        const val TAG = "DeviceAdminDialogFragment"
    }
}
