/*
 * Shows a bottom sheet where the user picks the lock screen text color from a grid, then previews
 * it or saves it. When the dialog appears, its sheet is sized to 85% of the usable screen height
 * and expanded. The view sets up the grid adapter, and both the preview and confirm buttons read
 * its selected color. Confirming writes that color to AppPreferences and dismisses the sheet.
 */
package kr.co.evrolia.howuse.decorate

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.databinding.FragmentChangeTextcolorBinding
import kr.co.evrolia.howuse.habit.ColorSelectAdapter
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.utils.DisplayUtils
import kr.co.evrolia.howuse.utils.Utils
import prefs.AppPreferences

class ChangeTextColorFragment : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "ChangeTextColorFragment"
    }

    /**
     * Created in onViewCreated. Until then, saveAndDismiss does nothing and preview passes a null
     * color.
     */
    private var adapter: ColorSelectAdapter? = null

    private lateinit var binding: FragmentChangeTextcolorBinding

    @SuppressLint("RestrictedApi")
    private fun onDialogShow(di: DialogInterface) {
        expandBottomSheet(di as BottomSheetDialog)
    }

    private fun onDoneClick(view: View) {
        saveAndDismiss()
    }

    private fun expandBottomSheet(bottomSheetDialog: BottomSheetDialog) {
        // Returns early, leaving the default sheet size, if the sheet view or the context is
        // missing.
        val bottomSheet: View =
            bottomSheetDialog.findViewById(R.id.design_bottom_sheet) ?: return
        val context = context ?: return
        val displayHeight = Utils.getUsableScreenHeight(context)
        // Limit the sheet to 85% of the usable screen height
        displayHeight?.let { height ->
            val layoutParams = bottomSheet.layoutParams
            // For example, a usable height of 2000 gives 1700.
            val windowHeight = height * 85 / 100
            layoutParams.height = windowHeight
            bottomSheet.layoutParams = layoutParams
        }
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
        // Opens the sheet fully instead of at its peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun saveAndDismiss() {
        // Saves and dismisses only once the adapter exists; otherwise the sheet stays open.
        adapter?.let {
            val color = it.selectedColor
            AppPreferences.setLockScreenTextColor(color)
            // Lets dismissal go through even after the host has saved its state.
            dismissAllowingStateLoss()
        }
    }

    fun closeDialog() {
        dismiss()
    }

    @SuppressLint("RestrictedApi")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style must be set before super.onCreateDialog builds the dialog, or the theme is not
        // applied. Up to UPSIDE_DOWN_CAKE one rounded theme is used, and newer releases get the
        // Material variant.
        setStyle(
            DialogFragment.STYLE_NORMAL,
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                R.style.RoundedBottomSheetDialogTheme
            } else {
                R.style.MaterialRoundedBottomSheetDialogTheme
            }
        )
        return super.onCreateDialog(savedInstanceState).apply {
            // Resizing waits for show, so the design_bottom_sheet view exists to be found.
            setOnShowListener { di -> onDialogShow(di) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_change_textcolor,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        // Exposes this fragment to the layout's bindings.
        binding.decorateItem = this
        adapter = ColorSelectAdapter(type = 4)
        binding.colorList.adapter = adapter
        // The column count is (screen width - 20dp) / 56dp, truncated and clamped to 1..6. For
        // example, 1080 px at density 3 gives (1080 - 60) / 168 ≈ 6.07, which becomes 6 columns.
        binding.colorList.layoutManager = GridLayoutManager(
            context,
            Math.max(
                ((Math.min(
                    ((DisplayUtils.getScreenWidth() - DisplayUtils.dipToPx(20f)) / DisplayUtils.dipToPx(
                        56f
                    ))
                        .toInt(), 6
                ))), 1
            )
        )
        binding.confirmButton.setOnClickListener(::onDoneClick)
        binding.previewButton.onClick {
            val c = adapter?.selectedColor
            // Previews the selection without saving it.
            DecoratePreviewActivity.start(context, textColor = c)
        }
    }

}
