/*
 * Dialog with a single action: a premium user is taken to the premium service screen, anyone else
 * sees a toast, and the dialog closes either way. The fragment binds itself into the layout as
 * groupLock so the layout can call openPremiumOrToast. Unlike the group-disable dialog, it reads
 * no arguments and deletes nothing.
 */
package kr.co.evrolia.howuse.lock

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.databinding.GroupLockDialogFragmentBinding
import kr.co.evrolia.howuse.db.UserInfo
import kr.co.evrolia.howuse.premium.PremiumServiceActivity
import kr.co.evrolia.howuse.utils.Utils

class GroupLockDialogFragment: DialogFragment() {

    private lateinit var binding: GroupLockDialogFragmentBinding


    fun openPremiumOrToast() {

        // With no context the method stops before starting anything or dismissing.
        val context = this.context ?: return

        if (UserInfo.isPremium()) {
            startActivity(Intent(context, PremiumServiceActivity::class.java))
        } else {
            Utils.showToastWithAppContext(context.getString(R.string.need_profile), Toast.LENGTH_SHORT)
        }
        dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_group_lock_dialog, container, false)
        // Clears the window background and title so only the inflated layout is visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding.groupLock = this
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets bound expressions observe LiveData for as long as the view lives.
        binding.lifecycleOwner = viewLifecycleOwner
    }

    companion object {

        const val TAG = "GroupLockDialogFragment"
    }
}
