/*
 * Shows one row per date with its screen-on count. notifyDataSetChanged sums the counts of all
 * items into totalValue, and getView shows each count or its share of that total, the formatted
 * date, and a progress bar scaled from the share. Rows do not expand; inflated views keep their
 * holder in the tag and are rebound in place.
 */
package kr.co.evrolia.howuse.cover.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.utils.DateFormatter;
import kr.co.evrolia.howuse.utils.SpanStyler;
import kr.co.evrolia.support.font.TypefaceApplier;

/**
 * 날짜별 화면 켜짐 횟수 어댑터
 */
public final class ByScrOnCntAdapter extends BaseUnExpandableAdapter<UseTimeItem> {

	public ByScrOnCntAdapter(Context context) {
		super(context);
	}

	private double totalValue; 
	
	/**
	 * Summing before super matters because getView divides by totalValue when the list redraws.
	 */
	@Override
	public void notifyDataSetChanged() {
		int count = getCount();
		totalValue = 0;
		for(int i = 0; i < count; i++) {
			UseTimeItem ci = getItem(i);
			totalValue += ci.useTime;
		}
		super.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ByScrOnCntAdapter$Tvh vh;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.view_expandable_title,
					parent, false);
			vh = new ByScrOnCntAdapter$Tvh(this, convertView);
			TypefaceApplier.apply(titleTypeface, null, vh.name);
			TypefaceApplier.apply(bodyTypeface, null, vh.value);
			convertView.setTag(vh);
		} else {
			vh = (ByScrOnCntAdapter$Tvh) convertView.getTag();
		}
		vh.position = position;
		UseTimeItem item = getItem(position);
		// With counts 5 and 15 the total is 20, so the first row gets 25.0 percent and progress
		// 250.
		double percentage = (((double) item.useTime) / totalValue) * 100.0;
		// 모드 2: 백분율 표시
		if(getDisplayMode() == 2) {
			SpanStyler.setStyledText(vh.name, "", new int[]{0, R.style.style_of_format_by_apps_per}, new String[]{String.format("%.2f",percentage), "%"});
			vh.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, percentTextSize);
		} else {
			// useTime holds the count here and is printed as a plain integer rather than a
			// duration.
			vh.name.setText(Integer.toString(item.useTime));
			vh.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}
		vh.value.setText(DateFormatter.format(context, R.string.format_ymd, item.date));
		vh.progress.setProgress(((int) percentage <= 0 ? 1 : (int) percentage) * 10);
		return convertView;
	}

	@Override
	public ProgressBar findProgressBar(View titleView) {
		return (ProgressBar) titleView.findViewById(R.id.expandable_title_progress);
	}

	@Override
	public int getHeaderHeightRes() {
		return R.dimen.px36;
	}
	
	@Override
	public int getItemHeightRes() {
		return R.dimen.px28;
	}

}
