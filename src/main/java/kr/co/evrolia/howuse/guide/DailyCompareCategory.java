/*
 * Fills a card that compares the app categories of two days. bind groups each day's items by
 * category through DailyReportTools and sorts the per-category Long totals. It then lets
 * bindCategoryView fill one side of the card per day and return a string. Next it reads back the
 * time text each side was given to pick the direction image, and picks a title resource from which
 * of the two returned strings is empty. The view fields must already hold views when the base
 * constructor returns, because the constructor styles them right after.
 */
package kr.co.evrolia.howuse.guide;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.InjectViews;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.cover.adapter.Byable$ByApp;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.howuse.utils.CollectionUtils;
import kr.co.evrolia.support.font.TypefaceApplier;

/**
 * 어제와 오늘 사용한 어플리케이션 카테고리 결과 소개 카드
 */
public final class DailyCompareCategory extends BaseDailyCompareHolder {

	@InjectView(R.id.daily_compare_category_title)
	TextView mTitle;

	@InjectView(R.id.daily_compare_category_current)
	TextView mCurrentCate;

	@InjectView(R.id.daily_compare_category_current_img)
	ImageView mCurrentImg;

	@InjectView(R.id.daily_compare_category_prev)
	TextView mPrevCate;

	@InjectView(R.id.daily_compare_category_prev_img)
	ImageView mPrevImg;

	@InjectView(R.id.daily_compare_category_prev_under)
	TextView mPrevUnder;

	@InjectView(R.id.daily_compare_category_current_under)
	TextView mCurrentUnder;

	@InjectView(R.id.daily_compare_category_prev_time)
	TextView mPrevTime;

	@InjectView(R.id.daily_compare_category_current_time)
	TextView mCurrentTime;

	@InjectView(R.id.daily_compare_category_current_t)
	TextView mToday;

	@InjectView(R.id.daily_compare_category_prev_y)
	TextView mYester;

	@InjectView(R.id.daily_compare_category_inequality)
	ImageView mInequality;

	/**
	 * Holds the current-day app icon views in layout id order 1 to 3, handed whole to
	 * bindCategoryView.
	 */
	@InjectViews({ R.id.daily_compare_category_current_appicon_1, R.id.daily_compare_category_current_appicon_2, R.id.daily_compare_category_current_appicon_3 })
	ImageView[] mCurrentAppIcons;

	@InjectViews({ R.id.daily_compare_category_prev_appicon_1, R.id.daily_compare_category_prev_appicon_2, R.id.daily_compare_category_prev_appicon_3 })
	ImageView[] mPrevAppIcons;

	/**
	 * Used for the font in the constructor and for string resources and DailyReportTools calls in
	 * bind; stored exactly as passed.
	 */
	Context context;

	public DailyCompareCategory(View defView, Context context) {
		super(defView);
		this.context = context;
		final Typeface forCompareKr = FontUtils.getCompareFont(context);
		// Applies the compare font to the day labels, category names, under-labels and time texts.
		// These fields are read here, so they must already be bound when super(defView) returns.
		TypefaceApplier.apply(forCompareKr, null, mToday, mYester, mCurrentCate, mPrevCate, mCurrentUnder, mPrevUnder, mPrevTime, mCurrentTime);
	}

