/*
 * A centered dialog shows a 24-hour time picker seeded from its arguments. The picker's listener
 * keeps hour and minute current. OK hands them, with lockTimeType, to a TimeChangeListener (the
 * parent fragment first, otherwise the activity) and then dismisses. Cancel only dismisses.
 */
package kr.co.evrolia.howuse.lock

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
import kr.co.evrolia.howuse.databinding.LockTimePickerDialogBinding
import kr.co.evrolia.howuse.utils.DisplayUtils

/**
 * 정책 알람 시간 설정 다이얼로그.
 */
class LockTimePickerDialogFragment : DialogFragment() {

    private var hour: Int = 0
    private var minute: Int = 0
    private var lockTimeType: Boolean = false

    private lateinit var binding: LockTimePickerDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_lock_time_picker, container, false)
        // requestFeature has to be called before content is added to the window, so it is done
        // here before the view is returned.
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The width is then overwritten to half
            // the screen width, so 1080 px gives 540 px.
            setLayout(-1, -2)
            attributes = attributes.apply {
                width = (DisplayUtils.getScreenWidth() * 0.5f).toInt()
                gravity = Gravity.CENTER
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing keys leave 00:00 and false.
        arguments?.let {
            lockTimeType = it.getBoolean("EXTRA_LOCK_TIME_TYPE", false)
            hour = it.getInt("EXTRA_TIME_HOUR", 0)
            minute = it.getInt("EXTRA_TIME_MINUTE", 0)
        }
        binding.lockTimePicker.run {
            @Suppress("DEPRECATION")
            hour = this@LockTimePickerDialogFragment.hour
            @Suppress("DEPRECATION")
            minute = this@LockTimePickerDialogFragment.minute
            setIs24HourView(true)
            // Keeps the fields in step with the picker, so OK sends the last value shown.
            setOnTimeChangedListener { _, hourOfDay, minuteOfHour ->
                this@LockTimePickerDialogFragment.hour = hourOfDay
                this@LockTimePickerDialogFragment.minute = minuteOfHour
            }
        }

        binding.cancelButton.setOnClickListener {
            dismiss()
        }

        binding.okButton.setOnClickListener {
            val fragment = parentFragment
            val activity = activity
            // If neither the parent nor the activity implements TimeChangeListener, the chosen
            // time is dropped but the dialog still closes.
            if (fragment is TimeChangeListener) {
                fragment.onTimeChanged(hour, minute, lockTimeType)
            } else if (activity is TimeChangeListener) {
                activity.onTimeChanged(hour, minute, lockTimeType)
            }
            dismiss()
        }
    }

    companion object {

        const val TAG: String = "LockTimePickerDialogFragment"

    }
}
