/*
 * Groups Android string resource IDs into arrays so code can pick a chart description or a date
 * format by index. DATE_FORMAT_GROUPS uses the same year-month-day, month-day-year, day-month-year
 * order as DATE_TIME_FORMAT_IDS. Each group holds a date-only ID first and a date-and-time ID
 * second.
 */
package kr.co.evrolia.howuse.ax;

import kr.co.evrolia.base.howuse.R;

public class RConstants {
    public static final int[] CHART_DESC_IDS = {
            R.string.chart_desc_day,
            R.string.chart_desc_week,
            R.string.chart_desc_month,
            R.string.chart_desc_year,
            R.string.chart_desc_two_week
    };

    public static final int[] DATE_TIME_FORMAT_IDS = {
            R.string.format_ymdhms,
            R.string.format_mdyhms,
            R.string.format_dmyhms
    };

    public static final int[] YMD_FORMAT_IDS = {
            R.string.format_ymd,
            R.string.format_ymdhms
    };

    public static final int[] MDY_FORMAT_IDS = {
            R.string.format_mdy,
            R.string.format_mdyhms
    };

    public static final int[] DMY_FORMAT_IDS = {
            R.string.format_dmy,
            R.string.format_dmyhms
    };

    public static final int[][] DATE_FORMAT_GROUPS = {
            YMD_FORMAT_IDS,
            MDY_FORMAT_IDS,
            DMY_FORMAT_IDS
    };

}
