/*
 * Labels graph points as dates: point n shows startDate plus n days in format_MMMdd, for both
 * ticks and labels. getDefaultIndex maps today to an index according to type, using the day of the
 * week, month or year minus one. For example, the 5th of a month gives 4 for type 2, and any other
 * type gives 0.
 */
package kr.co.evrolia.howuse.graph.formatter;

import android.content.Context;

import kr.co.evrolia.base.howuse.R;
import kr.co.evrolia.howuse.utils.DateFormatter;

import org.joda.time.DateTime;

/**
 * 일별 그래프를 위한 {@link Formatter}
 */
public final class FormatterForDay extends AbsFormatter {

	private final DateTime startDate;

    /**
     * Holds the same context that the superclass stores; formatTick and formatLabel use this
     * field.
     */
    private Context context;

    /**
     * @param startDate 0번째 인덱스에 해당하는 날짜
     * @param graphType
     */
    public FormatterForDay(Context context, DateTime startDate, int graphType) {
		// Format id 0 leaves descFormat unset; this class never reads it.
		super(context, 0, graphType);
        this.context = context;
		this.startDate = startDate;
	}

	@Override
	public String formatTick(double angle) {
        // Fractional positions are truncated, so 2.7 shows startDate plus 2 days.
        return DateFormatter.formatDate(context, R.string.format_MMMdd, startDate.plusDays((int) angle).getMillis());
	}

	@Override
	public String formatPercent(double y, int xIndex) {
		return describePercent(y, xIndex);
	}

	@Override
	public String formatLabel(double angle) {
        return DateFormatter.formatDate(context, R.string.format_MMMdd, startDate.plusDays((int) angle).getMillis());
	}

    @Override
    public int getDefaultIndex() {
        switch (type) {
            case 1:
                return DateTime.now().getDayOfWeek() - 1;
            case 2:
                return DateTime.now().getDayOfMonth() - 1;
            case 3:
                return DateTime.now().getDayOfYear() - 1;
        }
        return 0;
    }
}
