/*
 * Holds the views of one expanded child row in ByAppsDailyCntAdapter, one slot per app up to
 * seven. The annotated fields stay package-private and non-final so the same-package injector can
 * assign them. position records which group the row shows, and adapter points back to the owning
 * adapter.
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
 * 자식 아답터 홀더
 */
final class ByAppsDailyCntAdapter$Cvh extends BaseViewHolder {

	/** 포지션 */
	int position;
	/** 백그라운드 셀렉터 */
	@InjectView(R.id.expandable_content_bg)
	View bg;
	/** 애플리케이션별 아이콘 */
	@InjectViews({
		R.id.expandable_content_category_ic0, 
		R.id.expandable_content_category_ic1, 
		R.id.expandable_content_category_ic2, 
		R.id.expandable_content_category_ic3, 
		R.id.expandable_content_category_ic4,
		R.id.expandable_content_category_ic5,
		R.id.expandable_content_category_ic6
	})
	ImageView[] ics;
	/** 애플리케이션별 아이콘레이아웃 */
	@InjectViews({
		// Four layouts only; getExpandedView hides or shows just these first four slots.
		R.id.expandable_content_category_ly0, 
		R.id.expandable_content_category_ly1, 
		R.id.expandable_content_category_ly2, 
		R.id.expandable_content_category_ly3
	})
	View[] lys;
	/** 애플리케이션별 이름 */
	@InjectViews({
		// Three name views, so apps in slots 3 to 6 show an icon and a run count without a label.
		R.id.expandable_content_category_name0,
		R.id.expandable_content_category_name1, 
		R.id.expandable_content_category_name2
	})
	TextView[] names;
	/** 애플리케이션별 값 */
	@InjectViews({
		R.id.expandable_content_category_value0, 
		R.id.expandable_content_category_value1, 
		R.id.expandable_content_category_value2, 
		R.id.expandable_content_category_value3, 
		R.id.expandable_content_category_value4,
		R.id.expandable_content_category_value5,
		R.id.expandable_content_category_value6
	})
	TextView[] values;
	
	final ByAppsDailyCntAdapter adapter;
	
	/**
	 * 뷰홀더 생성자 
	 * @param convertView
	 */
	public ByAppsDailyCntAdapter$Cvh(ByAppsDailyCntAdapter adapter, View convertView) {
		super(convertView);
		this.adapter = adapter;	
	}
}
