/*
 * Hosts the onboarding permission fragment in its own screen. start opens it with a plain intent.
 * onCreate binds the layout, adds the fragment only on a fresh launch, and registers a back
 * handler that sets RESULT_CANCELED before finishing.
 */
package kr.co.evrolia.howuse.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.BaseThemeActivity
import kr.co.evrolia.howuse.databinding.PermissionActivityBinding
import kr.co.evrolia.howuse.onboarding.fragment.OnboardingPermissionFragment

class PermissionActivity : BaseThemeActivity() {

    /**
     * Enabled from creation, so every back press lands here instead of the default handling: it
     * marks the result cancelled, then closes.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    private lateinit var binding: PermissionActivityBinding

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, PermissionActivity::class.java)
            context.startActivity(intent)
        }
    }

    private fun showFragment(f: Fragment?) {
        if (f == null) return
        supportFragmentManager.beginTransaction().replace(R.id.permission_container, f).commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_permission)
        binding.lifecycleOwner = this
        // This runs only on a fresh launch. After recreation the fragment manager restores the
        // existing fragment, and replacing it here would throw away that fragment's state.
        if (savedInstanceState == null) showFragment(OnboardingPermissionFragment())
        onBackPressedDispatcher.addCallback(backPressedCallback)
    }
}
