/*
 * Fills one card comparing data traffic yesterday and today, split into wifi and mobile. bind
 * reads a two-row usage table and formats totals with formatBytes. From which day is larger it
 * picks a title and the look of both bars, then bolds the total and the difference inside the
 * title. Last it fills six labels through buildTrafficLabel. buildTrafficLabel styles the last two
 * characters of formatBytes output as the unit, so the two depend on the same suffix layout.
 */
package kr.co.evrolia.howuse.guide;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import java.text.DecimalFormat;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.support.font.TypefaceApplier;

/**
 * 트래픽, 사용량 비교
 */
public final class DailyCompareTraffic extends BaseDailyCompareHolder {
	
	@InjectView(R.id.daily_compare_data_txtview_title) TextView mTitle;	//	제목
	@InjectView(R.id.daily_compare_data_prev_txtview) TextView mPrev;	//	전날 텍스트
	@InjectView(R.id.daily_compare_data_current_txtview) TextView mCurrent;	//	당일 텍스트
	@InjectView(R.id.daily_compare_data_prev_wifi) TextView mPrevWifi;	//	전날 와이파이 데이터
	@InjectView(R.id.daily_compare_data_prev_3g) TextView mPrev3g;	//	전날 모바일 데이터
	@InjectView(R.id.daily_compare_data_current_wifi) TextView mCurrentWifi;	//	당일 와이파이 데이터
	@InjectView(R.id.daily_compare_data_current_3g) TextView mCurrent3g;	//	당일 모바일 데이터
	@InjectView(R.id.daily_compare_data_current_bg) LinearLayout mCurrentBg;	//	당일 데이터 배경
	@InjectView(R.id.daily_compare_data_prev_bg) LinearLayout mPrevBg;	//	전날 데이터 배경
	Context context;
	
	public DailyCompareTraffic(View view, Context ctx) {
		super(view);
		context = ctx;
		TypefaceApplier.apply(FontUtils.getTitleTypeface(context), null, mTitle);
		TypefaceApplier.apply(FontUtils.getBodyTypeface(context), null
				, mPrev, mPrev3g, mPrevWifi, mPrevWifi, mCurrent, mCurrent3g, mCurrentWifi);

	}
	
	/**
	 * KILO_SIZE and KB_SIZE are both 1024, so MB_SIZE is 1,048,576 and GB_SIZE 1,073,741,824. They
	 * are doubles, so the divisions in formatBytes keep fractions.
	 */
	private static final double KILO_SIZE = 1024;
	private static final double KB_SIZE = 1024;
	private static final double MB_SIZE = KILO_SIZE * KB_SIZE;
	private static final double GB_SIZE = MB_SIZE * KB_SIZE;
	/**
	 * The pattern keeps at most one decimal and drops a zero one: 1.0 prints as 1, and 1.25 as 1.2
	 * under DecimalFormat's default half-even rounding.
	 */
	private static DecimalFormat format = new DecimalFormat("#.#");
	
