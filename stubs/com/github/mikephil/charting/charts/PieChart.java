// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): slices drawn as plain
// arcs in proportion to their values, starting at the rotation angle and going clockwise.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

public class PieChart extends Chart<PieData> {

    private boolean usePercentValues;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean drawEntryLabels = true;
    private final RectF circle = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    private float total(PieDataSet set) {
        float sum = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) sum += Math.abs(set.getEntryForIndex(i).getValue());
        return sum;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        float shift = dp(set.getSelectionShift());
        float left = getPaddingLeft() + dp(mExtraOffsets[0]);
        float top = getPaddingTop() + dp(mExtraOffsets[1]);
        float w = getWidth() - getPaddingRight() - dp(mExtraOffsets[2]) - left;
        float h = getHeight() - getPaddingBottom() - dp(mExtraOffsets[3]) - top;
        float radius = Math.min(w, h) / 2f - shift;
        if (radius <= 0f) return;
        circle.set(left + w / 2 - radius, top + h / 2 - radius, left + w / 2 + radius, top + h / 2 + radius);
        float total = total(set);
        float angle = rotationAngle;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = total == 0f ? 0f : Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f * mPhaseY;
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(circle, angle, Math.max(0f, sweep - set.getSliceSpace()), true, mPaint);
            angle += sweep;
        }
    }

    /** The slice under the touched angle; a touch outside the circle selects nothing. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        float dx = x - circle.centerX();
        float dy = y - circle.centerY();
        if (Math.hypot(dx, dy) > circle.width() / 2f) return null;
        float touched = (float) Math.toDegrees(Math.atan2(dy, dx));
        float relative = ((touched - rotationAngle) % 360f + 720f) % 360f;
        PieDataSet set = mData.getDataSet();
        float total = total(set);
        float start = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = total == 0f ? 0f : Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f;
            if (relative < start + sweep) return new Highlight(i, set.getEntryForIndex(i).getValue(), 0);
            start += sweep;
        }
        return null;
    }

    @Override
    protected Entry getEntryForHighlight(Highlight h) {
        PieDataSet set = mData.getDataSet();
        int index = (int) h.getX();
        return index >= 0 && index < set.getEntryCount() ? set.getEntryForIndex(index) : null;
    }

    @Override
    protected float[] getMarkerPosition(Highlight h) {
        PieDataSet set = mData.getDataSet();
        float total = total(set);
        float start = rotationAngle;
        for (int i = 0; i < (int) h.getX(); i++) start += Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f;
        double middle = Math.toRadians(start + Math.abs(set.getEntryForIndex((int) h.getX()).getValue()) / total * 180f);
        float r = circle.width() / 3f;
        return new float[]{circle.centerX() + (float) (Math.cos(middle) * r), circle.centerY() + (float) (Math.sin(middle) * r)};
    }
}
