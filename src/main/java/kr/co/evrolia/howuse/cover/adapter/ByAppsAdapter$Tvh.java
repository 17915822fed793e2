/*
 * Holds the views of one collapsed title row of the per-app list, plus its current position, and
 * implements Selectable by toggling the background's selected state.
 */
package kr.co.evrolia.howuse.cover.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.view.BaseViewHolder;

/* package */ final class ByAppsAdapter$Tvh extends BaseViewHolder implements Selectable {
	
	@InjectView(R.id.expandable_title_icon) ImageView icon;
	@InjectView(R.id.expandable_title_bg) View bg;
	@InjectView(R.id.expandable_title_name) TextView name;
	@InjectView(R.id.expandable_title_value) TextView value;
	@InjectView(R.id.expandable_title_progress) ProgressBar progress;
	@InjectView(R.id.expandable_title_sic) ImageView sic;
	
	// 현재 위치
	int position;
	
	/**
	 * Constructor
	 * @param view Title View
	 */
	public ByAppsAdapter$Tvh(View view) {
		super(view);
	}

	/*
	 * (non-Javadoc)
	 * @see kr.co.evrolia.howuse.cover.adapter.Selectable#setHighlighted(boolean)
	 */
	@Override
	public void setHighlighted(boolean set) {
		// Highlighting works only through bg's selected state, so the row background's drawable
		// decides how a highlighted row looks.
		bg.setSelected(set);
	}
	
}
