/*
 * Feeds the expandable per-app usage list with one title row and one content row per AppUsageItem.
 * notifyDataSetChanged recomputes the grand total that getTitleView divides each item's time by,
 * giving its percentage and progress bar. getContentView2 fills the average, run count, last run,
 * label and lock text, using getLimit, which subclasses override along with isLocked. Visibility
 * of the recommendation view is refreshed for one row when it expands, and for every weakly held
 * content holder in refreshRecommands.
 */
package kr.co.evrolia.howuse.cover.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.a.y;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Map;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.utils.SpanStyler;
import kr.co.evrolia.howuse.utils.DateFormatter;
import kr.co.evrolia.howuse.preference.store.AppPreferenceStore;
import kr.co.evrolia.howuse.preference.store.CategoryPreferences;
import kr.co.evrolia.support.param.DurationFormatter;
import kr.co.evrolia.support.param.ErrorReporter;
import kr.co.evrolia.support.param.SupportConfig;
import kr.co.evrolia.support.font.TypefaceApplier;

/**
 * 앱별 트래킹 목록 어댑터
 */
public class ByAppsAdapter extends ExpandableAdapter<AppUsageItem> {
	
	/**
	 * Sum of every item's totalTime and the 100% base for getTitleView; it goes stale if items
	 * change without a notifyDataSetChanged call.
	 */
	private double totalTime;
	
	private PackageManager packageManager;
	
	private boolean guideShown;
	
	private View.OnClickListener recommandClickListener;
	
	/**
	 * Weak references to each inflated content holder let refreshRecommands reach rows without
	 * keeping them alive; a cleared reference yields null, which updateRecommandVisibility
	 * ignores.
	 */
	private HashSet<WeakReference<ByAppsAdapter$Cvh>> holders = new HashSet<>();
	
	// 잠금 문자열 형식
	private int[] lockStyles = new int[] {R.style.c2px36, 0};
	/**
	 * Passed to SpanStyler with the two lock strings: the remaining duration and the remains
	 * label.
	 */
	private int[] lockSpans = new int[] {0, 4};
	
	/**
	 * Constructor
	 * @param context Context
	 * @param recommandClickListener {@link View.OnClickListener}
	 */
	public ByAppsAdapter(@y Context context, @y View.OnClickListener recommandClickListener) {
		super(context);
		this.packageManager = context.getPackageManager();
		this.recommandClickListener = recommandClickListener;
		AppPreferenceStore appPref = AppPreferenceStore.getInstance(this.context);
		guideShown = appPref.guide.get();
	}
	
	/**
	 * 전체 아이템 재로드시 전체 데이터 합산을 위해 오버라이드함.
	 */
	@Override
	public void notifyDataSetChanged() {
		totalTime = 0;
		// The total is rebuilt before the base notification, so rows redrawn afterwards read the
		// new base.
		for (int i = 0, k = getCount(); i < k; i++) {
			AppUsageItem item = getItem(i);
			totalTime += item.totalTime;
		}
		super.notifyDataSetChanged();
	}

