/*
 * Shows the signed-in user's stored email, age and sex, and writes every age or sex change
 * straight back through UserInfo.updateProfile, so the screen has no separate save step. onCreate
 * must set up the binding before bindProfile runs, because every other method reads views through
 * it. Deleting the profile is refused while a forced lock is active or any Lock has already
 * started. Otherwise ProfileDeleteDialogFragment is shown, and it calls completeDelete back once
 * the server and local wipe succeed.
 */
package kr.co.evrolia.howuse.user

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.evrolia.howuse.MainActivity
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseThemeActivity
import kr.co.evrolia.howuse.databinding.MyProfileActivityBinding
import kr.co.evrolia.howuse.db.Lock
import kr.co.evrolia.howuse.db.UserInfo
import kr.co.evrolia.howuse.internals.configureActivityHomeUp
import kr.co.evrolia.howuse.lock.ForceLockInfo
import kr.co.evrolia.howuse.utils.LocaleUtils
import kr.co.evrolia.howuse.utils.LockDialogs
import kr.co.evrolia.howuse.utils.Utils
import prefs.AppPreferences
import java.util.Calendar
import kotlin.math.min

/**
 * User profile save/update activity
 */
class ProfileActivity : BaseThemeActivity() {

    private lateinit var binding: MyProfileActivityBinding
    /**
     * Kept so a repeated delete tap replaces the old dialog instead of stacking a second one.
     */
    private var deleteDialog: ProfileDeleteDialogFragment? = null
    private var ageDialog: AlertDialog? = null

    private fun setAge(age: String) {
        binding.myProfileAgeText.text = age
        saveProfileFields()
    }

    /**
     * Offers birth years, not ages, newest first, and the chosen year string is what gets stored
     * as age. Example for current year Y outside the Korean locale: Y-4 down to Y-100, which is 97
     * items. With no matching stored value the default index is min(20, 96) = 20, so Y-24 is
     * highlighted. In the Korean under-age case the list is Y-4 down to Y-13, which is 10 items,
     * and the default is clamped to index 9.
     */
    private fun showAgePicker() {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        val (startYear, endYear) = when {
            LocaleUtils.instance.isKoreanLocale() -> {
                if (AppPreferences.instance.isUnderAge) {
                    (currentYear - 13) to (currentYear - 4)
                } else {
                    (currentYear - 100) to (currentYear - 13)
                }
            }
            else -> (currentYear - 100) to (currentYear - 4)
        }
        val items = (endYear downTo startYear).map { it.toString() }.toTypedArray()
        val currentAge = binding.myProfileAgeText.text?.toString().orEmpty()
        val selectedIndex = items.indexOf(currentAge).takeIf { it >= 0 } ?: min(20, items.lastIndex)
        // Dismisses any earlier picker first, so only one dialog can be open and ageDialog always
        // refers to the visible one.
        ageDialog?.dismiss()
        ageDialog = AlertDialog.Builder(this)
                .setTitle(R.string.age)
                .setNegativeButton(R.string.cancel, null)
                .setItems(items) { _, index ->
                    setAge(items[index])
                }
                .show().apply {
                    // The list view only exists after show(), which is why the scroll to the
                    // current or default year happens inside apply on the shown dialog.
                    listView?.let { listView ->
                        if (selectedIndex >= 0) {
                            listView.setScrollBarFadeDuration(0)
                            listView.setSelection(selectedIndex)
                        }
                    }
                }
    }

    private fun bindProfile() {
        val userInfo = UserInfo.current() ?: return
        binding.emailInput.setText(userInfo.googleId)
        binding.myProfileAgeText.text = userInfo.age
        binding.myProfileAgeText.setOnClickListener {
            showAgePicker()
        }

        // Sex is encoded as 0 for male and any other value for female, and saveProfileFields
        // writes the same encoding back.
        if (userInfo.sex == 0L) {
            binding.male.isSelected = true
        } else {
            binding.female.isSelected = true
        }
    }

    private fun saveProfileFields() {
        val sex = if (binding.male.isSelected) 0L else 1L
        val age = binding.myProfileAgeText.text.toString()
        UserInfo.updateProfile(sex, age)
    }

    fun deleteProfile(view: View) {
        binding.progress.visibility = View.VISIBLE
        val lock = ForceLockInfo.isActive(ForceLockInfo())
        // Counts a lock as blocking as soon as its start time has passed, whatever its end time.
        val scheduledLock = Lock.queryAll().filter {
            it.startTime <= System.currentTimeMillis()
        }.any()

        binding.progress.visibility = View.GONE
        // 차단 중이나 예비 차단 상태인 경우 리턴
        if (lock || scheduledLock) {
            LockDialogs.showMessageWithClose(this, null, getString(R.string.lock_enable_user))
            return
        }
        deleteDialog?.dismissAllowingStateLoss()
        deleteDialog = ProfileDeleteDialogFragment()
        deleteDialog?.show(supportFragmentManager, ProfileDeleteDialogFragment.TAG)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_profile)
        // Exposes this activity to layout expressions, which is how the View-taking click handlers
        // below are wired.
        binding.profileActivity = this
        binding.lifecycleOwner = this
        setSupportActionBar(binding.profileToolbar)
        configureActivityHomeUp()
        bindProfile()
    }

    fun onSexTypeClicked(view: View?) {
        // A null or unrelated view clears both toggles, and the save then records female (1)
        // because male is not selected.
        binding.male.isSelected = view?.id == binding.male.id
        binding.female.isSelected = view?.id == binding.female.id
        saveProfileFields()
    }

    fun completeDelete() {
        // Runs on the main dispatcher because the delete dialog may call this from a network
        // callback, and lifecycleScope drops the work if the activity is already destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            Utils.showToastFromResource(R.string.profile_remove_success, Toast.LENGTH_SHORT)
            setResult(MainActivity.RESULT_PROFILE_REMOVED)
            finish()
        }
    }

}
