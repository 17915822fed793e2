/*
 * Feeds an expandable list of categories. notifyDataSetChanged first sums every item's useTime
 * into totalValue, and the title rows then show each category's duration or percentage share of
 * that total, its label, icon and progress bar. Expanded rows list up to seven of the category's
 * apps with name, duration and installed icon. Views are inflated once and their holders kept in
 * the view tag, so each bind only rewrites the contents.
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
import kr.co.evrolia.howuse.utils.CategoryIcons;
import kr.co.evrolia.howuse.utils.SpanStyler;
import kr.co.evrolia.support.font.TypefaceApplier;
import kr.co.evrolia.support.param.DurationFormatter;

/**
 * 카테고리별 사용 시간 어댑터
 */
public final class ByCategoriesAdapter extends BaseExpandableAdapter<CategoryItem> {

	public ByCategoriesAdapter(Context context) {
		super(context);
	}

	private double totalValue; 
	
	/**
	 * The total must be rebuilt before super notifies observers, because the rebind that follows
	 * divides by it; each item's calculate also runs here, before any rebind.
	 */
	@Override
	public void notifyDataSetChanged() {
		int count = getCount();
		totalValue = 0;
		for(int i = 0; i < count; i++) {
			CategoryItem ci = getItem(i);
			totalValue += ci.useTime;
			ci.calculate();
		}
		super.notifyDataSetChanged();
	}

	@SuppressLint("InflateParams")
	@Override
	public View getItemView(int position, View convertView, ViewGroup parent) {
		ByCategoriesAdapter$Tvh vh;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.view_expandable_title_app,
					parent, false);
			vh = new ByCategoriesAdapter$Tvh(this, convertView);
			// Typefaces are applied only when the view is inflated, and recycled views keep them.
			TypefaceApplier.apply(titleTypeface, null, vh.name);
			TypefaceApplier.apply(bodyTypeface, null, vh.value);
			convertView.setTag(vh);
		} else {
			vh = (ByCategoriesAdapter$Tvh) convertView.getTag();
		}
		vh.position = position;
		CategoryItem item = getItem(position);
		// Share of the total in percent; for example, 30 of 120 gives 25.0.
		double percentage = (((double) item.useTime) / totalValue) * 100.0;
		// 모드 2: 백분율 표시
		if(getDisplayMode() == 2) {
			SpanStyler.setStyledText(vh.name, "", new int[]{0, R.style.style_of_format_by_apps_per}, new String[]{String.format("%.2f",percentage), "%"});
			vh.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, percentTextSize);
		} else {
			vh.name.setText(DurationFormatter.format(item.useTime));
			vh.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}
		vh.value.setText(item.label);
		try {
			// Any failure to resolve the category icon falls back to ico_notfind.
			vh.icon.setImageResource(CategoryIcons.getIconResource(item.packageName));
		} catch (Exception e) {
			vh.icon.setImageResource(R.drawable.ico_notfind);
		}
		// Whole percent times ten, with anything below one raised to one so a tiny share still
		// shows: 25.7 gives 250, and 0.4 gives 10.
		vh.progress.setProgress(((int) percentage <= 0 ? 1 : (int) percentage) * 10);
		return convertView;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getExpandedView(int position, View convertView, ViewGroup parent) {
		ByCategoriesAdapter$Cvh vh;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.view_expandable_content_category, parent, false);
			vh = new ByCategoriesAdapter$Cvh(this, convertView);
			TypefaceApplier.apply(numberTypeface, null, vh.values);
			TypefaceApplier.apply(bodyTypeface, null, vh.names);
			convertView.setTag(vh);
		} else {
			vh = (ByCategoriesAdapter$Cvh) convertView.getTag();
		}
		vh.position = position;
		CategoryItem item = getItem(position);
		// Seven slots are always bound; apps past the seventh are ignored and empty slots are
		// cleared with null. With two apps, slots 0 and 1 are filled, slots 2 to 6 are cleared,
		// rows 0 and 1 are shown, and rows 2 and 3 are gone.
		int length = item.apps.length;
		for (int i = 0; i < 7; i++) {
			bindCategory(vh, length > i ? item.apps[i] : null, i);
			if(i < 4) {
				vh.lys[i].setVisibility(length > i ? View.VISIBLE : View.GONE);
			}
		}
		return convertView;
	}

	/**
	 * A null item clears the slot's text and icon; names exist for the first three indexes only,
	 * so the name is skipped beyond them.
	 */
	private void bindCategory(ByCategoriesAdapter$Cvh vh, AppUsageItem item, int idx) {
		long useTime = 0;
		if(item != null) {
			useTime = item.totalTime;
		}
		if(vh.names.length > idx) {
			vh.names[idx].setText(item == null ? null : item.label);
		}
		vh.values[idx].setText((item == null ? null : DurationFormatter.format(useTime)));
		try {
			vh.ics[idx].setImageDrawable(item == null ? null : packageManager
					.getApplicationIcon(item.packageName)); 
		} catch (PackageManager.NameNotFoundException e) {
			vh.ics[idx].setImageResource(R.drawable.ico_notfind);
		}
	}

	@Override
	public ProgressBar findProgressBar(View titleView) {
		return (ProgressBar) titleView.findViewById(R.id.expandable_title_progress);
	}

	/**
	 * Returns a dimension resource id, not a size in pixels.
	 */
	@Override
	public int getHeaderHeightRes() {
		return R.dimen.px36;
	}
	
	@Override
	public int getItemHeightRes() {
		return R.dimen.px28;
	}

}
