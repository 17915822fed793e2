/*
 * Shows usage counts as an expandable list with one row per key of a two-level sparse array taken
 * from the host MainActivity's UseTimeStats. The fragment inflates the layout, binds views, and
 * then in onActivityCreated builds the adapter, gives it the data and the overall total, wires the
 * two sort toggles and starts a native ad load. That ad load is cancelled in onDestroyView. Each
 * adapter row shows its summed count, or its share of the overall total, as a header. Tapping a
 * row animates its height open to list up to seven entries ordered by CollectionUtils.sortByValue.
 */
package kr.co.evrolia.howuse.fragment.cover;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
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
import kr.co.evrolia.howuse.utils.DateFormatUtils;
import kr.co.evrolia.howuse.utils.DensityUtils;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.howuse.utils.NativeAdLoader;
import kr.co.evrolia.howuse.utils.psparse.PLongSparseArray;
import kr.co.evrolia.howuse.utils.psparse.PSparseIntArray;

import rx.Subscription;
import rx.subscriptions.Subscriptions;

/**
 * 앱사용횟수 통계 표시용 프래그먼트.
 */
public class ByAppRunCntFragment extends Fragment implements View.OnClickListener, SortModeListener {

    /**
     * Toggle for percentage display. Its selected state marks sort mode 2 as active.
     */
    @Bind(R.id.by_display_percent)
    protected TextView mSortPer;

    /**
     * Toggle for raw count display, selected for sort mode 1, which is the adapter's default.
     */
    @Bind(R.id.by_display_value)
    protected TextView mSortValue;

    @Bind(R.id.by_recycler)
    protected RecyclerView mRecycler;

    @Bind(R.id.native_ad_container)
    protected ViewGroup mNativeAdContainer;

    /**
     * Created only in onActivityCreated, once the host activity and its stats are present.
     */
    private ByAppRunCntAdapter adapter;

    /**
     * Starts as an already-unsubscribed subscription so that onDestroyView can call unsubscribe
     * even when no ad load was ever started.
     */
    private Subscription adSubscription = Subscriptions.unsubscribed();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_by_items, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding here fills the @Bind fields before onActivityCreated, which uses them.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final FragmentActivity activity = getActivity();
        // Without an activity, or when MainActivity has no stats yet, the method stops early. The
        // recycler is then left without an adapter and nothing is shown.
        if (activity == null) return;
        final MainActivity mainActivity = (MainActivity) activity;
        final UseTimeStats useTimeStats = mainActivity.useTimeStats;
        if(useTimeStats == null) return;;

        adapter = new ByAppRunCntAdapter(getContext());
        // Data is set before the adapter is attached, so the first getItemCount call already sees
        // every row. setData itself does not notify.
        adapter.setData(useTimeStats.getCountsByTime(), useTimeStats.getTotalCount());
        mRecycler.setAdapter(adapter);

        mSortValue.setText(getString(R.string.by_display_traffic));

