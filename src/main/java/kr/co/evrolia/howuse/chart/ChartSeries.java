package kr.co.evrolia.howuse.chart;

import java.util.ArrayList;
import java.util.List;

/**
 * 한 그래프에 함께 그리는 계열들과 그 제목.
 */
public final class ChartSeries {

    public final String title;

    public final String subtitle;

    public final List<ChartPoint> points = new ArrayList<>();

    public ChartSeries(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public ChartSeries add(ChartPoint point) {
        points.add(point);
        return this;
    }
}