	@Override
	void bind(int position, CompareData compareData) {
		// All four maps start empty and are filled by groupApps. Per day, one map is keyed by
		// String to a list of apps and one by the same keys to a Long. Results are only read back
		// from these maps, so fresh ones are made on each bind.
		final HashMap<String, ArrayList<Byable$ByApp>> forCompareCurrentMap = new HashMap<String, ArrayList<Byable$ByApp>>(); 
		final HashMap<String, ArrayList<Byable$ByApp>> forComparePrevMap = new HashMap<String, ArrayList<Byable$ByApp>>(); 
		final HashMap<String, Long> forCompareCurrentSummaryMap = new HashMap<String, Long>();
		final HashMap<String, Long> forComparePrevSummaryMap = new HashMap<String, Long>();
		DailyReportTools.groupApps(compareData.categories, compareData.currentItems, forCompareCurrentMap, forCompareCurrentSummaryMap);
		DailyReportTools.groupApps(compareData.categories, compareData.prevItems, forComparePrevMap, forComparePrevSummaryMap);
		// Only the Long maps go through CollectionUtils.sort; the list maps are passed on exactly
		// as groupApps left them.
		final Map<String, Long> forCompareCurrentSummaryMapSorted = CollectionUtils.sort(forCompareCurrentSummaryMap);
		final Map<String, Long> forComparePrevSummaryMapSorted = CollectionUtils.sort(forComparePrevSummaryMap);
		// bindCategoryView fills one side's time, category, under-label, three icons and image,
		// then returns a String. An empty return selects the title cases below, and a non-empty
		// value is what the title embeds and highlights.
		final String currentCateOrCompareSummary = DailyReportTools.bindCategoryView(context, forCompareCurrentSummaryMapSorted, forCompareCurrentMap, mCurrentTime, mCurrentCate, mCurrentUnder, mCurrentAppIcons, mCurrentImg);
		final String prevCateOrCompareSummary = DailyReportTools.bindCategoryView(context, forComparePrevSummaryMapSorted, forComparePrevMap, mPrevTime, mPrevCate, mPrevUnder, mPrevAppIcons, mPrevImg);
		final boolean currentCateIsEmpty = currentCateOrCompareSummary.isEmpty();
		final boolean prevCateIsEmpty = prevCateOrCompareSummary.isEmpty();
		int beforeTime = 0;
		try {
			// The time text is compared as a number by dropping colons. For example, "2:05"
			// becomes 205 and "1:50" becomes 150, so today's 205 beats yesterday's 150 and shows
			// the right-pointing image. If the text is empty or still holds non-digits, parseInt
			// throws and the value stays 0.
			beforeTime = Integer.parseInt(mPrevTime.getText().toString().replace(":",""));
		} catch (Exception e) {
		}
		int toDayTime = 0;
		try {
			toDayTime = Integer.parseInt(mCurrentTime.getText().toString().replace(":",""));
		} catch (Exception e) {
		}
		// When both texts fail to parse, both stay 0 and the equal image is chosen.
		if (toDayTime > beforeTime) {
			mInequality.setImageResource(R.drawable.daily_img_compare_right);
		} else if (toDayTime < beforeTime) {
			mInequality.setImageResource(R.drawable.daily_img_compare_left);
		} else {
			mInequality.setImageResource(R.drawable.daily_img_compare_equal);
		}
		// Zero marks "no title", since string resource ids are never 0. For example, with an empty
		// current string and a non-empty previous one, title_2 is chosen and still receives the
		// empty current string as its first format argument.
		int summaryTextId = 0;
		if (currentCateIsEmpty && prevCateIsEmpty) {
			
		} else if (currentCateIsEmpty) {
			summaryTextId = R.string.daily_compare_category_title_2;
		} else if (prevCateIsEmpty) {
			summaryTextId = R.string.daily_compare_category_title_1;
		} else {
			summaryTextId = R.string.daily_compare_category_title_0;
		}
		if (summaryTextId > 0) {
			// Both strings are always passed, current first, whichever resource was chosen, and
			// the same two strings are handed to highlightKeywords to mark inside the formatted
			// text.
			final String resultStr = context.getString(summaryTextId, currentCateOrCompareSummary, prevCateOrCompareSummary);
			final SpannableStringBuilder spb = DailyReportTools.highlightKeywords(context, resultStr, new String[] { currentCateOrCompareSummary, prevCateOrCompareSummary });
			mTitle.setText(spb);
		} else {
			// Setting null clears any title left by an earlier bind when both days return empty
			// strings.
			mTitle.setText(null);
		}
	}
}
