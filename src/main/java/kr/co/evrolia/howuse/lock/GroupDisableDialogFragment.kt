/*
 * Dialog that either sends a premium user to the premium service screen or shows a toast, and can
 * delete the group whose id it was given. onCreateView reads the id from the "extraGroupId"
 * argument and binds this fragment into the layout as groupDisableModel, so the layout's handlers
 * can reach openPremiumOrToast and deleteGroup. Both actions close the dialog when they finish.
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
import kr.co.evrolia.howuse.databinding.FragmentGroupDisableDialogBinding
import kr.co.evrolia.howuse.db.Group
import kr.co.evrolia.howuse.db.UserInfo
import kr.co.evrolia.howuse.premium.PremiumServiceActivity
import kr.co.evrolia.howuse.utils.Utils

class GroupDisableDialogFragment: DialogFragment() {

    private lateinit var binding: FragmentGroupDisableDialogBinding

    /**
     * Stays 0 when no argument was supplied, and deleteGroup then passes 0 on.
     */
    private var groupId = 0L


    fun openPremiumOrToast() {

        // When detached, nothing is started and the dialog is not dismissed.
        val context = this.context ?: return

        if (UserInfo.isPremium()) {
            startActivity(Intent(context, PremiumServiceActivity::class.java))
        } else {
            Utils.showToastWithAppContext(context.getString(R.string.need_profile), Toast.LENGTH_SHORT)
        }
        // Dismisses in both branches; the state-loss variant does not throw if the host state was
        // already saved.
        dismissAllowingStateLoss()
    }

    fun deleteGroup() {
        Group.deleteGroup(groupId)
        dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_group_disable_dialog, container, false)
        // A transparent window background lets the layout draw its own edges, and the title bar is
        // removed.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding.groupDisableModel = this

        groupId = arguments?.getLong("extraGroupId") ?: 0

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
    }

    companion object {

        const val TAG = "GroupLockDialogFragment"
    }
}
