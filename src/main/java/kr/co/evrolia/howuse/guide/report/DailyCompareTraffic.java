/*
 * Fills the data-traffic comparison row. bindValues reads a two-row array, row 0 for yesterday and
 * row 1 for today, each holding a total and a mobile amount, and derives Wi-Fi as their
 * difference. Comparing the two totals picks the title and decides which day gets the large
 * background and the c7 text colour; the title then has its amounts bolded. All six figure texts
 * go through buildTrafficText, which formats with formatBytes and styles the number and the unit
 * separately.
 */
package kr.co.evrolia.howuse.guide.report;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import java.text.DecimalFormat;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.utils.FontUtils;

/**
 * Compares today's data traffic (total, mobile and Wi-Fi) with yesterday's.
 */
public final class DailyCompareTraffic extends ReportViewHolder {

    @Bind(R.id.daily_compare_data_txtview_title)
    TextView mTitle;

    @Bind(R.id.daily_compare_data_prev_bg)
    LinearLayout mPrevBg;

    @Bind(R.id.daily_compare_data_current_bg)
    LinearLayout mCurrentBg;

    @Bind(R.id.daily_compare_data_prev_txtview)
    TextView mPrev;

    @Bind(R.id.daily_compare_data_current_txtview)
    TextView mCurrent;

    @Bind(R.id.daily_compare_data_prev_wifi)
    TextView mPrevWifi;

    @Bind(R.id.daily_compare_data_prev_3g)
    TextView mPrev3g;

    @Bind(R.id.daily_compare_data_current_wifi)
    TextView mCurrentWifi;

    @Bind(R.id.daily_compare_data_current_3g)
    TextView mCurrent3g;

    Context context;

    public DailyCompareTraffic(View itemView, Context context) {
        super(itemView);
        this.context = context;
        FontUtils.applyFont(this.context, mPrev, mPrev3g, mPrevWifi, mPrevWifi, mCurrent, mCurrent3g, mCurrentWifi);
    }

    @Override
    void bindValues(int index, DailyReportValues values) {
        long[][] value = values.traffics;
        long prev = 0;
        long prev3g = 0;
        long prevWifi = 0;
        long current = 0;
        long current3g = 0;
        long currentWifi = 0;
        // Any other shape leaves every amount at zero, which lands in the both-zero branch: no
        // title, and both days drawn small. Each row must hold at least two entries.
        if (value != null && value.length == 2) {
            prev = value[0][0];
            current = value[1][0];
            prev3g = value[0][1];
            current3g = value[1][1];
            // Wi-Fi is what the total has beyond mobile; for example, a total of 5000 with 2000
            // mobile gives 3000.
            prevWifi = prev - prev3g;
            currentWifi = current - current3g;
        }

        final String cu = formatBytes(current);
        // gap is the absolute difference, so the lower and higher titles both show it without a
        // sign.
        final String gap = formatBytes(Math.abs(current - prev));

        final String title;

        // Only a strictly larger day gets daily_data_large and c7. Equal totals, including both
        // zero, leave both days small with c6.
        if (current == 0 && prev == 0) {
            title = null;
            mPrevBg.setBackgroundResource(R.drawable.daily_data_small);
            mPrev.setTextColor(ContextCompat.getColor(context, R.color.c6));
            mCurrentBg.setBackgroundResource(R.drawable.daily_data_small);
            mCurrent.setTextColor(ContextCompat.getColor(context, R.color.c6));
        } else if (current < prev) {
            title = context.getString(R.string.daily_compare_traffic_lower, cu, gap);
            mPrevBg.setBackgroundResource(R.drawable.daily_data_large);
            mPrev.setTextColor(ContextCompat.getColor(context, R.color.c7));
            mCurrentBg.setBackgroundResource(R.drawable.daily_data_small);
            mCurrent.setTextColor(ContextCompat.getColor(context, R.color.c6));
        } else if (current > prev) {
            title = context.getString(R.string.daily_compare_traffic_higher, cu, gap);
            mPrevBg.setBackgroundResource(R.drawable.daily_data_small);
            mPrev.setTextColor(ContextCompat.getColor(context, R.color.c6));
            mCurrentBg.setBackgroundResource(R.drawable.daily_data_large);
            mCurrent.setTextColor(ContextCompat.getColor(context, R.color.c7));
        } else {
            title = context.getString(R.string.daily_compare_traffic_equal, cu);
            mPrevBg.setBackgroundResource(R.drawable.daily_data_small);
            mPrev.setTextColor(ContextCompat.getColor(context, R.color.c6));
            mCurrentBg.setBackgroundResource(R.drawable.daily_data_small);
            mCurrent.setTextColor(ContextCompat.getColor(context, R.color.c6));
        }

        if (TextUtils.isEmpty(title)) {
            mTitle.setText(null);
        } else {
            SpannableStringBuilder ssb = new SpannableStringBuilder(title);
            int curStartIndex = title.indexOf(cu);
            int curEndIndex = curStartIndex + cu.length();

            ssb.setSpan(new TextAppearanceSpan(context, R.style.DailyBoldText), title.indexOf(cu), curEndIndex, 0);
            // Searching from the end of cu keeps a gap equal to cu from matching cu itself. For
            // example, yesterday 0 and today 2048 make both "2KB", and the second occurrence is
            // bolded. The equal title has no gap, so a miss is simply skipped.
            int gapStartIndex = title.indexOf(gap, curEndIndex);
            if (gapStartIndex >= 0) {
                ssb.setSpan(new TextAppearanceSpan(context, R.style.DailyBoldText), gapStartIndex, gapStartIndex + gap.length(), 0);
            }
            mTitle.setText(ssb);
        }

        mPrev.setText(buildTrafficText(prev, R.string.yesterday_eng_only, true));
        mCurrent.setText(buildTrafficText(current, R.string.today_eng_only, true));
        mPrevWifi.setText(buildTrafficText(prevWifi, R.string.daily_compare_traffic_wifi, false));
        mCurrentWifi.setText(buildTrafficText(currentWifi, R.string.daily_compare_traffic_wifi, false));
        mPrev3g.setText(buildTrafficText(prev3g, R.string.daily_compare_traffic_3g, false));
        mCurrent3g.setText(buildTrafficText(current3g, R.string.daily_compare_traffic_3g, false));
    }

