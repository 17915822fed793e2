package kr.co.evrolia.howuse.guide.report;

/**
 * The values of one daily report, today against yesterday, as the report cards read them.
 */
public final class DailyReportValues {

    /** today's first use (ms) */
    public long a;

    /** today's last use (ms) */
    public long b;

    /** yesterday's first use (ms) */
    public long c;

    /** yesterday's last use (ms) */
    public long d;

    /** data used: row 0 yesterday, row 1 today; column 0 the total, column 1 mobile (bytes) */
    public long[][] e;

    /** today's use time (ms) */
    public long f;

    /** yesterday's use time (ms) */
    public long g;

    /** today's screen-on count */
    public int l;

    /** yesterday's screen-on count */
    public int m;
}
