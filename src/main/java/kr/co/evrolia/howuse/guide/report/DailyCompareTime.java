/*
 * Fills the usage-time comparison row from yesterday's and today's totals; the constructor stores
 * context and applies the custom font to the two duration texts before any bind. bindValues writes
 * the two labelled duration texts and splits the progress bar between the two days. It then picks
 * a title by whether the totals are both zero, within 10 of each other, or further apart, and
 * bolds the durations inside that title. Last, it lists each day's start and end times, each day
 * in its own colour.
 */
package kr.co.evrolia.howuse.guide.report;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.utils.DateFormatUtils;
import kr.co.evrolia.howuse.utils.FontUtils;

/**
 * Compare to time.
 */
public final class DailyCompareTime extends ReportViewHolder {

    @Bind(R.id.daily_compare_time_txtview_title)
    TextView mTxtTitle;

    @Bind(R.id.daily_compare_time_txtview_prev)
    TextView mTxtPrev;

    @Bind(R.id.daily_compare_time_txtview_current)
    TextView mTxtCurrent;

    @Bind(R.id.daily_compare_time_txtview_standard)
    TextView mTxtStandard;

    @Bind(R.id.daily_prev_count_progress)
    ProgressBar mProgressBar;

    boolean active = false;
    Context context;

    public DailyCompareTime(View itemView, Context context) {
        super(itemView);
        this.context = context;
        FontUtils.applyFont(context, mTxtCurrent, mTxtPrev);
    }

    /**
     * previousTotal feeds the yesterday text and currentTotal the today text. Both go through formatDuration for the bar
     * texts and the title.
     */
    @Override
    void bindValues(int index, DailyReportValues values) {

        // Previous and current use time.
        SpannableStringBuilder builder;
        long prevMillis = values.previousTotal;
        builder = new SpannableStringBuilder(context.getString(R.string.yesterday_eng_only));
        builder.append('\n');
        int start = builder.length();
        builder.append(ReportFormatter.formatDuration(prevMillis));
        builder.setSpan(new TextAppearanceSpan(context, R.style.DailyTimeText), start, builder.length(), 0);
        mTxtPrev.setText(builder);

        long curMillis = values.currentTotal;
        builder = new SpannableStringBuilder(context.getString(R.string.today_eng_only));
        builder.append('\n');
        start = builder.length();
        builder.append(ReportFormatter.formatDuration(curMillis));
        builder.setSpan(new TextAppearanceSpan(context, R.style.DailyTimeText), start, builder.length(), 0);
        mTxtCurrent.setText(builder);

        // Each total is divided by 1000 and truncated before summing and casting to int. For
        // example, 90000 yesterday and 30000 today give max 120 and progress 90, so yesterday's
        // share fills 75%.
        mProgressBar.setMax((int) (prevMillis / 1000 + curMillis / 1000));
        mProgressBar.setProgress((int) (prevMillis / 1000));

        // Comparison difference time.
        final String cu = ReportFormatter.formatDuration(context, curMillis).toString();
        // cu and gap come from the Context overload of formatDuration, and these exact strings are
        // searched for inside the title below.
        final String gap = ReportFormatter.formatDuration(context, curMillis - prevMillis).toString();
        final int gapCode;
        final String title;
        if (curMillis == 0 && prevMillis == 0) {
            gapCode = 0;
            title = null;
        } else {
            // A difference of at most 10 counts as equal. For example, 5000 and 5008 differ by 8
            // and give the equal title, which carries only cu.
            final long absGap = Math.abs(curMillis - prevMillis);
            if (absGap <= 10) {
                gapCode = 0;
                title = context.getString(R.string.daily_compare_time_equal, cu);
            } else {
                // Both directions set gapCode 1; only the string resource differs, and each
                // receives both cu and gap.
                if (curMillis < prevMillis) {
                    gapCode = 1;
                    title = context.getString(R.string.daily_compare_time_prev_title, cu, gap);
                } else {
                    gapCode = 1;
                    title = context.getString(R.string.daily_compare_time_current_title, cu, gap);
                }
            }
        }

        if (TextUtils.isEmpty(title)) {
            mTxtTitle.setText(null);
        } else {
            builder = new SpannableStringBuilder(title);
            // The title is searched for the exact cu text, so the format resource has to keep it
            // verbatim for the bold span to land on it.
            final int cuIndex = title.indexOf(cu);
            final int cuIndexLast = cuIndex + cu.length();
            builder.setSpan(new TextAppearanceSpan(context, R.style.DailyBoldText), cuIndex, cuIndexLast, 0);
            if (gapCode != 0) {
                // The gap search starts where cu ends, so when both format to the same text the
                // second occurrence is bolded rather than cu again.
                final int gapIndex = title.indexOf(gap, cuIndexLast);
                final int gapLast = gapIndex + gap.length();
                builder.setSpan(new TextAppearanceSpan(context, R.style.DailyBoldText), gapIndex, gapLast, 0);
            }
            mTxtTitle.setText(builder);
        }

        // The state of execution the previous day and the current day.
        final String prevFromStr = DateFormatUtils.formatTime(1, values.previousStart);
        final String prevToStr = DateFormatUtils.formatTime(1, values.previousEnd);
        final String currentFromStr = DateFormatUtils.formatTime(1, values.currentStart);
        final String currentToStr = DateFormatUtils.formatTime(1, values.currentEnd);

        Resources res = context.getResources();
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(res.getString(R.string.today_eng_only)).append(" : ").append(currentFromStr).append(" ~ ").append(currentToStr);
        ssb.append("\n");
        // endIndex is taken before yesterday's line is appended, which splits the two colour
        // spans. Today's line and its newline get DailyCurrentColor, and everything after gets
        // DailyPrevColor.
        int endIndex = ssb.length();
        ssb.setSpan(new TextAppearanceSpan(context, R.style.DailyCurrentColor), 0, endIndex, 0);
        ssb.append(res.getString(R.string.yesterday_eng_only)).append(" : ").append(prevFromStr).append(" ~ ").append(prevToStr);
        ssb.setSpan(new TextAppearanceSpan(context, R.style.DailyPrevColor), endIndex, ssb.length(), 0);

        mTxtStandard.setText(ssb);
    }
}
