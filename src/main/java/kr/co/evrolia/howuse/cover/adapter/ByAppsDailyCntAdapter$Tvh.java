package kr.co.evrolia.howuse.cover.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.view.BaseViewHolder;

/**
 * 부모 아답터 홀더
 */
final class ByAppsDailyCntAdapter$Tvh extends BaseViewHolder implements Selectable {

	/** 포지션 */
	int position;
	/** 백그라운드 셀렉터 */
	@InjectView(R.id.expandable_title_bg)
	View bg;
	/** 사용 횟수 또는 백분율 */
	@InjectView(R.id.expandable_title_name)
	TextView name;
	/** 날자 */
	@InjectView(R.id.expandable_title_value)
	TextView value;
	/** 사용 횟수 백분율 프로그래스바 */
	@InjectView(R.id.expandable_title_progress)
	ProgressBar progress;
	
	final ByAppsDailyCntAdapter adapter;
	
	/**
	 * 뷰홀더 생성자 
	 * @param convertView
	 */
	public ByAppsDailyCntAdapter$Tvh(ByAppsDailyCntAdapter adapter, View convertView) {
		super(convertView);
		this.adapter = adapter;
	}

	@Override
	public void setSelected(boolean selected) {
		// Selection is shown only through the background view's selected state, so a state-based
		// background can switch. The texts and bar are left as they are.
		bg.setSelected(selected);
	}
}