	@Override
	void bind(int pos_count, CompareData data) {
		long preTotal = 0, curTotal = 0; // 전날 전송량, 오늘 전송량
		long preMobile = 0, curMobile = 0; // 전날 모바일 전송량, 오늘 모바일 전송량
		long preWeb = 0, curWeb = 0; // 전날 wifi 전송량, 오늘 wifi전송량
        long[][] totals = data.trafficUsage;
        // Row 0 is yesterday and row 1 today; column 0 holds the total and column 1 the mobile
        // part, and wifi is total minus mobile. A null table, or one without exactly two rows,
        // leaves every amount at 0, which takes the no-data branch below.
        if (totals != null && totals.length == 2) {
            preTotal = totals[0][0];
            curTotal = totals[1][0];
            preMobile = totals[0][1];
            curMobile = totals[1][1];
            preWeb = preTotal - preMobile;
            curWeb = curTotal - curMobile;
        }
		// 총사용량 텍스트, 데이터 바 텍스트
		String txtTotal = formatBytes(curTotal);
		// The difference is taken as an absolute value, so the same text serves both the lower and
		// the higher title.
		String txtUsage = formatBytes(Math.abs(curTotal - preTotal));
		String Title = "";
		if(curTotal == 0 && preTotal == 0) {	//	데이터가 없을 경우
			Title = null;
			// With no data, both bars use the small drawable and color c6, the same look as the
			// equal branch.
			mPrevBg.setBackgroundResource(R.drawable.daily_data_small);
			mPrev.setTextColor(ContextCompat.getColor(context, R.color.c6));
			mCurrentBg.setBackgroundResource(R.drawable.daily_data_small);
			mCurrent.setTextColor(ContextCompat.getColor(context, R.color.c6));
		}
		else if(curTotal < preTotal) {		//	전날이 오늘보다 클 시
			// The larger day gets daily_data_large and color c7; the other day gets the small
			// drawable and c6.
			Title = context.getString(R.string.daily_compare_traffic_lower, txtTotal, txtUsage);
			//	big bar : prev / small bar : cur
			mPrevBg.setBackgroundResource(R.drawable.daily_data_large);
			mPrev.setTextColor(ContextCompat.getColor(context, R.color.c7));
			mCurrentBg.setBackgroundResource(R.drawable.daily_data_small);
			mCurrent.setTextColor(ContextCompat.getColor(context, R.color.c6));
		}
		else if(curTotal > preTotal) {	//	오늘 사용량이 전날보다 클 시
			Title = context.getString(R.string.daily_compare_traffic_higher, txtTotal, txtUsage);
			mPrevBg.setBackgroundResource(R.drawable.daily_data_small);
			mPrev.setTextColor(ContextCompat.getColor(context, R.color.c6));
			mCurrentBg.setBackgroundResource(R.drawable.daily_data_large);
			mCurrent.setTextColor(ContextCompat.getColor(context, R.color.c7));
		}
		else {
			Title = context.getString(R.string.daily_compare_traffic_equal, txtTotal);
			mPrevBg.setBackgroundResource(R.drawable.daily_data_small);
			mPrev.setTextColor(ContextCompat.getColor(context, R.color.c6));
			mCurrentBg.setBackgroundResource(R.drawable.daily_data_small);
			mCurrent.setTextColor(ContextCompat.getColor(context, R.color.c6));
		}
		
		if(TextUtils.isEmpty(Title)==false) {
			SpannableStringBuilder strBuilder = new SpannableStringBuilder(Title);
			// end is the position right after the first occurrence of the total. Searching for the
			// difference from there bolds the second occurrence when both texts are the same.
			int end = Title.indexOf(txtTotal) + txtTotal.length();
			strBuilder.setSpan(new TextAppearanceSpan(context, R.style.DailyBoldText)
					, Title.indexOf(txtTotal), end, 0);	//	총사용량 색상강조
			int usageStart = Title.indexOf(txtUsage, end);
			if(usageStart >= 0) {	//	사용량이 같으면 제목에 차이 사용량이 없음
				strBuilder.setSpan(new TextAppearanceSpan(context, R.style.DailyBoldText)
						,  usageStart, usageStart + txtUsage.length(), 0); // 디테일 사용량
			}
			mTitle.setText(strBuilder);
		}
		else {
			mTitle.setText(null);
		}
		// 데이터 텍스트 추가
		mPrev.setText(buildTrafficLabel(preTotal, R.string.yesterday_eng_only, true));
		// Day totals pass true to get the large number and unit styles; the wifi and mobile splits
		// below use the small ones.
		mCurrent.setText(buildTrafficLabel(curTotal, R.string.today_eng_only, true));
		mPrevWifi.setText(buildTrafficLabel(preWeb, R.string.daily_compare_traffic_wifi, false));
		mCurrentWifi.setText(buildTrafficLabel(curWeb, R.string.daily_compare_traffic_wifi, false));
		mPrev3g.setText(buildTrafficLabel(preMobile, R.string.daily_compare_traffic_3g, false));
		mCurrent3g.setText(buildTrafficLabel(curMobile, R.string.daily_compare_traffic_3g, false));
	}
	
	/** 라벨 아래에 전송량 숫자와 단위를 각각의 스타일로 표시 */
	private SpannableStringBuilder buildTrafficLabel(long size, int labelRes, boolean lower) {
		// labelStr is label, newline, formatted size. With lower set, the last two characters are
		// cut from fmt, so the number span covers only the digits: 1536 bytes gives 1.5KB, with
		// number span 1.5 and unit span KB. Without lower, fmt keeps its unit, so the number style
		// covers the whole size and the unit style is laid over its last two characters.
		String fmt = formatBytes(size);
		final String labelStr = context.getString(labelRes) + '\n' + fmt;
		final int[] style = {R.style.DailyTrafficSmallText, R.style.DailyTrafficSmallUnit};
		//	전날, 당일 데이터인 경우 숫자와 단위에 큰 스타일 적용
		if(lower) {	
			fmt = fmt.substring(0, fmt.length() - 2);	//	남은 문자열은 숫자.
			style[0] = R.style.DailyTrafficText;
			style[1] = R.style.DailyTrafficUnit;
		}
		SpannableStringBuilder strBuilder = new SpannableStringBuilder(labelStr);
		strBuilder.setSpan(new TextAppearanceSpan(context, style[0])	//	숫자들
				, labelStr.indexOf(fmt), labelStr.indexOf(fmt) + fmt.length(), 0);
		strBuilder.setSpan(new TextAppearanceSpan(context, style[1])	//	단위	ex) MB, KB
				, labelStr.length() - 2, labelStr.length(), 0);
		return strBuilder;
	}	
	
	/**
	 * Picks the largest unit the value reaches and prints it with one optional decimal and no
	 * space: 1536 gives 1.5KB and 5,242,880 gives 5MB. Values below 1024, negatives included,
	 * print as the plain count followed by a space and B, as in 500 B.
	 */
	public static String formatBytes(long bytes) {
		String fmt = bytes + " B";
		if (bytes >= GB_SIZE) {
            final double val = bytes / GB_SIZE;
            fmt = format.format(val) + "GB";
        } else if (bytes >= MB_SIZE) {
            final double val = bytes / MB_SIZE;
            fmt = format.format(val) + "MB";
        } else if (bytes >= KB_SIZE) {
            final double val = bytes / KB_SIZE;
            fmt = format.format(val) + "KB";
        }
        return fmt;
	}
}
