/*
 * Shows a bottom sheet that creates or renames an app group. The group is stored through ValueApp
 * or ExcludeApp, depending on which activity hosts the sheet. onCreateDialog picks a theme and
 * adds a show listener that expands the sheet to 85% of the usable screen height. onViewCreated
 * reads the optional folder name argument; when it is present, the sheet switches to edit mode and
 * fills in the input. saveFolder rejects names that already exist or are built in, then adds or
 * renames the group and dismisses the sheet, while deleteFolder removes the group being edited.
 */
package kr.co.evrolia.howuse.setting

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.databinding.FragmentAvailableAddFolderBinding
import kr.co.evrolia.howuse.lock.screen.LockScreenActivity
import kr.co.evrolia.howuse.realm.ExcludeApp
import kr.co.evrolia.howuse.realm.ValueApp
import kr.co.evrolia.howuse.utils.SimpleTextWatcher
import kr.co.evrolia.howuse.utils.ThemeAttrs
import kr.co.evrolia.howuse.utils.Utils

class AvailableAddFolderFragment : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentAvailableAddFolderBinding

    /**
     * True when a folder name argument was supplied; saveFolder then renames instead of adding,
     * and the delete button is shown.
     */
    private var editMode: Boolean = false
    /**
     * Name of the group being edited, read from the arguments; null when a new group is being
     * created.
     */
    private var folderName: String? = null

    private fun onDialogShow(di: DialogInterface) {
        (di as BottomSheetDialog).run(::expandBottomSheet)
    }

    private fun onSaveClicked(view: View) {
        // Empty input does nothing, which matches the inactive color the confirm button shows in
        // that case.
        if (binding.addFolderInput.text.toString().isNotEmpty()) {
            saveFolder()
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // API level 34 and lower use one rounded theme and later levels use the Material variant;
        // setStyle runs before super.onCreateDialog builds the dialog so the theme applies to it.
        val dialogStyle = if (Build.VERSION.SDK_INT <= 34) {
            R.style.RoundedBottomSheetDialogTheme
        } else {
            R.style.MaterialRoundedBottomSheetDialogTheme
        }
        setStyle(STYLE_NORMAL, dialogStyle)

        return super.onCreateDialog(savedInstanceState).also {
            // Expansion waits for the show event because the sheet's container view is looked up
            // from the shown dialog.
            it.setOnShowListener(::onDialogShow)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_available_add_folder, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.folderSetting = this

        // A missing "extraFolderName" argument means a new group is being created.
        folderName = arguments?.getString("extraFolderName", null)
        binding.addFolderInput.addTextChangedListener(object: SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateButtonColor(folderName = s.toString())
                // Any edit clears the duplicate-name warning that saveFolder may have shown.
                binding.existFolder.visibility = View.GONE
            }
        })

        editMode = folderName != null

        binding.deleteFolder.visibility = (if (editMode) View.VISIBLE else View.GONE)

        if (editMode) {
            binding.addFolder.text = getString(R.string.modify_folder)
            binding.addFolderInput.setText(folderName)
        } else {
            binding.addFolder.text = getString(R.string.add_folder)
        }

        binding.confirmButton.setOnClickListener(::onSaveClicked)
        // Sets the starting button color from folderName, which is null in add mode and so gives
        // the inactive color.
        updateButtonColor(folderName)
    }

    private fun expandBottomSheet(bottomSheetDialog: BottomSheetDialog) {
        // Looks up the Material bottom sheet container inside the dialog so its height and state
        // can be changed.
        val bottomSheet = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as View
        val context = context ?: return

        Utils.getUsableScreenHeight(context)?.let {
            val params = bottomSheet.layoutParams

            // Multiplies before dividing so integer math keeps precision: a usable height of 2000
            // px gives 2000 * 85 / 100 = 1700 px. If no height is returned, the sheet keeps its
            // layout height but is still expanded.
            params.height = (it * 85 / 100)
            bottomSheet.layoutParams = params
        }

        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun updateButtonColor(folderName: String?) {
        val context = context ?: return

        // Null or empty text gets the inactive color; any other text gets the theme color resolved
        // from ubColorPrimary.
        binding.confirmButton.setTextColor(if (folderName.isNullOrEmpty()) {
            ContextCompat.getColor(context, R.color.ub_btn_in_active)
        } else {
            ThemeAttrs.resolveAttrData(context, R.attr.ubColorPrimary)
        })
    }

    fun saveFolder() {
        val context = context ?: return

        val folder = binding.addFolderInput.text.toString()
        if (folder.isEmpty()) {
            return
        }

        // When hosted by AvailableAppActivity or LockScreenActivity, the sheet edits ValueApp
        // groups; any other host edits ExcludeApp groups.
        if (context is AvailableAppActivity || context is LockScreenActivity) {
            // Built-in group names in several languages count as taken, so a user group cannot
            // reuse them.
            val default = listOf("Phone", "電話", "전화", "Message", "メッセージ", "문자")

            // A taken name tints the input with the danger color, shows the warning and keeps the
            // sheet open.
            if (ValueApp.existsInGroup(folder) || default.contains(folder)) {
                ThemeAttrs.tintWithColor(ContextCompat.getColor(context, R.color.ub_text_danger), binding.addFolderInput)
                binding.existFolder.visibility = View.VISIBLE
                return
            }

            if (editMode) {
                // editMode is only true when folderName was read as non-null, which this assertion
                // relies on.
                ValueApp.renameGroup(folderName!!, folder)
            } else {
                ValueApp.addGroup(folder)
            }
            dismissAllowingStateLoss()

            // After dismissing, the lock screen's app sheet is refreshed so it shows the changed
            // group.
            if (context is LockScreenActivity) {
                (context as? LockScreenActivity)?.refreshLockAppSheet()
            }
        } else {
            // Reserved default group names for the ExcludeApp branch, again in several languages.
            val default = listOf("Default", "一般", "기본")

            if (ExcludeApp.hasGroup(folder) || default.contains(folder)) {
                ThemeAttrs.tintWithColor(ContextCompat.getColor(context, R.color.ub_text_danger), binding.addFolderInput)
                binding.existFolder.visibility = View.VISIBLE
                return
            }

            if (editMode) {
                ExcludeApp.renameGroup(folderName!!, folder)
                dismissAllowingStateLoss()
            } else {
                ExcludeApp.addGroup(folder)
                dismissAllowingStateLoss()
            }
        }
    }

    fun closeSheet() {
        dismiss()
    }

    fun deleteFolder() {
        val context = context
        // Only an AppCompatActivity context is kept, for the AvailableAppActivity check below.
        val activity = if (context is AppCompatActivity) context else null
        val isFromLockScreen = context is LockScreenActivity

        // In add mode there is no existing group name, so nothing is deleted and the sheet stays
        // open.
        val folder = folderName ?: return

        if (activity is AvailableAppActivity || isFromLockScreen) {
            ValueApp.removeGroup(folder)
        } else {
            ExcludeApp.deleteGroup(folder)
        }

        dismissAllowingStateLoss()

        // The lock screen refreshes its app sheet to drop the deleted group.
        if (isFromLockScreen) {
            (this.context as? LockScreenActivity)?.refreshLockAppSheet()
        }
    }

    companion object {

        const val FRAGMENT_TAG = "AvailableAddFolderFragment"
    }
}
