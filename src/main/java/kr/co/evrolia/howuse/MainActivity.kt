package kr.co.evrolia.howuse

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.model.UnlockHistory
import app.model.UsageSource
import app.model.UserInfoResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import config.RemoteConfig
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.co.evrolia.howuse.comapre.CompareActivity
import kr.co.evrolia.howuse.component.BaseDBActivity
import kr.co.evrolia.howuse.databinding.ActivityMainBinding
import kr.co.evrolia.howuse.databinding.ViewSideMenuHeaderBinding
import kr.co.evrolia.howuse.db.Lock
import kr.co.evrolia.howuse.db.UseTimeStats
import kr.co.evrolia.howuse.db.UserInfo
import kr.co.evrolia.howuse.guide.EmailConfirmDialogFragment
import kr.co.evrolia.howuse.help.HelpActivity
import kr.co.evrolia.howuse.http.HowUseApi
import kr.co.evrolia.howuse.lock.LockTimeAppListActivity
import kr.co.evrolia.howuse.lock.LockTimePhoneListActivity
import kr.co.evrolia.howuse.lock.QuicklyLockActivity
import kr.co.evrolia.howuse.main.MainFragment
import kr.co.evrolia.howuse.main.lock.MainLockFragment
import kr.co.evrolia.howuse.onboarding.OnboardingActivity
import kr.co.evrolia.howuse.permission.PermissionActivity
import kr.co.evrolia.howuse.premium.PremiumRemainDialogFragment
import kr.co.evrolia.howuse.premium.PremiumServiceActivity
import kr.co.evrolia.howuse.report.DailyReportActivity
import kr.co.evrolia.howuse.service.DBManagementService
import kr.co.evrolia.howuse.service.IDatabaseManager
import kr.co.evrolia.howuse.setting.PasswordDialogFragment
import kr.co.evrolia.howuse.setting.SettingMainActivity
import kr.co.evrolia.howuse.usages.Usages
import kr.co.evrolia.howuse.user.ProfileActivity
import kr.co.evrolia.howuse.utils.IntentExtras
import kr.co.evrolia.howuse.utils.JsonUtils
import kr.common.service.DatabaseConnector
import prefs.AppPreferences
import retrofit2.awaitResponse

/**
 * The launcher: runs the onboarding on first start, then shows the main screen. The cover sits
 * over the Usage and Lock tabs as a bottom sheet; the drawer opens the other screens.
 */
class MainActivity : BaseDBActivity() {

    companion object {
        /** Result code ProfileActivity sets after the profile is removed. */
        const val RESULT_PROFILE_REMOVED = 17627

        /** Brings the main screen to the front, over whatever else this task shows. */
        fun start(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        }

        /** Starts the app again in a new task, so nothing of the old one stays. */
        fun restart(activity: Activity) {
            activity.startActivity(Intent(activity, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        }

        fun refreshNavHeader(activity: MainActivity) = activity.bindNavHeader()
    }

    private lateinit var binding: ActivityMainBinding

    private var header: ViewSideMenuHeaderBinding? = null

    /** The premium-expiry dialog on show, if any (PremiumRemainShower). */
    var premium: PremiumRemainDialogFragment? = null

    /** The fragment of the selected tab: MainFragment (Usage) or MainLockFragment (Lock). */
    var currentFragment: Fragment? = null
        private set

    /** State of the cover's bottom sheet; the layout binds it through getSheetState(). */
    var sheetState = BottomSheetBehavior.STATE_EXPANDED
        private set

    /**
     * The first generation's statistics of the period on show, read by the older statistics pages. The current
     * app measures into Room/Realm, not into UseTimeStats, so nothing sets it here and the pages show nothing.
     */
    @JvmField var useTimeStats: UseTimeStats? = null

    fun getUseTimeStats() = useTimeStats

    fun timeStats() = useTimeStats

    /** Set once the apps page's share has reloaded the day on show. */
    var shareFinished = false

    private var passwordDialog: PasswordDialogFragment? = null

    private val onboardingLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            AppPreferences.setIsOnboardingFinished(true)
            showMain()
            lifecycleScope.launch(Dispatchers.IO) { OnboardingFlow(this@MainActivity) }
        } else {
            finish()
        }
    }

