package kr.co.evrolia.howuse.compare;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.howuse.view.BaseViewHolder;

/**
 * 비교 탭의 개별 모듈 아이템을 위한 컨테이너 클래스.
 */
public final class CompareFragment$Module extends BaseViewHolder{
	@InjectView(R.id.view_compare_module_item_txt) TextView txt;
	@InjectView(R.id.view_compare_module_item_ic) ImageView ic;

	/**
	 * 기본 생성자
	 *
	 * @param convertView 모듈 뷰.
	 * @param moduleTitle 모듈 타이틀.
	 * @param icRes 모듈 아이콘.
	 *
	 */
	public CompareFragment$Module(View convertView, String moduleTitle, Drawable icRes) {
		// txt and ic are used right after this call, so they must be bound to convertView's
		// children by then.
		super(convertView);
		txt.setText(moduleTitle);
		// Sets the text typeface per module, because these titles are not included in the
		// fragment's TypefaceApplier calls.
		txt.setTypeface(FontUtils.getTextTypeface(convertView.getContext()));
		ic.setImageDrawable(icRes);
	}
}
