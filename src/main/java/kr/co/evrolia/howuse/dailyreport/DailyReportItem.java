/*
 * Lists the cards of the daily report, pairing each with the DailyReportView subclass that shows
 * it and a layout resource; the four native-ad entries share NativeAdView but use different
 * layouts.
 */
package kr.co.evrolia.howuse.dailyreport;

import kr.co.evrolia.howuse.R;

public enum DailyReportItem {

    /**
     * values() returns the cards in the order they are declared here.
     */
    TIME(TimeCompareView.class, R.layout.view_daily_compare_time),
    NATIVE_AD(NativeAdView.class, R.layout.view_daily_native),
    NATIVE_AD2(NativeAdView.class, R.layout.view_daily_native2),
    NATIVE_AD3(NativeAdView.class, R.layout.view_daily_native3),
    NATIVE_AD4(NativeAdView.class, R.layout.view_daily_native4),
    PERCENT(PercentCompareView.class, R.layout.view_daily_compare_percent),
    TRAFFIC(TrafficCompareView.class, R.layout.view_daily_compare_traffic),
    CATEGORY(CategoryCompareView.class, R.layout.view_daily_compare_category),
    SCREEN_ON(ScreenOnCompareView.class, R.layout.view_daily_compare_scr_on);

    private final Class<? extends DailyReportView> type;
    private final int layout;

    DailyReportItem(Class<? extends DailyReportView> type, int layout) {
        this.type = type;
        this.layout = layout;
    }

    public int getLayout() {
        return layout;
    }

    public Class<? extends DailyReportView> getType() {
        return type;
    }
}
