/*
 * Lets the user pick a floating theme from two color lists in a bottom sheet, stores the choice
 * and tells the home screen to redraw its floating button. onCreateDialog picks the sheet style
 * and expands the sheet on show, onViewCreated builds both list adapters, and the confirm button
 * runs applyTheme. Because binding is lateinit, applyTheme and refreshThemeList only work after
 * onCreateView has run.
 */
package kr.co.evrolia.howuse.setting

import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.fsn.cauly.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kr.co.evrolia.howuse.databinding.ThemeBinding
import kr.co.evrolia.howuse.habit.ThemeColorSelectAdapter
import kr.co.evrolia.howuse.utils.Utils
import prefs.AppPreferences

/**
 * 홈 플로팅 테마 변경 다이얼로그
 */
class ChangeThemeFragment : BottomSheetDialogFragment() {

    /* Model */
    private lateinit var binding: ThemeBinding
    private var themeType: Int = 2

    private fun applyTheme() {
        val context = context ?: return
        val afterClickFamily = binding.freeThemeList.adapter as? ThemeColorSelectAdapter
        val afterClickFamilyPosition = afterClickFamily?.selectedPosition ?: 0

        val afterClickPremium = binding.premiumThemeList.adapter as? ThemeColorSelectAdapter
        val afterClickPremiumPosition = afterClickPremium?.selectedPosition ?: 0

        // A negative free position means no free color is chosen, so the premium position is
        // stored shifted up by three, e.g. free -1 and premium 1 store 4. An adapter that is not a
        // ThemeColorSelectAdapter counts as position 0.
        val storeTheme = if (afterClickFamilyPosition < 0) {
            afterClickPremiumPosition + 3  // 테마 스타일 3번부터 저장
        } else {
            afterClickFamilyPosition
        }
        AppPreferences.setAppThemeStyle(storeTheme)

        // 홈화면 플로팅 버튼 업데이트
        val intent = Intent("kr.co.evrolia.howuse.action.UPDATE_FLOATING_THEME")
        // Sent before dismissing, so the floating button can refresh as soon as the new style is
        // stored.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)

        dismissAllowingStateLoss()
    }

    /**
     * Sets the sheet to 85% of the usable screen height with integer math, e.g. 2000 px gives 1700
     * px, and leaves the height alone when that value is null. Forcing STATE_EXPANDED then opens
     * the sheet at full size instead of partly shown.
     */
    private fun expandBottomSheet(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheetInternal = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as View
        val context = context ?: return
        Utils.getUsableScreenHeight(context)?.let {
            bottomSheetInternal.apply {
                val param = this.layoutParams
                    ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                param.height = it * 85 / 100
                layoutParams = param
            }
        }
        val behavior = BottomSheetBehavior.from(bottomSheetInternal)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    // 외부에서 다이얼로그 닫기
    fun closeDialog() {
        dismiss()
    }

    // 테마 선택 초기화
    fun refreshThemeList(type: Int) {
        themeType = type
        // Clears the list the user did not just choose from: type 2 clears the premium list and
        // any other value clears the free list. This keeps the two selections from competing in
        // applyTheme.
        if(type == 2) {
            (binding.premiumThemeList.adapter as? ThemeColorSelectAdapter)
                ?.clearSelection()
        } else {
            (binding.freeThemeList.adapter as? ThemeColorSelectAdapter)
                ?.clearSelection()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // apply theme overlay on dialog with bottom sheet
        val theme = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {  // Android 14 and below
            kr.co.evrolia.howuse.R.style.RoundedBottomSheetDialogTheme
        }else { // above Android 14
            kr.co.evrolia.howuse.R.style.MaterialRoundedBottomSheetDialogTheme
        }

        // setStyle must run before super.onCreateDialog, which builds the dialog with the style
        // set at that moment.
        setStyle(STYLE_NORMAL, theme)
        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener {  expandBottomSheet(it as BottomSheetDialog) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, kr.co.evrolia.howuse.R.layout.fragment_theme, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            theme = this@ChangeThemeFragment
            // Both adapters receive this fragment and the child fragment manager. applyTheme reads
            // the free list first and uses the premium list only when the free position is
            // negative.
            freeThemeList.adapter = ThemeColorSelectAdapter(2, childFragmentManager, this@ChangeThemeFragment)
            premiumThemeList.adapter = ThemeColorSelectAdapter(5, childFragmentManager, this@ChangeThemeFragment)
            confirmButton.setOnClickListener { applyTheme() }
        }
    }

    companion object {

        /**
         * Fragment TAG
         */
        const val TAG = "changeThemeFragment"
    }
}
