/*
 * Pairs each daily report card with the holder class and the layout it uses. The adapter inflates
 * the layout and then builds the holder by reflection through a public constructor taking a View
 * and a Context. Declaration order does not set the card order, which the adapter's own array
 * decides.
 */
package kr.co.evrolia.howuse.guide;

import kr.co.evrolia.howuse.R;

/**
 * Holder Items
 */
public enum DailyReportItem {
    TIME(DailyCompareTime.class, R.layout.view_daily_compare_time),
    PERCENT(DailyComparePercent.class, R.layout.view_daily_compare_percent),
    TRAFFIC(DailyCompareTraffic.class, R.layout.view_daily_compare_traffic),
    CATEGORY(DailyCompareCategory.class, R.layout.view_daily_compare_category),
    SCREEN_ON(DailyCompareScrOn.class, R.layout.view_daily_compare_scr_on),
    EXECUTE_APP(DailyExecuteApp.class, R.layout.view_daily_execute_app);

    private final Class<? extends BaseDailyCompareHolder> holderClass;
    private final int layoutRes;

    DailyReportItem(final Class<? extends BaseDailyCompareHolder> _holderClass, final int _layoutRes){
        holderClass = _holderClass;
        layoutRes = _layoutRes;
    }



    public final int getLayoutRes(){
        return this.layoutRes;
    }

    public final Class<? extends BaseDailyCompareHolder> getHolderClass(){
        return this.holderClass;
    }

}
