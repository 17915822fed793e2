/*
 * Holds the views of one expanded category row so ByCategoriesAdapter can reuse them through the
 * row's tag instead of looking them up on every bind; the annotated ids match those that
 * ByCategoriesAdapter$Cvh$$ViewInjector fills in.
 */
package kr.co.evrolia.howuse.cover.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.InjectViews;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.view.BaseViewHolder;

/**
 * 내부 항목용 view holder
 *
 */
final class ByCategoriesAdapter$Cvh extends BaseViewHolder {

	final ByCategoriesAdapter adapter;

	@InjectView(R.id.expandable_content_bg)
	View bg;

	/**
	 * Set by getExpandedView to the group position currently shown, because a recycled holder
	 * moves between positions.
	 */
	int position;

	/**
	 * There are only four containers against seven icon and value slots, and getExpandedView
	 * toggles visibility for the first four alone.
	 */
	@InjectViews({ R.id.expandable_content_category_ly0, R.id.expandable_content_category_ly1, R.id.expandable_content_category_ly2, R.id.expandable_content_category_ly3 })
	View[] lys;
	
	@InjectViews({ R.id.expandable_content_category_ic0, R.id.expandable_content_category_ic1, R.id.expandable_content_category_ic2,
		R.id.expandable_content_category_ic3, R.id.expandable_content_category_ic4, R.id.expandable_content_category_ic5, R.id.expandable_content_category_ic6 })
	ImageView[] ics;

	@InjectViews({ R.id.expandable_content_category_name0, R.id.expandable_content_category_name1, R.id.expandable_content_category_name2 })
	TextView[] names;

	@InjectViews({ R.id.expandable_content_category_value0, R.id.expandable_content_category_value1, R.id.expandable_content_category_value2,
			R.id.expandable_content_category_value3, R.id.expandable_content_category_value4, R.id.expandable_content_category_value5, R.id.expandable_content_category_value6 })
	TextView[] values;

	public ByCategoriesAdapter$Cvh(ByCategoriesAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
	}

}
