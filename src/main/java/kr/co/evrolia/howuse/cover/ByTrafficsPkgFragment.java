/*
 * Totals traffic per package across every entry of a CoverEvtByTrafficsPkg traffic map, drops
 * small totals, and lists the rest, largest first, with a value or percent toggle. onViewCreated
 * injects the views and wraps a ByTrafficsPkgAdapter in a HeaderListAdapter. onActivityCreated
 * applies the mode from the arguments or restored state and posts a CoverSyncEvt. The rows are
 * rebuilt only in the Otto subscriber onCoverSync, and only while the fragment is visible.
 * setSortMode here updates sortMode alone, and saveState writes sortMode.
 */
package kr.co.evrolia.howuse.cover;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kr.co.evrolia.howuse.HostActivity;
import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.acomp.BaseFragment;
import kr.co.evrolia.howuse.cover.adapter.ByTrafficsPkgAdapter;
import kr.co.evrolia.howuse.cover.adapter.CoverTabPage;
import kr.co.evrolia.howuse.cover.adapter.HeaderListAdapter;
import kr.co.evrolia.howuse.cover.adapter.PackageTrafficTotal;
import kr.co.evrolia.howuse.cover.adapter.TrafficItem;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.howuse.utils.SpanStyler;
import kr.co.evrolia.howuse.zi.control.CoverEvtByTrafficsPkg;
import kr.co.evrolia.howuse.zi.control.CoverSyncEvt;
import kr.co.evrolia.support.font.TypefaceApplier;
import kr.co.evrolia.support.param.ArgBundle;

/**
 * 패키지별 트래픽 소모량
 * @see ByTrafficsPkgAdapter
 */
public class ByTrafficsPkgFragment extends BaseFragment implements CoverTabPage {
	
	private static final int[] titleIds = new int[] {
		R.string.by_traffic_title_blue,
		R.string.empty,
	};
	
	private static final int[] titleStyles = new int[] {
		R.style.style_of_format_c_8,
		0
	};
	
	@InjectView(R.id.by_title) TextView mTitle;
	@InjectView(R.id.by_display_percent) TextView mSortPer;
	@InjectView(R.id.by_display_value) TextView mSortValue;
	@InjectView(R.id.by_listview) ListView mListView;
	
	private ByTrafficsPkgAdapter contentAdapter;
	private HeaderListAdapter wrapperAdapter;
	/**
	 * Default value display, applied in onViewCreated before the argument is read.
	 */
	private int sortMode = 1;
	private int savedSortMode;
	
	/**
	 * The mode is stored only in the arguments bundle and read back with getInt in
	 * onActivityCreated.
	 */
	public static ByTrafficsPkgFragment newInstance(int sortMode) {
		ByTrafficsPkgFragment fragment = new ByTrafficsPkgFragment();
		Bundle bundle = new Bundle();
		ArgBundle args = new ArgBundle();
		args.wrap(bundle);
		args.putInt(sortMode);
		fragment.setArguments(bundle);
		return fragment;
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_by_list, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.inject(this, view);
		Context appContext = view.getContext().getApplicationContext();
		mSortValue.setText(R.string.by_display_traffic);
		TypefaceApplier.apply(FontUtils.getTypeface(appContext), null, mTitle, mSortPer, mSortValue);
		SpanStyler.setStyledText(mTitle, " ", titleStyles, titleIds);
		contentAdapter = new ByTrafficsPkgAdapter(appContext);
		wrapperAdapter = new HeaderListAdapter(contentAdapter);
		wrapperAdapter.setAbsListView(mListView);
		View headerView = new View(appContext);
		headerView.setMinimumHeight(((HostActivity)getActivity()).getBannerHeight());
		// Added before setAdapter, as older ListView versions require for footers; the cast fails
		// unless the host is a HostActivity.
		mListView.addFooterView(headerView);
		mListView.setAdapter(wrapperAdapter);
		setSortMode(sortMode);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Read before super.onActivityCreated and applied after it, so any value the super call
		// leaves in savedSortMode wins.
		savedSortMode = new ArgBundle().wrap(getArguments()).getInt();
		super.onActivityCreated(savedInstanceState);
		setSortMode(savedSortMode);
		// Requests data tagged with this class's name; rows appear only when a
		// CoverEvtByTrafficsPkg reaches onCoverSync.
		postEvent(new CoverSyncEvt(getClass().getName())); 
	}
	
