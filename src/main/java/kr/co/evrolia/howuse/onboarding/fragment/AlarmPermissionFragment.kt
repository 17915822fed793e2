/*
 * Onboarding step that sends the user to the system exact-alarm settings screen and moves to the
 * next page once they come back with the permission granted. requestExactAlarmPermission opens the
 * settings screen and raises a flag. onResume checks that flag together with
 * AlarmManager.canScheduleExactAlarms before calling proceedToNext. The layout reaches both
 * methods through the fragment bound as its handler.
 */
package kr.co.evrolia.howuse.onboarding.fragment

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.databinding.DataBindingUtil
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.DbFragment
import kr.co.evrolia.howuse.databinding.AlarmPermissionFragmentBinding
import kr.co.evrolia.howuse.onboarding.OnboardingActivity

class AlarmPermissionFragment : DbFragment() {

    private lateinit var binding: AlarmPermissionFragmentBinding
    /**
     * Only becomes true after the settings screen is opened, so the first display never skips
     * ahead, even when the permission is already granted.
     */
    private var awaitingAlarmSettings = false

    @RequiresApi(Build.VERSION_CODES.S)
    fun requestExactAlarmPermission() {
        startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM))
        // Set just after launching so the onResume that runs on return from settings performs the
        // check.
        awaitingAlarmSettings = true
    }

    fun proceedToNext() {
        (activity as? OnboardingActivity)?.nextPage()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            : View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_alarm_permission, container, false)
        return binding.root
    }

    @RequiresApi(Build.VERSION_CODES.S)
    override fun onResume() {
        super.onResume()
        val alarmMgr = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Both conditions must hold. If the user comes back without granting, the page stays put
        // and the flag stays true, so every later resume checks again.
        if (awaitingAlarmSettings && alarmMgr.canScheduleExactAlarms()) {
            proceedToNext()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout's click expressions call requestExactAlarmPermission and proceedToNext on
        // this handler.
        binding.alarmPermissionHandler = this
        binding.lifecycleOwner = viewLifecycleOwner
    }

}
