/*
 * Lets the user pick an hour from 0 to 23 for either the start or the end of the available modify
 * window. The arguments give the starting hour and which bound is edited. OK checks the hour
 * against the other stored bound, saves it in AppPreferences and reports it to the parent
 * AvailableModifyTimeDialog through updateTime. Cancel just closes the dialog.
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
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.databinding.HourTimePickerDialogBinding
import kr.co.evrolia.howuse.utils.DisplayUtils
import kr.co.evrolia.howuse.utils.Utils
import prefs.AppPreferences

/**
 * 시간 업데이트 용도
 */
class HourTimePickerDialogFragment : DialogFragment() {

    /* Model */
    private lateinit var binding: HourTimePickerDialogBinding
    /**
     * The hour shown first in the picker, read from EXTRA_TIME_HOUR, and 0 when that argument is
     * absent.
     */
    private var timeHour: Int = 0
    /**
     * True edits the start bound and false edits the end bound; a missing argument means the end
     * bound.
     */
    private var lockTimeType = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_hour_time_picker, container, false)
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            attributes = attributes.apply {
                // The dialog takes 60% of the screen width, e.g. 1080 px gives 648 px.
                width = (DisplayUtils.getScreenWidth() * 0.6f).toInt()
                gravity = Gravity.CENTER
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            timeHour = getInt("EXTRA_TIME_HOUR", 0)
            lockTimeType = getBoolean("EXTRA_LOCK_TIME_TYPE")
        }

        binding.hourTimePicker.apply {
            minValue = 0
            maxValue = 23
            value = timeHour
        }

        binding.apply {
            okButton.setOnClickListener {
                val parentFragment = parentFragment
                // Nothing is checked or saved unless the parent fragment is an
                // AvailableModifyTimeDialog; otherwise OK only closes the dialog.
                if (parentFragment is AvailableModifyTimeDialog) {
                    val currentTime = binding.hourTimePicker.value
                    // The start must stay strictly below the stored end, and the end strictly
                    // above the stored start. With start 9 and end 18, a new start of 18 or a new
                    // end of 9 is rejected with a toast, the dialog closes and nothing is saved.
                    if (lockTimeType) {
                        // 시작 시간의 경우 현재 종료 시간을 넘지 않도록.
                        if (currentTime >= AppPreferences.getAvailableModifyEnd()) {
                            Utils.showToastFromResource(R.string.available_modify_check_time, Toast.LENGTH_SHORT)
                            dismiss()
                            return@setOnClickListener
                        }
                    } else {
                        // 종료 시간의 경우 현재 시작 시간 보다 크도록.
                        if (AppPreferences.getAvailableModifyStart() >= currentTime) {
                            Utils.showToastFromResource(R.string.available_modify_check_time, Toast.LENGTH_SHORT)
                            dismiss()
                            return@setOnClickListener
                        }
                    }
                    // The hour is saved even when it is unchanged, and isChanges tells updateTime
                    // whether it differed. Picking 9 when the start is already 9 passes false.
                    var isChanges = false
                    if (lockTimeType) {
                        isChanges = AppPreferences.getAvailableModifyStart() != currentTime
                        AppPreferences.setAvailableModifyStart(currentTime)
                    } else {
                        isChanges = AppPreferences.getAvailableModifyEnd() != currentTime
                        AppPreferences.setAvailableModifyEnd(currentTime)
                    }
                    parentFragment.updateTime(lockTimeType, currentTime, isChanges)
                }
                dismiss()
            }
            cancelButton.setOnClickListener { dismiss() }
        }
    }

    companion object {
        /**
         * Fragment TAG
         */
        const val TAG = "HourTimePickerDialogFragment"
    }
}
