/*
 * A bottom sheet lets the user choose a day-based or time-based lock and hosts the matching child
 * fragment in lock_setting_container. When the view is created, the lock id and type are read from
 * the arguments. Then setupConfirmButton shows the type selector only for a new lock and loads the
 * first child through onLockTypeClicked, which also recolors both type buttons. The confirm button
 * stays inert until setConfirmEnabled or onValidated turns it on. A click then goes to the current
 * child's requestSave or confirmAndSubmit. When the dialog is shown, the sheet is resized and
 * expanded.
 */
package kr.co.evrolia.howuse.lock

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.model.LockUnit
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.databinding.LockSettingPhoneBinding
import kr.co.evrolia.howuse.internals.applyBottomInsetPadding
import kr.co.evrolia.howuse.utils.BaseBottomSheetFragment
import kr.co.evrolia.howuse.utils.ThemeAttrs
import kr.co.evrolia.howuse.utils.Utils

/**
 * 기기 정책 설정 프래그먼트.
 */
class LockSettingPhoneFragment : BaseBottomSheetFragment(), ConfirmStateListener, ValidateCallback {

    /**
     * Zero means there is no existing lock. It decides whether the type selector is shown and is
     * passed to each child as "extraLockId".
     */
    private var lockId: Long = 0L
    private lateinit var binding: LockSettingPhoneBinding
    /**
     * Picks the first child in setupConfirmButton and is overwritten on every onLockTypeClicked.
     */
    var lockType = LockUnit.DAY

    /**
     * replace removes any current child, so the container holds at most one child.
     * commitAllowingStateLoss lets the swap run even after the state has been saved.
     */
    private fun showFragment(fragment: Fragment?) {
        if (fragment == null) return
        childFragmentManager.beginTransaction().replace(R.id.lock_setting_container, fragment).commitAllowingStateLoss()
    }

    /**
     * Returns early when detached. The selected button gets the primary tint and white text, and
     * the other button gets the unchecked tint and the description text color.
     */
    private fun updateLockTypeColors() {
        val context = context ?: return
        val uDefNormalAttr = ThemeAttrs.resolveAttrData(context, R.attr.ubUncheckedBtn)
        val uTextColorDefAttr = ThemeAttrs.resolveAttrData(context, R.attr.ubTextColorDesc)
        val uMainCompatAttr = ThemeAttrs.resolveAttrData(context, R.attr.ubColorPrimary)
        val uMainWhiteAttr = ContextCompat.getColor(context, R.color.white)
        if (lockType == LockUnit.DAY) {
            ThemeAttrs.tintWithColor(uMainCompatAttr, binding.dayLock)
            ThemeAttrs.tintWithColor(uDefNormalAttr, binding.timeLock)
            binding.timeLock.setTextColor(uTextColorDefAttr)
            binding.dayLock.setTextColor(uMainWhiteAttr)
        } else {
            ThemeAttrs.tintWithColor(uMainCompatAttr, binding.timeLock)
            ThemeAttrs.tintWithColor(uDefNormalAttr, binding.dayLock)
            binding.dayLock.setTextColor(uTextColorDefAttr)
            binding.timeLock.setTextColor(uMainWhiteAttr)
        }
    }

