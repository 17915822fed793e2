package kr.co.evrolia.howuse.graph.formatter;

import android.content.Context;

import kr.co.evrolia.base.howuse.R;
import kr.co.evrolia.howuse.utils.DtFactory;

import org.joda.time.MutableDateTime;

/**
 * 주 단위 그래프를 위한 {@link Formatter}
 */
public final class FormatterForWeek extends AbsFormatter {

    /**
     * 주 그래프를 구성
     */
    public FormatterForWeek(Context ctx, int graphType) {
        super(ctx, R.string.format_week, graphType);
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
        return String.format(descFormat, (int) angle + 1);
    }

	/**
	 * 오늘이 몇 주차인지 반환한다.
	 */
	@Override
	public int getDefaultIndex() {
		// Type 2 returns the current week's position within this month. Type 3 returns the current
		// week of the year. Any other type gives 0.
		switch (type) {
            case 2:
				MutableDateTime current = DtFactory.newMutable();
				// Must be read before setDayOfMonth changes current. When the week-based year
				// differs from the calendar year, the weekyear's maximum week is used instead of
				// the current week.
				int maximun = current.getWeekyear() == current.getYear() ?
						current.getWeekOfWeekyear() : current.weekOfWeekyear().getMaximumValue();
				current.setDayOfMonth(1);
				int starting = current.getWeekOfWeekyear();
				// The 1st falls in the previous year's last week while today is in the new year's weeks.
				if (starting > maximun) starting = 0;
				// Example: today in week 20 and the 1st of the month in week 18 gives 2.
				return maximun - starting;
            case 3:
				MutableDateTime now = DtFactory.newMutable();
				return (now.getWeekyear() == now.getYear() ?
						now.getWeekOfWeekyear() : now.weekOfWeekyear().getMaximumValue()) - 1;
		}
		return 0;
	}
}
