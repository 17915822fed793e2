package kr.co.evrolia.howuse.chart;

import android.graphics.Color;

/**
 * 그래프 한 장의 값: 제목, 부제목, x 값들, 계열(series)별 y 값들.
 */
public final class ChartItem {

    /** 계열 i의 선 색 (0: 이전 기간, 1: 현재 기간) */
    public static final int[] seriesColors = {Color.rgb(234, 234, 234), Color.rgb(42, 161, 229)};

    /** 계열 i의 채움 색 */
    public static final int[] seriesFillColors = {Color.argb(180, 234, 234, 234), Color.argb(180, 42, 161, 229)};

    public final String title;

    public final String subtitle;

    public final double[] xValues;

    public final double[][] seriesValues;

    /** The totals shown above the graph; null when the graph has none. */
    private final ChartSummary summary;

    public ChartItem(String title, String subtitle, double[] xValues, double[][] seriesValues) {
        this(title, subtitle, xValues, seriesValues, null);
    }

    public ChartItem(String title, String subtitle, double[] xValues, double[][] seriesValues, ChartSummary summary) {
        this.title = title;
        this.subtitle = subtitle;
        this.xValues = xValues;
        this.seriesValues = seriesValues;
        this.summary = summary;
    }

    public ChartSummary getSummary() {
        return summary;
    }

    /**
     * 그래프 위의 요약: 제목, 단위, 현재 기간과 이전 기간의 합계.
     */
    public static final class ChartSummary {

        public final String title;

        public final String unit;

        public final String current;

        public final String previous;

        public ChartSummary(String title, String unit, String current, String previous) {
            this.title = title;
            this.unit = unit;
            this.current = current;
            this.previous = previous;
        }
    }
}