        mSortPer.setOnClickListener(this);
        mSortValue.setOnClickListener(this);
        // The initial selection matches the adapter's default sortMode of 1.
        mSortValue.setSelected(true);
        // The returned subscription is kept so that onDestroyView can cancel the ad load.
        adSubscription = NativeAdLoader.getInstance(activity).load(activity, mNativeAdContainer);
    }

    @Override
    public void onClick(View v) {
        // Both toggles share this listener. Value selects mode 1 (counts) and percent selects mode
        // 2. notifyDataSetChanged rebinds every row so each header is reformatted, and the two
        // selected states are then set from the new mode.
        if(v.getId() == R.id.by_display_value
                || v.getId() == R.id.by_display_percent) {
            // 1: 횟수 표시, 2: 비율 표시
            adapter.sortMode = v.getId() == R.id.by_display_value ? 1 : 2;
            adapter.notifyDataSetChanged();
            mSortPer.setSelected(adapter.sortMode == 2);
            mSortValue.setSelected(adapter.sortMode == 1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the ad load tied to this view once the view is destroyed.
        adSubscription.unsubscribe();
    }

    /**
     * Row holder. Its views are bound in the constructor, and it carries the height that
     * onBindViewHolder computes for the expanded row.
     */
    protected static final class ByAppRunCntHolder extends RecyclerView.ViewHolder {

        /**
         * Row root. It takes the click listener, stores the holder as its tag, and is the view
         * whose height is animated.
         */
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
                R.id.expandable_content_category_ly3,
        })
        protected View[] lys;
        @Bind({
                R.id.expandable_content_category_ic0,
                R.id.expandable_content_category_ic1,
                R.id.expandable_content_category_ic2,
                R.id.expandable_content_category_ic3,
                R.id.expandable_content_category_ic4,
                R.id.expandable_content_category_ic5,
                R.id.expandable_content_category_ic6,
        })
        protected ImageView[] ics;
        @Bind({
                R.id.expandable_content_category_name0,
                R.id.expandable_content_category_name1,
                R.id.expandable_content_category_name2,
        })
        protected TextView[] names;
        @Bind({
                R.id.expandable_content_category_value0,
                R.id.expandable_content_category_value1,
                R.id.expandable_content_category_value2,
                R.id.expandable_content_category_value3,
                R.id.expandable_content_category_value4,
                R.id.expandable_content_category_value5,
                R.id.expandable_content_category_value6,
        })
        protected TextView[] values;

        /**
         * Expanded height in pixels, recomputed on every bind. Example: two entries give 2 × 75dp
         * + 48dp. onClick uses it as the target height when opening the row and the start height
         * when closing it.
         */
        private int contentHeight = 0;

        private ByAppRunCntHolder(Context context, View rootView) {
            super(rootView);
            this.rootView = rootView;
            ButterKnife.bind(this, rootView);
            FontUtils.applyTitleFont(context, name);
            FontUtils.applyValueFont(context, values);
        }
    }

    /**
     * 날짜별 아이템 사용 비율 어뎁터
     */
    public static final class ByAppRunCntAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
            implements View.OnClickListener {

        /**
         * The outer key selects a row. The inner array maps a category index to its count.
         */
        private PLongSparseArray<PSparseIntArray> categoryUsage;

        /**
         * Denominator for the percentage each row shows.
         */
        private long totalUsage = 0;

        /**
         * Highest position that has slid in so far. Only rows beyond it animate, so scrolling back
         * up does not replay the effect, and position 0 never animates because the check is
         * strictly greater.
         */
        private int lastAnimatedPosition = 0;

        /**
         * Expanded flag per adapter position. A missing position reads as false, so every row
         * starts collapsed.
         */
        private SparseBooleanArray expandedStates = new SparseBooleanArray();
        @SortMode
        private int sortMode = 1;

        private final int headerHeight;
        private final int categoryRowHeight;
        private Context context;
        private LayoutInflater inflater;
        private CategoryManager categories;

        private ByAppRunCntAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            categories = CategoryManager.getInstance(context);
            // The header is 48dp tall and each visible entry row adds 75dp to the expanded height.
            headerHeight = DensityUtils.dpToPx(48);
            categoryRowHeight = DensityUtils.dpToPx(75);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView = inflater.inflate(R.layout.view_expandable_apps, parent, false);
            return new ByAppRunCntHolder(context, rootView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holderOrigin, int position) {
            // Only one view type exists, and onCreateViewHolder always builds a ByAppRunCntHolder.
            final ByAppRunCntHolder holder = (ByAppRunCntHolder) holderOrigin;
            // Row order follows the key order of the outer sparse array.
            final long key = categoryUsage.keyAt(position);
            final PSparseIntArray usageByCategory = categoryUsage.get(key);
            final Map<String, Integer> dataPair = new HashMap<>();
            int dayTotalUse = 0;
            // Maps each category index to the string from getPkgByCateIdx and sums the counts. If
            // two indices map to the same string, the map keeps only the later count, but both
            // counts still go into dayTotalUse.
            for(int index = 0, size = usageByCategory.size(); index < size; index++) {
                final int categoryIndex = usageByCategory.keyAt(index);
                final int categoryUsage = usageByCategory.get(categoryIndex);
                final String categoryString = categories.getPkgByCateIdx(categoryIndex);
                dataPair.put(categoryString, categoryUsage);
                dayTotalUse += categoryUsage;
            }
            // Display order is the iteration order of the map returned here.
            final Map<String, Integer> sortedDataPair = CollectionUtils.sortByValue(dataPair);

            // Example: dayTotalUse 30 and totalUsage 120 give 25.0. With totalUsage 0 the double
            // division yields Infinity, or NaN when dayTotalUse is also 0, instead of throwing.
            final double rate = (double)dayTotalUse / (double)totalUsage * 100;
            // 최상위에 보여질 통계정보
            String displayValue = sortMode == 1 ? String.format(Locale.getDefault(), "%d", dayTotalUse) :
                    String.format(Locale.getDefault(), "%.2f%%", rate);
            holder.name.setText(displayValue);
            // The rate is truncated to an int, raised to at least 1 and multiplied by 10. Example:
            // 25.7% gives 250 and 0.3% gives 10.
            holder.progress.setProgress(Math.max((int) rate, 1) * 10);
            // Read on every bind so that a recycled holder takes the state of its new position,
            // not its old one.
            final boolean expMode = expandedStates.get(position);
            holder.content.setVisibility(expMode ? View.VISIBLE : View.GONE);
            holder.content.setEnabled(expMode);
            animateItemIn(holder.rootView, position);
            // The tag lets onClick get back from the clicked view to its holder.
            holder.rootView.setTag(holderOrigin);
            holder.rootView.setOnClickListener(this);
            // The row key is turned into text by DateFormatUtils.format with a first argument of
            // 0.
            holder.value.setText(DateFormatUtils.format(0, key));

            // Reset because the holder may still carry a height from a previous binding.
            holder.contentHeight = 0;
            // 콘텐츠 정보 채워넣기
            final List<String> categoryNames = new ArrayList<>(sortedDataPair.keySet());
            // Always visits all seven slots so that slots left over from an earlier, longer
            // binding are cleared with a null name.
            for(int categoryIndex = 0, size = categoryNames.size(); categoryIndex < 7; categoryIndex++) {
                if(size > categoryIndex) {
                    final String name = categoryNames.get(categoryIndex);
                    final Integer count = sortedDataPair.get(name);
                    bindCategory(holder, name, count == null ? 0 : count, categoryIndex);
                } else {
                    bindCategory(holder, null, 0, categoryIndex);
                }

                // Only slots 0 to 3 have row containers, so at most four rows count toward the
                // height. Example: six entries give 4 × 75dp + 48dp.
                if(categoryIndex < 4) {
                    holder.lys[categoryIndex].setVisibility(size > categoryIndex ? View.VISIBLE : View.GONE);
                    holder.contentHeight += size > categoryIndex ? categoryRowHeight : 0;
                }
            }
            holder.contentHeight += headerHeight;
            // Writes the height straight into the layout params, so a collapsed row shows only its
            // header.
            holder.rootView.getLayoutParams().height = expMode ? holder.contentHeight : headerHeight;
        }

        /**
         * A null name clears the slot's texts and hides its icon. Otherwise the count text, the
         * label from AppUtils.getAppLabel and an icon are filled in.
         */
        private void bindCategory(final ByAppRunCntHolder holder, final String categoryName, final int categoryUsage, final int index) {
            // Despite its name this holds the count as text, or null when the slot is empty.
            String visibleCategoryName = categoryName == null ? null : Integer.toString(categoryUsage);
            if (holder.names.length > index) {
                holder.names[index].setText(categoryName == null ? null : AppUtils.getAppLabel(context, categoryName));
            }
            holder.values[index].setText(visibleCategoryName);
            if (categoryName != null) {
                holder.ics[index].setVisibility(View.VISIBLE);
                AppUtils.loadIcon(holder.ics[index], categoryName);
            } else {
                holder.ics[index].setVisibility(View.GONE);
            }
        }

        /**
         * Cancels a still-running slide-in stored on the view's tag before starting a new one, so
         * a recycled view never runs two animations at once.
         */
        private void animateItemIn(View rowView, int position) {
            if (position > lastAnimatedPosition) {
                final Animator existingAnimator = (Animator) rowView.getTag(R.id.object_left_in_animator);
                if (existingAnimator != null && existingAnimator.isRunning()) {
                    existingAnimator.cancel();
                }
                Animator slideInAnim = AnimatorInflater.loadAnimator(rowView.getContext(), R.animator.object_left_in);
                slideInAnim.setTarget(rowView);
                rowView.setTag(R.id.object_left_in_animator, slideInAnim);
                slideInAnim.start();
                lastAnimatedPosition = position;
            }
        }


        @Override
        public void onClick(View v) {
            // Uses the holder stored on the row view in onBindViewHolder.
            final ByAppRunCntHolder holder = (ByAppRunCntHolder) v.getTag();
            final int adapterPosition = holder.getAdapterPosition();
            final ValueAnimator residualAnimator;
            // When expanding, the content is made visible before the height grows so it shows as
            // the row opens. When collapsing, it stays visible until the next bind sets it to
            // GONE.
            if (!expandedStates.get(adapterPosition)) {
                holder.content.setVisibility(View.VISIBLE);
                holder.content.setEnabled(true);
                expandedStates.put(adapterPosition, true);
                residualAnimator = ValueAnimator.ofInt(headerHeight, holder.contentHeight);
            } else {
                expandedStates.put(adapterPosition, false);
                residualAnimator = ValueAnimator.ofInt(holder.contentHeight, headerHeight);
            }
            // A 500 ms height animation between the header height and the expanded height.
            residualAnimator.setDuration(500);
            residualAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            // Each frame writes the animated height onto the clicked row view.
            residualAnimator.addUpdateListener(animation -> setAnimatedHeight(v, animation));
            residualAnimator.start();
        }

        @Override
        public int getItemViewType(int position) {
            // A single view type, which the cast in onBindViewHolder relies on.
            return 0;
        }

        @Override
        public int getItemCount() {
            // Reports zero rows until setData has supplied data.
            return categoryUsage == null ? 0 : categoryUsage.size();
        }

        private void setData(PLongSparseArray<PSparseIntArray> datapair, int total) {
            categoryUsage = datapair;
            totalUsage = total;
        }

        /**
         * Setting the height on the layout params alone does not resize the view. requestLayout
         * makes each frame's value take effect.
         */
        static void setAnimatedHeight(View view, ValueAnimator animation) {
            view.getLayoutParams().height = (Integer) animation.getAnimatedValue();
            view.requestLayout();
        }

    }

}
