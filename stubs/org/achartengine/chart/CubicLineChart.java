// Stand-in for achartengine (org.achartengine, not served by any registry): a line chart whose segments are
// drawn as curves bent by the smoothness factor.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class CubicLineChart extends XYChart {

    private final float smoothness;

    public CubicLineChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, float smoothness) {
        super(dataset, renderer);
        this.smoothness = smoothness;
    }

    @Override
    protected void drawSegment(Canvas canvas, float x1, float y1, float x2, float y2, Paint paint) {
        float dx = (x2 - x1) * smoothness;
        Path path = new Path();
        path.moveTo(x1, y1);
        path.cubicTo(x1 + dx, y1, x2 - dx, y2, x2, y2);
        canvas.drawPath(path, paint);
    }
}
