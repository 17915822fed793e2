package kr.co.evrolia.howuse.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import kr.co.evrolia.howuse.R

/** Tells that the password is set; its confirm button closes it. */
class PasswordSettingDoneDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_password_setting_done_dialog, container, false).also { view ->
            view.findViewById<View>(R.id.change_done_confirm)?.setOnClickListener { dismissAllowingStateLoss() }
        }

    companion object {
        const val TAG = "PasswordSettingDoneDialogFragment"
    }
}
