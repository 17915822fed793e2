/*
 * Shows a day of app usage as a vertical timeline of sessions. onActivityCreated takes the
 * UseTimeStats held by MainActivity and passes its session list, per-app totals and total time to
 * TimeLineAdapter. It also resolves categories for the listed apps and starts a native ad load
 * that onDestroyView cancels. The adapter gives each session a gap proportional to its duration,
 * opens a stats panel with two pie charts for long sessions, and animates between gap and panel
 * when a row is tapped. Per-row state is keyed by adapter position, so the sort buttons, which
 * reverse the list, must clear it.
 */
package kr.co.evrolia.howuse.fragment.cover;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.format.DateUtils;
import android.text.style.TextAppearanceSpan;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import kr.co.evrolia.howuse.MainActivity;
import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.category.CategoryGetter;
import kr.co.evrolia.howuse.category.CategoryManager;
import kr.co.evrolia.howuse.db.UseTimeStats;
import kr.co.evrolia.howuse.db.measurable.AppMeasureItem;
import kr.co.evrolia.howuse.db.unit.ByApp;
import kr.co.evrolia.howuse.db.unit.SortModeListener;
import kr.co.evrolia.howuse.utils.AppUtils;
import kr.co.evrolia.howuse.utils.CategoryIcons;
import kr.co.evrolia.howuse.utils.ColorMapper;
import kr.co.evrolia.howuse.utils.DensityUtils;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.howuse.utils.NativeAdLoader;
import kr.co.evrolia.howuse.utils.TimeFormatUtils;
import kr.co.evrolia.howuse.utils.TimeUtils;
import kr.co.evrolia.howuse.utils.psparse.PSparseArray;
import kr.co.evrolia.howuse.utils.psparse.StatsParser;
import kr.co.evrolia.howuse.view.DailyPieChart;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.Subscriptions;

public class ByTimeLineFragment extends Fragment {

	@Bind(R.id.by_display_percent)  protected TextView           mSortDesc;
	@Bind(R.id.by_display_value)    protected TextView           mSortAsc;
	@Bind(R.id.by_recycler)         protected RecyclerView       mRecycler;
	@Bind(R.id.native_ad_container) protected ViewGroup          mNativeAdContainer;

	private TimeLineAdapter adapter;

	/**
	 * Starts as an already-unsubscribed value so onDestroyView can call unsubscribe even when
	 * onActivityCreated returned early and no ad load was started.
	 */
	private Subscription subscription = Subscriptions.unsubscribed();

