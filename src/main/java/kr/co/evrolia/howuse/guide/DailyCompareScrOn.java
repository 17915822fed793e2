/*
 * Fills one card comparing how many times the screen came on yesterday and today. The constructor
 * uses mCurrent and mPrev right after super(view), so the injected views must already be set by
 * then. bind picks a title by thresholds, shrinks the icon of the day with fewer turn-ons and sets
 * the gauge to yesterday's share of the total. It then hands each count to setLabeledCount, which
 * builds a two-line label with separate styles for the number and the unit.
 */
package kr.co.evrolia.howuse.guide;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.utils.FontUtils;

/**
 * 화면 켜지는 횟수 비교 화면
 */
public final class DailyCompareScrOn extends BaseDailyCompareHolder {
	
	@InjectView(R.id.daily_compare_scr_on_title) TextView mTitle;	// 타이틀
	@InjectView(R.id.daily_compare_scr_on_current) ImageView mCurrentImg;
	@InjectView(R.id.daily_compare_scr_on_prev) ImageView mPrevImg;
	@InjectView(R.id.daily_compare_scr_on_progress) ProgressBar mProgress; //	게이지
	@InjectView(R.id.daily_compare_scr_on_txtview_current) TextView mCurrent;	//	현재 텍스트
	@InjectView(R.id.daily_compare_scr_on_txtview_prev) TextView mPrev;	//	이전 텍스트
	Context context;
		
	public DailyCompareScrOn(View view, Context ctx) {
		super(view);
		context = ctx;
		mCurrent.setTypeface(FontUtils.getBodyTypeface(context));
		mPrev.setTypeface(FontUtils.getBodyTypeface(context));
	}
	
	@Override
	void bind(int pos_count, CompareData data) {
		int rID_Current = R.drawable.daily_phone_big;
		int rID_Prev = R.drawable.daily_phone_big;
		// The unit string is used twice: in countText, which is highlighted inside the title, and
		// in both per-day count labels.
		final String countUnit = context.getString(R.string.daily_compare_scr_on_cnt);
		final String countText = data.currentCount + countUnit;
		String Title = "";
		// 전날, 당일 데이터가 없을 시
		if(data.prevCount == 0 && data.currentCount == 0) {
			Title = null;
		}
		else if (data.currentCount >= 400) {
			// The 400 and 300 checks run before the day-to-day comparison, so a high count wins:
			// prev 500 and current 350 gives the over-300 title, not the prev title.
			Title = context.getString(R.string.daily_compare_scr_on_title_over_400, countText);
		}
		else if (data.currentCount >= 300) {
			Title = context.getString(R.string.daily_compare_scr_on_title_over_300, countText);
		}
		else if(data.prevCount > data.currentCount) { // 전날이 당일보다 클 시
			Title = context.getString(R.string.daily_compare_scr_on_prev_title, countText);
		}
		else {
			Title = context.getString(R.string.daily_compare_scr_on_current_title, countText);
		}
		// 횟수가 적은 쪽의 아이콘을 작게 표시
		if(data.prevCount > data.currentCount) {
			// With prev 30 and current 10, only today's icon shrinks; equal counts match neither
			// branch, and both icons stay big.
			rID_Current = R.drawable.daily_phone_small;
		}
		else if(data.prevCount < data.currentCount) {
			rID_Prev = R.drawable.daily_phone_small;
		}
		// A null title, which happens only when both days are zero, clears the text; otherwise
		// countText inside the title gets the secondary highlight.
		if(TextUtils.isEmpty(Title)==false) {
			// font span 추가
			SpannableStringBuilder strBuilder = DailyReportTools.highlightKeywordsSecondary(context, Title, new String[]{countText});
			mTitle.setText(strBuilder);
		}
		else {
			mTitle.setText(null);
		}
		mPrevImg.setImageResource(rID_Prev);
		mCurrentImg.setImageResource(rID_Current);
		
		// The gauge shows yesterday's part of the combined count: prev 30 and current 10 give max
		// 40 and progress 30, a three-quarter bar.
		mProgress.setMax(data.prevCount + data.currentCount);
		mProgress.setProgress(data.prevCount);
		setLabeledCount(mPrev, data.prevCount, countUnit, R.string.yesterday_eng_only);
		setLabeledCount(mCurrent, data.currentCount, countUnit, R.string.today_eng_only);
	}
	
	/** 라벨 아래에 횟수와 단위를 각각의 스타일로 표시 */
	private void setLabeledCount(TextView txtView, int count, String countUnit, int label) {
		// Builds label, newline, count, unit. labelLen marks where the count starts, so only the
		// digits get DailyTimeText, and unitLen marks where the unit starts for
		// DailyTrafficSmallText. For count 12 after a label of length L, the digits span L+1 to
		// L+3.
		final SpannableStringBuilder labelBuilder = new SpannableStringBuilder(context.getString(label));
		labelBuilder.append('\n');
		final int labelLen = labelBuilder.length();
		labelBuilder.append(Integer.toString(count));	//	횟수
		labelBuilder.setSpan(new TextAppearanceSpan(context, R.style.DailyTimeText)
		, labelLen, labelBuilder.length(), 0);
		final int unitLen = labelBuilder.length();
		labelBuilder.append(countUnit);	//	단위
		labelBuilder.setSpan(new TextAppearanceSpan(context, R.style.DailyTrafficSmallText)
		, unitLen, labelBuilder.length(), 0);
		txtView.setText(labelBuilder);
	}
	
}
