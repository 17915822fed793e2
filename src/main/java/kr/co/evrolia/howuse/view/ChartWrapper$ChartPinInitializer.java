/*
 * Places the chart pin on its starting point once the chart view has been laid out. attach
 * registers an instance as a global-layout listener on the wrapper's GraphicalView. On each layout
 * pass where the pin drawer has window focus, it reads the chart's per-series clickable areas
 * through reflection on XYChart's private field. Once that map is non-empty, the listener removes
 * itself and centers the pin on the area at the initial index of series 1. An exception during a
 * pass also removes the listener, so it stops retrying.
 */
package kr.co.evrolia.howuse.view;

import android.annotation.TargetApi;
import android.graphics.RectF;
import android.os.Build;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.Map;

import kr.co.evrolia.howuse.graph.Graph;
import kr.co.evrolia.support.util.XVersion;

import org.achartengine.GraphicalView;
import org.achartengine.chart.ClickableArea;
import org.achartengine.chart.CubicLineChart;
import org.achartengine.chart.XYChart;

/**
 * 레이아웃이 끝난 뒤 차트의 초기 위치에 핀을 놓는 클래스
 */
public final class ChartWrapper$ChartPinInitializer implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Held weakly so the listener, which the view tree observer keeps, does not keep the wrapper
     * alive.
     */
    private WeakReference<ChartWrapper> wrapperRef;

    /**
     * Read from the chart by reflection; it stays null or empty until the chart has drawn and
     * filled it.
     */
    private Map<Integer, LinkedList<ClickableArea>> clickableAreas;

    /**
     * Starting index taken from the graph's formatter, clamped to the last x position before use.
     */
    private int pinIndex;

    /**
     * No reference needs keeping, because registering with the observer inside the constructor
     * holds the new instance.
     */
    public static void attach(final ChartWrapper wrapper) {
        new ChartWrapper$ChartPinInitializer(wrapper);
    }

    /**
     * Registration happens first; if a later step throws, the exception is swallowed and the
     * remaining fields stay unset.
     */
    private ChartWrapper$ChartPinInitializer(final ChartWrapper wrapper) {
        try {
            wrapper.getGraphicalView().getViewTreeObserver().addOnGlobalLayoutListener(this);
            wrapperRef = new WeakReference<>(wrapper);
            pinIndex = wrapper.getGraph().formatter.getInitialIndex();
        } catch (Exception e) {
            // no op
        }
    }

    @Override
    public void onGlobalLayout() {
        final ChartWrapper wrapper = wrapperRef.get();
        try {
            final PinDrawerView pinDrawer = wrapper.getPinDrawer();
            // Until the pin drawer's window has focus, the pass does nothing and the listener
            // stays registered for the next layout.
            if (pinDrawer.hasWindowFocus()) {
                // The map is read again on each pass while it is empty, because the chart fills it
                // only when it draws.
                if (clickableAreas == null || clickableAreas.size() ==0) {
                    final CubicLineChart chart = wrapper.getChart().getCubicChart();
                    final Field field = XYChart.class.getDeclaredField("clickableAreas"); //NoSuchFieldException
                    field.setAccessible(true);
                    clickableAreas = (Map<Integer, LinkedList<ClickableArea>>) field.get(chart); //IllegalAccessException
                }
                if (clickableAreas != null && clickableAreas.size() > 0) {
                    removeLayoutListener(wrapper.getGraphicalView());
                    final Graph graph = wrapper.getGraph();
                    final int lastPosition = graph.xValues.length - 1;
                    final int index = Math.min(lastPosition, pinIndex);
                    // Series 1 is the one the pin follows, as in the touch callback; e.g. 7 x
                    // values and initial index 9 give min(6, 9) = 6, the last point.
                    final RectF rect = clickableAreas.get(1).get(index).getRect();
                    final int centerX = (int) rect.centerX();
                    final int centerY = (int) rect.centerY();
                    pinDrawer.setPinPosition(centerX, centerY);
                }
            }
        } catch (Exception e1) {
            // Removing the listener on failure keeps the reflection and lookup from being retried
            // on every later layout.
            if (wrapper != null) {
                removeLayoutListener(wrapper.getGraphicalView());
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void removeLayoutListener(final GraphicalView graphicalView) {
        try {
            // Below API 16 the older removeGlobalOnLayoutListener name is the one available.
            if (XVersion.isAtLeastApi16) {
                graphicalView.getViewTreeObserver().removeOnGlobalLayoutListener(this); // NoSuchMethodError
            } else {
                graphicalView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        } catch (Exception e) {
            // no op
        }
    }

}
