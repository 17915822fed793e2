// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): a chart with an x axis
// and a left and right value axis; draws grid, axis lines and labels plainly and maps values to pixels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();
    private boolean pinchZoom;
    private boolean scaleEnabled = true;
    private boolean drawGridBackground;
    private int maxVisibleCount = 100;
    protected final RectF mContent = new RectF();

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return pinchZoom;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return scaleEnabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleCount = count;
    }

    public int getMaxVisibleCount() {
        return maxVisibleCount;
    }

    /** Half a bar's room on each side for bar charts; none for lines. */
    protected float getXSpace() {
        return 0f;
    }

    /** Sets the axes' ranges from the data where the caller set none. */
    public void calculateAxes() {
        if (mData == null) return;
        xAxis.calculate(mData.getXMin() - getXSpace(), mData.getXMax() + getXSpace());
        axisLeft.calculate(mData.getYMin(), mData.getYMax());
        axisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    public float getPixelX(float x) {
        float min = xAxis.getAxisMinimum();
        float range = xAxis.getAxisMaximum() - min;
        return mContent.left + (range == 0f ? 0f : (x - min) / range * mContent.width());
    }

    public float getPixelY(float y) {
        float min = axisLeft.getAxisMinimum();
        float range = axisLeft.getAxisMaximum() - min;
        return mContent.bottom - (range == 0f ? 0f : (y - min) / range * mContent.height());
    }

    @Override
    protected void drawChart(Canvas canvas) {
        calculateAxes();
        float textHeight = dp(xAxis.getTextSize()) * 1.5f;
        float labelWidth = axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled() ? dp(axisLeft.getTextSize()) * 3f : 0f;
        mContent.set(getPaddingLeft() + dp(mExtraOffsets[0]) + labelWidth,
                getPaddingTop() + dp(mExtraOffsets[1]) + textHeight / 2,
                getWidth() - getPaddingRight() - dp(mExtraOffsets[2]) - textHeight / 2,
                getHeight() - getPaddingBottom() - dp(mExtraOffsets[3]) - textHeight);
        if (mContent.width() <= 0f || mContent.height() <= 0f) return;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1f);
        if (axisLeft.isEnabled()) {
            for (float v : axisLeft.mEntries) {
                float y = getPixelY(v);
                if (axisLeft.isDrawGridLinesEnabled()) {
                    mPaint.setColor(axisLeft.getGridColor());
                    canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
                }
                if (axisLeft.isDrawLabelsEnabled()) drawLabel(canvas, axisLeft, v, mContent.left - labelWidth / 2, y);
            }
            if (axisLeft.isDrawAxisLineEnabled()) {
                mPaint.setColor(axisLeft.getAxisLineColor());
                canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mPaint);
            }
        }
        if (xAxis.isEnabled()) {
            boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            float lineY = bottom ? mContent.bottom : mContent.top;
            for (float v : xAxis.mEntries) {
                float x = getPixelX(v);
                if (xAxis.isDrawGridLinesEnabled()) {
                    mPaint.setColor(xAxis.getGridColor());
                    canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
                }
                if (xAxis.isDrawLabelsEnabled()) drawLabel(canvas, xAxis, v, x, bottom ? lineY + textHeight * 0.7f : lineY - textHeight * 0.3f);
            }
            if (xAxis.isDrawAxisLineEnabled()) {
                mPaint.setColor(xAxis.getAxisLineColor());
                canvas.drawLine(mContent.left, lineY, mContent.right, lineY, mPaint);
            }
        }
        drawData(canvas);
    }

    private void drawLabel(Canvas canvas, AxisBase axis, float value, float x, float y) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(axis.getTextColor());
        mPaint.setTextSize(dp(axis.getTextSize()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(axis.getValueFormatter().getAxisLabel(value, axis), x, y + mPaint.getTextSize() / 3, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    protected abstract void drawData(Canvas canvas);

    /** The entry nearest in x to the touched point, among the data sets that allow selection. */
    @Override
    protected Highlight getHighlightByTouchPoint(float px, float py) {
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled()) continue;
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float distance = Math.abs(getPixelX(e.getX()) - px);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        if (h.getDataSetIndex() >= mData.getDataSetCount()) return null;
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(h.getDataSetIndex());
        for (int j = 0; j < set.getEntryCount(); j++) {
            Entry e = set.getEntryForIndex(j);
            if (e.getX() == h.getX()) return e;
        }
        return null;
    }

    @Override
    protected float[] getMarkerPosition(Highlight h) {
        return new float[]{getPixelX(h.getX()), getPixelY(h.getY() * mPhaseY)};
    }
}
