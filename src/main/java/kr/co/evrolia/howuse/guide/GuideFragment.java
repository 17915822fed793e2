/*
 * Shows one page of the tutorial. The page number comes from the arguments Bundle built by
 * newInstance and selects the same position in four parallel arrays of header, title, content and
 * image resources. Lifecycle order matters here. onCreate reads the index and onViewCreated binds
 * the views. Only onActivityCreated, which runs after both, writes the text and image into them.
 */
package kr.co.evrolia.howuse.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.acomp.BaseFragment;

/**
 * 가이드 프래그먼트
 * 권한 설정시 사용 설명을 위한 프래그먼트
 */
public class GuideFragment extends BaseFragment {

	/**
	 * The four arrays are parallel and each holds four entries, so valid page indexes are 0 to 3;
	 * any other index makes onActivityCreated throw ArrayIndexOutOfBoundsException.
	 */
	private final static int headerIds[] = {
		R.string.tutorial_header_0, R.string.tutorial_header_1, R.string.tutorial_header_2, R.string.tutorial_header_3
	};
	private final static int titleIds[] = {
		R.string.tutorial_title_0, R.string.tutorial_title_1, R.string.tutorial_title_2, R.string.tutorial_title_3
	};
	private final static int contentIds[] = {
		R.string.tutorial_content_0, R.string.tutorial_content_1, R.string.tutorial_content_2, R.string.tutorial_content_3
	};
	private final static int imageIds[] = {
		R.drawable.first_tuto0, R.drawable.first_tuto1, R.drawable.first_tuto2, R.drawable.first_tuto3
	};

	private final static String PAGE_IDX_KEY = "PAGE_IDX";

	@BindView(R.id.guide_header) protected TextView mHeader;
	@BindView(R.id.guide_title) protected TextView mTitle;
	@BindView(R.id.guide_desc) protected TextView mDesc;
	@BindView(R.id.guide_image) protected ImageView mImgView;

	private int pageIndex;

	/**
	 * Returns a FragmentItem pairing the class with its arguments rather than a fragment instance;
	 * for example newInstance(2) gives a page showing tutorial_header_2, tutorial_title_2,
	 * tutorial_content_2 and first_tuto2.
	 */
	public static FragmentItem newInstance(int pageIndex) {
		Bundle b = new Bundle();
		b.putInt(PAGE_IDX_KEY, pageIndex);
		return new FragmentItem(GuideFragment.class, b);
	}

	/**
	 * Fragment 할당시 데이터 셋팅
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The bound fields are non-null here only because onViewCreated has already run
		// ButterKnife.bind.
		mHeader.setText(getResources().getString(headerIds[pageIndex]));
		mTitle.setText(getResources().getString(titleIds[pageIndex]));
		mDesc.setText(getResources().getString(contentIds[pageIndex]));
		mImgView.setImageResource(imageIds[pageIndex]);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no arguments, or no PAGE_IDX entry, the index stays 0 and the first page is shown.
		if(getArguments() != null){
			pageIndex = getArguments().getInt(PAGE_IDX_KEY);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_guide, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		setUnbinder(ButterKnife.bind(this, view));

	}
}
