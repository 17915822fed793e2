/*
 * Lists the screen-on counts kept in the host MainActivity's UseTimeStats, one row per date key.
 * It also loads one native ad into a fixed container, and its two toggle views switch rows between
 * a raw count and a percentage of the total. onActivityCreated creates the adapter, gives it the
 * counts and total, attaches the click listeners and starts the ad load. onClick changes the
 * adapter's sortMode and rebinds every row. onDestroyView cancels the ad subscription.
 */
package kr.co.evrolia.howuse.fragment.cover;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.text.DateFormat;

import kr.co.evrolia.howuse.MainActivity;
import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.db.UseTimeStats;
import kr.co.evrolia.howuse.db.unit.SortModeListener;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.howuse.utils.NativeAdLoader;
import kr.co.evrolia.howuse.utils.TimeUtils;
import kr.co.evrolia.howuse.utils.psparse.PLongSparseIntArray;

import rx.Subscription;
import rx.subscriptions.Subscriptions;

/**
 * 화면 켜진 횟수 사용 표시<br>
 */
public class ByScrOnCntFragment extends Fragment implements View.OnClickListener, SortModeListener {

    @Bind(R.id.native_ad_container)
    protected ViewGroup mNativeAdContainer;

    @Bind(R.id.by_recycler)
    protected RecyclerView mRecyclerView;

    @Bind(R.id.by_display_percent)
    protected TextView mSortPer;

    @Bind(R.id.by_display_value)
    protected TextView mSortValue;

    /**
     * Null until onActivityCreated finds stats. The click listeners are attached only after it is
     * created, so onClick never sees it null.
     */
    private ByScrOnCntAdapter adapter;

