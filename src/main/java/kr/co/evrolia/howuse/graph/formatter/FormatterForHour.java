/*
 * Shows hour positions 0 to 23 as 12-hour values using the format_am and format_pm strings, and
 * starts on the current hour of the day.
 */
package kr.co.evrolia.howuse.graph.formatter;

import android.content.Context;

import kr.co.evrolia.base.howuse.R;

import org.joda.time.DateTime;

/**
 * 시간 그래프를 위한 {@link Formatter}
 */
public final class FormatterForHour extends AbsFormatter {

	/**
	 * 그래프 타입을 받아 초기화
	 */
    public FormatterForHour(Context ctx, int graphType) {
        super(ctx, R.string.format_hh, graphType);
    }

    @Override
	public String formatTick(double angle) {
        return formatHour(angle);
	}

	@Override
	public String formatPercent(double y, int xIndex) {
		return describePercent(y, xIndex);
	}

	@Override
	public String formatLabel(double angle) {
        return formatHour(angle);
	}

    @Override
    public int getDefaultIndex() {
        return DateTime.now().getHourOfDay();
    }

    private String formatHour(double angle) {
        int hour = (int) angle;
        int resId;

        // Examples: 0 gives format_am with 12, 13 gives format_pm with 1, and 12 gives format_pm
        // with 12 through the zero check.
        if (hour < 12) {
            resId = R.string.format_am;
        } else {
            resId = R.string.format_pm;
            hour = hour - 12;
        }
        if (hour == 0) {
            hour = 12;
        }
        return context.getString(resId, hour);
    }

}
