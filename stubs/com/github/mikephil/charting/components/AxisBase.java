// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): an axis's range,
// labels, lines and colours. A range not set by the caller follows the data (see calculate).
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {

    private ValueFormatter valueFormatter;
    private int gridColor = Color.LTGRAY;
    private int axisLineColor = Color.GRAY;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private int labelCount = 6;
    private boolean forceLabels;
    private float granularity = 1f;
    private boolean granularityEnabled;
    protected boolean customMinimum;
    protected boolean customMaximum;
    protected float axisMinimum;
    protected float axisMaximum;
    /** The values labelled on the axis, worked out by calculate. */
    public float[] mEntries = new float[0];

    public ValueFormatter getValueFormatter() {
        if (valueFormatter == null) valueFormatter = new ValueFormatter() { };
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setLabelCount(int count) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = false;
    }

    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
        forceLabels = force;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public void setAxisMinimum(float min) {
        customMinimum = true;
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customMaximum = true;
        axisMaximum = max;
    }

    public void resetAxisMaximum() {
        customMaximum = false;
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    /** Sets the range from the data where the caller set none (an empty range is widened by one), and the labels. */
    public void calculate(float dataMin, float dataMax) {
        float min = customMinimum ? axisMinimum : dataMin;
        float max = customMaximum ? axisMaximum : dataMax;
        if (Math.abs(max - min) == 0f) {
            max += 1f;
            if (!customMinimum) min -= 1f;
        }
        axisMinimum = min;
        axisMaximum = max;
        float step = (max - min) / (labelCount - 1);
        if (!forceLabels && granularityEnabled && granularity > 0f) {
            step = (float) Math.ceil(step / granularity) * granularity;
        }
        mEntries = new float[labelCount];
        for (int i = 0; i < labelCount; i++) mEntries[i] = min + step * i;
    }
}
