/*
 * Labels points by weekday from two string arrays: ticks use the short names and labels the long
 * ones, both indexed by the truncated position. The default index is today's Joda weekday minus
 * one, so Monday gives 0 and Sunday gives 6. Positions outside the array range throw.
 */
package kr.co.evrolia.howuse.graph.formatter;

import android.content.Context;

import kr.co.evrolia.base.howuse.R;

import org.joda.time.DateTime;

/**
 * 요일 그래프를 위한 {@link Formatter}
 */
public final class FormatterForDow extends AbsFormatter {
	
	private final String[] shortNames, longNames;

    /**
     * 요일 단위의 그래프를 구성
     */
    public FormatterForDow(Context ctx, int graphType) {
		super(ctx, 0, graphType);
		this.shortNames = ctx.getResources().getStringArray(R.array.week_graph_label);
		this.longNames = ctx.getResources().getStringArray(R.array.week_graph_label_long);
	}

	@Override
	public String formatTick(double angle) {
		return shortNames[(int) angle];
	}

	@Override
	public String formatPercent(double y, int xIndex) {
		return describePercent(y, xIndex);
	}

	@Override
	public String formatLabel(double angle) {
		return longNames[(int) angle];
	}

    @Override
    public int getDefaultIndex() {
        return DateTime.now().getDayOfWeek() - 1;
    }
}
