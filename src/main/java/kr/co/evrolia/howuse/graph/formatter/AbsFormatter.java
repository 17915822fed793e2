/*
 * Shared base for the graph formatters. It keeps the context, its resources, the formatter type
 * and an optional description format loaded by resource id. describePercent reads graph.totals, so
 * it works only after setGraph has run; the Graph constructor makes that call.
 */
package kr.co.evrolia.howuse.graph.formatter;

import android.content.Context;
import android.content.res.Resources;

import java.util.Locale;

import kr.co.evrolia.base.howuse.R;
import kr.co.evrolia.howuse.ax.RConstants;
import kr.co.evrolia.howuse.graph.Graph;

/**
 * {@link Formatter} 의 기본 추상 클래스
 */
public abstract class AbsFormatter implements Formatter {
	
	protected Context context;
	protected Resources resources;
	protected int type;
	protected Graph graph;
	
	protected String descFormat;
	
	public AbsFormatter(Context context, int descFormatId,  int type) {
		this.context = context;
		this.resources = context.getResources();
		this.type = type;
		// An id of 0 or less leaves descFormat null, so subclasses that pass 0 must not use it.
		if (descFormatId > 0) {
			this.descFormat = resources.getString(descFormatId);
		}
	}

	@Override
	public void setGraph(Graph graph) {
		this.graph = graph;
	}
	
	/**
	 * yValue값에 대한 백분율을 반환한다.
	 * @param yValue
	 * @param xIndex
	 */
	protected String describePercent(double yValue, int xIndex) {
		
		// type indexes RConstants.CHART_DESC_IDS, so it must be a valid index there.
		String typeDesc = resources.getString(RConstants.CHART_DESC_IDS[type]);
		
		double rawPercent;
		
		// A zero value skips the division, so a slot whose total is 0 shows 0.00 instead of NaN;
		// for example, 30 out of a total of 120 gives 25.00.
		if (yValue == 0) {
			rawPercent = 0;
		} else {
			rawPercent = yValue / graph.totals[xIndex] * 100;
		}
		String formatedPercent = String.format(Locale.getDefault(), "%.2f", rawPercent);
		
		return resources.getString(R.string.format_chart_desc, typeDesc, formatedPercent);
	}
	
	@Override
	public int getType() {
		return type;
	}
	
}
