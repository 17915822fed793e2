package kr.co.evrolia.howuse.menu

/**
 * Define menu items information.
 */
object MenuItems {

    /**
     * Menus whose key is listed here pass isPwFree; every other menu needs password permission.
     */
    private val pwFreeKeys = arrayOf(MAIN, HELP, DAILY_REPORT, APP_MANAGE, PREMIUM, WISE)

    /**
     * Built once on first access and reused afterwards; findItem does not read these lists.
     */
    val FIRST: List<MenuSquareBase> by lazy {
        listOf(getQuicklyLock(), getLockPhone(), getLockApp())
    }

    val SECOND: List<MenuSquareBase> by lazy {
        listOf(getCompare(), getWise(), getDailyReport(), getPremium(), getAppManage(), getHelp(), getSetting(), getFlipBridge())
    }

    /**
     * Keys must stay distinct, because findItem matches them in one when and a duplicated value
     * would make the later branch unreachable.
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
        // An unrecognised key yields null rather than throwing.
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
