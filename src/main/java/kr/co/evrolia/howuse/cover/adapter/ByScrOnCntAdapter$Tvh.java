/*
 * Holds the views of one screen-on count row so ByScrOnCntAdapter can reuse them from the view
 * tag; unlike the category title holder, it has no icon and no selection handling.
 */
package kr.co.evrolia.howuse.cover.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.view.BaseViewHolder;

/**
 * 타이틀 view holder
 *
 */
final class ByScrOnCntAdapter$Tvh extends BaseViewHolder {

	final ByScrOnCntAdapter adapter;

	@InjectView(R.id.expandable_title_bg)
	View bg;

	@InjectView(R.id.expandable_title_name)
	TextView name;

	@InjectView(R.id.expandable_title_value)
	TextView value;

	@InjectView(R.id.expandable_title_progress)
	ProgressBar progress;
	
	int position;

	public ByScrOnCntAdapter$Tvh(ByScrOnCntAdapter adapter, View view) {
		super(view);
		this.adapter = adapter;
	}

}
