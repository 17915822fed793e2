/*
 * Fills the report card that compares app usage time share and launch counts between the current
 * and previous period. bindValues hands each period's totals, counts and app list to
 * ReportFormatter.bindAppUsage, which writes the chart, percent, icon, usage time, count and
 * progress views. updateComparison then reads those views back to choose the two comparison images
 * and to build the time and count summaries. buildChartCache prepares both pie charts' drawing
 * caches before deferring to ReportViewHolder.
 */
package kr.co.evrolia.howuse.guide.report;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.howuse.view.DailyPieChart;

/**
 * Percentage Comparison
 */
public final class DailyComparePercent extends ReportViewHolder {

    @Bind(R.id.daily_compare_app_time_txtview)
    protected TextView mTimeTxt;
    @Bind(R.id.daily_compare_app_count_txtview)
    protected TextView mCountTxt;
    @Bind(R.id.daily_compare_app_yesterday)
    protected TextView mYesterday;
    @Bind(R.id.daily_compare_app_today)
    protected TextView mToday;
    @Bind(R.id.daily_compare_app_current_percent_txtview)
    protected TextView mCurrentPercent;
    @Bind(R.id.daily_compare_app_prev_percent_txtview)
    protected TextView mPrevPercent;
    @Bind(R.id.daily_compare_app_prev_usetime_txtview)
    protected TextView mPrevUse;
    @Bind(R.id.daily_compare_app_current_usetime_txtview)
    protected TextView mCurrentUse;
    @Bind(R.id.daily_compare_app_inequality)
    protected TextView mAppInequality;
    @Bind(R.id.daily_compare_count_inequality)
    protected TextView mCntInequality;
    @Bind(R.id.daily_compare_count_prev_cnt)
    protected TextView mPrevCount;
    @Bind(R.id.daily_compare_count_current_cnt)
    protected TextView mCurrentCount;
    @Bind(R.id.daily_compare_count_prev_once)
    protected TextView mPrevOnce;
    @Bind(R.id.daily_compare_count_current_once)
    protected TextView mCurrentOnce;
    @Bind(R.id.daily_compare_app_prev_count_progress)
    protected ProgressBar mPrevProgress;
    @Bind(R.id.daily_compare_app_current_count_progress)
    protected ProgressBar mCurrentProgress;
    @Bind(R.id.daily_compare_app_current_app_ico)
    protected ImageView mCurrentIco;
    @Bind(R.id.daily_compare_app_prev_app_ico)
    protected ImageView mPrevIco;
    @Bind(R.id.daily_compare_count_current_app_ico)
    protected ImageView mCurrentIcoCount;
    @Bind(R.id.daily_compare_count_prev_app_ico)
    protected ImageView mPrevIcoCount;
    @Bind(R.id.daily_compare_app_current_chart)
    protected DailyPieChart mCurrentChart;
    @Bind(R.id.daily_compare_app_prev_chart)
    protected DailyPieChart mPrevChart;
    /**
     * Used for font setup, string formatting and the ReportFormatter calls.
     */
    private Context context;

    public DailyComparePercent(View itemView, Context context) {
        super(itemView);
        this.context = context;
        // The int array pairs with the six views in order, so mToday and mYesterday get 0 and the
        // four count and percent views get 1. The fields must already be bound when
        // super(itemView) returns.
        FontUtils.applyFont(context, new int[] { 0, 0, 1, 1, 1, 1 }, mToday, mYesterday, mCurrentPercent, mPrevPercent, mCurrentCount, mPrevCount);
    }

    @Override
    public View buildChartCache() {
        // Both charts get the same quality setting and have their caches built with auto-scaling
        // on. The View that super.buildChartCache returns is passed back unchanged.
        final int MAX_QUALITY = 1048576;
        mCurrentChart.setDrawingCacheQuality(MAX_QUALITY);
        mPrevChart.setDrawingCacheQuality(MAX_QUALITY);
        mCurrentChart.buildDrawingCache(true);
        mPrevChart.buildDrawingCache(true);
        return super.buildChartCache();
    }

