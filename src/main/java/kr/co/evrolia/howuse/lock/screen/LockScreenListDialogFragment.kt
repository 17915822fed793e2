package kr.co.evrolia.howuse.lock.screen

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import java.time.LocalDate
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.databinding.LockListDialogBinding
import kr.co.evrolia.howuse.db.Lock
import kr.co.evrolia.howuse.utils.DateUtils

/**
 * The lock screen's list of today's running locks (phone, app and quick), each with its end time;
 * a tap outside the card closes it.
 */
class LockScreenListDialogFragment : DialogFragment() {

    private lateinit var binding: LockListDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_fragment_lock_list, container, false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        binding.setScreenLockItem(this)
        binding.screenLockListDate.text = DateUtils.formatDate(LocalDate.now())
        binding.screenLockList.layoutManager = LinearLayoutManager(context)
        binding.screenLockList.adapter = LockScreenLockListAdapter(context).also { it.setItems(Lock.findTodayRunningAll()) }
        return binding.root
    }

    fun dismissOnParentClick(view: View?) = dismissAllowingStateLoss()
}
