/*
 * Expandable list adapter with one group per day of app usage. Each title row shows that day's
 * usage, or its share of the total in display mode 2, plus the date and a proportional progress
 * bar. The expanded row lists up to seven apps with icon and usage time. notifyDataSetChanged
 * recomputes the totalBytes sum that getItemView divides by, so data changes must go through it
 * before rows are drawn.
 */
package kr.co.evrolia.howuse.cover.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.utils.DateFormatter;
import kr.co.evrolia.howuse.utils.SpanStyler;
import kr.co.evrolia.support.font.TypefaceApplier;
import kr.co.evrolia.support.param.DurationFormatter;

/**
 * 일별 리스트 아답터 클래스
 */
public final class ByAppsDailyAdapter extends BaseExpandableAdapter<DailyUseGroup> {

	/** 합산 사용량 */
	private double totalBytes;

	/**
	 * ByAppsDailyAdapter클래스 생성자 함수
	 * @param context
	 */
	public ByAppsDailyAdapter(Context context) {
		super(context);
	}

	@Override
	public void notifyDataSetChanged() {
		final int cnt = getCount();
		totalBytes = 0;
		for (int i = 0; i < cnt; i++) {
			DailyUseGroup item = getItem(i);
			totalBytes += item.usage;
			item.updateByUsage();
		}
		// Runs last because the redraw it triggers reads totalBytes and the groups updated above.
		super.notifyDataSetChanged();
	}

	@SuppressLint("InflateParams")
	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		ByAppsDailyAdapter$Tvh tvh;
		// Typefaces are applied only when a row is first inflated; recycled rows keep them and get
		// their holder back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.view_expandable_title, parent, false);
			tvh = new ByAppsDailyAdapter$Tvh(this, convertView);
			TypefaceApplier.apply(titleTypeface, null, tvh.name);
			TypefaceApplier.apply(bodyTypeface, null, tvh.value);
			convertView.setTag(tvh);
		} else {
			tvh = (ByAppsDailyAdapter$Tvh) convertView.getTag();
		}
		
		tvh.position = position;
		DailyUseGroup item = getItem(position);
		// Share of all days' usage: 30 out of a total of 120 gives 25.0. The progress bar below
		// truncates this, multiplies by 10 and never goes under 10, so 25.0 gives 250 and 0.4
		// gives 10. If the total is zero, the double division yields NaN instead of throwing.
		double percent = (item.usage / totalBytes) * 100d;
		// 사용량 설정 (모드 2는 백분율 표시)
		if (getDisplayMode() == 2) {
			final double per = percent;
			// Two decimals, so 25.0 becomes "25.00", followed by a separate "%" segment that gets
			// the percent style.
			SpanStyler.setStyledText(tvh.name, "", new int[]{0, R.style.style_of_format_by_apps_per}, new String[]{String.format("%.2f",  per), "%"});
			tvh.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, percentTextSize);
		} else {
			tvh.name.setText(DurationFormatter.format(item.usage));
			tvh.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}
		// 날자 세팅
		tvh.value.setText(DateFormatter.format(context, R.string.format_ymd, item.date));
		// 프로그래스 바 설정
		tvh.progress.setProgress(Math.max((int)percent, 1) * 10);
		return convertView;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getExpandedView(int position, View convertView, ViewGroup parent) {
		ByAppsDailyAdapter$Cvh cvh;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.view_expandable_content_category, parent, false);
			cvh = new ByAppsDailyAdapter$Cvh(this, convertView);
			TypefaceApplier.apply(numberTypeface, null, cvh.values);
			TypefaceApplier.apply(bodyTypeface, null, cvh.names);
			convertView.setTag(cvh);
		} else {
			cvh = (ByAppsDailyAdapter$Cvh) convertView.getTag();
		}
		cvh.position = position;
		DailyUseGroup group = getItem(position);
		// 사용량 데이터 별 아이콘과 시간 바인딩
		final int cnt = group.apps.length;
		AppUsageItem item;
		// Walks all seven slots even when the day has fewer apps, passing null so recycled rows
		// lose stale text and icons. Apps beyond the seventh are not shown. With two apps, slots 0
		// and 1 are filled, slots 2 to 6 are cleared, and layouts 2 and 3 are hidden.
		for (int i = 0; i < 7; i++) {
			item = cnt > i ? group.apps[i] : null;
			bindChild(cvh, item, i);
			// 아이콘 가시성 변경
			if (i < 4) {
				cvh.lys[i].setVisibility(cnt > i ? View.VISIBLE : View.GONE);
			}
		}
		return convertView;
	}

	/**
	 * 사용량 데이터를 Holder뷰와 바인딩하는 메소드
	 * @param cvh Child ViewHolder
	 * @param item 소속될 아이템
	 * @param index 0~6 데이터 인덱스
	 */
	private void bindChild(ByAppsDailyAdapter$Cvh cvh, AppUsageItem item, int index) {
		final long value = item == null ? 0 : item.totalTime;
		// 이름 설정
		if (cvh.names.length > index) {
			// Only indexes 0 to 2 have a name view, which the length check above guards.
			cvh.names[index].setText(item == null ? null : item.label);
		}
		cvh.values[index].setText(item == null ? null : DurationFormatter.format(value));
		// 아이콘 설정 
		try {
			cvh.ics[index].setImageDrawable(item != null ? packageManager.getApplicationIcon(item.packageName) : null);
		} catch (PackageManager.NameNotFoundException e) {
			// An app whose package can no longer be found shows the fallback icon instead of
			// failing the row.
			cvh.ics[index].setImageResource(R.drawable.ico_notfind);
		}
	}
	
	
	@Override
	public ProgressBar findProgressBar(View convertView) {
		// Looks the bar up by id instead of through the holder tag, so it works on any title row
		// view.
		return (ProgressBar) convertView.findViewById(R.id.expandable_title_progress);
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
