/*
 * Confirmation dialog for uninstalling one package, whose name arrives under ARG_PKG. The layout
 * is bound with this fragment as appInfo so it can reach dismissDialog and requestUninstall, and
 * onViewCreated reads the package and fills in its icon and name.
 */
package kr.co.evrolia.howuse.manage

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.databinding.DeleteAppDialogBinding
import kr.co.evrolia.howuse.utils.AppNameFinder

class DeleteConfirmDialogFragment : DialogFragment() {

    private lateinit var binding: DeleteAppDialogBinding
    private var pkg: String? = null

    companion object {
        const val TAG = "DeleteConfirmDialogFragment"

        const val ARG_PKG = "pkg"
    }

    fun dismissDialog() {
        dismiss()
    }

    fun requestUninstall() {
        context?.let {
            // ACTION_DELETE with a package: URI asks the system to uninstall that package; without
            // an attached context nothing happens and the dialog stays open.
            val uri = Uri.parse("package:$pkg")
            it.startActivity(Intent(Intent.ACTION_DELETE, uri))
            // The state-loss variant avoids an exception if the host has already saved its state
            // while the uninstall screen starts.
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_delete_app_dialog, container, false)
        // A transparent window background lets the layout's own shape show; requestFeature must
        // run before the dialog's content is installed, which is why it happens here.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        binding.appInfo = this
        binding.setLifecycleOwner(viewLifecycleOwner)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pkg = arguments?.getString(ARG_PKG)
        AppNameFinder.applyInfo(viewLifecycleOwner, binding.appIcon, R.drawable.ico_app_no_data, binding.appName, "", pkg)
    }

}
