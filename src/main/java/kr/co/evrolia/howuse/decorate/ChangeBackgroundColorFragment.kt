/*
 * Shows a bottom sheet where the user picks a lock screen background color from a grid, previews
 * it, and saves it. The dialog style is chosen before the dialog is built. A show listener then
 * sizes and expands the sheet once its view exists. The view is inflated through data binding, and
 * the grid adapter, column count and button handlers are wired up afterwards. Confirming stores
 * the adapter's selected color in AppPreferences, clears any background picture, announces the
 * change with a local broadcast and closes the sheet.
 */
package kr.co.evrolia.howuse.decorate

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.databinding.ChangeBackgroundColorBinding
import kr.co.evrolia.howuse.habit.ColorSelectAdapter
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.utils.DisplayUtils
import kr.co.evrolia.howuse.utils.Utils
import prefs.AppPreferences
import kotlin.math.max
import kotlin.math.min

class ChangeBackgroundColorFragment: BottomSheetDialogFragment() {
    private lateinit var binding: ChangeBackgroundColorBinding
    private var adapter: ColorSelectAdapter? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // setStyle must run before super.onCreateDialog so the chosen theme applies to the dialog
        // being built; API levels up to UPSIDE_DOWN_CAKE get one rounded theme and newer levels
        // get the other.
        setStyle(
            STYLE_NORMAL,
            if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                R.style.RoundedBottomSheetDialogTheme
            } else {
                R.style.MaterialRoundedBottomSheetDialogTheme
            }
        )
        val dialog = super.onCreateDialog(savedInstanceState)

        // The sheet view only exists once the dialog is shown, so sizing and expanding happen here
        // rather than in onCreateDialog.
        dialog.setOnShowListener { dlf ->
            (dlf as BottomSheetDialog).let {
                it.setupBottomSheet()
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_change_backgroundcolor,
            container,
            false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            decorate = this@ChangeBackgroundColorFragment
        }

        adapter = ColorSelectAdapter(3)
        binding.colorList.adapter = adapter

        // 화면 너비에 맞춰 1~6열
        val spanCount = max(min(DisplayUtils.getScreenWidth().minus(DisplayUtils.dipToPx(20f)).div(DisplayUtils.dipToPx(56f)).toInt(), 6), 1)
        // The column count is (screen width − 20dp) / 56dp, truncated and clamped to 1..6; for
        // example, 480px at 2x density gives (480 − 40) / 112 = 3.9, so the grid has 3 columns.
        binding.colorList.layoutManager = GridLayoutManager(context, spanCount)
        binding.confirmButton.setOnClickListener { handleCloseClick(it) }
        binding.previewButton.onClick {
            DecoratePreviewActivity.start(context, adapter?.selectedColor)
        }
    }

    /**
     * Gives the sheet 85% of the usable screen height (a 2000px height becomes 1700px) and then
     * expands it fully; with no fragment context nothing changes, and with an unknown height the
     * sheet is only expanded.
     */
    private fun BottomSheetDialog.setupBottomSheet() {
        (findViewById<View>(R.id.design_bottom_sheet) as View).let { sheet ->
            this@ChangeBackgroundColorFragment.context?.apply {
                val height = Utils.getUsableScreenHeight(this)
                if (height != null) {
                    sheet.layoutParams.height = height * 85 / 100
                    // Assigning the params back makes the view apply the new height.
                    sheet.layoutParams = sheet.layoutParams
                }
            } ?: return
            BottomSheetBehavior.from(sheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun handleCloseClick(v: View) {
        saveSelectedColor()
    }

    /**
     * Any parent DialogFragment is dismissed first, whether or not a color is selected; the color
     * is stored, the picture cleared, the broadcast sent and this sheet closed only when the
     * adapter has a selection.
     */
    fun saveSelectedColor() {
        val context = context ?: return
        (parentFragment as? DialogFragment)?.dismissAllowingStateLoss()
        adapter?.selectedColor?.let { color ->
            AppPreferences.run {
                lockScreenBackgroundColor = color
                setLockBackgroundPicture(null)
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(
                Intent("kr.co.evrolia.howuse.action.ACTION_CHANGE_LOCK_BG")
            )
            dismissAllowingStateLoss()
        }
    }

    fun dismissSheet(){
        dismiss()
    }

    companion object {
        const val TAG = "ChangeBackgroundColorFragment"
    }
}
