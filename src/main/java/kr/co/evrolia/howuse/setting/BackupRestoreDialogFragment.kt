/*
 * Shows a confirmation dialog that either deletes or restores one backup. The mode ordinal,
 * summary string and exists flag come in through arguments and are read in onViewCreated. The
 * exists flag picks delete texts when true and restore texts otherwise. Confirming posts a
 * fragment result under REQUEST_KEY and then closes the dialog. The window is made transparent and
 * untitled, then sized in onStart to 90% of screen width.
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
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.backup.BackupMode
import kr.co.evrolia.howuse.backup.BackupUtils
import kr.co.evrolia.howuse.databinding.BackupRestoreDialogBinding
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.utils.DisplayUtils

class BackupRestoreDialogFragment : DialogFragment() {

    companion object {
        const val TAG = "BackupRestoreDialogFragment"
        /**
         * The argument keys below are reused as the keys of the result bundle.
         */
        const val REQUEST_KEY = "BackupRestoreDialogFragment"

        const val EXTRA_TYPE_KEY: String = "EXTRA_TYPE"
        const val EXTRA_SUMMARY_KEY: String = "EXTRA_SUMMARY"
        const val EXTRA_EXISTS_KEY: String = "EXTRA_EXISTS"
    }

    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    private lateinit var binding: BackupRestoreDialogBinding

    /**
     * These defaults hold only until onViewCreated reads the arguments.
     */
    private var type: BackupMode = BackupMode.BASIC
    private var summary: String = ""
    private var exists: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_backup_restore_dialog, container, false)

		dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		// The feature must be requested before the view becomes the dialog's content, so it is
		// done here rather than in onStart.
		dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.let { window ->

            window.setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

            val params = window.attributes
            // Overrides the MATCH_PARENT width set just above while keeping WRAP_CONTENT height;
            // for example, a width of 1080 gives 972.
            params.width = (DisplayUtils.getScreenWidth() * 0.9f).toInt()
            params.gravity = Gravity.CENTER
            window.attributes = params

        }

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument reads as 0, the first BackupMode. Callers must pass a valid ordinal,
        // because an out-of-range index throws.
        this.type = BackupMode.values()[arguments?.getInt(EXTRA_TYPE_KEY) ?: 0]
        this.summary = arguments?.getString(EXTRA_SUMMARY_KEY) ?: ""
        this.exists = arguments?.getBoolean(EXTRA_EXISTS_KEY) ?: false

        binding.lifecycleOwner = viewLifecycleOwner
        // Exposes this fragment's public methods, such as dismissDialog, to the layout's binding
        // expressions.
        binding.viewModel = this
        // If the summary does not parse, this returns early. The layout's default texts stay, and
        // the confirm button gets no handler.
        val summary = BackupUtils.parseSummary(summary) ?: return


        val title: String
        val description: String
        val okButtonName: String

        if (exists) {
            //백업삭제
            title = getString(R.string.delete_title)
            description = getString(R.string.backup_delete_alert_message, summary[0], summary[1])
            okButtonName = getString(R.string.delete)
        } else {
            //백업복원
            title = getString(R.string.restore_title)
            description = getString(R.string.backup_restore_alert_message, summary[0], summary[1])
            okButtonName = getString(R.string.restore2)
        }


        binding.restoreTitle.text = title
        binding.restoreDescription.text = description
        binding.restore.text = okButtonName

        binding.restore.onClick {
            try {
                // The result carries the raw summary string, not the parsed array, and omits
                // exists. The listener must therefore know on its own whether the action is a
                // delete or a restore.
                setFragmentResult(REQUEST_KEY, bundleOf(EXTRA_TYPE_KEY to type.ordinal,
                        EXTRA_SUMMARY_KEY to this@BackupRestoreDialogFragment.summary
                ))
            } catch (ignore: Exception) {
            }
            // The dialog closes even if posting the result failed; the state-loss variant avoids
            // an exception after state has been saved.
            dismissAllowingStateLoss()
        }
    }


    fun dismissDialog() {
        dismiss()
    }
}
