/*
 * Supplies the ViewPager2 onboarding pages from an ordered list of classes, creating each page by
 * reflection when ViewPager2 asks for it. The list is settled in init: the alarm permission page
 * is kept only on API 34 and above when exact alarms cannot yet be scheduled. After that, the
 * position order and the count stay fixed for the adapter's lifetime.
 */
package kr.co.evrolia.howuse.onboarding.adapter

import android.app.AlarmManager
import android.content.Context
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import kr.co.evrolia.howuse.component.DbFragment
import kr.co.evrolia.howuse.onboarding.fragment.AgreeViewModel
import kr.co.evrolia.howuse.onboarding.fragment.AlarmPermissionFragment
import kr.co.evrolia.howuse.onboarding.fragment.InputProfileHandlers
import kr.co.evrolia.howuse.onboarding.fragment.OnboardingAppFragment
import kr.co.evrolia.howuse.onboarding.fragment.OnboardingFragmentHandlers
import kr.co.evrolia.howuse.onboarding.fragment.OnboardingHabitFragment
import kr.co.evrolia.howuse.onboarding.fragment.OnboardingPermissionFragment
import kr.co.evrolia.howuse.onboarding.fragment.OnboardingWelcomeFragment
import kr.co.evrolia.howuse.onboarding.fragment.QuestionEndFragment
import kr.co.evrolia.howuse.onboarding.fragment.QuestionStartFragment
import kr.co.evrolia.howuse.onboarding.fragment.UnderAgeEmailFragment

class OnboardingPagerAdapter(fragment: FragmentActivity) : FragmentStateAdapter(fragment) {

    /**
     * The list order is the page order, and a page's position is its index here.
     */
    private val fragmentClasses: MutableList<Class<out DbFragment>> = mutableListOf(
        QuestionStartFragment::class.java,
        OnboardingWelcomeFragment::class.java,
        OnboardingAppFragment::class.java,
        OnboardingHabitFragment::class.java,
        OnboardingFragmentHandlers::class.java,
        QuestionEndFragment::class.java,
        OnboardingPermissionFragment::class.java,
        AlarmPermissionFragment::class.java,
        AgreeViewModel::class.java,
        InputProfileHandlers::class.java,
        UnderAgeEmailFragment::class.java,
    )

    init {
        val alarmManager = fragment.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Short-circuiting means canScheduleExactAlarms is only called on API 34 and above. Below
        // that, the page is always removed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
            && !alarmManager.canScheduleExactAlarms()
        ) {
            // exact alarm permission still missing: keep the alarm permission page
        } else {
            fragmentClasses.remove(AlarmPermissionFragment::class.java)
        }
    }

    override fun createFragment(position: Int): Fragment {
        // Each call builds a new instance through the class's public no-argument constructor.
        return fragmentClasses[position].newInstance() as Fragment
    }

    override fun getItemCount(): Int {
        // The count reflects whether the alarm page was removed in init.
        return fragmentClasses.size
    }
}
