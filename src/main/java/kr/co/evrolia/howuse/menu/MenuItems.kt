/*
 * Builds the app's menu entries from integer keys: each public get function calls a private create
 * function that constructs a new FragmentMenuSquare or ActivityMenuSquare holding a key, title and
 * icon resources, an Int, an enabled flag and the fragment or activity class to open. MenuItems
 * caches two lists of these items, FIRST and SECOND, and looks up single items by key. Most
 * fragment items carry a lambda that takes the hosting activity and its options menu and shows
 * action items. Some lambdas first check which fragment sits in main_fragment_holder, so they
 * depend on the fragment transaction having completed.
 */
package kr.co.evrolia.howuse.menu

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import kr.co.evrolia.howuse.FlipBridgeActivity
import kr.co.evrolia.howuse.QuicklyLockActivity
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.ResourceIds
import kr.co.evrolia.howuse.dailyreport.DailyReportFragment
import kr.co.evrolia.howuse.event.EvRewardFragment
import kr.co.evrolia.howuse.fragment.AppManageFragment
import kr.co.evrolia.howuse.fragment.CompareFragment
import kr.co.evrolia.howuse.fragment.HelpFragment
import kr.co.evrolia.howuse.fragment.WiseSayFragment
import kr.co.evrolia.howuse.lock.LockAppFragment
import kr.co.evrolia.howuse.lock.LockPhoneFragment
import kr.co.evrolia.howuse.lock.targets.TargetTimeFragment
import kr.co.evrolia.howuse.main.MainFragment
import kr.co.evrolia.howuse.main.apps.ByAppsFragment
import kr.co.evrolia.howuse.memo.MemoFragment
import kr.co.evrolia.howuse.memo.MemoListFragment
import kr.co.evrolia.howuse.premium.BackupFragment
import kr.co.evrolia.howuse.premium.PremiumFragment
import kr.co.evrolia.howuse.premium.ThemeFragment
import kr.co.evrolia.howuse.premium.decoration.LockDecorationFragment
import kr.co.evrolia.howuse.schedules.CoverScheduleFragment
import kr.co.evrolia.howuse.settings.SettingFragment
import kr.co.evrolia.howuse.utils.DateSettings
import kr.co.evrolia.howuse.utils.FragmentTagUtils

/**
 * Define menu items information.
 */
object MenuItems {

    /**
     * Keys whose menus pass isPwFree; the constants are compile-time values, so listing them
     * before their declarations still works.
     */
    private val pwFreeKeys = arrayOf(MAIN, HELP, DAILY_REPORT, APP_MANAGE, PREMIUM, WISE)

    /**
     * Built on first read and then reused, so these items differ in identity from those returned
     * by findItem, which constructs new ones.
     */
    val FIRST: List<MenuSquareBase> by lazy {
        listOf(getQuicklyLock(), getLockPhone(), getLockApp())
    }

    val SECOND: List<MenuSquareBase> by lazy {
        listOf(getCompare(), getWise(), getDailyReport(), getPremium(), getAppManage(), getHelp(), getSetting(), getFlipBridge())
    }

    /**
     * Each key must equal the first constructor argument in the matching create function (FLIP =
     * 21 and createFlipBridge passes 21), because isPwFree compares menu.key against these values.
     */
    const val TARGET_TIME = 1

    const val LOCK_PHONE = 2

    const val LOCK_APP = 3

    const val DAILY_REPORT = 4

    const val COMPARE = 5

    const val WISE = 6

    const val MAIN = 7

    const val PREMIUM = 8

    const val APP_MANAGE = 9

    const val HELP = 10

    const val SETTING = 11

    const val EVENT = 13

    const val QUICK_LOCK = 14

    const val PREMIUM_LOCK_DECO = 16

    const val PREMIUM_BACKUP = 17

    const val PREMIUM_THEME = 18

    const val MEMO_LIST = 19

    const val MEMO_CREATE = 20

    const val FLIP = 21


    /**
     * Get item for key value.
     * @param key that want find key value.
     * @param <T> item type.
     * @return item of the key, or null if there is none or it is not of type T.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : MenuSquareBase> findItem(key: Int): T? {
        // Every call constructs a new item; any key not listed here, such as 12 or 15, falls
        // through to null.
        return when (key) {
            TARGET_TIME -> getTargetTime()
            LOCK_PHONE -> getLockPhone()
            LOCK_APP -> getLockApp()
            DAILY_REPORT -> getDailyReport()
            COMPARE -> getCompare()
            WISE -> getWise()
            MAIN -> getMain()
            PREMIUM -> getPremium()
            APP_MANAGE -> getAppManage()
            HELP -> getHelp()
            SETTING -> getSetting()
            EVENT -> getEvent()
            QUICK_LOCK -> getQuicklyLock()
            PREMIUM_LOCK_DECO -> getLockDeco()
            PREMIUM_BACKUP -> getBackup()
            PREMIUM_THEME -> getTheme()
            MEMO_LIST -> getMemoList()
            MEMO_CREATE -> getMemo()
            FLIP -> getFlipBridge()
            else -> null
        } as? T
    }

    /**
     * Checks if this menu is password permission free.
     * @param menu object that check
     */
    fun isPwFree(menu: MenuSquareBase) = pwFreeKeys.any { it == menu.key }
}

