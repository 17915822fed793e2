package kr.co.evrolia.howuse.chart;

import android.content.Context;
import android.util.SparseLongArray;

import java.util.ArrayList;

import kr.co.evrolia.howuse.Application;
import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.db.Limit;
import kr.co.evrolia.howuse.db.UseTimeStats;
import kr.co.evrolia.howuse.utils.NumberFormatUtils;
import kr.co.evrolia.howuse.utils.psparse.PLongSparseArray;
import kr.co.evrolia.howuse.utils.psparse.PLongSparseIntArray;
import kr.co.evrolia.howuse.utils.psparse.PSparseIntArray;

/**
 * 차트 페이지의 그래프: 기간 통계({@link UseTimeStats})에서 사용 시간, 실행 수, 화면 켜짐 수의 그래프를 만든다.
 * 각 그래프는 이전 기간(계열 0)과 현재 기간(계열 1)을 겹쳐 그리고, 두 기간의 합계를 요약으로 가진다.
 * 통계의 시간 구간 배열은 기간 순서(마지막이 현재 기간)이고, 시각이 키인 값은 {@link UseTimeStats#getLimits()}의
 * 기간으로 나눈다.
 */
public final class ChartBuilder {

    /** The stats' bucket arrays: hourly, daily, weekly, monthly and yearly times. */
    public static final int HOURLY = 0, DAILY = 1, WEEKLY = 2, MONTHLY = 3, YEARLY = 4;

    /** The buckets a chart is drawn in, by the scale of the period ({@link UseTimeStats#getBackCount()}). */
    public static final int[] RANGES = {HOURLY, DAILY, DAILY, MONTHLY};

    private UseTimeStats stats;

    private int range;

    private int backCount;

    public ChartBuilder setStats(UseTimeStats stats) {
        this.stats = stats;
        return this;
    }

    public ChartBuilder setRange(int range) {
        this.range = range;
        return this;
    }

    public ChartBuilder setBackCount(int backCount) {
        this.backCount = backCount;
        return this;
    }

    /**
     * @return 사용 시간(분), 실행 수, 화면 켜짐 수의 그래프 중 값이 있는 것들. 통계가 없으면 빈 목록.
     */
    public ArrayList<ChartItem> build() {
        final ArrayList<ChartItem> items = new ArrayList<>();
        if (stats == null) {
            return items;
        }
        final Context context = Application.getAppContext();
        final String subtitle = context.getString(ChartFactory.filterOptions[backCount]);
        final SparseLongArray[] buckets = buckets();
        if (buckets != null && buckets.length > 0) {
            final double[][] minutes = new double[2][];
            for (int w = 0; w < 2; w++) {
                final int index = buckets.length - 2 + w;
                final SparseLongArray bucket = index < 0 ? null : buckets[index];
                minutes[w] = new double[bucket == null ? 0 : bucket.size()];
                for (int i = 0; i < minutes[w].length; i++) {
                    minutes[w][i] = bucket.valueAt(i) / 60000d;
                }
            }
            items.add(create(context.getString(R.string.chart_title_usage), subtitle,
                    context.getString(R.string.chart_unit_minutes), minutes));
        }
        final PLongSparseArray<PSparseIntArray> countsByTime = stats.getCountsByTime();
        if (countsByTime != null && countsByTime.size() > 0) {
            final long[] times = new long[countsByTime.size()];
            final double[] counts = new double[times.length];
            for (int i = 0; i < times.length; i++) {
                times[i] = countsByTime.keyAt(i);
                final PSparseIntArray apps = countsByTime.valueAt(i);
                for (int j = 0; j < apps.size(); j++) {
                    counts[i] += apps.valueAt(j);
                }
            }
            items.add(create(context.getString(R.string.chart_title_launch), subtitle,
                    context.getString(R.string.chart_unit_count), byPeriod(times, counts)));
        }
        final PLongSparseIntArray screenOns = stats.getLaunchCounts();
        if (screenOns != null && screenOns.size() > 0) {
            final long[] times = new long[screenOns.size()];
            final double[] counts = new double[times.length];
            for (int i = 0; i < times.length; i++) {
                times[i] = screenOns.keyAt(i);
                counts[i] = screenOns.valueAt(i);
            }
            items.add(create(context.getString(R.string.chart_title_screen_on), subtitle,
                    context.getString(R.string.chart_unit_count), byPeriod(times, counts)));
        }
        return items;
    }

    private SparseLongArray[] buckets() {
        switch (range) {
            case HOURLY:
                return stats.getHourlyTimes();
            case DAILY:
                return stats.getDailyTimes();
            case WEEKLY:
                return stats.getWeeklyTimes();
            case MONTHLY:
                return stats.getMonthlyTimes();
            default:
                return stats.getYearlyTimes();
        }
    }

    /**
     * 시각이 키인 값들을 이전 기간과 현재 기간(마지막 두 {@link Limit})의 값으로 나눈다. 기간이 없으면 모두 현재 기간.
     */
    private double[][] byPeriod(long[] times, double[] values) {
        final Limit[] limits = stats.getLimits();
        final boolean whole = limits == null || limits.length == 0;
        final double[][] periods = new double[2][];
        for (int w = 0; w < 2; w++) {
            final int index = whole ? -1 : limits.length - 2 + w;
            final Limit limit = index < 0 ? null : limits[index];
            final ArrayList<Double> in = new ArrayList<>();
            for (int i = 0; i < times.length; i++) {
                if (whole ? w == 1 : limit != null && limit.contains(times[i])) {
                    in.add(values[i]);
                }
            }
            periods[w] = new double[in.size()];
            for (int i = 0; i < periods[w].length; i++) {
                periods[w][i] = in.get(i);
            }
        }
        return periods;
    }

    /**
     * 두 기간의 값을 같은 x 위치(구간 순서)에 겹쳐 그리는 그래프. 짧은 쪽은 0으로 채운다.
     */
    private static ChartItem create(String title, String subtitle, String unit, double[][] periods) {
        final int count = Math.max(periods[0].length, periods[1].length);
        final double[] xValues = new double[count];
        final double[][] series = new double[2][count];
        final double[] totals = new double[2];
        for (int i = 0; i < count; i++) {
            xValues[i] = i;
        }
        for (int w = 0; w < 2; w++) {
            for (int i = 0; i < periods[w].length; i++) {
                series[w][i] = periods[w][i];
                totals[w] += periods[w][i];
            }
        }
        final ChartItem.ChartSummary summary = new ChartItem.ChartSummary(title, unit,
                NumberFormatUtils.formatLong(Math.round(totals[1])), NumberFormatUtils.formatLong(Math.round(totals[0])));
        return new ChartItem(title, subtitle, xValues, series, summary);
    }
}
