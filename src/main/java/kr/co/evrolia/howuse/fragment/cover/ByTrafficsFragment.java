/*
 * Shows one list row per time key of the traffic data held by MainActivity. Each row gives that
 * period's traffic total, a gauge of its share of all traffic, its date, and an expandable panel
 * of up to seven category entries. onActivityCreated hands stats.getTrafficByTime() to
 * ByTrafficsAdapter, whose setUsageData sums the grand total that every row's percentage divides
 * by. Tapping either header switches the adapter's sortMode between a formatted amount and a
 * percent, then rebinds all rows. Tapping a row animates its height between collapsed and computed
 * expanded sizes, with expanded positions remembered in a SparseBooleanArray.
 */
package kr.co.evrolia.howuse.fragment.cover;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kr.co.evrolia.howuse.MainActivity;
import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.category.CategoryManager;
import kr.co.evrolia.howuse.db.UseTimeStats;
import kr.co.evrolia.howuse.db.unit.SortModeListener;
import kr.co.evrolia.howuse.utils.AppUtils;
import kr.co.evrolia.howuse.utils.CollectionUtils;
import kr.co.evrolia.howuse.utils.DensityUtils;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.howuse.utils.NativeAdLoader;
import kr.co.evrolia.howuse.utils.TimeUtils;
import kr.co.evrolia.howuse.utils.psparse.PLongSparseArray;
import kr.co.evrolia.howuse.utils.psparse.PSparseLongArray;

import rx.Subscription;
import rx.subscriptions.Subscriptions;

/**
 * 어플리케이션 사용트래픽 확인
 */
public class ByTrafficsFragment extends Fragment implements View.OnClickListener, SortModeListener {

    @Bind(R.id.by_display_percent)
    protected TextView mSortPer;
    @Bind(R.id.by_display_value)
    protected TextView mSortValue;

    @Bind(R.id.by_recycler)
    protected RecyclerView mRecycler;

    @Bind(R.id.native_ad_container)
    protected ViewGroup mNativeAdContainer;

    private ByTrafficsAdapter adapter;