    /**
     * Builds the label, a newline, then the formatted amount; the number span takes styles[0] and
     * the last two characters take styles[1]. For isSpecial the number text is cut two characters
     * short so the unit is left out. For example, 1572864 bytes give "1.5MB", with "1.5" in
     * DailyTrafficText and "MB" in DailyTrafficUnit. Otherwise the whole amount takes the small
     * text style, with the unit span over its last two characters.
     */
    private SpannableStringBuilder buildTrafficText(long byte_, int resId, boolean isSpecial) {
        String traffic = formatBytes(byte_);
        String trafficTxt = context.getString(resId) + "\n" + traffic;
        int[] styles = new int[] { R.style.DailyTrafficSmallText, R.style.DailyTrafficSmallUnit };
        if (isSpecial) {
            traffic = traffic.substring(0, traffic.length() - 2);
            styles[0] = R.style.DailyTrafficText;
            styles[1] = R.style.DailyTrafficUnit;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(trafficTxt);
        ssb.setSpan(new TextAppearanceSpan(context, styles[0]), trafficTxt.indexOf(traffic), trafficTxt.indexOf(traffic) + traffic.length(), 0);
        ssb.setSpan(new TextAppearanceSpan(context, styles[1]), trafficTxt.length() - 2, trafficTxt.length(), 0);
        return ssb;
    }

    /**
     * Format the Byte.
     *
     * @param byte_ Data bytes.
     */
    public static String formatBytes(final long byte_) {
        // Values under 1024 stay whole bytes with a space, e.g. "512 B". Larger ones are divided
        // as doubles and printed with at most one decimal and no space: 1536 gives "1.5KB", and
        // 1048576 gives "1MB".
        String traffic = byte_ + " B";
        if (byte_ >= GIGABYTE) {
            traffic = decimalFormat.format(byte_ / GIGABYTE) + "GB";
        } else if (byte_ >= MEGABYTE) {
            traffic = decimalFormat.format(byte_ / MEGABYTE) + "MB";
        } else if (byte_ >= KILOBYTE) {
            traffic = decimalFormat.format(byte_ / KILOBYTE_DIVISOR) + "KB";
        }
        return traffic;
    }

    // -------------------------------------------------------------------------
    // internal static fields
    // -------------------------------------------------------------------------

    private static final double KILOBYTE_DIVISOR = 1024;
    /**
     * Thresholds in bytes, each 1024 times the one before; KILOBYTE and KILOBYTE_DIVISOR hold the
     * same value.
     */
    private static final double KILOBYTE = 1024;
    private static final double MEGABYTE = 1048576;
    private static final double GIGABYTE = 1073741824;

    /**
     * The "#.#" pattern drops a zero fraction and rounds half-even, so 1280 bytes (1.25 KB) print
     * as "1.2KB".
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("#.#");
}
