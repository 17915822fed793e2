package kr.co.evrolia.howuse.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.databinding.ResetOldPasswordBinding

/** Notice that an old-style password must be set anew; its cancel button closes it. */
class PasswordResetDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: ResetOldPasswordBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_reset_old_password, container, false)
        binding.setModel(this)
        return binding.root
    }
}
