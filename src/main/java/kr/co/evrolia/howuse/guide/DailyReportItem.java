package kr.co.evrolia.howuse.guide;

/**
 * Holder Items
 */
public enum DailyReportItem {
    /**
     * Each constant pairs a holder class with the layout it inflates. The class must offer a
     * (View, Context) constructor for the adapter's reflective lookup.
     */
    TIME(DailyCompareTime.class, 2130903108),
    PERCENT(DailyComparePercent.class, 2130903106),
    TRAFFIC(DailyCompareTraffic.class, 2130903109),
    CATEGORY(DailyCompareCategory.class, 2130903105),
    SCREEN_ON(DailyCompareScrOn.class, 2130903107),
    EXECUTE_APP(DailyExecuteApp.class, 2130903110);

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