	@SuppressLint("InflateParams") @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_by_items, container, false);
	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Fields are bound here, before onActivityCreated runs, because that method uses mRecycler
		// and the sort buttons.
		ButterKnife.bind(this, view);
	}

	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		FragmentActivity act = getActivity();
		// On these early returns adapter stays null, which onSortChanged checks for, and no ad
		// load starts.
		if(act == null) {
			return;
		}

		final MainActivity activity = (MainActivity)act;
		final UseTimeStats stats = activity.useTimeStats;
		if(stats == null) {
			return;
		}
		adapter = new TimeLineAdapter(getContext());
		adapter.setData(stats.getItems(), stats.getAppTotals(), stats.getTotalTime());
		mRecycler.setAdapter(adapter);

		// 각각의 정렬 버튼에 텍스트 셋팅 한다.
		mSortAsc.setText(getString(R.string.timeline_txt_asc));
		mSortDesc.setText(getString(R.string.timeline_txt_desc));
		mSortDesc.setSelected(true);

		final PSparseArray<ByApp> byApps = stats.getAppTotals();
		final CategoryManager manager = CategoryManager.getInstance(getContext());
		// Turns each app key in the totals into a value via getPkgByCateIdx, drops repeats and
		// hands the single resulting list to loadCategories. No scheduler is given, so this runs
		// synchronously on the calling thread.
		Observable.from(StatsParser.keys(byApps))
				.map(manager::getPkgByCateIdx)
				.distinct()
				.toList()
				.subscribe(list -> loadCategories(manager, list));

		// 네이티브 광고 로드
		subscription = NativeAdLoader.getInstance(activity).load(activity, mNativeAdContainer);
	}

	/**
	 * 카테고리 정보를 로드한 뒤 목록을 갱신한다.
	 */
	/* package */ final void loadCategories(CategoryManager manager, List unresolved) {
		// onUpdated refreshes only while the fragment is visible, so a callback that arrives after
		// the view is hidden or torn down does not notify the adapter.
		manager.addGetter(new CategoryGetter(unresolved) {
			@Override public void onUpdated() {
				// 반드시 visible상태일때만 refresh
				if(isVisible()) {
					refreshAdapter();
				}
			}
		});
	}

	@Override public void onDestroyView() {
		super.onDestroyView();
		// Cancels the ad load begun in onActivityCreated, or does nothing if the initial
		// unsubscribed value was never replaced.
		subscription.unsubscribe();
	}

	// 어답터에 변경 사항 알림
	private void refreshAdapter() {
		// Only the getter registered in loadCategories calls this; in onActivityCreated that
		// registration happens after adapter is set.
		adapter.notifyDataSetChanged();
	}

	/**
	 * 정렬을 순차 or 역순으로 바꿔주는 메소드.
	 */
	@OnClick({R.id.by_display_percent, R.id.by_display_value})
	public void onSortChanged(View view) {
		// The value button maps to mode 4 (ascending) and any other view, here the percent button,
		// maps to 3 (descending). Tapping the button of the mode already active does nothing.
		int newMode = view.getId() == R.id.by_display_value ? 4 : 3;
		if(adapter != null && newMode != adapter.sortMode) {

			// 최상단으로 스크롤한다.
			mRecycler.scrollToPosition(0);

			adapter.sortMode = newMode;
			// Reversing moves every item to a new position, so all position-keyed state is
			// dropped; otherwise a row would inherit another row's occurrence number and expanded
			// state. lastAnimatedPosition at -1 lets rows slide in again from the top.
			adapter.occurrences.clear();
			adapter.nameCounts.clear();
			adapter.boundPositions.clear();
			adapter.expanded.clear();
			adapter.lastAnimatedPosition = -1;
			// Order flips by reversing the list in place rather than re-sorting; setData stored
			// the list reference it was given, so that same list object is reordered.
			Collections.reverse(adapter.items);
			adapter.notifyDataSetChanged();

			mSortAsc.setSelected(adapter.sortMode == 4);
			mSortDesc.setSelected(adapter.sortMode == 3);
		}
	}

	/**
	 * Row holder whose view fields are filled in the constructor; it also keeps the row's current
	 * expand/collapse animator so a new tap can cancel one that is still running.
	 */
	protected static final class TimeLineItemHolder extends RecyclerView.ViewHolder {
	    @Bind(R.id.timeline_txtview_time)              protected TextView           mTxtTime;
	    @Bind(R.id.timeline_cate_ico)                  protected ImageView          mImgCate;
	    @Bind(R.id.timeline_app_ico)                   protected ImageView          mImgApp;
	    @Bind(R.id.timeline_usetime)                   protected TextView           mTxtUseTime;
	    @Bind(R.id.timeline_item_upper_line)           protected View               mUpper;
	    @Bind(R.id.timeline_item_bottom_line)          protected View               mBottom;
	    @Bind(R.id.timeline_expandable_item_space)     protected View               mSpace;
	    @Bind(R.id.timeline_content_holder)            protected View               mContentHolder;
	    @Bind(R.id.timeline_app_name)                  protected TextView           mTxtAppName;
	    @Bind(R.id.timeline_arrow)                     protected ImageView          mArrow;
	    @Bind(R.id.timeline_expandable_item_line)      protected LinearLayout       mLine;
	    @Bind(R.id.timeline_expandable_title)          protected TextView           mTitle;
	    @Bind(R.id.timeline_expandable_total_percent)  protected TextView           mTotal;
	    @Bind(R.id.timeline_expandable_app_percent)    protected TextView           mApp;
	    @Bind(R.id.timeline_expandable_total_chart)    protected DailyPieChart      mTotalChart;
	    @Bind(R.id.timeline_expandable_app_chart)      protected DailyPieChart      mAppChart;
	    @Bind(R.id.timeline_expandable_total)          protected TextView           mTotalTxt;
	    @Bind(R.id.timeline_expandable_this_app)       protected TextView           mAppTxt;

		private Animator animator;

		@Nullable public Animator getAnimator() {
			return animator;
		}

		/**
		 * Stores the animator and starts it at once; the caller must cancel any earlier one first,
		 * as onClick does, or two animations would write the same heights.
		 */
		public void setAnimator(@NonNull Animator animator) {
			this.animator = animator;
			this.animator.start();
		}

		public TimeLineItemHolder(View itemView) {
            super(itemView);
	        ButterKnife.bind(this, itemView);
	        FontUtils.applyFont(itemView.getContext(), mTxtTime, mTxtUseTime, mTotal, mApp);
        }

    }

    /**
     * Adapter and single click listener for all rows. occurrences, boundPositions and expanded are
     * keyed by adapter position and nameCounts by package name, so setData and onSortChanged clear
     * them whenever positions change meaning.
     */
    static final class TimeLineAdapter extends RecyclerView.Adapter implements View.OnClickListener {

		private Context           context;
		private CategoryManager   categories;
		private LayoutInflater    inflater;
	    private List<AppMeasureItem> items;
	    private PSparseArray<ByApp>  apps;
		private long totalMillis;
	    /**
	     * 3 is descending and 4 ascending, matching the percent and value sort buttons; bindItem
	     * uses it to number occurrences.
	     */
	    @SortModeListener.SortMode private int sortMode = 3;
	    /**
	     * occurrences maps a position to which use of its package that row is; nameCounts holds
	     * the running count per package; boundPositions marks positions already counted, so
	     * rebinding a row doesn't count it twice; expanded records whether each position's panel
	     * is open.
	     */
	    private final SparseIntArray              occurrences = new SparseIntArray();
	    private final HashMap<String, Integer>    nameCounts = new HashMap<>();
	    private final HashSet<Integer>            boundPositions = new HashSet<>();
		private final SparseBooleanArray          expanded = new SparseBooleanArray();

	    /**
	     * Gaps grow by HEIGHT_PER_BLOCK per whole BLOCK_MILLIS of use: a 23-minute session gives
	     * 23 / 5 = 4 blocks and 4 * 5 = 20 units of layout height, which LayoutParams takes as
	     * pixels.
	     */
	    private static final long BLOCK_MILLIS = DateUtils.MINUTE_IN_MILLIS * 5;
		/**
		 * Sessions of at least 15 minutes start expanded the first time their position binds.
		 */
		private static final long LONG_USE_MILLIS = DateUtils.MINUTE_IN_MILLIS * 15;
		private static final int HEIGHT_PER_BLOCK = 5; // 5분당 5pt

		/**
		 * Highest position that has played the slide-in animation; rows at or below it bind
		 * without animating, so scrolling back up does not replay it.
		 */
		private int lastAnimatedPosition = -1;

		/**
		 * Panel height, 220 dp converted to pixels once; the expand and collapse animators run
		 * between 0 and this value.
		 */
		private final int expandedHeight;

	    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		    bindItem((TimeLineItemHolder)holder, position);
	    }

	    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		    return createItemHolder(viewGroup, i);
	    }

	    public TimeLineAdapter(Context context) {
		    this.context = context;
		    this.categories = CategoryManager.getInstance(context);
		    this.inflater = LayoutInflater.from(context);
		    this.expandedHeight = DensityUtils.dpToPx(220);
	    }

	    public void setData(List<AppMeasureItem> items, PSparseArray<ByApp> appBy, long totalMillis) {
		    this.occurrences.clear();
		    this.nameCounts.clear();
		    this.boundPositions.clear();
			this.expanded.clear();
		    this.items = items;
		    this.apps = appBy;
		    this.totalMillis = totalMillis;
		    notifyDataSetChanged();
	    }

	    public AppMeasureItem getItem(int position) {
		    return items.get(position);
	    }

	    public TimeLineItemHolder createItemHolder(ViewGroup parent, int viewType) {
		    View v = inflater.inflate(R.layout.view_timeline_item, parent, false);
		    return new TimeLineItemHolder(v);
	    }

	    /**
		 * items 중 하나를 기반으로 뷰 홀더에 표시해 준다.
		 */
	    public void bindItem(TimeLineItemHolder holder, int position) {
			Context context = holder.itemView.getContext();
			AppMeasureItem item = items.get(position);
			String packageName = item.getPackageName();
			// key is the app id for the package; it indexes apps and the category name, and cate,
			// the category for that id, picks the icon and colors.
			int key = categories.getAppIdByPkg(packageName);
			int cate = categories.getAppIdByCateIdx(key);
			int cateBg = CategoryIcons.getIconResource(String.valueOf(cate));
			ByApp data = apps.get(key);

		    // Binding stops here and the row is hidden, so a recycled holder shows nothing stale.
		    if (data == null) {
			    holder.itemView.setVisibility(View.GONE);
			    return; // 데이터가 없으면 무시함.
		    }
		    holder.itemView.setVisibility(View.VISIBLE);

		    // 이전에 넣었던 데이터는 무시된다.
		    if (!boundPositions.contains(position)) {
				// Occurrence numbers follow the order in which positions are first bound: if
				// package A sits at positions 0, 2 and 5 and rows bind top-down, they get 1, 2 and
				// 3. Positions already in boundPositions keep their number.
				nameCounts.put(packageName, nameCounts.get(packageName) == null ? 1 : nameCounts.get(packageName) + 1); // 카운트를 하나씩 올린다.
				occurrences.put(position, nameCounts.get(packageName)); // occurrence값 새롭게 조정.
				boundPositions.add(position);
		    }

			// 애니메이션 구동
			animateItemIn(holder.itemView, position);

			//픽토 이미지 앱 아이콘으로 설정
			AppUtils.loadIcon(holder.mImgApp, packageName);

			String appName = AppUtils.getAppName(this.context, packageName);
			String appNameWithCate = appName + "  |  " + categories.getCategoryName(key, "System");
			SpannableStringBuilder spannableName = new SpannableStringBuilder(appNameWithCate);
			// Only the "|" separator gets the TimeLineBar style; indexOf locates the first "|" in
			// the text.
			spannableName.setSpan(new TextAppearanceSpan(this.context, R.style.TimeLineBar), appNameWithCate.indexOf("|"), appNameWithCate.indexOf("|") + "|".length(), 0);
			holder.mTxtAppName.setText(spannableName);

			// 카테고리
			holder.mImgCate.setImageResource(cateBg);

			// 시작 시간
			String startTime = TimeUtils.toDateTime(item.getStartTime()).toString("HH:mm");
		    holder.mTxtTime.setText(startTime);

			// 걸린 시간
			holder.mTxtUseTime.setText(TimeFormatUtils.formatDuration(item.getDuration()));

			// UI 적용
			holder.mBottom.setBackgroundResource(ColorMapper.getCategoryColorRes(cate));
			holder.mSpace.setBackgroundResource(ColorMapper.getCategoryColorRes(cate));

			// 처음 표시되는 항목을 오래 사용한 경우 펼친 상태로 둔다.
			if(expanded.indexOfKey(position) < 0 && item.getDuration() >= LONG_USE_MILLIS) {
				// Checked only for positions not yet in expanded, so a long row the user collapsed
				// stays collapsed on rebind. For example, a 20-minute session opens on first bind,
				// but once a tap stores false it is never reopened automatically.
				expanded.put(position, true);
			}

			boolean isExpand = expanded.get(position);

			// 콘텐츠 홀더 (통계쪽) 높이 조절
			if(isExpand) {
				// Open rows show the panel at full height with no gap and the arrow turned 90
				// degrees.
				holder.mSpace.getLayoutParams().height = 0;
				holder.mContentHolder.getLayoutParams().height = expandedHeight;
				holder.mArrow.setRotation(90);
			} else {
				int layoutHeight = 0;
				// 마지막 위치의 항목은 간격을 두지 않는다.
				if(position != getItemCount() - 1) {
					// The last row gets no gap; other rows use the same block formula as
					// createSpaceExpandAnimator, so a collapse animates back to exactly this
					// height.
					int heightWeight = (int) (item.getDuration() / BLOCK_MILLIS) * HEIGHT_PER_BLOCK;
					layoutHeight += heightWeight;
				}
				holder.mSpace.getLayoutParams().height = layoutHeight;
				holder.mArrow.setRotation(0);
				holder.mContentHolder.getLayoutParams().height = 0;
			}
			holder.mSpace.requestLayout();

		    // 라인 위아래 색상 적용
		    if (position == 0) {
			    holder.mUpper.setBackgroundResource(R.color.transparent); // 최초 아이템의 경우 lineUpper는 없다.
		    } else if (position > 0) {
			    // The upper segment takes the previous row's category color so the line looks
			    // continuous from row to row.
			    AppMeasureItem itemPrev = items.get(position - 1);
			    int keyPrev = categories.getAppIdByPkg(itemPrev.getPackageName());
			    int catePrev = categories.getAppIdByCateIdx(keyPrev);
			    holder.mUpper.setBackgroundResource(ColorMapper.getCategoryColorRes(catePrev));
		    }

		    if (position == getItemCount() - 1) {
			    holder.mBottom.setBackgroundResource(R.color.transparent); // 마지막 아이템의 경우 lineBottom은 없다.
		    }

			// 몇번째에 사용 횟수
			int usePosition = (sortMode == 3) ? (data.count - occurrences.get(position)) + 1 : occurrences.get(position);

			// 순번 문자열
			String txtUseTimePosition = usePosition + context.getString(R.string.th);

			// 전체 사용 횟수
			String txtUseTotal = data.count + context.getString(R.string.cnt);

			// The rank counts from the end in mode 3 (data.count 4 and occurrence 1 give 4 - 1 + 1
			// = 4) and is the occurrence itself in mode 4 (1); title inserts the total count and
			// this rank.
			String title = this.context.getString(R.string.timeline_expandable_title, txtUseTotal, txtUseTimePosition);

			// 확장 라인 색상 설정
			if (position == getItemCount() - 1) {
				holder.mLine.setBackgroundResource(R.color.transparent); // 마지막 아이템의 경우 확장 라인은 없다.
			} else {
				holder.mLine.setBackgroundResource(ColorMapper.getCategoryColorRes(cate));
			}

			// 앱 차트 색상 설정
			holder.mAppChart.setColor(ColorMapper.getCategoryColorRes(cate));

			// 순번 텍스트 스타일 적용
			SpannableStringBuilder spannableTime = new SpannableStringBuilder(title);
			// Each span is found by searching title for its own text, so it lands on its argument
			// wherever the format string places it.
			TextAppearanceSpan spanTime = new TextAppearanceSpan(this.context, R.style.TimeLineTitle);
			spannableTime.setSpan(spanTime, title.indexOf(txtUseTimePosition), title.indexOf(txtUseTimePosition) + txtUseTimePosition.length(), 0);

			// 사용횟수 텍스트 스타일 적용
			TextAppearanceSpan span2 = new TextAppearanceSpan(this.context, R.style.TimeLineTitle);
			spannableTime.setSpan(span2, title.indexOf(txtUseTotal), title.indexOf(txtUseTotal) + txtUseTotal.length(), 0);

			// 타이틀 텍스트 화면에 셋팅
			holder.mTitle.setText(spannableTime);

			// 퍼센트 셋팅
			float percentApp = (item.getDuration() / (float)data.usageTime * 100);
			// percentApp is this session's share of the app's total use, and percentUse is the
			// app's share of the whole period: 6 of 30 minutes gives 20.0, and 30 of 120 gives
			// 25.0. With a divisor of 0, float division yields Infinity or NaN instead of
			// throwing.
			float percentUse = (data.usageTime / (float)totalMillis * 100);  // 기간중 총 사용시간의 퍼센트

			// Charts get the truncated int while labels show one decimal in the default locale, so
			// 19.96 gives chart 19 and text "20.0%".
			holder.mAppChart.setProgress((int) percentApp);
			holder.mTotalChart.setProgress((int) percentUse);

			// 소숫점 첫째자리까지 나타내기
			String app = String.format("%.1f", percentApp) + "%";
			holder.mApp.setText(app);

			String total = String.format("%.1f", percentUse) + "%";
			holder.mTotal.setText(total);

			// 앱 이름이 패키지명과 같은지에 따라 해당위치에 앱명 넣기 (다를 경우 스타일 적용)
			if (appName.isEmpty() || appName.equals(packageName)) {
				// 전체 사용량
				String total2 = this.context.getString(R.string.timeline_expandable_total, this.context.getString(R.string.timeline_txt_this_app));
				// With no usable app name, the generic this-app text is used and no span is
				// applied, since there is no name to find in the string.
				holder.mTotalTxt.setText(total2);
				// 이 앱 사용량
				String app2 = this.context.getString(R.string.timeline_expandable_this_app, this.context.getString(R.string.timeline_txt_this_app));
				holder.mAppTxt.setText(app2);
			} else {
				// 전체 사용량
				String total2 = this.context.getString(R.string.timeline_expandable_total, appName);
				// 스타일 적용
				SpannableStringBuilder spannableName2 = new SpannableStringBuilder(total2);
				TextAppearanceSpan span3 = new TextAppearanceSpan(this.context, R.style.TimeLineTitle);
				spannableName2.setSpan(span3, total2.indexOf(appName), total2.indexOf(appName) + appName.length(), 0);
				holder.mTotalTxt.setText(spannableName2);

				// 이 앱 사용량
				String app2 = this.context.getString(R.string.timeline_expandable_this_app, appName);
				// 스타일 적용
				SpannableStringBuilder spannableName3 = new SpannableStringBuilder(app2);
				TextAppearanceSpan span4 = new TextAppearanceSpan(this.context, R.style.TimeLineTitle);
				spannableName3.setSpan(span4, app2.indexOf(appName), app2.indexOf(appName) + appName.length(), 0);
				holder.mAppTxt.setText(spannableName3);
			}

			// 클릭시 확장하기위해 홀더 세팅해놓음.
			holder.itemView.setTag(R.id.time_line_item_holder, holder);
			holder.itemView.setOnClickListener(this);
	    }

		// 처음 보여질 때 애니메이션 - 이후로는 상단을 가렸다가 다시 나타나도 쫘르륵 애니메이션이 표시되지 않도록 한다.
		private void animateItemIn(View itemView, int position) {
			// A recycled view may still be running the slide-in from its previous position, so
			// that animator, kept in a view tag, is cancelled before the new one starts.
			if(position > lastAnimatedPosition) {
				Animator oldAnim = (Animator) itemView.getTag(R.id.object_left_in_animator);
				if(oldAnim != null && oldAnim.isRunning()) {
					oldAnim.cancel();
				}
				Animator anim = AnimatorInflater.loadAnimator(itemView.getContext(), R.animator.object_left_in);
				anim.setTarget(itemView);
				itemView.setTag(R.id.object_left_in_animator, anim);
				anim.start();
				lastAnimatedPosition = position;
			}
		}

	    @Override public int getItemCount() {
		    return items == null ? 0 : items.size();
	    }

	    private ValueAnimator createExpandAnimator(final TimeLineItemHolder holder) {
		    ValueAnimator animator = ValueAnimator.ofInt(0, expandedHeight);
			animator.setInterpolator(new AccelerateDecelerateInterpolator());
			animator.addUpdateListener(animation -> onExpandContentUpdate(holder, animation));
		    return animator;
	    }

		/* package */ static void onExpandContentUpdate(TimeLineItemHolder holder, ValueAnimator valueAnimator) {
			// Writes each animated height into the panel's layout params and requests a layout so
			// the height changes during the animation.
			holder.mContentHolder.getLayoutParams().height = (int)valueAnimator.getAnimatedValue();
			holder.mContentHolder.requestLayout();
		}

	    private ValueAnimator createCollapseAnimator(final TimeLineItemHolder holder) {
			ValueAnimator animator = ValueAnimator.ofInt(expandedHeight, 0);
			animator.setInterpolator(new AccelerateDecelerateInterpolator());
			animator.addUpdateListener(animation -> onCollapseContentUpdate(holder, animation));
			return animator;
	    }

		/* package */ static void onCollapseContentUpdate(TimeLineItemHolder holder, ValueAnimator valueAnimator) {
			holder.mContentHolder.getLayoutParams().height = (int)valueAnimator.getAnimatedValue();
			holder.mContentHolder.requestLayout();
		}

	    private ValueAnimator createSpaceShrinkAnimator(final TimeLineItemHolder holder) {
		    ValueAnimator animator = ValueAnimator.ofInt(holder.mSpace.getLayoutParams().height, 0);
		    animator.addUpdateListener(animation -> onSpaceShrinkUpdate(holder, animation));
		    return animator;
	    }

		/* package */ static void onSpaceShrinkUpdate(TimeLineItemHolder holder, ValueAnimator valueAnimator) {
			// The arrow turns from 0 to 90 degrees with the animation's progress, e.g. 45 degrees
			// at halfway.
			int h = (int)valueAnimator.getAnimatedValue();
			holder.mSpace.getLayoutParams().height = h;
			holder.mSpace.requestLayout();
			float fraction = valueAnimator.getAnimatedFraction();
			holder.mArrow.setRotation(fraction * 90);
		}

	    private ValueAnimator createSpaceExpandAnimator(final TimeLineItemHolder holder) {
		    // Looks up the item by holder.getAdapterPosition, so the gap it restores matches the
		    // row currently shown.
		    AppMeasureItem item = getItem(holder.getAdapterPosition());
		    int layoutHeight = 0;
		    if(holder.getAdapterPosition() != getItemCount() - 1) {
			    int heightWeight = (int) (item.getDuration() / BLOCK_MILLIS) * HEIGHT_PER_BLOCK;
			    layoutHeight += heightWeight;
		    }
		    ValueAnimator anim = ValueAnimator.ofInt(0, layoutHeight);
		    anim.addUpdateListener(animation -> onSpaceExpandUpdate(holder, animation));
		    return anim;
	    }

		/* package */ static void onSpaceExpandUpdate(TimeLineItemHolder holder, ValueAnimator valueAnimator) {
			int h = (int)valueAnimator.getAnimatedValue();
			holder.mSpace.getLayoutParams().height = h;
			holder.mSpace.requestLayout();
			float fraction = valueAnimator.getAnimatedFraction();
			holder.mArrow.setRotation(90 - fraction * 90);
		}

	    @Override public void onClick(View v) {
		    TimeLineItemHolder holder = (TimeLineItemHolder)v.getTag(R.id.time_line_item_holder);
		    int position = holder.getAdapterPosition();

			Animator oldAnim = holder.getAnimator();
		    // A still-running set is cancelled so two sets don't write the panel and gap heights
		    // at once.
		    if(oldAnim != null && oldAnim.isRunning()) {
				oldAnim.cancel();
		    }

		    ValueAnimator contentAnimator;
		    ValueAnimator spaceAnimator;

			// State flips before animating. Content animators always start from 0 or
			// expandedHeight, so a tap mid-animation makes the panel jump to that end before
			// animating.
			if(expanded.get(position)) {
				// 닫힌다
				expanded.put(position, false);
				contentAnimator = createCollapseAnimator(holder);
				spaceAnimator = createSpaceExpandAnimator(holder);
			} else {
				// 열린다
				expanded.put(position, true);
				contentAnimator = createExpandAnimator(holder);
				spaceAnimator = createSpaceShrinkAnimator(holder);
			}

			AnimatorSet animatorSet = new AnimatorSet();
			// The set's 500 ms duration applies to both animators, which start together.
			animatorSet.setDuration(500);
			animatorSet.play(contentAnimator).with(spaceAnimator);
			holder.setAnimator(animatorSet);
	    }

    }

}