    // 다이얼로그가 열렸을 때 시트를 BottomSheetBehavior.STATE_EXPANDED 로 자동으로 펼쳐줍니다.
    private fun expandSheet(sheetDialog: BottomSheetDialog) {
        // The sheet height becomes 95% of the usable screen height, with the multiply done before
        // the integer divide: 1999 px gives 189905 / 100 = 1899 px. When the height is null, the
        // size is left alone but the sheet is still expanded.
        val bottomSheet = sheetDialog.findViewById<View>(R.id.design_bottom_sheet) as View
        val context = context ?: return
        val usableHeight = Utils.getUsableScreenHeight(context)
        if (usableHeight != null) {
            bottomSheet.updateLayoutParams {
                height = 95 * usableHeight / 100
            }
        }
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun setupConfirmButton() {
        // Editing an existing lock (non-zero id) hides the selector, so the lock type cannot be
        // changed.
        binding.lockTypeContainer.visibility = if (lockId == 0L) View.VISIBLE else View.GONE
        // lockType was read from the arguments, so the first child matches the requested type.
        if (lockType == LockUnit.DAY) {
            onLockTypeClicked(binding.dayLock)
        } else {
            onLockTypeClicked(binding.timeLock)
        }
        binding.confirmButton.run {
            setTextColor(ContextCompat.getColor(context, R.color.ub_btn_in_active))
            setOnClickListener {
                // When the container is empty or holds another fragment type, the click does
                // nothing.
                childFragmentManager.findFragmentById(R.id.lock_setting_container)?.let { f ->
                    when (f) {
                        is DayLockFragment -> f.requestSave()
                        is TimeLockFragment -> f.confirmAndSubmit()
                    }
                }
            }
            // The button stays inert until a child reports validity through setConfirmEnabled or
            // onValidated. Set after setOnClickListener, which makes the view clickable again.
            isClickable = false
        }
    }

    /**
     * true applies the primary color and makes the button clickable. false applies lock_unchecked
     * and makes it inert.
     */
    override fun setConfirmEnabled(isValidate: Boolean) {
        binding.confirmButton.run {
            val ctx = context ?: return@run
            setTextColor(if (isValidate) ThemeAttrs.resolveAttrData(ctx, R.attr.ubColorPrimary) else ContextCompat.getColor(ctx, R.color.lock_unchecked))
            isClickable = isValidate
        }
    }

    /**
     * Same effect as setConfirmEnabled, reached through the ValidateCallback path.
     */
    override fun onValidated(isValidate: Boolean) {
        binding.confirmButton.run {
            val ctx = context ?: return@run
            setTextColor(if (isValidate) ThemeAttrs.resolveAttrData(ctx, R.attr.ubColorPrimary) else ContextCompat.getColor(ctx, R.color.lock_unchecked))
            isClickable = isValidate
        }
    }

    /**
     * 내부에서 사용할 다이얼로그 닫기.
     */
    fun dismissSheet() = dismissAllowingStateLoss()

    /**
     * 뷰 클릭시.
     *
     * @param view 클릭된 뷰
     */
    fun onLockTypeClicked(view: View) {
        // Compares the view against the two bound buttons. Any other view falls back to a day
        // lock.
        when (view) {
            binding.dayLock -> {
                lockType = LockUnit.DAY
                showFragment(DayLockFragment().apply {
                    arguments = bundleOf(
                            "phoneDayLockExtra" to lockType.index,
                            "extraLockId" to lockId
                    )
                })
            }
            binding.timeLock -> {
                lockType = LockUnit.TIME
                showFragment(TimeLockFragment().apply {
                    arguments = bundleOf(
                            "phoneTimeLockExtra" to lockType.index,
                            "extraLockId" to lockId
                    )
                })
            }
            else -> {
                // Unlike the other branches, this one passes no "extraLockId" to the child.
                lockType = LockUnit.DAY
                showFragment(DayLockFragment().apply {
                    arguments = bundleOf("phoneDayLockExtra" to lockType.index)
                })
            }
        }

        // Runs after every branch, so the button colors always follow the new lockType.
        updateLockTypeColors()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Up to API 34 (UPSIDE_DOWN_CAKE) the RoundedBottomSheetDialogTheme is used; newer
        // releases get the Material variant. setStyle has to come before super.onCreateDialog,
        // because the theme is applied when the dialog is built.
        val bottomSheetDialogTheme = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            R.style.RoundedBottomSheetDialogTheme
        } else {
            R.style.MaterialRoundedBottomSheetDialogTheme
        }
        setStyle(STYLE_NORMAL, bottomSheetDialogTheme)
        val dialog = super.onCreateDialog(savedInstanceState)
        // Expanding waits until the dialog is shown, when the design_bottom_sheet view is in
        // place.
        dialog.setOnShowListener { dialogInterface -> expandSheet(dialogInterface as BottomSheetDialog) }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_lock_setting_phone, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Exposes this fragment to the layout as phoneLockSetting.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.phoneLockSetting = this
        binding.parent.applyBottomInsetPadding()
        // When there are no arguments, the defaults of 0 and DAY stay. A missing "extraLockType"
        // key maps index 0 through LockUnit.fromIndex.
        arguments?.let {
            lockId = it.getLong("extraLockId", 0L)
            lockType = LockUnit.fromIndex(it.getInt("extraLockType", 0))
        }
        // Must run after the arguments are read, because it uses lockId and lockType.
        setupConfirmButton()
    }

    companion object {

        const val TAG: String = "LockSettingPhoneFragment"

    }
}
