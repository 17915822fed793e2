/*
 * Shows the stored locks as a bottom sheet list and lets the user delete groups of them or open
 * the force-unlock dialog. On view creation it loads and sorts every lock, sets the force-unlock
 * button from the latest ForceLockInfo, then hands the sorted list to a LockScreenFolderAdapter.
 * The binding receives this fragment as quickAppLock, so the layout's binding expressions can
 * reach its public methods. Deleting matches each selected group label against a date-range string
 * built from every lock, removes the matches, reloads, toggles edit mode and sends a local
 * LOCK_UPDATE broadcast. The visibility of the close, delete and list-delete buttons is shared
 * state that updateForceLockState and toggleEditMode both switch.
 */
package kr.co.evrolia.howuse.lock

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.comparisons.compareBy
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.databinding.QuickAppLockHistoryBinding
import kr.co.evrolia.howuse.db.Lock
import kr.co.evrolia.howuse.internals.applyBottomInsetPadding
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.lock.screen.LockScreenFolderAdapter
import kr.co.evrolia.howuse.utils.BaseBottomSheetFragment
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.ThemeAttrs
import kr.co.evrolia.howuse.utils.Utils

/**
 * 빠른 앱 잠금 기록을 보여주는 바텀시트
 */
class QuicklyAppLockHistoryFragment : BaseBottomSheetFragment() {

