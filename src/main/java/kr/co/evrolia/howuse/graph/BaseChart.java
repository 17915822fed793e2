/*
 * Builds AChartEngine datasets and renderers for subclasses that implement IBaseChart. The data
 * helpers take parallel inputs: names[i] pairs with xValues.get(i) and yValues.get(i), and the
 * i-th x array pairs element by element with the i-th y array. A list shorter than the names, or a
 * y array shorter than its x array, throws an index exception. The renderer helpers add one series
 * renderer per color, and series are styled by position, so the colors must follow the series
 * order of the dataset.
 */
package kr.co.evrolia.howuse.graph;

import java.util.Date;
import java.util.List;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.MultipleCategorySeries;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public abstract class BaseChart implements IBaseChart {

	protected XYMultipleSeriesDataset createXYDataset(String[] namesOfData, List<double[]> xValues, List<double[]> yValues) {
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		// Passes 0, so every series goes on the first scale.
		fillXYDataset(dataset, namesOfData, xValues, yValues, 0);
		return dataset;
	}

	/**
	 * Appends to an existing dataset, so repeated calls can stack series; indexOfX becomes the
	 * scale number of each new XYSeries.
	 */
	public void fillXYDataset(XYMultipleSeriesDataset dataset, String[] namesOfData,
	                          List<double[]> xValues, List<double[]> yValues, int indexOfX) {
		for (int i = 0, len = namesOfData.length; i < len; i++) {
			XYSeries series = new XYSeries(namesOfData[i], indexOfX);
			double[] xValue = xValues.get(i);
			double[] yValue = yValues.get(i);

			// The loop runs over the x length, so extra y values are ignored.
			for (int j = 0, l = xValue.length; j < l; j++) {
				series.add(xValue[j], yValue[j]);
			}
			dataset.addSeries(series);
		}
	}

	protected XYMultipleSeriesRenderer createXYRenderer(int[] colors, PointStyle[] pointStyles) {

		XYMultipleSeriesRenderer dataRenderer = new XYMultipleSeriesRenderer();
		styleXYRenderer(dataRenderer, colors, pointStyles);

		return dataRenderer;
	}

	protected void styleXYRenderer(XYMultipleSeriesRenderer dataRenderer, int[] colors, PointStyle[] pointStyles) {

		dataRenderer.setAxisTitleTextSize(16);
		dataRenderer.setChartTitleTextSize(20);
		dataRenderer.setLabelsTextSize(15);
		dataRenderer.setLegendTextSize(15);
		dataRenderer.setPointSize(5f);
		// Margins are given as top, left, bottom, right.
		dataRenderer.setMargins(new int[]{20, 30, 15, 20});

		// pointStyles is indexed by the color loop, so it must be at least as long as colors.
		for (int i = 0, len = colors.length; i < len; i++) {
			XYSeriesRenderer rendererOfSeries = new XYSeriesRenderer();
			rendererOfSeries.setColor(colors[i]);
			rendererOfSeries.setPointStyle(pointStyles[i]);
			dataRenderer.addSeriesRenderer(rendererOfSeries);
		}

	}

	/**
	 * Explicit minimum and maximum values replace the axis ranges taken from the data on both
	 * axes.
	 */
	@SuppressWarnings("SameParameterValue")
	protected void styleAxes(XYMultipleSeriesRenderer dataRenderer,
	                         String chartTitle, String xTitle, String yTitle,
	                         double xMin, double xMax, double yMin, double yMax,
	                         int axesColor, int labelsColor) {
		dataRenderer.setChartTitle(chartTitle);
		dataRenderer.setXTitle(xTitle);
		dataRenderer.setYTitle(yTitle);
		dataRenderer.setXAxisMin(xMin);
		dataRenderer.setXAxisMax(xMax);
		dataRenderer.setYAxisMin(yMin);
		dataRenderer.setYAxisMax(yMax);
		dataRenderer.setAxesColor(axesColor);
		dataRenderer.setLabelsColor(labelsColor);
	}

	/**
	 * Same pairing as fillXYDataset, but the x values are Dates held in a TimeSeries.
	 */
	protected XYMultipleSeriesDataset createTimeDataset(String[] namesOfData, List<Date[]> xValues, List<double[]> yValues) {
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		for (int i = 0, len = namesOfData.length; i < len; i++) {
			TimeSeries series = new TimeSeries(namesOfData[i]);
			Date[] xValue = xValues.get(i);
			double[] yValue = yValues.get(i);

			for (int j = 0, l = xValue.length; j < l; j++) {
				series.add(xValue[j], yValue[j]);
			}
			dataset.addSeries(series);
		}
		return dataset;
	}

	protected CategorySeries createCategorySeries(String title, double[] values) {
		CategorySeries series = new CategorySeries(title);
		int k = 0;
		for (double value : values) {
			// The prefix increment labels the values Project 1, Project 2 and so on by their
			// 1-based position.
			series.add("Project " + ++k, value);
		}
		return series;
	}

	protected MultipleCategorySeries createMultipleCategorySeries(String title, List<String[]> titles, List<double[]> values) {
		MultipleCategorySeries series = new MultipleCategorySeries(title);
		int k = 0;
		for (double[] value : values) {
			// Integer addition runs before string conversion, so entry k = 2 is labelled "2009".
			// titles needs one entry for each values array.
			series.add(2007 + k + "", titles.get(k), value);
			k++;
		}
		return series;
	}

	protected DefaultRenderer createDefaultRenderer(int[] colors) {
		DefaultRenderer renderer = new DefaultRenderer();
		renderer.setLabelsTextSize(15);
		renderer.setLegendTextSize(15);
		// The right margin is 0 here, unlike the 20 used in styleXYRenderer.
		renderer.setMargins(new int[]{20, 30, 15, 0});
		for (int color : colors) {
			SimpleSeriesRenderer r = new SimpleSeriesRenderer();
			r.setColor(color);
			renderer.addSeriesRenderer(r);
		}
		return renderer;
	}

	protected XYMultipleSeriesDataset createXYDatasetFromCategories(String[] namesOfData, List<double[]> values) {
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		for (int i = 0, len = namesOfData.length; i < len; i++) {
			CategorySeries series = new CategorySeries(namesOfData[i]);
			// Values get no explicit x; toXYSeries places them by their order.
			for (double value : values.get(i)) {
				series.add(value);
			}
			dataset.addSeries(series.toXYSeries());
		}
		return dataset;
	}

	/**
	 * Unlike createXYRenderer, this sets no point styles or margins and uses a plain
	 * SimpleSeriesRenderer for each color.
	 */
	protected XYMultipleSeriesRenderer createSimpleXYRenderer(int[] colors) {
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		renderer.setAxisTitleTextSize(16);
		renderer.setChartTitleTextSize(20);
		renderer.setLabelsTextSize(15);
		renderer.setLegendTextSize(15);
		for (int color : colors) {
			SimpleSeriesRenderer r = new SimpleSeriesRenderer();
			r.setColor(color);
			renderer.addSeriesRenderer(r);
		}
		return renderer;
	}

}