	/*
	 * (non-Javadoc)
	 * @see kr.co.evrolia.howuse.cover.adapter.ExpandableAdapter#getTitleView(int, android.view.View, android.view.ViewGroup)
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getTitleView(int position, View convertView, ViewGroup parent) {
		ByAppsAdapter$Tvh holder;
		// Typefaces are applied only at inflation; a recycled row keeps them and returns its
		// holder from the tag.
		if(convertView == null) {
			convertView = layoutInflater.inflate(R.layout.view_expandable_title_app, parent, false);
			holder = new ByAppsAdapter$Tvh(convertView);
			TypefaceApplier.apply(titleTypeface, null, holder.name); // Typeface 적용
			TypefaceApplier.apply(labelTypeface, null, holder.value); // Typeface 적용
			convertView.setTag(holder);
		} else {
			holder = (ByAppsAdapter$Tvh) convertView.getTag();
		}
		holder.position = position;
		AppUsageItem item = getItem(position);
		// Share of the grand total in percent, computed in double; for example, 30 out of a total
		// of 120 gives 25.0.
		double relativeValue = item.totalTime / totalTime * 100d;
		if(getViewMode() == 2) {
			// In view mode 2 the name shows the share with two decimals and a styled percent sign,
			// so 25.0 becomes 25.00%; other modes show the formatted duration.
			SpanStyler.setStyledText(holder.name, "", new int[] {0, R.style.style_of_format_by_apps_per}, new String[] {String.format("%.2f", relativeValue), "%"});
			holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, percentTextSize);
		} else {
			holder.name.setText(DurationFormatter.format(item.totalTime));
			holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}
		
		try {
			// getApplicationIcon throws when the package is no longer installed, and the fallback
			// icon covers that case.
			holder.icon.setImageDrawable(packageManager.getApplicationIcon(item.packageName));
		} catch (Exception e) {
			holder.icon.setImageResource(R.drawable.ico_notfind);
		}
		
		// 잠금 적용
		boolean locked = isLocked(item.packageName);
		holder.sic.setVisibility(View.VISIBLE);
		// Resource 0 clears the image for unlocked apps while the view stays visible.
		holder.sic.setImageResource(locked ? R.drawable.more_ico_lock : 0);
		// The whole percent is floored at 1 and multiplied by 10: 25.7% gives 250 and 0.3% gives
		// 10, so tiny shares still show a sliver.
		holder.progress.setProgress(Math.max((int)(relativeValue), 1) * 10); // 백분율(min 1%)에 * 10
		
		return convertView;
	}
	
	/**
	 * PackageName의 잠금 처리 확인
	 * Override하여 사용
	 * 
	 * @param packageName PackageName
	 * @return 잠금 처리 여부
	 */
	public boolean isLocked(String packageName) {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * @see kr.co.evrolia.howuse.cover.adapter.ExpandableAdapter#getContentView2(int, android.view.View, android.view.ViewGroup)
	 */
	@SuppressLint("InflateParams")
	@Override
	public View getContentView2(int position, View convertView, ViewGroup parent) {
		ByAppsAdapter$Cvh holder;
		if(convertView == null) {
			// The click listener and typefaces are set once per inflated row, and each new holder
			// is registered in holders for later recommendation refreshes.
			convertView = layoutInflater.inflate(R.layout.view_expandable_content_app_recommand, parent, false);
			holder = new ByAppsAdapter$Cvh(convertView);
			holder.recommand.setOnClickListener(recommandClickListener);
			TypefaceApplier.apply(valueTypeface, null, holder.avgValue, holder.cntValue, holder.recentValue); // Value Typeface 적용
			TypefaceApplier.apply(labelTypeface, null, holder.name, holder.avgName, holder.cntName, holder.recentName, holder.lock); // label Typeface 적용
			convertView.setTag(holder);
			holders.add(new WeakReference<ByAppsAdapter$Cvh>(holder));
		} else {
			holder = (ByAppsAdapter$Cvh) convertView.getTag();
		}
		holder.position = position;
		AppUsageItem item = getItem(position);
		// Average time per run; Math.max keeps a run count of 0 from dividing by zero, so 90000
		// with 0 runs shows 90000, and with 3 runs shows 30000.
		holder.avgValue.setText(DurationFormatter.format(item.totalTime / Math.max(1, item.runCount)));
		holder.cntValue.setText(Integer.toString(item.runCount));
		String ymdhmsString = DateFormatter.format(context, R.string.format_ymdhms, item.lastRun);
		holder.recentValue.setText(ymdhmsString);
		holder.name.setText(item.label);
		
		// 추천 애드온 설정 (패키지 이름을 tag로)
		holder.recommand.setTag(item.packageName);
		
		// 잠금처리된 앱의 경우
		long limit = getLimit(item.packageName);
		// A negative limit means no limit and hides the lock text. At or past the limit the
		// over-limit text shows; otherwise the remaining time shows, so a limit of 3600000 with a
		// total of 1000000 leaves 2600000.
		if(limit >= 0) {
			holder.lock.setVisibility(View.VISIBLE);
			if(item.totalTime >= limit) {
				holder.lock.setText(context.getString(R.string.over_time_limit));
			} else {
				SpanStyler.setStyledText(holder.lock, " ", lockStyles, new String[] {DurationFormatter.format(limit - item.totalTime), context.getString(R.string.remains)}, lockSpans);
			}
		} else {
			holder.lock.setVisibility(View.GONE);
		}
		
		return convertView;
	}
	
	/**
	 * PackageName의 잠금 시간 가져옴.
	 * Override하여 사용
	 * 
	 * @param packageName PackageName
	 * @return 잠금 시간 (제한이 없으면 음수)
	 */
	public long getLimit(String packageName) {
		return -1;
	}
	
	/**
	 * 아이템이 닫힘
	 */
	@Override
	public void onItemCollapsed(int position) {
		super.onItemCollapsed(position);
		// Only the first collapse writes the preference; later collapses find the flag already
		// true.
		if(!guideShown) {
			guideShown = true;
			AppPreferenceStore.getInstance(context).guide.set(guideShown);
		}
	}

	/**
	 * 아이템이 열림
	 */
	@Override
	public void onItemExpanded(int position) {
		super.onItemExpanded(position);
		try {
			// The expanded row's content view may be null, which gives a null holder that is then
			// ignored; any exception here leaves the recommendation view unchanged.
			View contentView = getContentView(position);
			ByAppsAdapter$Cvh holder = contentView == null ? null : (ByAppsAdapter$Cvh) contentView.getTag();
			AppPreferenceStore appPref = AppPreferenceStore.getInstance(context);
			Map<String, String> installed = appPref.recommandFilter.get();
			Map<String, String> categories = CategoryPreferences.getInstance(context).categories.get();
			updateRecommandVisibility(holder, installed, categories);
		} catch (Exception e) {}
		
	}
	
	/*
	 * (non-Javadoc)
	 * @see kr.co.evrolia.howuse.cover.adapter.ExpandableAdapter#findProgressBar(android.view.View)
	 */
	@Override
	public ProgressBar findProgressBar(View convertView) {
		return (ProgressBar) convertView.findViewById(R.id.expandable_title_progress);
	}
	
	/*
	 * (non-Javadoc)
	 * @see kr.co.evrolia.howuse.cover.adapter.ExpandableAdapter#getTitleHeightRes()
	 */
	@Override
	public int getTitleHeightRes() {
		// Dimension resource ids handed to the base class for title and content row heights.
		return R.dimen.px34;
	}

	/*
	 * (non-Javadoc)
	 * @see kr.co.evrolia.howuse.cover.adapter.ExpandableAdapter#getContentHeightRes()
	 */
	@Override
	public int getContentHeightRes() {
		return R.dimen.px26;
	}
	
	/**
	 * 추천 뷰의 상태를 갱신한다.
	 * 
	 * @param holder 해당하는 holder (없으면 null)
	 * @param recommandFilter 추천에서 제외할 패키지 맵
	 * @param categories 구분된 카테고리 맵
	 */
	private void updateRecommandVisibility(ByAppsAdapter$Cvh holder, Map<String, String> recommandFilter, Map<String, String> categories) {
		// Nothing changes unless the recommendation view exists and is attached to a parent.
		if(holder != null && holder.recommand != null && holder.recommand.getParent() != null) {
			try {
				if(SupportConfig.enabled) {
					String tag = (String) holder.recommand.getTag();
					// The tag is the package name set in getContentView2. The view shows only when
					// support is enabled, the package is absent from the exclusion map, and its
					// category exists and is not "0".
					if(!TextUtils.isEmpty(tag) && !recommandFilter.containsKey(tag)) {
						String categoryNum = categories.get(tag);
						if(categoryNum != null && !"0".equals(categoryNum)) {
							holder.recommand.setVisibility(View.VISIBLE);
							return;
						}
					}
				}
			} catch (Exception e) {
				ErrorReporter.report(e);
			}

			// Every other path, including a reported exception, hides the view, so a recycled row
			// does not keep the previous app's recommendation after an update.
			holder.recommand.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 보관된 모든 추천 뷰의 상태를 갱신한다.
	 */
	public void refreshRecommands() {
		if(holders.size() == 0) return;
		
		AppPreferenceStore appPref = AppPreferenceStore.getInstance(context);
		Map<String, String> installed = appPref.recommandFilter.get();
		Map<String, String> categories = CategoryPreferences.getInstance(context).categories.get();
		for(WeakReference<ByAppsAdapter$Cvh> ref : holders) {
			ByAppsAdapter$Cvh holder = ref.get();
			updateRecommandVisibility(holder, installed, categories);
		}
	}
}
