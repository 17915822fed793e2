/*
 * Fills one card comparing total usage time yesterday and today. bind builds a styled label for
 * each day's duration and sets the progress bar to yesterday's share of the sum. It then picks a
 * title from the gap between the days and bolds the time values inside it. Last it writes two
 * lines giving the period each day covers, each line in its own color. The constructor applies the
 * title font to the title and the digit font to the other three texts.
 */
package kr.co.evrolia.howuse.guide;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.utils.DateFormatter;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.support.font.TypefaceApplier;

/**
 * 사용시간 비교화면
 */
public final class DailyCompareTime extends BaseDailyCompareHolder {
	
	@InjectView(R.id.daily_compare_time_txtview_title) TextView mTxtTitle; // 텍스트 개요
	@InjectView(R.id.daily_compare_time_txtview_prev) TextView mTxtPrev;	//	어제 사용시간
	@InjectView(R.id.daily_compare_time_txtview_current) TextView mTxtCurrent;	//	오늘 사용시간
	@InjectView(R.id.daily_compare_time_txtview_standard) TextView mTxtStandard;	//	비교 기준이 되는 두 시간
	@InjectView(R.id.daily_prev_count_progress) ProgressBar mProgressBar;	//	전날 대비 progress
	boolean enabled = false;
	Context context;
	
	public DailyCompareTime(View view, Context ctx) {
		super(view);
		context = ctx;
		TypefaceApplier.apply(FontUtils.getTitleTypeface(context), null, mTxtTitle);
		TypefaceApplier.apply(FontUtils.getDigitTypeface(context), null
				, mTxtStandard, mTxtCurrent, mTxtPrev);
	}
	
	@Override
	void bind(int pos_count, CompareData data) {
		final long lPreTime = data.prevTime;
		SpannableStringBuilder labelBuilder = new SpannableStringBuilder(context.getString(R.string.yesterday_eng_only));
		labelBuilder.append('\n');
		// timeStart marks the end of the label and newline, so only the duration text takes
		// DailyTimeText. The same steps repeat for today with a fresh builder.
		int timeStart = labelBuilder.length();
		labelBuilder.append(DailyReportTools.formatDuration(lPreTime));
		labelBuilder.setSpan(new TextAppearanceSpan(context, R.style.DailyTimeText)
		, timeStart, labelBuilder.length(), 0);
		mTxtPrev.setText(labelBuilder);
		
		final long lCurTime = data.currentTime;
		labelBuilder = new SpannableStringBuilder(context.getString(R.string.today_eng_only));
		labelBuilder.append('\n');
		timeStart = labelBuilder.length();
		labelBuilder.append(DailyReportTools.formatDuration(lCurTime));
		labelBuilder.setSpan(new TextAppearanceSpan(context, R.style.DailyTimeText)
		, timeStart, labelBuilder.length(), 0);
		mTxtCurrent.setText(labelBuilder);
		// params 설정
		mProgressBar.setMax((int) (lPreTime / 1000 + lCurTime / 1000)); // 전날 + 당일
		// Together with the max above, both times are divided by 1000 before the int cast, so the
		// bar works in thousandths of the stored unit. For example, prev 3,000,000 and current
		// 1,000,000 give max 4000 and progress 3000.
		mProgressBar.setProgress((int) (lPreTime / 1000));
		// 비교 텍스트 및 특정 텍스트 색상 추가
		String Title = "";	
		boolean isUnder = false;
		String timeCurText = DailyReportTools.formatDurationText(context, lCurTime).toString();
		// Formatted from current minus previous before the branch is known; it is used only by the
		// lower and higher titles.
		String timeDuration = DailyReportTools.formatDurationText(context, lCurTime - lPreTime).toString();
		if (lCurTime == 0 && lPreTime == 0) {	//	데이터가 없을 시, 타이틀은 공란
			Title = null;
		}
		else if (Math.abs(lCurTime - lPreTime) <= 10) {	//	차이가 오차범위 이내면 같은 것으로 처리
			// A gap of at most 10 in the stored unit counts as equal: current 5000 and previous
			// 4995 give the equal title, which carries only today's time.
			Title = context.getString(R.string.daily_compare_time_equal, timeCurText);		
		}
		else if (lCurTime < lPreTime) {		//	당일/전날보다 작을 시
			Title = context.getString(R.string.daily_compare_time_prev_title, timeCurText, timeDuration);
			// Both the lower and higher branches set isUnder, so the difference is bolded in each;
			// only the equal title leaves it unset.
			isUnder = true;
		}
		else {		//	당일/전날 보다 클 시
			Title = context.getString(R.string.daily_compare_time_current_title, timeCurText, timeDuration);
			isUnder = true;
		}
		// title 문자열의 색을 바꿈
		if(TextUtils.isEmpty(Title)==false) {
			SpannableStringBuilder strBuilder = new SpannableStringBuilder(Title);            	
			int first = Title.indexOf(timeCurText);
			int last = first + timeCurText.length();
			strBuilder.setSpan(new TextAppearanceSpan(context, R.style.DailyBoldText)
					, first, last, 0);
			if(isUnder) {
				// The search starts at last, after today's time, so when the two texts read the
				// same, the second occurrence is bolded.
				first = Title.indexOf(timeDuration, last);
				last = first + timeDuration.length();
				strBuilder.setSpan(new TextAppearanceSpan(context, R.style.DailyBoldText)
						, first, last, 0);
			}
			mTxtTitle.setText(strBuilder);
		}
		else {
			mTxtTitle.setText(null);
		}
		//	기준 텍스트
		String date_start = DateFormatter.format(context, R.string.format_mdhm, data.currentStart); // 당일 시작
		String date_ends = DateFormatter.format(context, R.string.format_mdhm, data.currentEnd); // 당일 끝
		String pre_date_start = DateFormatter.format(context, R.string.format_mdhm, data.prevStart); // 전날 시작
		String pre_date_ends = DateFormatter.format(context, R.string.format_mdhm, data.prevEnd); // 전날 끝
		final Resources res = context.getResources();
		SpannableStringBuilder strBuilder = new SpannableStringBuilder();
		strBuilder.append(res.getString(R.string.today_eng_only)).append(" : ").append(date_start).append(" ~ ").append(date_ends);
		strBuilder.append("\n");
		// lf is taken after the newline, so the today color covers the whole first line including
		// its break, and the yesterday color starts exactly at the second line.
		int lf = strBuilder.length();
		strBuilder.setSpan(new TextAppearanceSpan(context, R.style.DailyCurrentColor)
				, 0, lf, 0);
		strBuilder.append(res.getString(R.string.yesterday_eng_only)).append(" : ").append(pre_date_start).append(" ~ ").append(pre_date_ends);
		strBuilder.setSpan(new TextAppearanceSpan(context, R.style.DailyPrevColor)
				, lf, strBuilder.length(), 0);
		mTxtStandard.setText(strBuilder);
	}
}
