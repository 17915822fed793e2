package kr.co.evrolia.howuse.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.achartengine.GraphicalView;
import org.achartengine.chart.CubicLineChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import kr.co.evrolia.howuse.chart.ChartItem;
import kr.co.evrolia.howuse.chart.ChartPoint;
import kr.co.evrolia.howuse.chart.ChartSeries;

/**
 * 그래프 뷰 만들기: 제목, 부제목, 계열들을 겹쳐 그린 곡선 그래프.
 */
public final class ChartViewFactory {

    private ChartViewFactory() {
    }

    /**
     * @param clickListener 그래프를 눌렀을 때
     */
    public static LinearLayout create(Context context, ChartSeries series, ChartItem item, View.OnClickListener clickListener) {
        final LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        final TextView title = new TextView(context);
        title.setText(series.title);
        layout.addView(title);
        if (series.subtitle != null) {
            final TextView subtitle = new TextView(context);
            subtitle.setText(series.subtitle);
            layout.addView(subtitle);
        }

        final XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        final XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
        double max = 0;
        for (int i = 0; i < series.points.size(); i++) {
            final ChartPoint point = series.points.get(i);
            final XYSeries xySeries = new XYSeries(item.title + i);
            for (int j = 0; j < point.values.length && j < point.xValues.length; j++) {
                xySeries.add(point.xValues[j], point.values[j]);
                max = Math.max(max, point.values[j]);
            }
            dataset.addSeries(xySeries);
            final XYSeriesRenderer seriesRenderer = new XYSeriesRenderer();
            seriesRenderer.setColor(point.color);
            seriesRenderer.setPointStyle(point.pointStyle);
            renderer.addSeriesRenderer(seriesRenderer);
        }
        renderer.setYAxisMin(0);
        renderer.setYAxisMax(max * 1.1 + 1);
        renderer.setAxesColor(Color.GRAY);
        renderer.setLabelsColor(Color.DKGRAY);

        final GraphicalView graph = new GraphicalView(context, new CubicLineChart(dataset, renderer, 0.3f));
        final float density = context.getResources().getDisplayMetrics().density;
        graph.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (200 * density)));
        graph.setOnClickListener(clickListener);
        layout.addView(graph);
        return layout;
    }
}
