/*
 * Runs a bottom sheet for editing a start hour and an end hour kept in AppPreferences. Before the
 * dialog is built it picks a theme by API level; once shown, it sizes the sheet to a share of the
 * screen height and forces it expanded. The labels load from the stored hours, and tapping one
 * opens a child hour picker seeded with that stored hour. updateTime writes an hour into a label
 * and records whether anything changed. When the view is destroyed inside AvailableAppActivity
 * after a change and with a nonzero stored hour, a confirmation dialog either keeps the hours or
 * resets both to zero, refreshing the host title either way.
 */
package kr.co.evrolia.howuse.setting

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.databinding.AvailableModifyTimeDialogBinding
import kr.co.evrolia.howuse.internals.applyBottomInsetPadding
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.lock.TimeOverDialog
import prefs.AppPreferences
import kr.co.evrolia.howuse.utils.Utils

class AvailableModifyTimeDialog : BottomSheetDialogFragment() {

    companion object {
        const val fragmentTag = "LockTimePickerDialogFragment"
    }

    private lateinit var binding: AvailableModifyTimeDialogBinding
    /**
     * Set only by updateTime and read in onDestroyView to decide whether to ask for confirmation;
     * each call overwrites it, so a later call with false clears an earlier true.
     */
    private var timeChanged = false

    // 시트의 사이즈를 조절한다.
    private fun adjustBottomSheet(dialog: BottomSheetDialog) {
        // The sheet container exists only once the dialog is shown, which is why this runs from
        // the show listener.
        val bottomSheetInternal = dialog.findViewById<View>(com.fsn.cauly.R.id.design_bottom_sheet) as View
        // If the fragment is detached, this returns before the behavior is touched, so the sheet
        // is neither resized nor expanded.
        val screenHeight = Utils.getUsableScreenHeight(context ?: return)
        // Percent of usable height: a 2000 px screen gives 200 px at API level 34 or lower and 300
        // px above it.
        val sizeFactor = if (Build.VERSION.SDK_INT <= 34) 10 else 15  // 시트 사이즈를 정한다.
        // With no height available the layout keeps its own height, but the sheet is still
        // expanded below.
        if (screenHeight != null) {
            bottomSheetInternal.updateLayoutParams {
                height = (screenHeight * sizeFactor) / 100
            }
        }
        val behavior = BottomSheetBehavior.from(bottomSheetInternal)
        // Skipping the collapsed state makes a drag down dismiss the sheet instead of stopping
        // halfway.
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun showHourPicker(isFirstPicker: Boolean, hourOfDay: Int) {
        // The picker learns which side it edits and its starting hour only through these
        // arguments.
        val fragment = HourTimePickerDialogFragment().apply {
            arguments = bundleOf(
                "EXTRA_LOCK_TIME_TYPE" to isFirstPicker,
                "EXTRA_TIME_HOUR" to hourOfDay
            )
        }
        // Added as a child so it shares this sheet's lifecycle; state loss is allowed so a tap
        // after state saving does not throw.
        childFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .add(fragment, "HourTimePickerDialogFragment")
            .commitAllowingStateLoss()
    }

    fun updateTime(isFirst: Boolean, hour: Int, isChanged: Boolean) {
        // Label text changes here, but onDestroyView reads the stored preferences, not these
        // labels.
        timeChanged = isChanged
        if (isFirst) {
            binding.availableModifyStart.text = hour.toString()
        } else {
            binding.availableModifyEnd.text = hour.toString()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Must run before super.onCreateDialog, since the theme is applied when the dialog is
        // built.
        setStyle(
            STYLE_NORMAL,
            if (Build.VERSION.SDK_INT <= 34) R.style.RoundedBottomSheetDialogTheme else R.style.MaterialRoundedBottomSheetDialogTheme
        )
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener { adjustBottomSheet(it as BottomSheetDialog) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dialog_available_modify_time,
            container,
            false
        )
        dialog?.window?.apply {
            // A transparent window lets only the inflated layout's own background show.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (context as? AppCompatActivity)?.also { activity ->
            if (activity is AvailableAppActivity) {
                if (timeChanged) {
                    val start = AppPreferences.instance.availableModifyStart
                    val end = AppPreferences.instance.availableModifyEnd
                    // When both hours are zero, nothing is asked and the sheet just closes.
                    if (start > 0 || end > 0) {
                        TimeOverDialog(
                            activity,
                            activity.getString(R.string.available_modify_check_title),
                            activity.getString(
                                R.string.available_modify_check_content,
                                start,
                                end
                            ),
                            activity.getString(R.string.confirm),
                            activity.getString(R.string.cancel), {
                                // Confirm keeps the stored hours and only refreshes the host
                                // title.
                                activity.updateModifyTitle()
                            }, {
                                // 시작과 종료 시간을 리셋한다.
                                AppPreferences.instance.apply {
                                    availableModifyStart = 0
                                    availableModifyEnd = 0
                                }
                                activity.updateModifyTitle()
                            }
                        ).show()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 하단 간격을 설정한다.
        binding.parent.applyBottomInsetPadding()
        // 시작 시간
        binding.availableModifyStart.text =
            AppPreferences.instance.availableModifyStart.toString()
        // 종료 시간
        binding.availableModifyEnd.text =
            AppPreferences.instance.availableModifyEnd.toString()

        // The picker is seeded from the stored hour, not from the label text.
        binding.availableModifyStart.onClick { _ ->
            showHourPicker(
                true,
                AppPreferences.instance.availableModifyStart
            )
        }

        binding.availableModifyEnd.onClick { _ ->
            showHourPicker(
                false,
                AppPreferences.instance.availableModifyEnd
            )
        }
    }
}
