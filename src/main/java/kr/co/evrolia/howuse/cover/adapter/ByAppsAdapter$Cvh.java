/*
 * Holds the views of one expanded content row of the per-app list, plus the list position it
 * currently shows. The views are the name, label and value pairs for average time, run count and
 * latest run, the recommendation view and the lock text.
 */
package kr.co.evrolia.howuse.cover.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.view.BaseViewHolder;

/* package */ final class ByAppsAdapter$Cvh extends BaseViewHolder {

	/**
	 * Each field is filled from the view with the matching id by ByAppsAdapter$Cvh$$ViewInjector.
	 */
	@InjectView(R.id.expandable_content_name) TextView name;
	@InjectView(R.id.expandable_content_avg_time_name) TextView avgName;
	@InjectView(R.id.expandable_content_avg_time_value) TextView avgValue;
	@InjectView(R.id.expandable_content_run_cnt_name) TextView cntName;
	@InjectView(R.id.expandable_content_run_cnt_value) TextView cntValue;
	@InjectView(R.id.expandable_content_recent_time_name) TextView recentName;
	@InjectView(R.id.expandable_content_recent_time_value) TextView recentValue;
	@InjectView(R.id.expandable_content_recommand) View recommand;
	// 잠금 표시
	@InjectView(R.id.expandable_content_lock) TextView lock;
	
	// 현재 위치
	int position;
	
	/**
	 * Constructor
	 * @param view Content View
	 */
	public ByAppsAdapter$Cvh(View view) {
		super(view);
	}
	
}
