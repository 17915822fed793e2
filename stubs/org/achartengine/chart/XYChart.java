// Stand-in for achartengine (org.achartengine, not served by any registry): draws each series of a data set as a
// plain line inside the renderer's margins, keeps the screen area of every drawn point (clickableAreas, by series
// index) and maps between values and screen points.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.achartengine.model.Point;
import org.achartengine.model.SeriesSelection;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public abstract class XYChart extends AbstractChart {

    protected XYMultipleSeriesDataset mDataset;
    protected XYMultipleSeriesRenderer mRenderer;
    private final Map<Integer, LinkedList<ClickableArea>> clickableAreas = new HashMap<>();
    private final RectF screen = new RectF();
    private double minX, maxX, minY, maxY;

    protected XYChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
        mDataset = dataset;
        mRenderer = renderer;
    }

    public XYMultipleSeriesDataset getDataset() {
        return mDataset;
    }

    public XYMultipleSeriesRenderer getRenderer() {
        return mRenderer;
    }

    private void computeBounds() {
        minX = minY = Double.MAX_VALUE;
        maxX = maxY = -Double.MAX_VALUE;
        for (int s = 0; s < mDataset.getSeriesCount(); s++) {
            XYSeries series = mDataset.getSeriesAt(s);
            for (int i = 0; i < series.getItemCount(); i++) {
                minX = Math.min(minX, series.getX(i));
                maxX = Math.max(maxX, series.getX(i));
                minY = Math.min(minY, series.getY(i));
                maxY = Math.max(maxY, series.getY(i));
            }
        }
        if (mRenderer.isMinXSet()) minX = mRenderer.getXAxisMin();
        if (mRenderer.isMaxXSet()) maxX = mRenderer.getXAxisMax();
        if (mRenderer.isMinYSet()) minY = mRenderer.getYAxisMin();
        if (mRenderer.isMaxYSet()) maxY = mRenderer.getYAxisMax();
        if (minX > maxX) { minX = 0; maxX = 1; }
        if (minY > maxY) { minY = 0; maxY = 1; }
        if (maxX == minX) maxX = minX + 1;
        if (maxY == minY) maxY = minY + 1;
    }

    @Override
    public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint) {
        int[] m = mRenderer.getMargins();
        screen.set(x + m[1], y + m[0], x + width - m[3], y + height - m[2]);
        computeBounds();
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(mRenderer.getAxesColor());
        canvas.drawLine(screen.left, screen.bottom, screen.right, screen.bottom, paint);
        canvas.drawLine(screen.left, screen.top, screen.left, screen.bottom, paint);
        clickableAreas.clear();
        float radius = Math.max(mRenderer.getPointSize(), 10f);
        for (int s = 0; s < mDataset.getSeriesCount(); s++) {
            XYSeries series = mDataset.getSeriesAt(s);
            SimpleSeriesRenderer r = s < mRenderer.getSeriesRendererCount() ? mRenderer.getSeriesRendererAt(s) : null;
            paint.setColor(r == null ? mRenderer.getAxesColor() : r.getColor());
            LinkedList<ClickableArea> areas = new LinkedList<>();
            float lastX = 0, lastY = 0;
            for (int i = 0; i < series.getItemCount(); i++) {
                double[] p = toScreenPoint(new double[]{series.getX(i), series.getY(i)}, series.getScaleNumber());
                float px = (float) p[0], py = (float) p[1];
                paint.setStyle(Paint.Style.STROKE);
                if (i > 0) drawSegment(canvas, lastX, lastY, px, py, paint);
                if (r instanceof XYSeriesRenderer && ((XYSeriesRenderer) r).getPointStyle() == PointStyle.CIRCLE) {
                    paint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(px, py, mRenderer.getPointSize(), paint);
                }
                areas.add(new ClickableArea(new RectF(px - radius, py - radius, px + radius, py + radius),
                        series.getX(i), series.getY(i)));
                lastX = px;
                lastY = py;
            }
            clickableAreas.put(s, areas);
        }
    }

    protected void drawSegment(Canvas canvas, float x1, float y1, float x2, float y2, Paint paint) {
        canvas.drawLine(x1, y1, x2, y2, paint);
    }

    /** The screen point of a value point, as last drawn. */
    public double[] toScreenPoint(double[] realPoint, int scale) {
        return new double[]{
                screen.left + (realPoint[0] - minX) / (maxX - minX) * screen.width(),
                screen.bottom - (realPoint[1] - minY) / (maxY - minY) * screen.height()};
    }

    /** The drawn point whose area holds the screen point, or null. */
    public SeriesSelection getSeriesAndPointForScreenCoordinate(Point screenPoint) {
        for (Map.Entry<Integer, LinkedList<ClickableArea>> entry : clickableAreas.entrySet()) {
            int index = 0;
            for (ClickableArea area : entry.getValue()) {
                if (area.getRect().contains(screenPoint.getX(), screenPoint.getY())) {
                    return new SeriesSelection(entry.getKey(), index, area.getX(), area.getY());
                }
                index++;
            }
        }
        return null;
    }
}