   /**
	* 상태저장
	* @param bundle
	*/
	@Override
	protected void saveState(ArgBundle bundle) {
		super.saveState(bundle);
		// Saves sortMode, the mode last applied through setSortMode; restoreState loads it into
		// savedSortMode.
		bundle.putInt(sortMode);
	}
	
   /**
	* 상태복원
	* @param bundle
	*/
	@Override
	protected void restoreState(ArgBundle bundle) {
		super.restoreState(bundle);
		savedSortMode = bundle.getInt();
	}
	
	@OnClick(R.id.by_display_percent)
	public void onDisplayPercent() {
		setSortMode(2);
	}

	@OnClick(R.id.by_display_value)
	public void onDisplayValue() {
		setSortMode(1);
	}
	
   /**
	* 데이터 표시방식 변경
	* @param sortMode 1: 값 표시, 2: 퍼센트 표시
	*/
	public void setSortMode(int sortMode) {
		// Unlike the other list fragments, savedSortMode is not updated here. A value other than 1
		// or 2 selects neither toggle.
		boolean kr = sortMode == 2;
		this.sortMode = sortMode;
		if(contentAdapter != null) {
			contentAdapter.setDisplayMode(sortMode);
		}
		mSortPer.setSelected(kr);
		mSortValue.setSelected(sortMode == 1);
	}
	
	//////////////////////////////////////////////////////////////////////
	// Event handling
	///////////////////////////////////////////////////////////////////
	
   /**
	* 데이터 표시
	* @param e
	*/
	@Subscribe public void onCoverSync(CoverEvtByTrafficsPkg e) {
		if(!isVisible()) {
			return; // 화면에 표시되고 있지 않다면, 무시
		}
		if(getActivity() == null) {
			return; // 예외상황: 종료 직전 처리
		}
		// Both adapters are cleared before refilling, so each event replaces the previous rows.
		wrapperAdapter.reset();
		contentAdapter.clear();
		LongSparseArray<TrafficItem> totalMap = e.getTrafficMap();
		int size = totalMap.size();
		Map<String, PackageTrafficTotal> pkgToTotal = new HashMap<>();
		for(int i=0;i<size;i++) {
			TrafficItem[] children = totalMap.valueAt(i).children;
			// Entries with null or empty children add nothing. A package appearing under several
			// entries gets one total that sums rxBytes plus txBytes from all of them.
			if(children != null && children.length > 0) {
				for(TrafficItem item : children) {
					PackageTrafficTotal total = pkgToTotal.get(item.packageName);
					if(total == null) {
						pkgToTotal.put(item.packageName, new PackageTrafficTotal(item.packageName, item.rxBytes + item.txBytes));
					} else {
						total.totalBytes += item.rxBytes + item.txBytes;
					}
				}
			}
		}
		// Iterates over a copy of the key set so entries can be removed from pkgToTotal inside the
		// loop without a ConcurrentModificationException.
		Set<String> pkgIds = new HashSet<String>(pkgToTotal.keySet());
		for(String pkgId : pkgIds) {
			PackageTrafficTotal total = pkgToTotal.get(pkgId);
			// 99KB 미만 사용한 패키지는 제외
			if(total.totalBytes < 101376.0) {
				pkgToTotal.remove(pkgId);
			}
		}
		List<PackageTrafficTotal> trafficList = new ArrayList<PackageTrafficTotal>(pkgToTotal.values());
		// Reverses PackageTrafficTotal's natural ordering, so the largest totals come first.
		Collections.sort(trafficList, Collections.reverseOrder());
		contentAdapter.addAll(trafficList);
	}
	
}
