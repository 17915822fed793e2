// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry): a view that keeps its
// data, settings and selection, draws the data as plain shapes, and reports taps to its listener.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected float mPhaseY = 1f;
    protected float[] mExtraOffsets = new float[4];
    protected Highlight[] mIndicesToHighlight;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private MarkerView marker;
    private OnChartValueSelectedListener selectionListener;
    private boolean touchEnabled = true;
    private boolean highlightPerTap = true;
    private float dragDecelerationFrictionCoef = 0.9f;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public MarkerView getMarker() {
        return marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = Math.max(0f, Math.min(coef, 0.999f));
    }

    public float getDragDecelerationFrictionCoef() {
        return dragDecelerationFrictionCoef;
    }

    /** Extra room around the drawing, in dp: left, top, right, bottom. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets = new float[]{left, top, right, bottom};
    }

    public void animateY(int durationMillis) {
        animateY(durationMillis, null);
    }

    /** Grows the values from zero to full height over the given time. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        if (easing != null) animator.setInterpolator(easing);
        animator.addUpdateListener(a -> {
            mPhaseY = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    /** Selects the given points (null clears the selection) without telling the listener. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    /** Selects the point under (x, y) or clears the selection, and tells the listener. */
    protected void highlightTouch(float x, float y) {
        Highlight h = getHighlightByTouchPoint(x, y);
        Entry e = h == null ? null : getEntryForHighlight(h);
        if (e == null) {
            highlightValues(null);
            if (selectionListener != null) selectionListener.onNothingSelected();
        } else {
            highlightValues(new Highlight[]{h});
            if (selectionListener != null) selectionListener.onValueSelected(e, h);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || mData == null) return false;
        if (event.getAction() == MotionEvent.ACTION_UP && highlightPerTap) {
            highlightTouch(event.getX(), event.getY());
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) return;
        drawChart(canvas);
        if (marker != null && mIndicesToHighlight != null) {
            for (Highlight h : mIndicesToHighlight) {
                Entry e = getEntryForHighlight(h);
                if (e == null) continue;
                float[] pos = getMarkerPosition(h);
                marker.refreshContent(e, h);
                marker.draw(canvas, pos[0], pos[1]);
            }
        }
    }

    protected abstract void drawChart(Canvas canvas);

    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    protected abstract Entry getEntryForHighlight(Highlight h);

    protected abstract float[] getMarkerPosition(Highlight h);
}