    /**
     * Starts as an already-unsubscribed Subscription so onDestroyView can call unsubscribe even
     * when onActivityCreated returned early and no ad load began.
     */
    private Subscription adLoadSubscription = Subscriptions.unsubscribed();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_by_items, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding here, before onActivityCreated runs, lets the later steps use mRecycler,
        // mSortValue and mSortPer directly.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final FragmentActivity activity = getActivity();
        if(activity == null) return;
        // Assumes the host is MainActivity; if its useTimeStats is not ready yet, the fragment
        // stops here and no adapter is set.
        final UseTimeStats stats = ((MainActivity) activity).useTimeStats;
        if(stats == null) return;
        adapter = new ByTrafficsAdapter(getContext());
        // setUsageData must run before the adapter is attached, since it stores the rows and
        // computes the total that onBindViewHolder divides by.
        adapter.setUsageData(stats.getTrafficByTime());
        mRecycler.setAdapter(adapter);
        mSortValue.setText(getString(R.string.by_display_traffic));
        mSortPer.setOnClickListener(this);
        mSortValue.setOnClickListener(this);
        // Value mode (sortMode 1) is the adapter's default, so the value header starts selected to
        // match.
        mSortValue.setSelected(true);
        adLoadSubscription = NativeAdLoader.getInstance(activity).load(activity, mNativeAdContainer);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adLoadSubscription.unsubscribe();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.by_display_value || v.getId() == R.id.by_display_percent) {
            // Mode 1 shows each row's traffic amount and mode 2 its percent of the grand total.
            // notifyDataSetChanged rebinds every row so the texts change, and the two headers'
            // selected states mirror the new mode.
            adapter.sortMode = (v.getId() == R.id.by_display_value ? 1 : 2);
            adapter.notifyDataSetChanged();
            mSortPer.setSelected(adapter.sortMode == 2);
            mSortValue.setSelected(adapter.sortMode == 1);
        }
    }

    public static final class ByTrafficsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
            implements View.OnClickListener {

        private Context context;
        private LayoutInflater inflater;
        private CategoryManager categoryManager;

        /**
         * Outer keys are time values, one list row each; each inner array maps a category id to
         * that period's traffic.
         */
        private PLongSparseArray<PSparseLongArray> usageByApp;

        /**
         * Collapsed row height, 48dp in pixels; the expanded height adds 75dp (categoryRowHeight)
         * for each shown category row.
         */
        private final int collapsedHeight;
        private final int categoryRowHeight;

        /**
         * Sum of every usage value across all rows, recomputed by setUsageData; each row's percent
         * is its own total divided by this.
         */
        private long totalTraffic = 0;

        /**
         * Highest position that has played the entrance animation; rows at or below it are not
         * animated.
         */
        private int lastAnimatedPosition = 0;
        /**
         * Expansion state keyed by adapter position; positions never put read as false, meaning
         * collapsed.
         */
        private SparseBooleanArray expandedItems = new SparseBooleanArray();

        // 1: 값 표시, 2: 퍼센트 표시
        private @SortMode int sortMode = 1;

        /**
         * Pixel sizes are converted once here and reused for every row's height.
         */
        private ByTrafficsAdapter(final Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            categoryManager = CategoryManager.getInstance(context);
            collapsedHeight = DensityUtils.dpToPx(48);
            categoryRowHeight = DensityUtils.dpToPx(75);
        }

        @Override
        public int getItemViewType(int position) {
            // Every row uses the same layout, so one view type suffices.
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View view = inflater.inflate(R.layout.view_expandable_apps, parent, false);
            return new ByTrafficsHolder(context, view);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            // 해당 뷰 홀더
            final ByTrafficsHolder viewHolder = (ByTrafficsHolder) holder;

            // 사용시간
            final long keyTime = usageByApp.keyAt(position);

            // 카테고리 별 계산용
            Map<String, Long> categoryUsage = new HashMap<String, Long>();
            // 총 사용량
            float totalValue = 0;

            // 카테고리 별 사용량 추출
            final PSparseLongArray stats = usageByApp.get(keyTime);
            // Sums this row's total while collecting each category's usage under the string
            // getPkgByCateIdx returns. If two ids gave the same string, put keeps only the later
            // value, although both are already counted in totalValue.
            final int size = stats.size();
            for(int i = 0; i < size; i++) {
                final int categoryId = stats.keyAt(i);
                final long value = stats.get(categoryId);
                totalValue += value;
                categoryUsage.put(categoryManager.getPkgByCateIdx(categoryId), value);
            }

            // 사용량 순으로 소트
            final Map<String, Long> sortedCategoryUsage = CollectionUtils.sortByValue(categoryUsage);

            // 총 사용량 퍼센테지
            final double totalPercent = totalValue / totalTraffic * 100;

            // 이름
            final String name;
            // totalPercent is the row total over totalTraffic times 100, for example 250 of 1000
            // gives 25.0. Mode 2 prints it as "25.00%", and the gauge below gets max(25, 1) * 10 =
            // 250; a row under 1% still gets 10. Mode 1 instead joins the two strings
            // formatTraffic returns.
            if (sortMode == 1) {
                // 값 기준 소트
                String[] network = DensityUtils.formatTraffic((long) totalValue);
                name = String.format(Locale.getDefault(), "%s%s", network[0], network[1]);
            } else {
                // 퍼센트 기준 소트
                name = String.format(Locale.getDefault(), "%.2f%%", totalPercent);
            }
            // 이름 설정
            viewHolder.name.setText(name);

            // 게이지 설정
            viewHolder.progress.setProgress(Math.max((int) totalPercent, 1) * 10);

            // 확장 여부 설정
            boolean expanded = expandedItems.get(position);
            // Visibility and enabled state are reset from expandedItems on every bind because a
            // recycled holder may still show another position's state.
            viewHolder.content.setVisibility(expanded ? View.VISIBLE : View.GONE);
            viewHolder.content.setEnabled(expanded);

            // 등장 애니메이션
            animateItemEntrance(viewHolder.rootView, position);

            // 클릭 리스너
            viewHolder.rootView.setTag(holder);
            // The holder is stored as the root's tag so the adapter's single shared onClick can
            // find which row was tapped.
            viewHolder.rootView.setOnClickListener(this);

            // 사용 날짜
            viewHolder.value.setText(DateFormat.getDateInstance().format(TimeUtils.toDateTime(keyTime).toDate()));

            // 카테고리 별 사용량 높이 및 바인딩
            viewHolder.expandedHeight = 0;
            // Fills slots 0 to 6 in the key order of sortedCategoryUsage. Slots beyond the
            // category count are bound with a null name, which clears them so a recycled row shows
            // no stale entries.
            List<String> categorys = new ArrayList<>(sortedCategoryUsage.keySet());
            int count = categorys.size();
            // Seven matches the lengths of ics and values in ByTrafficsHolder.
            int listSize = 7;
            for(int c = 0; c < listSize; c++) {
                if(count > c) {
                    String categoryName = categorys.get(c);
                    Long value = sortedCategoryUsage.get(categoryName);
                    bindCategory(viewHolder, categoryName, value == null ? 0 : value, c);
                } else {
                    bindCategory(viewHolder, null, 0, c);
                }
                // Only slots 0 to 3 have row containers, so only they are shown or hidden and add
                // height. For example, five categories give 4 × 75dp plus collapsedHeight, 348dp
                // in all, while slot 4's icon and value are still bound.
                if(c < 4) {
                    viewHolder.lys[c].setVisibility(count > c ? View.VISIBLE : View.GONE);
                    if(count > c) {
                        viewHolder.expandedHeight += categoryRowHeight;
                    }
                }
            }

            // 확장시 높이 설정
            viewHolder.expandedHeight += collapsedHeight;
            // Setting the height directly makes a rebound row match its stored expansion state
            // without animating.
            viewHolder.rootView.getLayoutParams().height = expanded ? viewHolder.expandedHeight : collapsedHeight;
        }

        /**
         * Writes one slot. A null categoryName clears its value text and its name, where a name
         * view exists, and hides its icon. Otherwise the value is formatTraffic's parts joined
         * with no separator, and the label and icon are looked up from categoryName through
         * AppUtils.
         */
        private void bindCategory(ByTrafficsHolder viewHolder, String categoryName, long value, int index) {
            // 값
            String networkValue = categoryName == null ? null : TextUtils.join("", DensityUtils.formatTraffic(value));
            // 이름
            if(viewHolder.names.length > index) {
                viewHolder.names[index].setText(categoryName == null ? null : AppUtils.getAppLabel(context, categoryName));
            }
            // 사용량
            viewHolder.values[index].setText(networkValue);
            // 아이콘
            if(categoryName != null) {
                viewHolder.ics[index].setVisibility(View.VISIBLE);
                AppUtils.loadIcon(viewHolder.ics[index], categoryName);
            } else {
                viewHolder.ics[index].setVisibility(View.GONE);
            }
        }

        // 새로운 아이템인경우 애니메이션 효과
        private void animateItemEntrance(View root, int position) {
            // Only positions beyond the highest one animated so far play the animation, so
            // position 0 never animates and scrolling back up replays nothing.
            if (position > lastAnimatedPosition) {
                // A recycled root may still carry an animator from its last position; it is
                // cancelled before a new one targets the same view.
                Animator holderAnimator = (Animator) root.getTag(R.id.object_left_in_animator);
                if(holderAnimator != null) {
                    if(holderAnimator.isRunning()) {
                        holderAnimator.cancel();
                    }
                }
                // 로딩 애니메이션 설정
                final Animator animator = AnimatorInflater.loadAnimator(root.getContext(), R.animator.object_left_in);
                animator.setTarget(root);
                root.setTag(R.id.object_left_in_animator, animator);
                animator.start();
                lastAnimatedPosition = position;
            }
        }

        /**
         * Expanding shows and enables content first so it is laid out while the height grows.
         * Collapsing only records false and shrinks the height, leaving content visible until the
         * row is rebound. Both run 500 ms between collapsedHeight and the expandedHeight from the
         * holder's last bind.
         */
        @Override
        public void onClick(View v) {
            // 해당 뷰 홀더
            final ByTrafficsHolder viewHolder = (ByTrafficsHolder) v.getTag();
            // 리스트 포지션
            final int position = viewHolder.getAdapterPosition();
            // 애니메이션
            final ValueAnimator animator;
            if(!expandedItems.get(position)) {
                viewHolder.content.setVisibility(View.VISIBLE);
                viewHolder.content.setEnabled(true);
                expandedItems.put(position, true);
                animator = ValueAnimator.ofInt(collapsedHeight, viewHolder.expandedHeight);
            } else {
                expandedItems.put(position, false);
                animator = ValueAnimator.ofInt(viewHolder.expandedHeight, collapsedHeight);
            }
            animator.setDuration(500);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addUpdateListener(animation -> updateExpandHeight(v, animation));
            animator.start();
        }

        /**
         * Runs on each animation frame: it copies the animated int into the tapped view's layout
         * height and requests layout, because changing LayoutParams alone does not re-measure the
         * view.
         */
        static void updateExpandHeight(View view, ValueAnimator valueAnimator) {
            view.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
            view.requestLayout();
        }

        @Override
        public int getItemCount() {
            // An adapter with no data yet reports no rows.
            return usageByApp == null ? 0 : usageByApp.size();
        }

        /**
         * Recomputes totalTraffic from zero over every time key and category. For example, rows of
         * 300 and 700 give 1000, shown as 30.00% and 70.00% with gauges of 300 and 700. usageByApp
         * must not be null, since size() is called on it directly.
         */
        public void setUsageData(PLongSparseArray<PSparseLongArray> usageByApp) {
            this.usageByApp = usageByApp;
            totalTraffic = 0;

            int size = usageByApp.size();
            for(int i = 0; i < size; i++) {
                long key =  usageByApp.keyAt(i);
                PSparseLongArray stats = usageByApp.get(key);
                int dataTotalSize = stats.size();
                for(int n = 0; n < dataTotalSize; n++) {
                    int categoryId = stats.keyAt(n);
                    long usage = stats.get(categoryId);
                    totalTraffic += usage;
                }
            }
        }
    }

    /**
     * Holds one row's views plus expandedHeight, which onBindViewHolder recomputes on each bind
     * and onClick uses as the expand target.
     */
    static final class ByTrafficsHolder extends RecyclerView.ViewHolder {

        protected View rootView;
        @Bind(R.id.expandable_title_name)
        protected TextView name;
        @Bind(R.id.expandable_title_value)
        protected TextView value;
        @Bind(R.id.expandable_title_progress)
        protected ProgressBar progress;

        @Bind(R.id.expandable_content_bg)
        protected RelativeLayout content;
        @Bind({
                R.id.expandable_content_category_ly0,
                R.id.expandable_content_category_ly1,
                R.id.expandable_content_category_ly2,
                R.id.expandable_content_category_ly3
        })
        protected View[] lys;
        @Bind({
                R.id.expandable_content_category_ic0,
                R.id.expandable_content_category_ic1,
                R.id.expandable_content_category_ic2,
                R.id.expandable_content_category_ic3,
                R.id.expandable_content_category_ic4,
                R.id.expandable_content_category_ic5,
                R.id.expandable_content_category_ic6
        })
        protected ImageView[] ics;
        @Bind({
                R.id.expandable_content_category_name0,
                R.id.expandable_content_category_name1,
                R.id.expandable_content_category_name2
        })
        protected TextView[] names;
        @Bind({
                R.id.expandable_content_category_value0,
                R.id.expandable_content_category_value1,
                R.id.expandable_content_category_value2,
                R.id.expandable_content_category_value3,
                R.id.expandable_content_category_value4,
                R.id.expandable_content_category_value5,
                R.id.expandable_content_category_value6
        })
        protected TextView[] values;

        private int expandedHeight = 0;

        /**
         * Fields are bound before the fonts are applied, because FontUtils works on the name view
         * and the values array filled in by that binding.
         */
        private ByTrafficsHolder(final Context context, View view) {
            super(view);
            rootView = view;
            ButterKnife.bind(this, rootView);
            FontUtils.applyTitleFont(context, name);
            FontUtils.applyValueFont(context, values);
        }
    }

}
