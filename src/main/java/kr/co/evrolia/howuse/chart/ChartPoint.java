package kr.co.evrolia.howuse.chart;

import org.achartengine.chart.PointStyle;

/**
 * 그래프의 계열 하나: 점들(x, y)과 그리는 방식.
 */
public final class ChartPoint {

    public final double[] values;

    public final double[] xValues;

    public final int color;

    public final int fillColor;

    public final PointStyle pointStyle;

    public ChartPoint(double[] values, double[] xValues, int color, int fillColor, PointStyle pointStyle) {
        this.values = values;
        this.xValues = xValues;
        this.color = color;
        this.fillColor = fillColor;
        this.pointStyle = pointStyle;
    }
}
