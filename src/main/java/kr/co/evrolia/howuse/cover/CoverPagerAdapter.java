package kr.co.evrolia.howuse.cover;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import kr.co.evrolia.howuse.cover.adapter.CoverTabPage;
import kr.co.evrolia.howuse.zi.control.BaseHowiEvt;
import kr.co.evrolia.howuse.zi.control.CoverEvtByAppsDaily;
import kr.co.evrolia.howuse.zi.control.CoverEvtByAppsDailyCnt;
import kr.co.evrolia.howuse.zi.control.CoverEvtByCategory;
import kr.co.evrolia.howuse.zi.control.CoverEvtByScrOnCnt;
import kr.co.evrolia.howuse.zi.control.CoverEvtByTraffics;
import kr.co.evrolia.howuse.zi.control.CoverEvtByTrafficsPkg;
import kr.co.evrolia.howuse.zi.control.CoverEvtGraph;

/**
 * The cover's pages. A period of several days (6 pages) shows the graphs, then its days by traffic,
 * screen-ons, usage and run counts, then the categories, in the order of the period summary's item
 * types that scroll the cover ({@link kr.co.evrolia.howuse.zi.control.ScrollCoverToPositionEvt}).
 * A single day (4 pages, the first 3 before any data) shows the graphs, the day's apps, the
 * categories and the traffic by app.
 */
final class CoverPagerAdapter extends FragmentStatePagerAdapter {

    private static final Class<?>[] PERIOD_PAGES = {
            GraphFragment.class, ByTrafficsFragment.class, ByScrOnCntFragment.class,
            ByAppsDailyFragment.class, ByAppsDailyCntFragment.class, ByCategoriesFragment.class};

    private static final Class<?>[] DAY_PAGES = {
            GraphFragment.class, ByAppsDailyFragment.class, ByCategoriesFragment.class,
            ByTrafficsPkgFragment.class};

    private final CoverFragment fragment;
    private final Class<?>[] pages;
    private final int count;

    CoverPagerAdapter(CoverFragment fragment, FragmentManager manager, int count) {
        super(manager);
        this.fragment = fragment;
        this.count = count;
        this.pages = count > DAY_PAGES.length ? PERIOD_PAGES : DAY_PAGES;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        final Class<?> page = pages[position];
        if (page == GraphFragment.class) {
            final BaseHowiEvt event = fragment.howiEvent;
            return GraphFragment.newInstance(event == null ? 0 : event.getFilter());
        } else if (page == ByTrafficsFragment.class) {
            return ByTrafficsFragment.newInstance(1);
        } else if (page == ByScrOnCntFragment.class) {
            return ByScrOnCntFragment.newInstance(1);
        } else if (page == ByAppsDailyFragment.class) {
            return ByAppsDailyFragment.newInstance(1);
        } else if (page == ByAppsDailyCntFragment.class) {
            return ByAppsDailyCntFragment.newInstance(1);
        } else if (page == ByTrafficsPkgFragment.class) {
            return ByTrafficsPkgFragment.newInstance(1);
        }
        return ByCategoriesFragment.newInstance(1);
    }

    /** The class name of the page at {@code position}, as its page posts it in a CoverSyncEvt. */
    String getPageName(int position) {
        return pages[position].getName();
    }

    /** The event that fills the page at {@code position} from the last statistics. */
    Object createPageEvent(int position) {
        final BaseHowiEvt event = fragment.howiEvent;
        final Class<?> page = pages[position];
        if (page == GraphFragment.class) {
            return new CoverEvtGraph(event);
        } else if (page == ByTrafficsFragment.class) {
            return new CoverEvtByTraffics(event);
        } else if (page == ByScrOnCntFragment.class) {
            return new CoverEvtByScrOnCnt(event);
        } else if (page == ByAppsDailyFragment.class) {
            return new CoverEvtByAppsDaily(event);
        } else if (page == ByAppsDailyCntFragment.class) {
            return new CoverEvtByAppsDailyCnt(event);
        } else if (page == ByTrafficsPkgFragment.class) {
            return new CoverEvtByTrafficsPkg(event);
        }
        return new CoverEvtByCategory(event);
    }

    /** The list page on show, or null when the graphs are on show. */
    CoverTabPage getCurrentPage() {
        final Object page = instantiateItem(fragment.mViewPager, fragment.mViewPager.getCurrentItem());
        return page instanceof CoverTabPage ? (CoverTabPage) page : null;
    }
}
