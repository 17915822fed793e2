/*
 * Turns zero-based positions into one-based numbers: ticks fill the format_day string, labels show
 * the bare number, and position 0 shows 1. The default index is the current month minus one, so
 * January gives 0.
 */
package kr.co.evrolia.howuse.graph.formatter;

import android.content.Context;

import kr.co.evrolia.base.howuse.R;

import org.joda.time.DateTime;

/**
 * 월별 그래프를 위한 {@link Formatter}
 */
public final class FormatterForMonth extends AbsFormatter {
	
	/**
	 * 월 그래프를 구성
	 */
	public FormatterForMonth(Context context, int graphType) {
		super(context, R.string.format_day, graphType);
	}

	@Override
	public String formatTick(double angle) {
		return String.format(descFormat, (int) angle + 1);
	}

	@Override
	public String formatPercent(double y, int xIndex) {
		return describePercent(y, xIndex);
	}

	@Override
	public String formatLabel(double angle) {
		return String.valueOf((int) angle + 1);
	}

	@Override
	public int getDefaultIndex() {
		return DateTime.now().getMonthOfYear() - 1;
	}
}