/**
 * 메뉴 UI 클래스들
 *
 */
fun getLockPhone() = createLockPhone()

/**
 * Like every get function here, this only forwards to a private create function, so each call
 * returns a newly built item.
 */
fun getLockApp() = createLockApp()

fun getTargetTime() = createTargetTime()

fun getWise() = createWise()

fun getCompare() = createCompare()

fun getDailyReport() = createDailyReport()

fun getMain() = createMain()

fun getPremium() = createPremium()

fun getSetting() = createSetting()

fun getAppManage() = createAppManage()

fun getHelp() = createHelp()

fun getQuicklyLock() = createQuicklyLock()

fun getEvent() = createEvent()

fun getLockDeco() = createLockDeco()

fun getBackup() = createBackup()

fun getTheme() = createTheme()

fun getMemo() = createMemo()

fun getMemoList() = createMemoList()

fun getFlipBridge() = createFlipBridge()

/**
 * Opens an activity rather than a fragment, and has no menu lambda.
 */
private fun createFlipBridge() = ActivityMenuSquare(21, R.string.flip_name, R.drawable.app_ico_wh02, 2, true,
        FlipBridgeActivity::class.java)

private fun createMemo() = FragmentMenuSquare(20, R.string.memo_title, R.drawable.memo_ic, 2, true, MemoFragment::class.java)

/**
 * Ignores the activity and only reveals the quick-lock action.
 */
private fun createMemoList() = FragmentMenuSquare(19, R.string.memo_title, R.drawable.memo_ic, 2, true, MemoListFragment::class.java) { _, menu ->
    menu.findItem(R.id.action_quickly_lock).isVisible = true
}

private fun createLockPhone() = FragmentMenuSquare(2, R.string.mv_name_lock_phone, R.drawable.ico_lock_phone, 1, true, LockPhoneFragment::class.java) { activity, menu ->
    val mainFragment = activity.supportFragmentManager.findFragmentById(R.id.main_fragment_holder)
    // Mode is read only when the fragment currently shown is a LockPhoneFragment; otherwise the
    // menu is left as it is.
    if(mainFragment is LockPhoneFragment) {
        // Delete and add are shown only for mode 0; for mode 1 both are hidden.
        menu.findItem(R.id.action_delete).isVisible = mainFragment.mode == 0
        menu.findItem(R.id.action_add).isVisible = mainFragment.mode == 0
    }
}

private fun createLockApp() = FragmentMenuSquare(3, R.string.mv_name_lock_app, R.drawable.ico_lock_app, 1, true, LockAppFragment::class.java) { activity, menu ->
    val mainFragment = activity.supportFragmentManager.findFragmentById(R.id.main_fragment_holder)
    // Unlike lock phone, delete and add are shown whenever this fragment is displayed, whatever
    // its state.
    if(mainFragment is LockAppFragment) {
        menu.findItem(R.id.action_delete).isVisible = true
        menu.findItem(R.id.action_add).isVisible = true
    }
}

private fun createQuicklyLock() = ActivityMenuSquare(14, R.string.mv_name_lock_quick, R.drawable.dvd_ico_lock_n, 1, true, QuicklyLockActivity::class.java)

private fun createEvent() = FragmentMenuSquare(13, R.string.event_reward_title, R.drawable.ev1_ico_box, 1, DateSettings.enabled,
        EvRewardFragment::class.java) { _, menu ->
    menu.findItem(R.id.action_quickly_lock).isVisible = true
}

/**
 * The enabled flag reads DateSettings.enabled when the item is built, so the copy cached in SECOND
 * keeps the value from first access, while findItem reads it again.
 */
private fun createCompare() = FragmentMenuSquare(5, R.string.action_compare, R.drawable.side_nav_2_compare, 2, DateSettings.enabled,
        CompareFragment::class.java) { _, menu ->
    menu.findItem(R.id.action_quickly_lock).isVisible = true
}

private fun createWise() = FragmentMenuSquare(6, R.string.wisesay_title, R.drawable.side_nav_2_wise, 2, DateSettings.enabled,
        WiseSayFragment::class.java) { _, menu ->
    menu.findItem(R.id.action_quickly_lock).isVisible = true
}

/**
 * Theme, backup and lock decoration pass 0 as the icon argument.
 */