    @Override
    void bindValues(int index, DailyReportValues values) {
        updateComparison(values);
    }

    private void updateComparison(DailyReportValues values) {
        // Previous is bound before current, but both must finish before anything below, because
        // the progress values and the percent and once texts are read back from these views.
        String prev = ReportFormatter.bindAppUsage(context,
                values.previousTotal, values.previousCounts, values.previousApps,
                mPrevChart, mPrevPercent, mPrevIco,
                mPrevIcoCount, mPrevUse, mPrevCount,
                mPrevOnce, mPrevProgress);

        String current = ReportFormatter.bindAppUsage(context,
                values.currentTotal, values.currentCounts, values.currentApps,
                mCurrentChart, mCurrentPercent, mCurrentIco,
                mCurrentIcoCount, mCurrentUse, mCurrentCount,
                mCurrentOnce, mCurrentProgress);


        // Chart progress is compared as set by bindAppUsage: current above previous puts the right
        // image at the bottom of mAppInequality, below it the left image, and equal the equal
        // image. The zeros clear the left, top and right drawables.
        if (mCurrentChart.getProgress() > mPrevChart.getProgress()) {
            mAppInequality.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.daily_img_compare_right);
        } else if (mCurrentChart.getProgress() < mPrevChart.getProgress()) {
            mAppInequality.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.daily_img_compare_left);
        } else {
            mAppInequality.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.daily_img_compare_equal);
        }

        // The same three-way rule, applied to the two count progress bars, decides the count
        // comparison image.
        if (mCurrentProgress.getProgress() > mPrevProgress.getProgress()) {
            mCntInequality.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.daily_img_compare_right);
        } else if (mCurrentProgress.getProgress() < mPrevProgress.getProgress()) {
            mCntInequality.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.daily_img_compare_left);
        } else {
            mCntInequality.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.daily_img_compare_equal);
        }

        // Both names empty clears both summaries; only current empty uses the _2 strings, only
        // previous empty the _1 strings, and both present the _0 strings.
        boolean isNotCurrentEmpty = !current.isEmpty();
        boolean isNotPrevEmpty = !prev.isEmpty();
        final int timeRes;
        final int countRes;
        if (!isNotCurrentEmpty && !isNotPrevEmpty) {
            timeRes = 0;
            countRes = 0;
        } else if (!isNotCurrentEmpty) {
            timeRes = R.string.daily_compare_app_time_summary_2;
            countRes = R.string.daily_compare_app_count_summary_2;
        } else if (!isNotPrevEmpty) {
            timeRes = R.string.daily_compare_app_time_summary_1;
            countRes = R.string.daily_compare_app_count_summary_1;
        } else {
            timeRes = R.string.daily_compare_app_time_summary_0;
            countRes = R.string.daily_compare_app_count_summary_0;
        }

        // Each format receives the current name, current percent, previous name and previous
        // percent in that order, and the same four strings are handed to formatHighlighted for
        // highlighting.
        if (timeRes > 0) {
            final String currentUsePercent = mCurrentPercent.getText().toString();
            final String prevUsePercent = mPrevPercent.getText().toString();
            String text = context.getString(timeRes, current, currentUsePercent, prev, prevUsePercent);
            SpannableStringBuilder ssb = ReportFormatter.formatHighlighted(context, text, new String[]{current, currentUsePercent, prev, prevUsePercent});
            mTimeTxt.setText(ssb);
        } else {
            mTimeTxt.setText(null);
        }

        // Mirrors the time summary, but with the counts shown in the once views in place of
        // percentages.
        if (countRes > 0) {
            final String currentUseNum = mCurrentOnce.getText().toString();
            final String prevUseNum = mPrevOnce.getText().toString();
            String text = context.getString(countRes, current, currentUseNum, prev, prevUseNum);
            SpannableStringBuilder ssb = ReportFormatter.formatHighlighted(context, text, new String[]{current, currentUseNum, prev, prevUseNum});
            mCountTxt.setText(ssb);
        } else {
            mCountTxt.setText(null);
        }
    }
}
