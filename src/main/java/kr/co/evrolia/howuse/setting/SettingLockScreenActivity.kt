/*
 * Sets up the lock-screen appearance screen. Layout-bound helpers open the decorating and memo
 * screens, and a confirmation dialog can reset every decoration setting. The reset writes default
 * values to AppPreferences, sends a local broadcast announcing the background change, deletes all
 * DDay records, and then shows a success toast.
 */
package kr.co.evrolia.howuse.setting

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseThemeActivity
import kr.co.evrolia.howuse.databinding.LockScreenSettingBinding
import kr.co.evrolia.howuse.db.DDay
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.decorate.DecorateActivity
import kr.co.evrolia.howuse.decorate.MemoActivity
import kr.co.evrolia.howuse.internals.configureActivityHomeUp
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.lock.TimeOverDialog
import kr.co.evrolia.howuse.utils.ColorMapper
import kr.co.evrolia.howuse.utils.PremiumGuard
import kr.co.evrolia.howuse.utils.Utils
import prefs.AppPreferences

class SettingLockScreenActivity : BaseThemeActivity() {

    private lateinit var binding : LockScreenSettingBinding

    /**
     * 꾸미기 셋팅 초기화
     *
     */
    private fun resetDecorate() {
        val prefs = AppPreferences
        // The default background colour follows the current appTheme style: ColorMapper picks a
        // colour resource, and ContextCompat resolves it to a colour int.
        prefs.lockScreenBackgroundColor = ContextCompat.getColor(this, ColorMapper.getFreeThemeColorRes(prefs.appThemeStyle))
        // A null picture means no background image is set.
        prefs.lockBackgroundPicture = null
        prefs.lockScreenTextColor = ContextCompat.getColor(this, R.color.white)
        // This is a LocalBroadcastManager broadcast, so only receivers registered in this process
        // with the same action string get it.
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("kr.co.evrolia.howuse.action.ACTION_CHANGE_LOCK_BG"))
        prefs.lockScreenTextEnable = true
        // Text type 0 and a null custom text go together with turning the lock-screen text back
        // on.
        prefs.lockScreenTextType = 0
        prefs.lockScreenMineText = null
        // Every DDay in the Realm returned by RealmUtils.getRealm() is removed, not only those
        // tied to the lock screen.
        DDay.deleteAll(RealmUtils.getRealm())
        Utils.showToastFromResource(R.string.reset_decorate_success, Toast.LENGTH_SHORT)
    }

    // 꾸미기 버튼
    @Suppress("unused")
    fun openDecorate() {
        // This uses the same PremiumGuard branch as SettingLockActivity.openDecorate.
        if (!PremiumGuard.isSubscriptionActive()) {
            startActivity(Intent(this, DecorateActivity::class.java))
        } else {
            PremiumGuard.showPremiumDialog(this, supportFragmentManager)
        }
    }

    // 초기화 다이얼로그 표시
    @Suppress("unused")
    fun showResetDialog() {
        val content = getString(R.string.reset_decorate_content)
        val confirm = getString(R.string.confirm)
        val cancel = getString(R.string.cancel)
        // Cancel is an empty lambda, so only the confirm button runs resetDecorate.
        TimeOverDialog(this, null, contents = content, cancelButton = cancel, clickButton = confirm, onCancelButton = {}, onClickButton = { resetDecorate() }).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting_lock_screen)
        binding.lifecycleOwner = this
        binding.settingActivity = this
        setSupportActionBar(binding.lockScreenBackgroundToolbar)
        // The toolbar is installed as the action bar, but its title is hidden.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        configureActivityHomeUp()

        // 메모 설정
        binding.decorateMyMemoContainer.onClick { MemoActivity.start(this@SettingLockScreenActivity) }
    }
}
