/*
 * Shows app use time grouped by category in an expandable list, with a native ad below.
 * onActivityCreated takes the per-app usage tree from the hosting MainActivity and asks
 * CategoryManager to load the categories of those packages. In the load callback it groups apps
 * into CategoryItem entries by category id, sorts them by total time, writes the top category name
 * into MainFragment and hands the list to CategoryAdapter. The adapter shows each category's time
 * or its share of the total, as chosen by two sort labels, and expands a row by animating its
 * height. The ad subscription is kept until onDestroyView ends it.
 */
package kr.co.evrolia.howuse.fragment.cover;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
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

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kr.co.evrolia.howuse.MainActivity;
import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.category.CategoryManager;
import kr.co.evrolia.howuse.db.UseTimeStats;
import kr.co.evrolia.howuse.db.unit.ByApp;
import kr.co.evrolia.howuse.db.unit.SortModeListener;
import kr.co.evrolia.howuse.fragment.MainFragment;
import kr.co.evrolia.howuse.utils.AppUtils;
import kr.co.evrolia.howuse.utils.ArrayUtils;
import kr.co.evrolia.howuse.utils.ColorUtils;
import kr.co.evrolia.howuse.utils.DensityUtils;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.howuse.utils.NativeAdLoader;
import kr.co.evrolia.howuse.utils.TimeFormatUtils;
import kr.co.evrolia.howuse.utils.psparse.PSparseArray;
import kr.co.evrolia.howuse.utils.psparse.PSparseUtils;

import rx.Subscription;
import rx.subscriptions.Subscriptions;

/**
 * Also receives the clicks of the two sort labels and swaps the adapter's sortMode.
 */
public class ByCategoryFragment extends Fragment implements View.OnClickListener, SortModeListener {

    // TAG
    @SuppressWarnings("unused")
    private static final String TAG = "ByCategoryFragment";

    // 뷰 제거 시 구독을 해지할 구독자
    private Subscription mSubscription = Subscriptions.unsubscribed();

    // 정렬
    @Bind(R.id.by_display_percent) protected TextView mSortPer;
    @Bind(R.id.by_display_value) protected TextView mSortValue;

    // 카테고리 리스트 객체
    @Bind(R.id.by_recycler) protected RecyclerView mRecycler;

    // 네이티브 광고 영역
    @Bind(R.id.native_ad_container) protected ViewGroup mNativeAdContainer;

    // 카테고리 어댑터
    private CategoryAdapter mAdapter;

