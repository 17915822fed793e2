/*
 * Fills a card that compares two days' app usage, drawn on two pie charts and two progress bars.
 * bind hands each day's usage, stats and items to DailyReportTools.bindAppView, which fills that
 * day's side of the card and returns a summary string kept in a field. The charts' and bars'
 * progress is then read back to pick two direction icons. Which summaries are empty decides the
 * time and count texts, and those texts are built from the percent and "once" texts left on the
 * views. getCardView builds drawing caches of both charts before handing the card view over.
 */
package kr.co.evrolia.howuse.guide;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.howuse.view.DailyPieChart;
import kr.co.evrolia.support.font.TypefaceApplier;

public final class DailyComparePercent extends BaseDailyCompareHolder {

	@InjectView(R.id.daily_compare_app_time_txtview)
	TextView mTimeTxt;

	@InjectView(R.id.daily_compare_app_count_txtview)
	TextView mCountTxt;
	
	@InjectView(R.id.daily_compare_app_yesterday)
	TextView mYesterday;
	
	@InjectView(R.id.daily_compare_app_today)
	TextView mToday;
	
	@InjectView(R.id.daily_compare_app_current_percent_txtview)
	TextView mCurrentPercent;

	@InjectView(R.id.daily_compare_app_prev_percent_txtview)
	TextView mPrevPercent;
	
	@InjectView(R.id.daily_compare_app_prev_usetime_txtview)
	TextView mPrevUse;

	@InjectView(R.id.daily_compare_app_current_usetime_txtview)
	TextView mCurrentUse;
	
	/**
	 * Shows the chart comparison direction as a bottom compound drawable rather than as text.
	 */
	@InjectView(R.id.daily_compare_app_inequality)
	TextView mAppIneq;
	
	/**
	 * Shows the progress bar comparison direction the same way.
	 */
	@InjectView(R.id.daily_compare_count_inequality)
	TextView mCntIneq;
		
	@InjectView(R.id.daily_compare_count_prev_cnt)
	TextView mPrevCount;
	
	@InjectView(R.id.daily_compare_count_current_cnt)
	TextView mCurrentCount;

	@InjectView(R.id.daily_compare_count_prev_once)
	TextView mPrevOnce;
	
	@InjectView(R.id.daily_compare_count_current_once)
	TextView mCurrentOnce;
	
	@InjectView(R.id.daily_compare_app_prev_count_progress)
	ProgressBar mPrevProg;
	
	@InjectView(R.id.daily_compare_app_current_count_progress)
	ProgressBar mCurrentProg;
	
	@InjectView(R.id.daily_compare_app_current_app_ico)
	ImageView mCurrentIco;

	@InjectView(R.id.daily_compare_app_prev_app_ico)
	ImageView mPrevIco;
	
	@InjectView(R.id.daily_compare_count_current_app_ico)
	ImageView mCurrentIcoCount;

	@InjectView(R.id.daily_compare_count_prev_app_ico)
	ImageView mPrevIcoCount;
		
	@InjectView(R.id.daily_compare_app_current_chart)
	DailyPieChart mCurrentChart;

	@InjectView(R.id.daily_compare_app_prev_chart)
	DailyPieChart mPrevChart;

	private Context context;

	/**
	 * The string bindAppView last returned for the current day; it is overwritten on every bind
	 * and embedded in both summary texts.
	 */
	private String currentSummary;

	/**
	 * The previous day's counterpart of currentSummary.
	 */
	private String previousSummary;

	public DailyComparePercent(View view, Context context) {
		super(view);
		this.context = context;
		// The styles line up by position with the views after them: the two day labels stay
		// normal, and both percents and both counts are bold.
		final int[] styles = { Typeface.NORMAL, Typeface.NORMAL, Typeface.BOLD, Typeface.BOLD, Typeface.BOLD, Typeface.BOLD };
		TypefaceApplier.apply(FontUtils.getCompareFont(context), styles, mToday, mYesterday, mCurrentPercent, mPrevPercent, mCurrentCount, mPrevCount);
	}

	@Override
	public View getCardView() {
		// Quality is set before building, so the caches built next use high quality, and both
		// charts have a cache at the moment the caller receives the card view.
		mCurrentChart.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
		mPrevChart.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
		mCurrentChart.buildDrawingCache(true);
		mPrevChart.buildDrawingCache(true);
		return super.getCardView();
	}