    /**
     * Created in onViewCreated and null before then, which is why every use goes through safe
     * calls.
     */
    private var adapter: LockScreenFolderAdapter? = null
    private lateinit var binding: QuickAppLockHistoryBinding
    /**
     * Kept so that a repeated tap can dismiss the previous dialog before a new one is shown.
     */
    var forceUnLockDialog: AppForceUnLockDialogFragment? = null
    /**
     * All locks in the order loadLocks produces; null until the first load.
     */
    private var locks: List<Lock>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // SDK 34 and lower get RoundedBottomSheetDialogTheme and newer versions the Material
        // variant. setStyle must run before super.onCreateDialog builds the dialog, or the theme
        // is not applied.
        setStyle(DialogFragment.STYLE_NORMAL, if (android.os.Build.VERSION.SDK_INT <= 34)
            R.style.RoundedBottomSheetDialogTheme
        else
            R.style.MaterialRoundedBottomSheetDialogTheme
            )
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet view can only be resized once the dialog is showing, so sizing waits for the
        // show listener.
        dialog.setOnShowListener { di ->
            setupBottomSheet(di as BottomSheetDialog)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_quickly_app_lock_history, container, false)
        // The inflated layout's generated binding must be a QuickAppLockHistoryBinding, or this
        // cast throws.
        this.binding = binding as QuickAppLockHistoryBinding
        return this.binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.quickAppLock = this
        binding.parent.applyBottomInsetPadding()
        // Locks must be loaded first, because updateForceLockState checks them for an active lock
        // and setLocks below passes them to the adapter.
        loadLocks()
        updateForceLockState()
        adapter = LockScreenFolderAdapter(requireContext(), viewLifecycleOwner, 2)
        binding.quickAppLockList.layoutManager = LinearLayoutManager(context)
        binding.quickAppLockList.adapter = adapter
        adapter?.setLocks(locks)
        binding.close.onClick { dismissAllowingStateLoss() }
        // 잠금 해제
        binding.quickAppLockListForceUnLock.onClick {
            // Closes any dialog left open from an earlier tap before a fresh one replaces it.
            forceUnLockDialog?.dismissAllowingStateLoss()
            forceUnLockDialog = AppForceUnLockDialogFragment()
            forceUnLockDialog?.show(childFragmentManager, "AppForceUnLockDialogFragment")
        }
    }

    /**
     * With no active force lock, the close button is shown. The button is enabled with the primary
     * tint only when some lock is active right now; otherwise it stays as the layout set it. With
     * an active force lock, the button is grayed, disabled and shows the remaining time.
     */
    fun updateForceLockState() {
        val current = ForceLockInfo.findLatest()
        if (current == null || !ForceLockInfo.isActive(current)) {
            binding.delete.visibility = View.GONE
            binding.close.visibility = View.VISIBLE
            // 현재 시각에 유효한 잠금이 있는지 확인
            if (locks?.any { Lock.isActiveAt(it, System.currentTimeMillis()) } == true) {
                val purple = ThemeAttrs.resolveAttrData(requireContext(), R.attr.ubColorPrimary)
                ThemeAttrs.tintWithColor(purple, binding.quickAppLockListForceUnLock)
                binding.quickAppLockListForceUnLock.text = getString(R.string.point_force_un_lock)
                binding.quickAppLockListForceUnLock.isEnabled = true
            }
            return
        }
        // 잠금 사용 중일 때
        // The remaining time is the lock end minus now, never below zero.
        val remainTime = (current.end - System.currentTimeMillis()).coerceAtLeast(0L)
        // For example, an end 90,000 ms after now gives 90,000 ms to format, and an end already
        // past gives 0.
        val format = DurationFormatter.instance.formatHourMinuteSecond(remainTime)
        val gray = ContextCompat.getColor(requireContext(), R.color.app_force_un_lock_use_bg)
        ThemeAttrs.tintWithColor(gray, binding.quickAppLockListForceUnLock)
        binding.quickAppLockListForceUnLock.text = getString(R.string.point_force_app_un_lock_use, format)
        // toggleEditMode reads this disabled state to choose between entering edit mode and
        // dismissing the sheet.
        binding.quickAppLockListForceUnLock.isEnabled = false
        binding.delete.visibility = View.VISIBLE
        binding.close.visibility = View.GONE
    }

    private fun loadLocks() {
        val lastLocks = (Lock.queryAll())
        // Both keys round down to 100,000 ms buckets, so 1,234,567 becomes 1,200,000. Locks that
        // start in the same bucket are ordered by their end bucket, and because sortedWith is
        // stable, full ties keep the order queryAll returned.
        locks = lastLocks.sortedWith(compareBy({ it.startTime / 100000 * 100000 }, { it.endTime / 100000 * 100000 }))
    }

    private fun setupBottomSheet(bottomSheetDialog: BottomSheetDialog) {
        // Looks up the dialog's design_bottom_sheet view; the cast throws if that view is absent.
        val bottomSheet = bottomSheetDialog.findViewById<View>(com.fsn.cauly.R.id.design_bottom_sheet) as View
        // A detached fragment has no context, so the sheet keeps its default size.
        val context = context ?: return
        val usableScreenHeight = Utils.getUsableScreenHeight(context)
        if (usableScreenHeight != null) {
            // The sheet gets 85% of the usable height, so 2000 px becomes 1700 px; a null height
            // leaves the layout unchanged.
            bottomSheet.updateLayoutParams<ViewGroup.LayoutParams> { height = usableScreenHeight * 85 / 100 }
        }
        val bottomSheetBehavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(bottomSheet)
        // Skipping the collapsed state while starting expanded makes the sheet open at full height
        // and hide without stopping halfway.
        bottomSheetBehavior.skipCollapsed = true
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }


    fun showDeleteConfirm() {
        // With nothing selected, no confirmation dialog appears.
        if (adapter?.selectedGroups.isNullOrEmpty())
            return
        AlertDialog.Builder(context)
            .setMessage(getString(R.string.confirm_delete))
            .setPositiveButton(getString(R.string.delete)) { _, _ ->
                val context = context ?: return@setPositiveButton
                val groups = adapter?.selectedGroups ?: return@setPositiveButton

                // Each selected group label is compared with every lock's start–end text from
                // date_time_during_format. All locks that produce the same label are deleted by
                // id.
                groups.forEach { group ->
                    locks ?: return@setPositiveButton
                    locks?.forEach {
                        if (group == context.getString(R.string.date_time_during_format, DateUtils.formatDate(it.startTime), DateUtils.formatDate(it.endTime))) {
                            Lock.deleteById(it.id)
                        }
                    }
                }

                // After deletion, the list is reloaded, edit mode is toggled off, the adapter gets
                // the fresh list, and other in-process receivers are told through LOCK_UPDATE.
                loadLocks()
                toggleEditMode()
                adapter?.setLocks(locks)
                LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("kr.co.evrolia.howuse.action.LOCK_UPDATE"))
            }
            .setNegativeButton(getString(R.string.cancel), null)
            .show()
    }

    /**
     * While the force-unlock button is enabled, this acts as close. Otherwise it flips selection
     * mode: in selection mode the list-delete and close buttons show and delete hides, and leaving
     * it reverses all three. It returns the list's adapter, or null if that is not a
     * LockScreenFolderAdapter.
     */
    fun toggleEditMode(): LockScreenFolderAdapter? {
        val adapter = binding.quickAppLockList.adapter as? LockScreenFolderAdapter
        adapter?.let {
            if(binding.quickAppLockListForceUnLock.isEnabled) {
                this.dismissAllowingStateLoss()
            } else {
                it.setSelectionEnabled(it.isSelectionEnabled.not())
                binding.delete.visibility = if (!it.isSelectionEnabled) View.VISIBLE else View.GONE
                binding.listDeleteButton.visibility = if (it.isSelectionEnabled) View.VISIBLE else View.GONE
                binding.close.visibility = if (it.isSelectionEnabled) View.VISIBLE else View.GONE
            }
        }
        return adapter
    }

    /**
     * Paints the list-delete button in the danger color when any group is selected and in the
     * inactive color otherwise, then returns the adapter, which can be null.
     */
    fun refreshDeleteButton(): LockScreenFolderAdapter? {
        val adapter = binding.quickAppLockList.adapter as? LockScreenFolderAdapter
        adapter?.let {
            if (it.selectedGroups.isNotEmpty()) {
                binding.listDeleteButton.setBackgroundColor(ContextCompat.getColor(it.context, R.color.ub_btn_danger))
            } else {
                binding.listDeleteButton.setBackgroundColor(ContextCompat.getColor(it.context, R.color.ub_btn_in_active))
            }
        }
        return adapter
    }

}
