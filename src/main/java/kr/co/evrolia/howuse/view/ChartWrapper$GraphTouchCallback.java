/*
 * Handles touches on the chart view. Each event is mapped to the nearest series point, and a hit
 * on series 1 moves the pin to that point's screen position and refreshes the wrapper's value
 * texts. The optional listener hears Start on DOWN, Move only when a MOVE lands on a different
 * point than the last one, and End on UP if a series-1 point was hit during the gesture.
 * lastSelection carries this state across events and is cleared on UP.
 */
package kr.co.evrolia.howuse.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import org.achartengine.chart.CubicLineChart;
import org.achartengine.model.Point;
import org.achartengine.model.SeriesSelection;

public final class ChartWrapper$GraphTouchCallback implements View.OnTouchListener {

    private SeriesSelection selection;

    private SeriesSelection lastSelection;

    final ChartWrapper wrapper;

    private final Point touchPoint;

    /**
     * Reused buffer of x and value handed to toScreenPoint, so no array is allocated per event.
     */
    private final double[] dataPoint;

    /**
     * Kept between events so onPinPointEnd on UP receives the screen position of the last hit.
     */
    private double[] screenPoint;

    public ChartWrapper$GraphTouchCallback(final ChartWrapper chartWrapper) {
        wrapper = chartWrapper;
        touchPoint = new Point();
        dataPoint = new double[2];
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        touchPoint.setX(event.getX());
        touchPoint.setY(event.getY());
        final CubicLineChart chart = wrapper.chart.getCubicChart();
        selection = chart.getSeriesAndPointForScreenCoordinate(touchPoint);
        // Touches nearest another series, or nearest nothing, leave the pin and texts unchanged.
        if (selection != null && selection.getSeriesIndex() == 1) {
            dataPoint[0] = selection.getXValue();
            dataPoint[1] = selection.getValue();
            // Converts the data point back to pixels on scale 0, so the pin snaps to the point
            // rather than to the raw finger position.
            screenPoint = chart.toScreenPoint(dataPoint, 0);
            wrapper.pinDrawer.setPinPosition((int) screenPoint[0], (int) screenPoint[1]);
            final double xValue = selection.getXValue();
            final double value = selection.getValue();
            wrapper.showPinValues(wrapper.graph, xValue, value, selection.getSeriesIndex());
            if (wrapper.pinPointListener != null) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    wrapper.pinPointListener.onPinPointStart(selection, screenPoint);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Drags within point 3 fire nothing; reaching point 4 fires one Move.
                    if (lastSelection == null || lastSelection.getSeriesIndex() != selection.getSeriesIndex()
                            || lastSelection.getPointIndex() != selection.getPointIndex()) {
                        wrapper.pinPointListener.onPinPointMove(selection, screenPoint);
                    }
                }
            }
            lastSelection = selection;
        }
        // UP ends the gesture even when the UP itself hit nothing, using the last recorded hit.
        if (event.getAction() == MotionEvent.ACTION_UP && lastSelection != null) {
            if (wrapper.pinPointListener != null) {
                wrapper.pinPointListener.onPinPointEnd(lastSelection, screenPoint);
            }
            lastSelection = null;
        }
        // Consuming every event keeps MOVE and UP coming to this view.
        return true;
    }

}
