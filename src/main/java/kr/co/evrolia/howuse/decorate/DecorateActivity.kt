/*
 * Builds the lock-screen decoration settings screen. Each settings row opens a fresh dialog
 * fragment. Two CircleCheckBox buttons pick the lock-screen text type, saved as 0 or 1 in
 * AppPreferences, and a switch turns that text on or off. Both switch changes and startup go
 * through updateTextColors, which checks the saved button or clears both buttons, enables or
 * disables them, and greys the labels. launchImagePicker starts a crop flow, and a successful
 * result is saved as the background path and announced by a local broadcast. updateDDayText and
 * updateSubtitle are public and re-read stored values on every call.
 */
package kr.co.evrolia.howuse.decorate

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.widget.CompoundButton
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseThemeActivity
import kr.co.evrolia.howuse.databinding.ActivityDecorateBinding
import kr.co.evrolia.howuse.db.DDay
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.internals.configureActivityHomeUp
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.HtmlUtils
import kr.co.evrolia.howuse.utils.Utils
import kr.co.evrolia.howuse.view.CircleCheckBox
import prefs.AppPreferences

/**
 * 잠금 화면에 들어갈 배경 및 요소들을 설정한다.
 */
class DecorateActivity : BaseThemeActivity() {

    /**
     * Assigned in onCreate; because it is lateinit, any method that reads it before onCreate runs
     * throws.
     */
    private lateinit var binding: ActivityDecorateBinding
    /**
     * Each dialog field is replaced by a new instance on every click, so it only refers to the
     * most recently shown dialog.
     */
    private var changeTextColorFragment: ChangeTextColorFragment? = null
    private var phrasesFragment: DecoratePhrasesFragment? = null
    private var dDayFragment: DecorateDDayFragment? = null
    private var backgroundFragment: DecorateBackgroundDialogFragment? = null

