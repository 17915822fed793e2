/*
 * Builds a vertical panel that shows a line chart under a title, two count texts and three texts
 * describing the pinned point. The constructor inflates the layout and styles the texts. It then
 * fills the value texts for the graph's initial index and adds the chart's GraphicalView into the
 * frame. Last, it attaches ChartPinInitializer to place the pin after layout and a
 * GraphTouchCallback to move it on touch. Both helpers read chart, graph and pinDrawer back from
 * this instance, and showPinValues updates the texts for the initial point and for each touched
 * point.
 */
package kr.co.evrolia.howuse.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import kr.co.evrolia.base.howuse.R;
import kr.co.evrolia.howuse.graph.Graph;
import kr.co.evrolia.howuse.graph.UseLineChart;
import kr.co.evrolia.howuse.utils.Fonts;
import kr.co.evrolia.howuse.utils.TextSpans;
import kr.co.evrolia.support.text.TypefaceFactory;
import kr.co.evrolia.support.util.XTimeTool;

import org.achartengine.GraphicalView;

/**
 * 차트와 설명 정보를 함께 표시하는 뷰
 */
public class ChartWrapper extends LinearLayout {

    /**
     * Applied in order to the three title pieces passed to TextSpans.applyStyles in the
     * constructor.
     */
    private static final int[] titleColors = {
        R.style.style_of_format_by_chart_title_blue
        , R.style.style_of_format_by_chart_title_dark_grey
        , R.style.style_of_format_by_chart_title_grey
    };

    /**
     * 현재 차트 선
     */
    public UseLineChart chart;

    /**
     * 그래프 선 정보
     */
    public Graph graph;

    public Resources resources;

    public GraphicalView graphicalView;

    ViewGroup frameView;

    /**
     * Drawn over the chart; the initializer and the touch callback both move its pin.
     */
    PinDrawerView pinDrawer;

    TextView titleView;

    TextView currentView;

    TextView previousView;

    TextView icView;

    TextView timeView;

    TextView descView;

    View valueBinder;

    /**
     * May be null; the touch callback skips its notifications when it is unset.
     */
    public ChartWrapper$OnPinPointChangeListener pinPointListener;

    /**
     * The touch callback reads the listener at event time, so setting it after construction still
     * takes effect.
     */
    public static ChartWrapper create(final Context context, final UseLineChart chart, final Graph graph,
                                      final ChartWrapper$OnPinPointChangeListener pinPointListener) {
        final ChartWrapper wrapper = new ChartWrapper(context, chart, graph);
        wrapper.setOnPinPointChangeListener(pinPointListener);
        return wrapper;
    }

    protected ChartWrapper(final Context context, final UseLineChart chart, final Graph graph) {
        super(context);
        this.chart = chart;
        this.graph = graph;
        resources = getResources();
        setOrientation(LinearLayout.VERTICAL);
        // Attaches the layout to this view, so the findViewById calls below can find its children.
        inflate(context, R.layout.view_chart_wrapper, this);
        titleView = (TextView) findViewById(R.id.chart_wrap_title);
        currentView = (TextView) findViewById(R.id.chart_wrap_current);
        previousView = (TextView) findViewById(R.id.chart_wrap_previous);
        frameView = (ViewGroup) findViewById(R.id.chart_wrap_frame);
        pinDrawer = (PinDrawerView) findViewById(R.id.chart_wrap_drawer);
        icView = (TextView) findViewById(R.id.chart_wrap_ic);
        timeView = (TextView) findViewById(R.id.chart_wrap_time);
        descView = (TextView) findViewById(R.id.chart_wrap_desc);
        valueBinder = findViewById(R.id.chart_wrap_value_binder);
        // Title pieces are the chart type string, the usage label, and the hour or minute unit
        // chosen by the chart.
        TextSpans.applyStyles(titleView, " ", titleColors, new int[]{graph.chartType, R.string.chart_title_usage,
                chart.isHourUnit() ? R.string.chart_title_unit_hour : R.string.chart_title_unit_min});
        currentView.setText(graph.seriesCount);
        previousView.setText(graph.pointCount);
        TypefaceFactory.apply(Fonts.getTextTypeface(context), null, currentView, previousView, titleView, descView);
        TypefaceFactory.apply(Fonts.getNumberTypeface(context), null, timeView);
        // Day-of-week and week charts get the text typeface at 18sp in the ic view; every other
        // chart type gets the number typeface at 20sp.
        if (graph.chartType == R.string.chart_title_dow || graph.chartType == R.string.chart_title_week) {
            TypefaceFactory.apply(Fonts.getTextTypeface(context), null, icView);
            icView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        } else {
            TypefaceFactory.apply(Fonts.getNumberTypeface(context), null, icView);
            icView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        }
        final int initialPosition = graph.formatter.getInitialIndex();
        final int lastPosition = graph.xValues.length - 1;
        // Clamp: e.g. 24 x values with initial index 30 give index 23.
        final int index = Math.min(lastPosition, initialPosition);
        // Uses series 1, the series the pin tracks.
        showPinValues(graph, graph.xValues[index], graph.seriesValues[1][index], 1);
        graphicalView = chart.createGraphicalView(context);
        frameView.addView(graphicalView);
        // Needs the GraphicalView created and added first, because attach registers on that view's
        // tree observer.
        ChartWrapper$ChartPinInitializer.attach(this);
        graphicalView.setOnTouchListener(new ChartWrapper$GraphTouchCallback(this));
    }

    /**
     * The y value feeds both the time text, cast to long, and the formatted description. An
     * exception keeps the texts set before it and skips the rest.
     */
    protected void showPinValues(final Graph graph, final double xValue, final double yValue, final int index) {
        try {
            timeView.setText(XTimeTool.formatTime((long) yValue));
            icView.setText(graph.formatter.formatX(xValue));
            descView.setText(graph.formatter.formatValue(yValue, index));
        } catch (Exception e1) {
            // no op
        }
    }

    /** set {@link ChartWrapper$OnPinPointChangeListener}
     * @param pinPointListener {@link ChartWrapper$OnPinPointChangeListener}
     */
    public void setOnPinPointChangeListener(final ChartWrapper$OnPinPointChangeListener pinPointListener) {
        this.pinPointListener = pinPointListener;
    }

    /**
     * @return {@link UseLineChart}
     */
    public UseLineChart getChart() {
        return chart;
    }

    /**
     * @return {@link Graph}
     */
    public Graph getGraph() {
        return graph;
    }

    /**
     * @return {@link PinDrawerView}
     */
    public PinDrawerView getPinDrawer() {
        return pinDrawer;
    }

    /**
     * @return {@link GraphicalView}
     */
    public GraphicalView getGraphicalView() {
        return graphicalView;
    }

}
