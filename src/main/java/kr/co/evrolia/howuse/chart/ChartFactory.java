package kr.co.evrolia.howuse.chart;

import android.content.Context;
import android.support.v4.util.LongSparseArray;

import java.util.ArrayList;
import java.util.Map;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.cover.adapter.AppUsageItem;
import kr.co.evrolia.howuse.model.UseTimeStats;
import kr.co.evrolia.sparsearray.LongSparseIntArray;

/**
 * 커버의 그래프 모드: 기간 통계에서 날짜별 그래프(사용 시간, 실행 수, 화면 켜짐 수)를 만든다.
 * 날짜별 값은 앞 절반(이전 기간)과 뒤 절반(현재 기간)의 두 계열로 나뉘어 겹쳐 그려진다.
 */
public final class ChartFactory {

    /** 필터(일, 주, 월, 년)별 그래프 설명 */
    public static final int[] filterOptions = {
            R.string.chart_desc_day, R.string.chart_desc_week, R.string.chart_desc_month, R.string.chart_desc_year
    };

    private final Context context;

    private int filter;

    private int filterOption;

    private UseTimeStats stats;

    public ChartFactory(Context context) {
        this.context = context;
    }

    public ChartFactory setFilter(int filter) {
        this.filter = filter;
        return this;
    }

    public ChartFactory setFilterOption(int filterOption) {
        this.filterOption = filterOption;
        return this;
    }

    public ChartFactory setStats(UseTimeStats stats) {
        this.stats = stats;
        return this;
    }

    /**
     * @return 사용 시간(분), 실행 수, 화면 켜짐 수의 그래프. 통계가 없으면 빈 목록.
     */
    public ArrayList<ChartItem> build() {
        final ArrayList<ChartItem> items = new ArrayList<>();
        if (stats == null) {
            return items;
        }
        final String subtitle = filterOption == 0 ? null : context.getString(filterOption);
        final LongSparseArray<Map<String, AppUsageItem>> daily = stats.dailyUsage;
        final int days = daily.size();
        final double[] minutes = new double[days];
        final double[] launches = new double[days];
        for (int i = 0; i < days; i++) {
            for (AppUsageItem item : daily.valueAt(i).values()) {
                minutes[i] += item.totalTime / 60000d;
                launches[i] += item.runCount;
            }
        }
        if (days > 0) {
            items.add(create(context.getString(R.string.chart_title_usage), subtitle, minutes));
            items.add(create(context.getString(R.string.chart_title_launch), subtitle, launches));
        }
        final LongSparseIntArray screenOns = stats.screenOnCounts;
        if (screenOns.size() > 0) {
            final double[] counts = new double[screenOns.size()];
            for (int i = 0; i < counts.length; i++) {
                counts[i] = screenOns.valueAt(i);
            }
            items.add(create(context.getString(R.string.chart_title_screen_on), subtitle, counts));
        }
        return items;
    }

    /**
     * 값들을 이전 기간(앞 절반)과 현재 기간(뒤 절반)으로 나눈다. 값이 하나면 현재 기간만.
     */
    private static ChartItem create(String title, String subtitle, double[] values) {
        final int current = (values.length + 1) / 2;
        final int previous = values.length - current;
        final double[] xValues = new double[current];
        final double[][] series = new double[2][current];
        for (int i = 0; i < current; i++) {
            xValues[i] = i;
            series[1][i] = values[previous + i];
            series[0][i] = i < previous ? values[i] : 0;
        }
        return new ChartItem(title, subtitle, xValues, series);
    }
}
