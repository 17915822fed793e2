/*
 * Runs the onboarding flow as a ViewPager2 whose pages change only through the public navigation
 * methods, because swiping is turned off. The binding gets this activity so the layout can reach
 * those methods. Each page change goes through OnboardingStep.fromPosition, which sets a four-step
 * progress bar and its text; both show only on tracking steps. Before the pager is set up,
 * creation syncs user info from Realm for the stored e-mail and asks for a messaging token.
 */
package kr.co.evrolia.howuse.onboarding

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseDBActivity
import kr.co.evrolia.howuse.databinding.OnboardingBinding
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.db.UserInfo
import kr.co.evrolia.howuse.gcm.FcmMsgService
import kr.co.evrolia.howuse.onboarding.adapter.OnboardingPagerAdapter
import prefs.AppPreferences

class OnboardingActivity : BaseDBActivity() {

    private lateinit var binding: OnboardingBinding

    /**
     * On every page, back cancels the whole flow with RESULT_CANCELED rather than going to the
     * previous page.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setResult(android.app.Activity.RESULT_CANCELED)
            finish()
        }
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            updateStep(position)
        }
    }

    /**
     * Position 3 maps to HABIT, so the bar shows 3 and the text is formatted with 3 and the bar's
     * max of 4. Position 6 maps to START, so both views are hidden, though the text is still
     * updated.
     */
    private fun updateStep(position: Int) {
        val step = OnboardingStep.fromPosition(position)
        binding.onboardingProgressBar.progress = step.index
        val total = binding.onboardingProgressBar.max
        val text = getString(R.string.onboarding_current_step, step.index, total)
        binding.onboardingProgressText.visibility = if (step.isTrackingStep) android.view.View.VISIBLE else android.view.View.INVISIBLE
        binding.onboardingProgressBar.visibility = if (step.isTrackingStep) android.view.View.VISIBLE else android.view.View.INVISIBLE
        binding.onboardingProgressText.text = text
    }

    /**
     * ViewPager2 clamps the target to the adapter's range, so calling this on the last page, or
     * previousPage on the first, leaves the pager where it is.
     */
    fun nextPage() {
        binding.onboardingPager.setCurrentItem(binding.onboardingPager.currentItem + 1)
    }

    fun previousPage() {
        binding.onboardingPager.setCurrentItem(binding.onboardingPager.currentItem - 1)
    }

    /**
     * From APP_USAGE this scrolls to HABIT, and from HABIT it jumps to END without animation. On
     * any other page it does nothing.
     */
    fun skipStep() {
        val step = OnboardingStep.fromPosition(binding.onboardingPager.currentItem)
        when (step) {
            OnboardingStep.APP_USAGE -> binding.onboardingPager.setCurrentItem(OnboardingStep.HABIT.index)
            OnboardingStep.HABIT -> binding.onboardingPager.setCurrentItem(OnboardingStep.END.index, false)
            else -> {}
        }
    }

    /**
     * Index 6 is outside what fromPosition maps, so on this page the progress views are hidden, as
     * they are for START.
     */
    fun goToPermission() {
        binding.onboardingPager.setCurrentItem(OnboardingStep.PERMISSION.index)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding)
        // Hands this activity to the layout's binding variable so its views can reach the
        // navigation methods.
        binding.onboardingActivity = this
        
        // DataBinding에 LifecycleOwner 설정
        binding.lifecycleOwner = this
        
        // Stays hidden until the first page callback. A max of 4 matches the four tracking steps,
        // USAGE_TIME through HABIT_APP.
        with(binding.onboardingProgressBar) {
            visibility = View.INVISIBLE
            max = 4
            progress = 0
        }
        
        val realm = RealmUtils.getRealm()
        UserInfo.sync(realm, this, AppPreferences.instance.myInfoEmail)
        
        FcmMsgService.fetchToken(this)
        
        binding.onboardingPager.apply {
            adapter = OnboardingPagerAdapter(this@OnboardingActivity)
            registerOnPageChangeCallback(pageChangeCallback)
            // With swiping off, pages change only through nextPage, previousPage, skipStep and
            // goToPermission.
            isUserInputEnabled = false
        }
        
        onBackPressedDispatcher.addCallback(backPressedCallback)
    }

    override fun onDestroy() {
        // Removes the callback registered in onCreate so it no longer updates views of this
        // destroyed activity.
        binding.onboardingPager.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroy()
    }
}
