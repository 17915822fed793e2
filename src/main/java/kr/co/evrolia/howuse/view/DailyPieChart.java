package kr.co.evrolia.howuse.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import kr.co.evrolia.howuse.R;

/**
 * Square pie chart: the progress slice is drawn clockwise from 12 o'clock, and the rest in the
 * back colour inside a smaller, shifted rectangle.
 */
public class DailyPieChart extends View {
    private static final int INSET = 35;
    private static final int LABEL_OFFSET = INSET + 45;

    private int progress = 0;
    private int           color        = ContextCompat.getColor(getContext(), R.color.c8);
    private Paint backPaint;
    private Paint progressPaint;
    private RectF bounds;

    public DailyPieChart(Context context) {
        super(context);
        initPaints();
    }

    @SuppressWarnings("unused")
    public DailyPieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    @SuppressWarnings("unused")
    public DailyPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        bounds = new RectF();

        backPaint = new Paint();
        backPaint.setAntiAlias(true);
        backPaint.setColor(ContextCompat.getColor(getContext(), R.color.daily_chart_back));

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(color);
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 채움
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        bounds.set(INSET, INSET, width - INSET, height - INSET);
        // progress is read as a percentage at 3.6 degrees per unit, so 25 gives a 90-degree sweep;
        // the cast truncates.
        final int sweep = (int) (progress * 3.6);
        canvas.drawArc(bounds, -90, sweep, true, progressPaint);

        // 오프셋 추정 및 위치 조정
        int radius = LABEL_OFFSET;
        final int offset = 20;
        // Mid-angle of the filled slice, counted from 12 o'clock. For example, progress 50 gives 0
        // (3 o'clock), so offsetX is 20 and offsetY is 0.
        final int angle = (int) (progress * 3.6 / 2) - 90;
        double targetAngleRad = angle * Math.PI / 180;
        final int offsetX = (int) (Math.cos(targetAngleRad) * offset);
        final int offsetY = (int) (Math.sin(targetAngleRad) * offset);
        // When offsetX truncates to 0, a fixed 15 px shift is used in its place.
        bounds.set(radius - (offsetX == 0 ? 15 : Math.abs(offsetX)), radius - offsetY, width - radius - (offsetX == 0 ? 15 : Math.abs(offsetX)), height - radius - offsetY);

        // 나머지 채움
        canvas.drawArc(bounds, sweep - 90, 360 - sweep, true, backPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so the view measures square and the arcs
        // stay circular.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void setColor(int color) {
        this.color = color;
        progressPaint.setColor(color);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
