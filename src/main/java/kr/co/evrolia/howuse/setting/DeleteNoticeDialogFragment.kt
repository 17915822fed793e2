/*
 * Shows a centered notice dialog on a transparent window with no title, sized to 90% of the screen
 * width. It exposes itself to its layout as the setting variable, and closeDialog lets callers
 * close it.
 */
package kr.co.evrolia.howuse.setting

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
import kr.co.evrolia.howuse.databinding.DeleteNoticeDialogBinding
import kr.co.evrolia.howuse.utils.DisplayUtils

class DeleteNoticeDialogFragment: DialogFragment() {

    private lateinit var binding: DeleteNoticeDialogBinding

    fun closeDialog() {
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_delete_notice_dialog, container, false)
        // Both window changes are made while the view is built, before the dialog takes this view
        // as its content, because a window feature cannot be requested once content is set.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window exists only after the dialog is created, so sizing waits for onStart.
        // setLayout gives full width and wrapped height, then the width is replaced with 90% of
        // the screen, e.g. 1080 px becomes 972 px.
        val mDialog = dialog?.window ?: return
        val width = ViewGroup.LayoutParams.MATCH_PARENT
        val height = ViewGroup.LayoutParams.WRAP_CONTENT

        mDialog.setLayout(width, height)

        val layoutParams = mDialog.attributes

        layoutParams.width = (DisplayUtils.getScreenWidth() * 0.9f).toInt()
        layoutParams.gravity = Gravity.CENTER
        mDialog.attributes = layoutParams

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setting = this
    }

    companion object {

        /**
         * Fragment TAG
         */
        const val TAG = "DeleteNoticeDialogFragment"
    }
}
