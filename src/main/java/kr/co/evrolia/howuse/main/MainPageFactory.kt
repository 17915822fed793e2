/*
 * Supplies the main screen's pager pages and the index to open on. selectPages uses the filter to
 * choose between a fixed week list and a day list. The day list is built once, based on the memo
 * setting, and reused from cachedPages until clearCache empties it. initialIndex is set only while
 * the day list is built, so it always matches the cached layout.
 */
package kr.co.evrolia.howuse.main

import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.fragment.category.ByCategoryFragment
import kr.co.evrolia.howuse.fragment.timeline.TimeLineFragment
import kr.co.evrolia.howuse.fragment.traffic.ByTrafficsFragment
import kr.co.evrolia.howuse.main.apps.ByAppsFragment
import kr.co.evrolia.howuse.main.onoff.ByScrOnCntFragment
import kr.co.evrolia.howuse.main.run.ByAppRunCntFragment
import kr.co.evrolia.howuse.main.tab.page.UsageScheduleFragment as CoverScheduleFragment
import kr.co.evrolia.howuse.main.tab.page.UsageTimeFragment as ChartFragment
import kr.co.evrolia.howuse.main.traffic.ByTrafficsPkgFragment
import kr.co.evrolia.howuse.memo.MemoListFragment
import kr.co.evrolia.howuse.prefs.AppPrefs2

/**
 * 메인에 활용할 페이지들을 만들고 관리하는 객체
 *
 */
object MainPageFactory {

    /**
     * Day-tab page list; while it is empty, the next buildDayPages call rebuilds it.
     */
    private var cachedPages: List<MainPageItem> = emptyList()
    /**
     * Day-tab position to open on: 1 when a memo page sits at index 0, so the apps page is still
     * shown first; otherwise 0.
     */
    private var initialIndex = 0

    /**
     * 일주일로 고정된 페이지들
     */
    private val weekPages: List<MainPageItem> by lazy {
        // Built on first access and never rebuilt; clearCache does not touch it.
        mutableListOf<MainPageItem>().apply {
            add(MainPageItem(ChartFragment::class.java, R.string.chart))
            add(MainPageItem(ByTrafficsFragment::class.java, R.string.by_traffic_title_blue))
            add(MainPageItem(ByScrOnCntFragment::class.java, R.string.by_scroncnt_title_blue))
            add(MainPageItem(ByAppsFragment::class.java, R.string.by_apps_title_blue))
            add(MainPageItem(ByAppRunCntFragment::class.java, R.string.by_byappsdailycnt_title_blue))
            add(MainPageItem(ByCategoryFragment::class.java, R.string.by_categories_title_blue))
        }
    }

    /**
     * 하루 탭에 활용될 페이지 목록 생성
     */
    private fun buildDayPages(): List<MainPageItem> {
        // A cached list is returned with initialIndex still as the earlier build set it, so a
        // changed memo setting takes effect only after clearCache.
        if (cachedPages.isNotEmpty()) {
            return cachedPages
        }
        val pages = mutableListOf<MainPageItem>()
        val realm = AppPrefs2.getInstance().getRealmQueries()
        // Null query access counts as memo disabled.
        if (realm?.isMemoEnabled() == true) {
            initialIndex = 1
            pages.add(MainPageItem(MemoListFragment::class.java, R.string.memo_title))
        } else {
            initialIndex = 0
        }
        pages.add(MainPageItem(ByAppsFragment::class.java, R.string.by_apps_title_blue))
        pages.add(MainPageItem(CoverScheduleFragment::class.java, R.string.schedule_title))
        pages.add(MainPageItem(TimeLineFragment::class.java, R.string.by_timeline_title_blue))
        pages.add(MainPageItem(ChartFragment::class.java, R.string.chart))
        pages.add(MainPageItem(ByTrafficsPkgFragment::class.java, R.string.by_traffic_title_blue))
        pages.add(MainPageItem(ByCategoryFragment::class.java, R.string.by_categories_title_blue))
        cachedPages = pages
        return cachedPages
    }

    /**
     * 메인에 활용될 페이지들 선택
     * 이동 페이지 또한 선택
     */
    fun selectPages(filter: Int): Pair<Int, List<MainPageItem>> {
        // Any nonzero filter selects the week pages; for example, filter 1 yields (0, weekPages).
        val pages = if (filter == 0) {
            buildDayPages()
        } else {
            weekPages
        }
        // initialIndex is read after buildDayPages so that it matches the list being returned.
        return (if (filter == 0) initialIndex else 0) to pages
    }

    /**
     * 캐시 제거
     */
    fun clearCache() {
        cachedPages = emptyList()
    }
}