    private val profileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_PROFILE_REMOVED) finishProfileRemove(this) else bindNavHeader()
    }

    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        binding.lifecycleOwner = this
        binding.mainActivity = this
        onBackPressedDispatcher.addCallback(this, backCallback)
        supportFragmentManager.setFragmentResultListener(EmailConfirmDialogFragment.REQUEST_KEY, this) { _, _ ->
            lifecycleScope.launch(Dispatchers.IO) { EmailConfirmFlow(this@MainActivity) }
        }
        if (!AppPreferences.getIsOnboardingFinished()) {
            onboardingLauncher.launch(Intent(this, OnboardingActivity::class.java))
            return
        }
        showMain()
        if (savedInstanceState == null) handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        if (currentFragment != null) {
            binding.mainCoverView.initialize(this)
            updateLockIcon(binding.icoLock)
            bindNavHeader()
        }
    }

    /** Sets up the cover, the tabs and the drawer, shows the Usage tab and syncs with the servers. */
    private fun showMain() {
        binding.mainCoverView.menuButton.setOnClickListener { openDrawer() }
        binding.mainCoverView.downButton.setOnClickListener { setSheet(BottomSheetBehavior.STATE_COLLAPSED) }
        BottomSheetBehavior.from(binding.mainCoverView).addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_COLLAPSED) sheetState = newState
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })
        applyQuickLock(binding.icoLock)
        binding.mainTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = openTabPage(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        binding.drawerLayout.addDrawerListener(object : androidx.drawerlayout.widget.DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) { backCallback.isEnabled = true }
            override fun onDrawerClosed(drawerView: View) { backCallback.isEnabled = false }
        })
        binding.navView.setNavigationItemSelectedListener {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            openMenu(it.itemId)
        }
        header = ViewSideMenuHeaderBinding.bind(binding.navView.getHeaderView(0)).apply {
            profileMyProfile.setOnClickListener { profileLauncher.launch(Intent(this@MainActivity, ProfileActivity::class.java)) }
            profileAddEmailButton.setOnClickListener {
                EmailConfirmDialogFragment().show(supportFragmentManager, EmailConfirmDialogFragment.REQUEST_KEY)
            }
        }
        openTabPage(binding.mainTabs.selectedTabPosition.coerceAtLeast(0))
        binding.mainCoverView.initialize(this)
        updateLockIcon(binding.icoLock)
        bindNavHeader()
        RemoteConfig.fetchAndActivate { success, e -> if (!success) RemoteConfigFailToast(this, e) }
        lifecycleScope.launch {
            val notice = fetchNotice()
            val count = try { JsonParser.parseString(notice).asJsonObject.get("count")?.asInt ?: 0 } catch (e: Exception) { 0 }
            if (count > 0) launchNotice(this@MainActivity)
        }
        lifecycleScope.launch(Dispatchers.IO) { UserInfo.findUser()?.userId?.let { callPremium(it) } }
    }

    /**
     * Extras of the notifications that open this screen: menu 4 is the daily report, action 9 accessibility.
     * Otherwise (the launch, and the notices of a missing usage or overlay permission) the permission screen asks for what is missing.
     */
    private fun handleIntent(intent: Intent?) {
        when {
            intent?.getIntExtra("menu", -1) == 4 -> startActivity(Intent(this, DailyReportActivity::class.java))
            intent?.getIntExtra("action", -1) == 9 -> openAccessibilitySettings()
            !Usages.hasUsagePermission() || !Settings.canDrawOverlays(this) -> PermissionActivity.start(this)
        }
    }

    private fun openAccessibilitySettings() {
        try {
            startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
        } catch (e: Exception) {
            Application.showToast(this, getString(R.string.accessibility_dialog_content))
        }
    }

    /** Tab 0 shows the usage pages, tab 1 the locks. */
    private fun openTabPage(position: Int) {
        val fragment = if (position == 1) MainLockFragment() else MainFragment().apply {
            arguments = bundleOf(IntentExtras.MAIN_USAGE_TYPE_KEY to UsageSource.APP.index)
        }
        currentFragment = fragment
        supportFragmentManager.beginTransaction().replace(R.id.main_using_container, fragment).commitAllowingStateLoss()
    }

    /** The side menu's entries open the current screens; lock lists ask for the password first when one is set. */
    private fun openMenu(itemId: Int): Boolean {
        val target = when (itemId) {
            R.id.action_quickly_lock -> QuicklyLockActivity::class.java
            R.id.action_targets -> return openLockList(PasswordDialogFragment.TYPE_PHONE_LIST)
            R.id.action_locks -> return openLockList(PasswordDialogFragment.TYPE_APP_LIST)
            R.id.action_daily_report -> DailyReportActivity::class.java
            R.id.action_together -> CompareActivity::class.java
            R.id.action_paid -> PremiumServiceActivity::class.java
            R.id.action_settings -> SettingMainActivity::class.java
            R.id.action_qna -> HelpActivity::class.java
            else -> return false
        }
        startActivity(Intent(this, target))
        return true
    }

    private fun openLockList(type: Int): Boolean {
        val prefs = AppPreferences.instance
        when {
            (prefs.newPassword != null && !prefs.passwordPass) || prefs.password != null -> openTab(type)
            type == PasswordDialogFragment.TYPE_PHONE_LIST -> LockTimePhoneListActivity.start(this, null)
            else -> LockTimeAppListActivity.start(this)
        }
        return true
    }

    fun openDrawer() = binding.drawerLayout.openDrawer(GravityCompat.START)

    private fun setSheet(state: Int) {
        sheetState = state
        binding.invalidateAll()
    }

    /** Opens the lock list of [type] (PasswordDialogFragment.TYPE_*) behind the password dialog. */
    fun openTab(type: Int) = showPasswordDialog(type, null)

    fun showPasswordDialog(type: Int, pkg: String?) {
        passwordDialog?.dismissAllowingStateLoss()
        passwordDialog = PasswordDialogFragment().apply {
            arguments = bundleOf(PasswordDialogFragment.KEY_TYPE to type, PasswordDialogFragment.APP_LOCK_EXTRA_KEY to pkg)
        }
        passwordDialog?.show(supportFragmentManager, PasswordDialogFragment.TAG)
    }

    /** Colours the top bar: [bgColorRes] behind it, [textColorRes] on its tabs and icons. */
    fun applyTopBarColor(bgColorRes: Int, textColorRes: Int) {
        val color = ContextCompat.getColor(this, textColorRes)
        binding.usingTabBar.setBackgroundResource(bgColorRes)
        binding.mainTabs.setTabTextColors(color and 0x99FFFFFF.toInt(), color)
        binding.mainTabs.setSelectedTabIndicatorColor(color)
        binding.icoMenu.imageTintList = ColorStateList.valueOf(color)
        binding.icoLock.imageTintList = ColorStateList.valueOf(color)
    }

    fun setTopBarColors(bgColorRes: Int, textColorRes: Int) = applyTopBarColor(bgColorRes, textColorRes)

    /** Top bar and the usage page's header in the same colours. */
    fun updateUsageColors(bgColorRes: Int, textColorRes: Int, isEmpty: Boolean) {
        applyTopBarColor(bgColorRes, textColorRes)
        (currentFragment as? MainFragment)?.setProgressVisibleFor(bgColorRes, textColorRes, isEmpty)
    }

    /** Locked icon while a quick lock runs, else the "lock right away" icon. */
    fun updateLockIcon(view: ImageView) {
        val now = System.currentTimeMillis()
        val locked = Lock.findTodayQuick().any { Lock.isActiveAt(it, now) }
        view.setImageResource(if (locked) R.drawable.ico_lock_wh_m else R.drawable.ico_lock_right_away_wh_m)
    }

    fun applyQuickLock(view: ImageView) = view.setOnClickListener { QuicklyLockActivity.start(this) }

    fun setProgress(visible: Boolean) {
        binding.mainProgress.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun showLoginError(message: String?) = toastLoginFail(this, message)

    /** Shows the signed-in user's e-mail, points and premium mark in the drawer's header. */
    private fun bindNavHeader() {
        val header = header ?: return
        val user = UserInfo.findUser()
        // The account's e-mail is kept in UserInfo (the preference only when the server made no switch).
        val email = user?.takeIf { it.hasGoogleEmail() }?.googleId
        header.profileUserEmail.text = email ?: ""
        header.profileAddEmailButton.visibility = if (email == null) View.VISIBLE else View.GONE
        header.profileUserPoint.text = getString(R.string.profile_user_point, user?.point ?: 0)
        header.profileIcoPremium.visibility = if (AppPreferences.getPremiumEndTime() > System.currentTimeMillis()) View.VISIBLE else View.GONE
    }

    /** Signs in again with the e-mail of an earlier install; its points come back with it. */
    suspend fun callOldEmailLogin(email: String) {
        try {
            val map = UserInfo.getUserInfoMap(email) ?: return
            val before = UserInfo.findUser()?.point ?: 0
            val response = HowUseApi.joinUser("ups", "1", map).awaitResponse()
            val result = response.body()?.let { JsonUtils.fromJson(it, UserInfoResult::class.java) }
            withContext(Dispatchers.Main) {
                when {
                    !response.isSuccessful -> MainProcessSuccess(this@MainActivity, response)
                    result?.status != "ok" -> MainProcessResult(this@MainActivity, result, response)
                    else -> {
                        OldItemRewardToast(result, Ref.LongRef().apply { element = (result.pointValue - before).toLong() }, this@MainActivity).run()
                        bindNavHeader()
                    }
                }
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) { handleRequestError(this@MainActivity, e) }
        }
    }

    /** Fetches the premium period of [userId], stores it, and warns when it ends within three days. */
    suspend fun callPremium(userId: Long) {
        val history = try {
            val response = HowUseApi.getPremiumStatus(userId).awaitResponse()
            if (response.isSuccessful) response.body()?.let { JsonUtils.fromJson(it, UnlockHistory::class.java) } else null
        } catch (e: Exception) {
            null
        } ?: return
        withContext(Dispatchers.Main) {
            PremiumSyncAction(history, this@MainActivity).run()
            val end = history.end ?: 0L
            val today = LocalDate.now().toString()
            val now = System.currentTimeMillis()
            if (end > now && end - now <= TimeUnit.DAYS.toMillis(3) && AppPreferences.getNoticePremiumWillExpire() != today) {
                AppPreferences.setNoticePremiumWillExpire(today)
                showPremiumRemain(this@MainActivity, end)
            }
        }
    }

    /**
     * The screens that the older lock settings ask for by ordinal (extra "mko"); this screen opens its
     * own settings and locks from the drawer, and keeps no route for them.
     */
    enum class Destination { PREMIUM, TARGET_TIME, RESERVATION, APP_LIMIT }

    /**
     * Cleared by the older settings screen once it has set a password. This screen asks for the password
     * only when a lock list opens, never on return, so nothing reads it.
     */
    @JvmField var reopenPassword = true

    /** The first generation's database service ([DBManagementService]), which the older pages ask. */
    fun getDatabaseService(): DatabaseConnector<IDatabaseManager> = databaseService
}

/** Bound in the application on first use, and kept for the process. */
private val databaseService by lazy {
    DatabaseConnector(IDatabaseManager::class.java).apply { bind(Application.getAppContext(), DBManagementService::class.java) }
}
