/*
 * Holds the views of one category title row and exposes selection through Selectable by forwarding
 * it to the background view.
 */
package kr.co.evrolia.howuse.cover.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.view.BaseViewHolder;

/**
 * 타이틀 view holder
 *
 */
final class ByCategoriesAdapter$Tvh extends BaseViewHolder implements Selectable {

	final ByCategoriesAdapter adapter;

	@InjectView(R.id.expandable_title_icon)
	ImageView icon;

	@InjectView(R.id.expandable_title_bg)
	View bg;

	@InjectView(R.id.expandable_title_name)
	TextView name;

	@InjectView(R.id.expandable_title_value)
	TextView value;

	@InjectView(R.id.expandable_title_progress)
	ProgressBar progress;
	
	/**
	 * Rewritten by getItemView on each bind, because the holder is reused across positions.
	 */
	int position;

	public ByCategoriesAdapter$Tvh(ByCategoriesAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
	}

	/**
	 * Only bg receives the selected state; name, value, icon and progress keep theirs.
	 */
	@Override
	public void setSelected(boolean selected) {
		bg.setSelected(selected);
	}

}