	@Override
	void bind(int position, CompareData compareData) {
		// All work is in bindSummary; position is not used.
		bindSummary(compareData);
	}

	private void bindSummary(CompareData cd) {
		// The previous day is bound before the current one. Both calls must finish before the
		// comparisons below, which read the progress the charts and bars hold after bindAppView.
		previousSummary = DailyReportTools.bindAppView(context, cd.prevUsage, cd.prevStats, cd.prevItems, mPrevChart, mPrevPercent, mPrevIco, mPrevIcoCount, mPrevUse, mPrevCount, mPrevOnce, mPrevProg);
		currentSummary = DailyReportTools.bindAppView(context, cd.currentUsage, cd.currentStats, cd.currentItems, mCurrentChart, mCurrentPercent, mCurrentIco, mCurrentIcoCount, mCurrentUse, mCurrentCount, mCurrentOnce, mCurrentProg);
		// For example, a current chart progress of 40 against 25 gives the right-pointing image,
		// 25 against 40 the left one, and equal values the equal image. The fourth argument of
		// setCompoundDrawablesWithIntrinsicBounds is the bottom slot, so the image sits below the
		// text and the other three slots are cleared.
		if (mCurrentChart.getProgress() > mPrevChart.getProgress()) {
			mAppIneq.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.daily_img_compare_right);
		} else if (mCurrentChart.getProgress() < mPrevChart.getProgress()) {
			mAppIneq.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.daily_img_compare_left);
		} else {
			mAppIneq.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.daily_img_compare_equal);
		}
		// The count comparison applies the same rule to the two ProgressBar values.
		if (mCurrentProg.getProgress() > mPrevProg.getProgress()) {
			mCntIneq.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.daily_img_compare_right);
		} else if (mCurrentProg.getProgress() < mPrevProg.getProgress()) {
			mCntIneq.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.daily_img_compare_left);
		} else {
			mCntIneq.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.daily_img_compare_equal);
		}
		final boolean currentIsEmpty = currentSummary.isEmpty();
		final boolean prevIsEmpty = previousSummary.isEmpty();
		final int timeSummaryId;
		final int countSummaryId;
		// Both ids come from one emptiness check, so the time and count texts always fall into the
		// same case, and 0 for both clears both texts.
		if (currentIsEmpty && prevIsEmpty) {
			timeSummaryId = 0;
			countSummaryId = 0;
		} else if (currentIsEmpty) {
			timeSummaryId = R.string.daily_compare_app_time_summary_2;
			countSummaryId = R.string.daily_compare_app_count_summary_2;
		} else if (prevIsEmpty) {
			timeSummaryId = R.string.daily_compare_app_time_summary_1;
			countSummaryId = R.string.daily_compare_app_count_summary_1;
		} else {
			timeSummaryId = R.string.daily_compare_app_time_summary_0;
			countSummaryId = R.string.daily_compare_app_count_summary_0;
		}
		if (timeSummaryId > 0) {
			final String currentPercentTxt = mCurrentPercent.getText().toString();
			final String previousPercentTxt = mPrevPercent.getText().toString();
			// Four format arguments go in a fixed order: current summary, current percent text,
			// previous summary, previous percent text. They are passed even when one summary is
			// empty, and the same four strings go to highlightKeywords.
			final String resultStr = context.getString(timeSummaryId, currentSummary, currentPercentTxt, previousSummary, previousPercentTxt);
			final SpannableStringBuilder spb = DailyReportTools.highlightKeywords(context, resultStr, new String[] { currentSummary, currentPercentTxt, previousSummary, previousPercentTxt });
			mTimeTxt.setText(spb);
		} else {
			mTimeTxt.setText(null);
		}
		if (countSummaryId > 0) {
			// The count text uses the "once" views' text in place of the percents, keeping the
			// same argument order.
			final String currentOnceTxt = mCurrentOnce.getText().toString();
			final String previousOnceTxt = mPrevOnce.getText().toString();
			final String resultStr = context.getString(countSummaryId, currentSummary, currentOnceTxt, previousSummary, previousOnceTxt);
			final SpannableStringBuilder spb = DailyReportTools.highlightKeywords(context, resultStr, new String[] { currentSummary, currentOnceTxt, previousSummary, previousOnceTxt });
			mCountTxt.setText(spb);
		} else {
			// Setting null removes text from an earlier bind when both summaries are empty.
			mCountTxt.setText(null);
		}
	}

}