    /**
     * Registered as a property initializer because registerForActivityResult must run before the
     * activity is started, not inside a click handler.
     */
    private val cropImageLauncher = registerForActivityResult(CropImageContract()) { onCropResult(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_decorate)
        binding.lifecycleOwner = this
        setSupportActionBar(binding.decorateToolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        configureActivityHomeUp()

        // 미리보기 하단의 미리보기 텍스트 부분에 밑줄.
        binding.decorateToolbarPreview.text = HtmlUtils.fromHtml(getString(R.string.title_custom_lockscreen_preview_underline))

        binding.decorateToolbarPreview.onClick {
            DecoratePreviewActivity.start(this@DecorateActivity)
        }

        // 배경 설정
        binding.decorateBackgroundContainer.onClick {
            backgroundFragment = DecorateBackgroundDialogFragment()
            backgroundFragment?.show(supportFragmentManager, "DecorateBackgroundDialogFragment")
        }
        // 디데이 설정
        binding.decorateDDayContainer.onClick {
            dDayFragment = DecorateDDayFragment()
            dDayFragment?.show(supportFragmentManager, "dDayFragment")
        }
        // 하단에 위치하는 문구 설정
        binding.addPhrases.onClick {
            phrasesFragment = DecoratePhrasesFragment()
            phrasesFragment?.show(supportFragmentManager, "phrasesFragment")
        }
        // 텍스트 색상 설정
        binding.decorateChangeTextColorContainer.onClick {
            changeTextColorFragment = ChangeTextColorFragment()
            changeTextColorFragment?.show(supportFragmentManager, "ChangeTextColorFragment")
        }

        // 현재 선택 되어있는 텍스트의 색상을 표시
        val pref = AppPreferences.instance
        // A stored type of 1 checks radioBtn2; any other value, including 0, checks radioBtn1.
        if (pref.getLockScreenTextType() == 1) {
            binding.radioBtn2.isChecked = true
        } else {
            binding.radioBtn1.isChecked = true
        }

        binding.radioBtn1.onClick {
            // handleRadioUnchecked only acts when the clicked box now reports unchecked.
            if (it is CircleCheckBox) {
                handleRadioUnchecked(it, it.isChecked)
            }
        }

        binding.radioBtn2.onClick {
            if (it is CircleCheckBox) handleRadioUnchecked(it, it.isChecked)
        }
        binding.decorateLockTextSwitch.apply {
            isChecked = pref.getLockScreenTextEnable()
            // The listener is attached after isChecked is set, so restoring the saved state does
            // not fire onSwitchChanged or write the preference back.
            setOnCheckedChangeListener { buttonView, isChecked -> onSwitchChanged(buttonView, isChecked) }
        }

        // 현재 마이타임 텍스트 값과 디데이 텍스트를 텍스트 뷰에 표시
        updateSubtitle()
        updateDDayText()
        // Runs after the radio setup above and can undo it: when text is disabled, both boxes end
        // up unchecked and disabled.
        updateTextColors(pref.getLockScreenTextEnable())
    }

    // 라디오 버튼처럼 동작: 선택된 버튼을 해제하려 하면 다시 체크하고 다른 버튼은 해제한다.
    private fun handleRadioUnchecked(checkBox: CircleCheckBox, isChecked: Boolean) {
        // Re-checking the cleared box makes it act like a radio button. For example, radioBtn1
        // checked and clicked becomes checked again, stores type 0 and clears radioBtn2. A click
        // that leaves the box checked matches neither branch.
        when {
            checkBox.id == R.id.radio_btn1 && !isChecked -> {
                checkBox.setChecked(true, true)
                AppPreferences.instance.setLockScreenTextType(0)
                if (binding.radioBtn2.isChecked) {
                    binding.radioBtn2.isChecked = false
                }
            }

            checkBox.id == R.id.radio_btn2 && !isChecked -> {
                checkBox.setChecked(true, true)
                AppPreferences.instance.setLockScreenTextType(1)
                if (binding.radioBtn1.isChecked) {
                    binding.radioBtn1.isChecked = false
                }
            }
        }
    }

    /**
     * With text enabled and type 1, radioBtn2 is checked and the labels use text_color_primary.
     * With text disabled, both boxes are cleared and the labels use ub_text_color_desc.
     */
    private fun updateTextColors(isChecked: Boolean) {
        val textColor: Int
        if (isChecked) {
            if (AppPreferences.instance.getLockScreenTextType() == 0) {
                binding.radioBtn1.isChecked = true
            } else {
                binding.radioBtn2.isChecked = true
            }
            textColor = ContextCompat.getColor(this, R.color.text_color_primary)
        } else {
            binding.radioBtn1.isChecked = false
            binding.radioBtn2.isChecked = false
            textColor = ContextCompat.getColor(this, R.color.ub_text_color_desc)
        }
        // The buttons accept input only while the lock-screen text is enabled.
        binding.radioBtn1.isEnabled = isChecked
        binding.radioBtn2.isEnabled = isChecked
        binding.decorateMine.setTextColor(textColor)
        binding.decorateToday.setTextColor(textColor)
        binding.decorateMineText.setTextColor(textColor)
    }

    private fun onCropResult(result: CropImageView.CropResult) {
        // A failed or cancelled crop returns without touching the stored background picture or
        // sending the broadcast.
        if (!result.isSuccessful) {
            return
        }

        val uri = result.getUriFilePath(this, true)
        AppPreferences.instance.setLockBackgroundPicture(uri)
        Utils.showToastWithAppContext(getString(R.string.decorate_select_picture_success), Toast.LENGTH_SHORT)

        // 이미지가 변경되었음을 리시버에 알린다.
        LocalBroadcastManager.getInstance(this)
            .sendBroadcast(Intent("kr.co.evrolia.howuse.action.ACTION_CHANGE_LOCK_BG"))
    }

    private fun onSwitchChanged(button: CompoundButton, isChecked: Boolean) {
        AppPreferences.instance.setLockScreenTextEnable(isChecked)
        updateTextColors(isChecked)
    }

    fun launchImagePicker() {
        try {
            // If no activity can handle the request, launch throws ActivityNotFoundException,
            // which is caught and shown as a long toast instead of crashing.
            cropImageLauncher.launch(CropImageContractOptions(null, CropImageOptions(true, false)))
        } catch (e: ActivityNotFoundException) {
            Utils.showToastFromResource(R.string.no_file_management_activity, Toast.LENGTH_LONG)
        }
    }

    /**
     * 잠금화면의 디데이 문구를 변경한다
     */
    fun updateDDayText() {
        // Only the entry returned by DDay.findLast is shown; with no entry the description is set
        // to empty text.
        val dDay = DDay.findLast(RealmUtils.instance.realm)
        if (dDay == null) {
            binding.decorateDDayDesc.text = ""
        } else {
            // A missing date falls back to 0L, which is converted and formatted like any other
            // timestamp.
            val day = DateUtils.toLocalDate(dDay.date ?: 0L)
            val formatLocalDate = DateUtils.formatDate(day)
            // The D-Day title and the formatted date fill the setting_d_day_title string resource.
            binding.decorateDDayDesc.text = getString(R.string.setting_d_day_title, dDay.title, formatLocalDate)
        }
    }

    /**
     * 저장 되어 있는 문구 적용.
     */
    fun updateSubtitle() {
        // Reads the saved text again on every call, so calling this after the text changes
        // refreshes the label.
        binding.decorateMineText.text = AppPreferences.instance.getLockScreenMineText()
    }

}