    /**
     * Starts already unsubscribed, so onDestroyView can call unsubscribe even when
     * onActivityCreated returned early and no ad load ran.
     */
    private Subscription adSubscription = Subscriptions.unsubscribed();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_by_items, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final FragmentActivity activity = getActivity();
        if (activity == null) return;
        MainActivity mainActivity = (MainActivity) activity;
        final UseTimeStats stats = mainActivity.useTimeStats;
        if (stats == null) return;
        // The fragment's context goes to the adapter, which uses it to apply the font to each
        // row's name view.
        adapter = new ByScrOnCntAdapter(getContext());
        final PLongSparseIntArray data = stats.getLaunchCounts();
        // Data is set before setAdapter, so the first layout pass already sees the full count.
        adapter.setData(data, stats.getLaunchTotal());
        mRecyclerView.setAdapter(adapter);
        // Marks the count toggle as selected to match the adapter's default sortMode of 1.
        mSortValue.setText(getString(R.string.by_display_count));
        mSortPer.setOnClickListener(this);
        mSortValue.setOnClickListener(this);
        mSortValue.setSelected(true);
        final NativeAdLoader loader = NativeAdLoader.getInstance(activity);
        // The returned subscription is kept so onDestroyView can stop the load.
        adSubscription = loader.load(activity, mNativeAdContainer);
    }

    /**
     * The mode changes only how each row's number is formatted. Rows keep the order of the counts
     * array. notifyDataSetChanged rebinds every visible row in the new format, and the two
     * toggles' selected states are set to mirror the mode.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.by_display_value || v.getId() == R.id.by_display_percent) {
            if (v.getId() == R.id.by_display_value) {
                adapter.sortMode = 1;
            } else {
                adapter.sortMode = 2;
            }
            adapter.notifyDataSetChanged();
            mSortPer.setSelected(adapter.sortMode == 2);
            mSortValue.setSelected(adapter.sortMode == 1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adSubscription.unsubscribe();
    }

    /**
     * 화면 켜진 횟수 표시
     */
    public final static class ByScrOnCntAdapter extends RecyclerView.Adapter {

        /**
         * This is the context passed in by the fragment. createHolder passes it to each holder
         * instead of the parent's context.
         */
        private Context context;

        /**
         * 데이터 목록
         */
        private PLongSparseIntArray counts;

        /**
         * 전체 크기
         */
        private long total = 0L;

        /**
         * 마지막으로 애니메이팅 된 아이템의 인덱스. <br>
         * 이 값 보다 큰 놈만 애니메이션 해준다.
         */
        private int lastAnimatedPosition = 0;

        /**
         * 현재 정렬 모드 (1: 횟수, 2: 비율)
         */
        private
        @SortModeListener.SortMode
        int sortMode = 1;

        public ByScrOnCntAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        /**
         * Inflates a row with parent set as layout parent but not attached; RecyclerView attaches
         * it.
         */
        public ByScrOnCntHolder createHolder(ViewGroup parent, int viewType) {
            final Context context = parent.getContext();
            final View view = LayoutInflater.from(context).
                    inflate(R.layout.view_expandable_title, parent, false);
            return new ByScrOnCntHolder(this.context, view);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((ByScrOnCntHolder) holder, position);
        }

        /**
         * The percentage is computed in tenths of a percent. For data 3 and total 40, 3/40*1000 =
         * 75.0, so mode 2 shows "7.50%" and the progress bar gets 75. The division is in float, so
         * a total of 0 gives Infinity, or NaN when data is also 0.
         */
        public void bindHolder(ByScrOnCntHolder holder, int position) {
            final int data = counts.valueAt(position);
            final float percentage = ((float) data) / total * (100 * 10); // 소수점 1 표시 위하여
            final String value;
            if (sortMode == 1) {
                value = String.format("%d", data);
            } else {
                value = String.format("%.2f%%", percentage / 10); // 소수점 1 여지 만들었으므로 다시 뺌
            }
            // The key is turned into a date for the value view, while the formatted count or
            // percentage goes into the name view.
            holder.value.setText(DateFormat.getDateInstance().format(TimeUtils
                    .toDateTime(counts.keyAt(position)).toDate()));
            holder.name.setText(value);
            holder.progress.setProgress((int) percentage); // 강제 형변환
            animateIn(holder.rootView, position);
            // Stores the holder on its root view so code holding only the view can get back to it.
            holder.rootView.setTag(holder);
        }

        /**
         * 아이템이 새로들어온게 맞다면 에니메이션 처리한다.
         *
         * @param rootView 루트 뷰
         * @param position 포지션
         */
        private void animateIn(View rootView, int position) {
            // Example: with lastAnimatedPosition 5, binding position 3 does nothing, while
            // position 6 animates and raises the mark to 6. A still-running animator stored in the
            // view's tag is cancelled first, so a recycled view never has two slide-ins running at
            // once.
            if (position > lastAnimatedPosition) { // 새로 들어온 놈인것..
                Animator tagAnimator = ((Animator) rootView
                        .getTag(R.id.object_left_in_animator));
                if (tagAnimator != null && tagAnimator.isRunning()) {
                    tagAnimator.cancel();
                }
                Animator animator = AnimatorInflater.loadAnimator(rootView.getContext(),
                        R.animator.object_left_in);
                animator.setTarget(rootView);
                rootView.setTag(R.id.object_left_in_animator, animator);
                animator.start();
                lastAnimatedPosition = position;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // All rows share one layout, so holders are recycled freely between positions.
            return 0;
        }

        @Override
        public int getItemCount() {
            return counts == null ? 0 : counts.size();
        }

        /**
         * Does not notify observers, so it is meant to be called before the adapter is attached.
         * The int total widens to the long field, so the percentage division in bindHolder happens
         * in float.
         */
        public void setData(PLongSparseIntArray counts, int total) {
            this.counts = counts;
            this.total = total;
        }
    }

    /**
     * 화면 켜짐 아이템
     */
    final static class ByScrOnCntHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.expandable_title_progress)
        ProgressBar progress;

        @Bind(R.id.expandable_title_name)
        TextView name;

        @Bind(R.id.expandable_title_value)
        TextView value;

        protected View rootView;

        /**
         * Keeps the item view as rootView for animation and tagging. The font is applied to the
         * name view once per holder, not on each bind.
         */
        private ByScrOnCntHolder(Context context, View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
            FontUtils.applyFont(context, name); // 폰트 변경한다.
        }
    }

}
