// Stand-in for achartengine (org.achartengine, not served by any registry): a view that draws one chart.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.achartengine.chart.AbstractChart;

public class GraphicalView extends View {

    private final AbstractChart chart;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GraphicalView(Context context, AbstractChart chart) {
        super(context);
        this.chart = chart;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        chart.draw(canvas, getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom(), paint);
    }

    public void repaint() {
        invalidate();
    }
}