private fun createTheme() = FragmentMenuSquare(18, R.string.paid_buy_goods_theme_title, 0, 1, true, ThemeFragment::class.java) { _, menu ->
    menu.findItem(R.id.action_quickly_lock).isVisible = true
}

private fun createBackup() = FragmentMenuSquare(17, R.string.title_setting_backup_restore, 0, 1, true, BackupFragment::class.java) { _, menu ->
    menu.findItem(R.id.action_quickly_lock).isVisible = true
}

private fun createLockDeco() = FragmentMenuSquare(16, R.string.title_custom_lockscreen, 0, 1, true, LockDecorationFragment::class.java) { _, menu ->
    menu.findItem(R.id.action_quickly_lock).isVisible = true
}

/**
 * No menu lambda, so opening this item shows no extra action items.
 */
private fun createPremium() = FragmentMenuSquare(8, R.string.action_paid, R.drawable.side_nav_3_premium, 2, true, PremiumFragment::class.java)

private fun createSetting() = FragmentMenuSquare(11, R.string.mv_name_setting, R.drawable.side_nav_3_setting, 2, true, SettingFragment::class.java) { _, menu ->
    menu.findItem(R.id.action_quickly_lock).isVisible = true
}

private fun createAppManage() = FragmentMenuSquare(9, R.string.app_manage, R.drawable.side_nav_3_manage, 2, true, AppManageFragment::class.java) { _, menu ->
    menu.findItem(R.id.action_quickly_lock).isVisible = true
}

private fun createHelp() = FragmentMenuSquare(10, R.string.action_help, R.drawable.side_nav_3_help, 2, true, HelpFragment::class.java) { _, menu ->
    menu.findItem(R.id.action_quickly_lock).isVisible = true
}

private fun createTargetTime() = FragmentMenuSquare(1, R.string.action_targets, R.drawable.side_nav_1_goal, 1, true, TargetTimeFragment::class.java) { _, menu ->
    menu.findItem(R.id.action_quickly_lock).isVisible = true
}

/**
 * Shows share and setting instead of the quick-lock action used by most other items.
 */
private fun createDailyReport() = FragmentMenuSquare(4, R.string.action_daily_report, R.drawable.side_nav_2_daily, 2, true, DailyReportFragment::class.java) { _, menu ->
    menu.findItem(R.id.action_share).isVisible = true
    menu.findItem(R.id.action_setting).isVisible = true
}

/**
 * Passes two string resources before the icon, unlike the other items.
 */
private fun createMain() = FragmentMenuSquare(7, R.string.home, R.string.app_name, R.drawable.side_nav_3_home, 1, true, MainFragment::class.java) { activity, menu ->
    menu.findItem(R.id.action_quickly_lock).isVisible = true
    // The fragment in the holder is checked below, so the share and schedules items are set only
    // while MainFragment is shown.
    val mainFragment = activity.supportFragmentManager.findFragmentById(R.id.main_fragment_holder)

    (mainFragment as? MainFragment)?.let {
        // 공유/스케줄 메뉴는 메인 화면 첫 페이지에서 현재 탭에 따라 표시
        val isByApps = if(it.view?.findViewById<View>(ResourceIds.id.main_day_paper) != null) {
            // True only when the day pager exists and MainFragment reports page 0; without the
            // pager it is false.
            it.currentPage == 0
        } else false

        // Finds the page fragment currently displayed inside MainFragment's ViewPager.
        val holderParent = it.view?.findViewById<ViewPager>(ResourceIds.id.main_day_paper)
        val mainFragmentInside = if(holderParent != null) {
            // Position of the visible page in the pager.
            val currentItem = holderParent.currentItem
            val adapter = holderParent.adapter
            val currentItemId = if(adapter is FragmentPagerAdapter)
                // The tag needs the adapter's item id; a FragmentPagerAdapter supplies it,
                // otherwise the position is used, so position 1 gives id 1.
                adapter.getItemId(currentItem) else currentItem.toLong()
            // Pager fragments are looked up by a tag built from the pager's view id and the item
            // id, in MainFragment's child fragment manager.
            it.childFragmentManager.findFragmentByTag(
                    FragmentTagUtils.getFragmentTag(holderParent.id, currentItemId))
                    as? Fragment
        }else null

        // Share is visible only on page 0 while a ByAppsFragment is displayed; the safe call skips
        // menus without this item.
        menu.findItem(R.id.action_share)
                ?.isVisible = isByApps && mainFragmentInside is ByAppsFragment

        // Schedules follows the same rule for CoverScheduleFragment, so on any other page both
        // items are hidden.
        menu.findItem(R.id.action_schedules)
                ?.isVisible = isByApps && mainFragmentInside is CoverScheduleFragment
    }
}