    // 카테고리 매니저
    private CategoryManager mCategories;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container; the views are bound to fields in
        // onViewCreated.
        return inflater.inflate(R.layout.fragment_by_items, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen here, before onActivityCreated, which uses mRecycler, the sort
        // labels and the ad container.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        // If there is no activity or no usage data yet, no adapter, listeners or ad are set up and
        // the list stays empty.
        if(activity != null) {
            UseTimeStats useTimeStats = ((MainActivity) activity).useTimeStats;
            if(useTimeStats != null) {

                // 카테고리 어댑터 생성
                mAdapter = new CategoryAdapter(getContext());
                mRecycler.setAdapter(mAdapter);

                // 카테고리 정렬
                mSortValue.setText(getString(R.string.by_display_time));
                mSortPer.setOnClickListener(this);
                mSortValue.setOnClickListener(this);
                // Time mode is selected first, which matches the adapter's starting sortMode of 1.
                mSortValue.setSelected(true);

                // 카테고리 매니저 가져옴
                mCategories = CategoryManager.getInstance(getContext());

                // 카테고리별로 분류
                final int[] packageNames;
                // Keys of the usage tree are int package ids; each maps to that app's ByApp usage.
                final PSparseArray<ByApp> tree = useTimeStats.getAppUsage();
                packageNames = PSparseUtils.keysOf(tree);
                final Set<String> categories = new HashSet<String>(packageNames.length);
                // Collects the distinct category of every package into a set, which is handed to
                // the listener's constructor for the load below.
                for(int packageName : packageNames) {
                    final String category = mCategories.findCategory(packageName);
                    categories.add(category);
                }
                mCategories.load(getContext(), new CategoryManager.CategoryListener(categories) {
                    @Override
                    public void onLoaded() {
                        // Groups packages by category id: the first package of a category creates
                        // its item, with "System" as the second argument for the name, and later
                        // packages are added to it. For example, two apps in one category with
                        // times 5 and 3 give one item with totalTime 8.
                        final SparseArray<CategoryItem> items = new SparseArray<CategoryItem>();
                        for(int packageName : packageNames) {
                            final int categoryId = mCategories.getCategoryId(packageName);
                            CategoryItem item = items.get(categoryId);
                            if(item == null) {
                                final String categoryName = mCategories.getCategoryName(packageName, "System");
                                item = new CategoryItem(categoryName, categoryId, tree.get(packageName));
                                items.put(categoryId, item);
                            } else {
                                item.addApps(tree.get(packageName));
                            }
                        }
                        final List<CategoryItem> list = PSparseUtils.toList(items);
                        if(list.size() > 0) {
                            // reverseOrder of CategoryItem's natural order sorts by totalTime
                            // descending, so index 0 is the most used category.
                            Collections.sort(list, Collections.reverseOrder());
                            final String topName = list.get(0).name;
                            // Rechecked inside the callback, since the fragment may no longer have
                            // an activity when loading finishes.
                            if (getActivity() != null) {
                                Fragment f = getActivity().getSupportFragmentManager().findFragmentById(R.id.main_fragment_holder);
                                if (f instanceof MainFragment) {
                                    MainFragment mainFragment = (MainFragment) f;
                                    mainFragment.mCate.setText(topName);
                                }
                            }
                        }
                        // setItems sorts again and sums the overall total used for percentages.
                        mAdapter.setItems(list);
                    }
                });

                // 네이티브 광고 로드
                mSubscription = NativeAdLoader.getInstance(activity).load(activity, mNativeAdContainer);
            }
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // Only the two sort labels are handled; the time label gives mode 1 and the percent label
        // mode 2.
        if(v.getId() == R.id.by_display_value || v.getId() == R.id.by_display_percent) {
            // 1: 시간, 2: 퍼센트
            mAdapter.sortMode = (id == R.id.by_display_value) ? 1 : 2;
            // A full rebind is needed because every row's text depends on sortMode.
            mAdapter.notifyDataSetChanged();
            mSortPer.setSelected(mAdapter.sortMode == 2);
            mSortValue.setSelected(mAdapter.sortMode == 1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the ad load started in onActivityCreated together with the view it fills.
        mSubscription.unsubscribe();
    }

    // 카테고리 아이템
    public static final class CategoryItem implements Comparable {
        public String name;
        public long totalTime;
        public int appCount;
        public int categoryId;

        /**
         * Starts empty so that the constructor's first addApps has an array to append to.
         */
        private ByApp[] apps = new ByApp[0];

        public CategoryItem(String name, int categoryId, ByApp... apps) {
            this.name = name;
            this.categoryId = categoryId;
            addApps(apps);
        }

        /**
         * Compares the two long values explicitly instead of subtracting, so large differences
         * cannot overflow when narrowed to an int; the order is ascending by time.
         */
        public int compareByTime(@NonNull final CategoryItem o) {
            return totalTime < o.totalTime ? -1 : (totalTime > o.totalTime ? 1 : 0);
        }

        @Override
        public int compareTo(@NonNull Object o) {
            // The natural order is by totalTime only; the cast fails for any object that is not a
            // CategoryItem.
            return compareByTime((CategoryItem) o);
        }

        /**
         * Appends, then recomputes appCount and totalTime over the whole array rather than adding
         * only the new apps. For example, apps with count 2 and time 100 plus count 1 and time 50
         * give appCount 3 and totalTime 150.
         */
        public void addApps(ByApp... apps) {
            this.apps = ArrayUtils.concat(this.apps, apps);
            appCount = 0;
            totalTime = 0;
            if(this.apps != null) {
                for (ByApp app : this.apps) {
                    appCount += app.count;
                    totalTime += app.time;
                }
            }
        }

        public void sortApps() {
            // Orders apps by ByApp's own ordering reversed, so the adapter's first slots take the
            // apps that order ranks highest.
            Arrays.sort(apps, Collections.reverseOrder());
        }

    }

    /**
     * Binds CategoryItem rows and toggles their expansion on click. Expanded state is kept per
     * adapter position in expandedStates, so it survives view recycling.
     */
    static final class CategoryAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        // 컨텍스트 및 인플레이터
        private Context context;
        /**
         * Used only to inflate row layouts in onCreateViewHolder.
         */
        private LayoutInflater inflater;

        // 아이템 저장소
        private List<CategoryItem> items;

        // 체크 포지션
        private int lastAnimatedPosition = 0;

        // 상태 처리
        private SparseBooleanArray expandedStates = new SparseBooleanArray();

        // 접었을때의 높이
        private final int collapsedHeight;

        // 펼쳤을때 각각 행의 높이
        private final int expandedRowHeight;

        // 전체시간
        private long totalTime = 0L;

        // 정렬 모드 (1: 시간, 2: 퍼센트)
        @SortMode private int sortMode = 1;

        /**
         * Converts the row sizes from dp to pixels once: 48dp when collapsed and 75dp for each
         * visible app row.
         */
        private CategoryAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            // 레이아웃 크기 정의
            collapsedHeight = DensityUtils.dpToPx(48);
            expandedRowHeight = DensityUtils.dpToPx(75);
        }

        @Override
        public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflate the custom layout
            View view = inflater.inflate(R.layout.view_expandable_apps, parent, false);
            return new CategoryHolder(context, view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // The cast holds because onCreateViewHolder only ever returns CategoryHolder.
            final CategoryHolder itemViewHolder = (CategoryHolder) holder;
            final CategoryItem item = items.get(position);

            // 디스플레이 높이 변경을 위하여
            item.sortApps();
            // Reset because holders are reused; the height is rebuilt below from this item's app
            // count.
            itemViewHolder.expandedHeight = 0;

            // 시간 할당
            float per = (float)item.totalTime / (float)totalTime * 100f;
            int rank = Math.max((int)per, 1) * 10;
            if (sortMode == 2) {
                // The name view shows the number (percent or formatted time), and the value view
                // below shows the category name.
                itemViewHolder.name.setText(String.format(Locale.getDefault(), "%.2f%%", per));
            } else {
                itemViewHolder.name.setText(TimeFormatUtils.formatTime(item.totalTime));
            }
            itemViewHolder.value.setText(item.name);
            try {
                // Any exception from the icon lookup falls back to the not-found icon.
                itemViewHolder.icon.setImageResource(ColorUtils.getIconResource(item.categoryId));
            } catch (Exception e) {
                itemViewHolder.icon.setImageResource(R.drawable.ico_notfound);
            }

            // 진행도
            itemViewHolder.progress.setProgress(rank);

            // 초기 상태에 따라서
            boolean isExpanded = expandedStates.get(position);
            // Positions never toggled read as false in SparseBooleanArray, so rows start
            // collapsed.
            itemViewHolder.content.setVisibility(isExpanded ? View.VISIBLE : View.GONE);
            itemViewHolder.content.setEnabled(isExpanded);

            // 애니매이션 적용
            animateEntrance(itemViewHolder.rootView, position);

            // 클릭 이벤트 적용
            itemViewHolder.rootView.setTag(itemViewHolder);
            // The holder is stored as the tag so that onClick can find its position and
            // expandedHeight.
            itemViewHolder.rootView.setOnClickListener(this);

            // 해당 카테고리 앱 할당
            final int length = item.apps.length;
            // All seven slots are bound, and empty slots are cleared. Only the first four rows
            // (lys) are shown or hidden and counted into the height, so a category with 2 apps
            // gets 2×75dp + 48dp when expanded.
            for (int i = 0; i < 7; i++) {
                bindAppRow(itemViewHolder, length > i ? item.apps[i] : null, i);
                if (i < 4) {
                    itemViewHolder.lys[i].setVisibility(length > i ? View.VISIBLE : View.GONE);
                    if(length > i) {
                        itemViewHolder.expandedHeight += expandedRowHeight;
                    }
                }
            }

            // 확장된 영역을 합한다
            itemViewHolder.expandedHeight += collapsedHeight;

            // 높이 설정
            itemViewHolder.rootView.getLayoutParams().height = isExpanded ? itemViewHolder.expandedHeight : collapsedHeight;

        }

        /**
         * A null app clears both texts and hides the icon, so a recycled row shows nothing from
         * its previous category.
         */
        private void bindAppRow(CategoryHolder itemHolder, ByApp app, int i) {
            final long time = app == null ? 0 : app.time;
            if(itemHolder.names.length > i) {
                itemHolder.names[i].setText(app == null ? null : AppUtils.getAppLabel(context, app.packageId));
            }
            itemHolder.values[i].setText(app == null ? null : TimeFormatUtils.formatTime(time));
            if (app == null) {
                itemHolder.ics[i].setVisibility(View.GONE);
            } else {
                itemHolder.ics[i].setVisibility(View.VISIBLE);
                AppUtils.loadIcon(itemHolder.ics[i], app.packageId);
            }
        }

        private void animateEntrance(View view, int position) {
            // Only rows past the furthest position animated so far slide in, so scrolling back
            // does not replay the animation; position 0 never animates because the counter starts
            // at 0.
            if (position > lastAnimatedPosition) {
                // A reused view may still run an animator from its last binding; it is cancelled
                // before a new one starts on the same view.
                Animator animator = (Animator) view.getTag(R.id.object_left_in_animator);
                if (animator != null && animator.isRunning()) {
                    animator.cancel();
                }
                animator = AnimatorInflater.loadAnimator(view.getContext(), R.animator.object_left_in);
                animator.setTarget(view);
                view.setTag(R.id.object_left_in_animator, animator);
                animator.start();
                lastAnimatedPosition = position;
            }
        }

        @Override
        public void onClick(View v) {

            // Get Holder
            final CategoryHolder itemHolder = (CategoryHolder) v.getTag();
            // The position is read at click time, so it stays correct after items move.
            final int position = itemHolder.getAdapterPosition();

            ValueAnimator valueAnimator;
            if (!expandedStates.get(position)) {
                itemHolder.content.setVisibility(View.VISIBLE);
                itemHolder.content.setEnabled(true);
                expandedStates.put(position, true);
                // Expanding shows the content first, then grows the row from the collapsed height
                // to the height worked out at bind time, over 500 ms.
                valueAnimator = ValueAnimator.ofInt(collapsedHeight, itemHolder.expandedHeight);
            } else {
                expandedStates.put(position, false);
                valueAnimator = ValueAnimator.ofInt(itemHolder.expandedHeight, collapsedHeight);
            }

            valueAnimator.setDuration(500);
            valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            // Each frame writes the animated height to the clicked row's layout params.
            valueAnimator.addUpdateListener(animation -> setAnimatedHeight(v, animation));
            valueAnimator.start();
        }

        static void setAnimatedHeight(View v, ValueAnimator valueAnimator) {
            v.getLayoutParams().height =
                    (Integer) valueAnimator.getAnimatedValue();
            // Setting layout params alone does not resize the view; requestLayout makes the new
            // height take effect.
            v.requestLayout();
        }

        @Override
        public int getItemViewType(int position) {
            // All rows use the same layout, so there is a single view type.
            return 0;
        }

        @Override
        public int getItemCount() {
            // Zero until setItems has been called.
            return items == null ? 0 : items.size();
        }

        /**
         * Sorts the given list in place into descending totalTime, by sorting ascending and then
         * reversing. It also recomputes the total that percentages divide by, replacing any
         * earlier value.
         */
        public void setItems(List<CategoryItem> newItems) {
            totalTime = 0;
            items = newItems;
            Collections.sort(items);
            Collections.reverse(items);
            for(CategoryItem item : newItems) {
                totalTime += item.totalTime;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the views of one expandable row plus the pixel height that row takes when expanded.
     */
    protected static final class CategoryHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.expandable_title_name) protected TextView name;
        @Bind(R.id.expandable_title_value) protected TextView value;
        @Bind(R.id.expandable_title_progress) protected ProgressBar progress;
        @Bind(R.id.expandable_content_bg) protected RelativeLayout content;
        @Bind(R.id.expandable_title_icon) protected ImageView icon;

        /**
         * The four app rows of the expanded content; the adapter uses their visibility to decide
         * how tall the expanded row is.
         */
        @Bind({
                R.id.expandable_content_category_ly0,
                R.id.expandable_content_category_ly1,
                R.id.expandable_content_category_ly2,
                R.id.expandable_content_category_ly3
        }) protected View[] lys;
        @Bind({
                R.id.expandable_content_category_ic0,
                R.id.expandable_content_category_ic1,
                R.id.expandable_content_category_ic2,
                R.id.expandable_content_category_ic3,
                R.id.expandable_content_category_ic4,
                R.id.expandable_content_category_ic5,
                R.id.expandable_content_category_ic6
        }) protected ImageView[] ics;
        @Bind({
                R.id.expandable_content_category_name0,
                R.id.expandable_content_category_name1,
                R.id.expandable_content_category_name2
        }) protected TextView[] names;
        @Bind({
                R.id.expandable_content_category_value0,
                R.id.expandable_content_category_value1,
                R.id.expandable_content_category_value2,
                R.id.expandable_content_category_value3,
                R.id.expandable_content_category_value4,
                R.id.expandable_content_category_value5,
                R.id.expandable_content_category_value6
        }) protected TextView[] values;

        // 루트 뷰 저장
        protected View rootView;

        // 펼쳐진 높이 저장
        private int expandedHeight = 0;

        /**
         * rootView is kept so that the adapter can set the row's height, tag and click listener on
         * it. The custom font goes to the title number and to all seven time texts.
         */
        private CategoryHolder(Context context, View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
            FontUtils.applyFont(context, name);
            FontUtils.applyFonts(context, values);
            icon.setVisibility(View.VISIBLE);
        }

    }

}
