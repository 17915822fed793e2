/*
 * Shows a bottom sheet for editing the lock screen phrase stored in
 * AppPreferences.lockScreenMineText. onViewCreated fills the input from the stored value and
 * attaches PhrasesTextWatcher, which recolors the confirm button depending on whether the input is
 * empty. A confirm click with text writes the phrase back to preferences and asks a hosting
 * DecorateActivity to refresh its subtitle. It then closes the sheet; with empty input it does
 * nothing. The dialog is themed by SDK level and stretched and expanded once shown.
 */
package kr.co.evrolia.howuse.decorate

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.databinding.DecoratePhrasesBinding
import kr.co.evrolia.howuse.utils.SimpleTextWatcher
import kr.co.evrolia.howuse.utils.ThemeAttrs
import kr.co.evrolia.howuse.utils.Utils
import prefs.AppPreferences

class DecoratePhrasesFragment : BottomSheetDialogFragment() {

    private lateinit var binding: DecoratePhrasesBinding

    /**
     * [BottomSheetDialogFragment.onCreateDialog]
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Devices at or below UPSIDE_DOWN_CAKE get RoundedBottomSheetDialogTheme and newer ones
        // the Material variant; setStyle must precede super.onCreateDialog to take effect.
        val theme = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            R.style.RoundedBottomSheetDialogTheme
        } else {
            R.style.MaterialRoundedBottomSheetDialogTheme
        }
        setStyle(STYLE_NORMAL, theme)
        return super.onCreateDialog(savedInstanceState).apply {
            // Resizing waits for the show callback because the sheet's views exist only then.
            setOnShowListener { di -> handleShow(di) }
        }
    }

    /**
     * [BottomSheetDialogFragment.onCreateView]
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_decorate_phrases, container, false)
        return binding.root
    }

    /**
     * [BottomSheetDialogFragment.onViewCreated]
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            lifecycleOwner = viewLifecycleOwner
            decorateViewModel = this@DecoratePhrasesFragment
            confirmButton.setOnClickListener(::onConfirmClick)
            // 버튼 활성 관리
            phrasesInput.run {
                // The watcher is attached before setText, so loading the stored phrase already
                // fires onTextChanged and gives the button its starting color.
                addTextChangedListener(PhrasesTextWatcher(this, this@DecoratePhrasesFragment))
            }
            phrasesInput.setText(AppPreferences.instance.lockScreenMineText)
        }
    }

    /**
     * 다이얼로그 닫기
     */
    fun cancel() {
        dismiss()
    }

    // PRIVATE METHOD ---------------------------------------------------------------------------//

    /**
     * 확인 클릭
     */
    private fun onConfirmClick(view: View) {
        binding.phrasesInput.text?.let {
            // The button is only recolored, never disabled, so this check is what stops an empty
            // phrase from being saved; the sheet then stays open.
            if (it.isNotEmpty()) {
                savePhrase()
            }
        }
    }

    /**
     * 다이얼로그 노출후 콜백 이벤트 처리
     */
    private fun handleShow(di: DialogInterface) {
        (di as BottomSheetDialog).run { expandSheet() }
    }

    /**
     * 지정된 텍스트 저장
     */
    private fun savePhrase() {
        // The preference already holds the new phrase when updateSubtitle runs. The sheet closes
        // even when the host is not a DecorateActivity.
        AppPreferences.instance.lockScreenMineText = binding.phrasesInput.text.toString()
        val activity = context as? AppCompatActivity
        if (activity is DecorateActivity) {
            activity.updateSubtitle()
        }
        dismissAllowingStateLoss()
    }

    /**
     * [BottomSheetDialog]를 펼쳐주는 함수.
     */
    private fun BottomSheetDialog.expandSheet() {
        // The !! requires the sheet container to exist. Height is set to 85% of the usable screen
        // height, e.g. 2000 gives 1700. An unknown height leaves the size but still expands, and a
        // missing context skips both.
        findViewById<View>(com.fsn.cauly.R.id.design_bottom_sheet)!!.also {
            val context = this@DecoratePhrasesFragment.context ?: return
            val screenHeight = Utils.getUsableScreenHeight(context)
            if (screenHeight != null) {
                it.layoutParams!!.also { params ->
                    params.height = (screenHeight * 85) / 100
                    it.layoutParams = params
                }
            }
            BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    // INNER CLASS ------------------------------------------------------------------------------//

    /**
     * 문구 입력 TextWatcher.
     */
    private class PhrasesTextWatcher(val editText: EditText, val fragment: DecoratePhrasesFragment) : SimpleTextWatcher() {

        /**
         * [TextWatcher.onTextChanged]
         */
        override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            // Non-empty text gets the ubColorPrimary theme attribute color, and empty or null text
            // the ub_btn_in_active color. It reads fragment.binding, which onCreateView has set
            // before the watcher is attached.
            if (text?.isNotEmpty() == true) {
                val color = ThemeAttrs.resolveAttrData(editText.context, R.attr.ubColorPrimary)
                fragment.binding.run {
                    confirmButton.setTextColor(color)
                }
            } else {
                val color = ContextCompat.getColor(editText.context, R.color.ub_btn_in_active)
                fragment.binding.run {
                    confirmButton.setTextColor(color)
                }
            }
        }

    }

    // COMPANION --------------------------------------------------------------------------------//

    companion object {

        /**
         * Fragment Tag.
         */
        const val TAG = "phrasesFragment"

    }


}
