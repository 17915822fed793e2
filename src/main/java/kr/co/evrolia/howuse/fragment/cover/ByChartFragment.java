/*
 * Shows the usage statistics held by the host MainActivity as a list of charts, each preceded by a
 * summary header, with one native ad slot after the first header. onViewCreated binds the views
 * and hides the fragment-level header, then onActivityCreated builds a ChartAdapter from the
 * activity's UseTimeStats. The adapter flattens ChartBuilder output into a mixed item list and
 * builds each row's full content once, in onCreateViewHolder, using the position as the view type.
 * Ad loads started there are gathered in a CompositeSubscription, which onDestroyView
 * unsubscribes.
 */
package kr.co.evrolia.howuse.fragment.cover;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;

import kr.co.evrolia.howuse.MainActivity;
import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.chart.ChartBuilder;
import kr.co.evrolia.howuse.chart.ChartItem;
import kr.co.evrolia.howuse.chart.ChartPoint;
import kr.co.evrolia.howuse.chart.ChartSeries;
import kr.co.evrolia.howuse.db.UseTimeStats;
import kr.co.evrolia.howuse.utils.NativeAdLoader;
import kr.co.evrolia.howuse.view.ChartViewFactory;

import org.achartengine.chart.PointStyle;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 데이터를 차트로 보여줍니다.
 */
public class ByChartFragment extends Fragment {

    /**
     * Bound in onViewCreated through ByChartFragment$$ViewBinder; null before that.
     */
    @Bind(R.id.by_recycler)
    protected RecyclerView mRecyclerView;

    @Bind(R.id.by_header)
    protected View mHeader;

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
        // The shared fragment_by_items layout has a header row that this chart screen does not
        // use.
        mHeader.setVisibility(View.GONE); // 차트에서는 닫고 있는다.
    }

    /**
     * The host must be a MainActivity, or the cast throws. If its useTimeStats is still null, no
     * adapter is set and the list stays empty.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final FragmentActivity activity = getActivity();
        if (activity == null) return;
        MainActivity mainActivity = (MainActivity) activity;
        final UseTimeStats stats = mainActivity.useTimeStats;
        if (stats == null) return;
        final ChartAdapter adapter = new ChartAdapter();
        adapter.setStats(stats);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Only a ChartAdapter is ever set on this recycler view, so the cast holds. Unsubscribing
     * stops ad loads still running for views that are being torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mRecyclerView != null) {
            final ChartAdapter adapter = (ChartAdapter) mRecyclerView.getAdapter();
            if (adapter != null) {
                adapter.unsubscribeAll();
            }
        }
    }

    /**
     * 차트 구성 어댑터
     */
    private static final class ChartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Rows in display order: a ChartItem.ChartSummary becomes a header, a ChartItem becomes a
         * chart, and null marks the ad slot. It stays null until setStats runs, and getItemCount
         * then reports 0.
         */
        private ArrayList<Object> items;

        /**
         * After unsubscribeAll, RxJava's CompositeSubscription unsubscribes any later-added
         * subscription at once, so ads requested after teardown are cancelled right away.
         */
        private CompositeSubscription subscriptions; // 광고 로딩 구독 모음

        public ChartAdapter() {
            subscriptions = new CompositeSubscription();
        }

        /**
         * 전체 구독 해지 진행.
         */
        private void unsubscribeAll() {
            subscriptions.unsubscribe();
        }

        /**
         * viewType equals the position (see getItemViewType), so this looks up the row's own item
         * and fills the view completely here. A null item fails both instanceof checks and falls
         * through to the ad branch.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final Object item = items.get(viewType);
            if (item instanceof ChartItem.ChartSummary) {
                final ChartItem.ChartSummary summary = (ChartItem.ChartSummary) item;
                final Context context = parent.getContext();
                final View headerView = LayoutInflater.from(context).
                        inflate(R.layout.view_chart_header, parent, false);
                ChartHeaderHolder headerHolder = new ChartHeaderHolder(headerView);
                headerHolder.mCurrent.setText(summary.current);
                headerHolder.mPrevious.setText(summary.previous);
                headerHolder.mTitle.setText(summary.title);
                headerHolder.mUnit.setText(summary.unit);
                return headerHolder;
            } else if (item instanceof ChartItem) {
                ChartItem chartItem = (ChartItem) item;
                ChartSeries series = new ChartSeries(chartItem.title, chartItem.subtitle);
                // seriesValues must not be longer than seriesColors or seriesFillColors, or the
                // color lookup goes out of bounds.
                for (int i = 0; i < chartItem.seriesValues.length; i++) {
                    // Each series value array becomes one ChartPoint. They share the x values and
                    // take their colors by index, so series 0 uses seriesColors[0] and
                    // seriesFillColors[0].
                    series.add(new ChartPoint(chartItem.seriesValues[i], chartItem.xValues,
                            ChartItem.seriesColors[i], ChartItem.seriesFillColors[i], PointStyle.CIRCLE));
                }
                // The ChartDataHolder constructor takes a LinearLayout, so the view
                // ChartViewFactory.create returns must have that type.
                final ChartDataHolder chartDataHolder = new ChartDataHolder(ChartViewFactory
                        .create(parent.getContext(), series, chartItem, null));
                return chartDataHolder;
            } else {
                final Context context = parent.getContext();
                final ViewGroup view = new FrameLayout(context);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                // Both the loader and the load call need an Activity, so the recycler view's
                // context must be one.
                final NativeAdLoader adLoader = NativeAdLoader.getInstance((Activity) context);
                final Subscription s = adLoader.load((Activity) context, view);
                // Tracked so that unsubscribeAll can cancel this load when the view is destroyed.
                subscriptions.add(s);
                return new AdHolder(view);
            }
        }

        /**
         * Left empty because each holder's content was set when it was created, and its unique
         * view type means it is only ever shown at that same position.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Nothing..
        }

        /**
         * Gives every position its own view type. With that, a recycled holder can only return to
         * the position it was built for, which is why onBindViewHolder can do nothing.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        /**
         * 통계 객체를 세팅한다.
         *
         * @param stats 통계
         */
        public void setStats(UseTimeStats stats) {
            // backCount is used as an index into ChartBuilder.RANGES, so it must be within that
            // array's bounds. The flattened list puts the ad right after the first summary: with
            // two charts, items become [summary0, null, chart0, summary1, chart1], five rows with
            // the ad at position 1.
            final int backCount = stats.getBackCount();
            final ChartBuilder builder = new ChartBuilder();
            final ArrayList<ChartItem> chartItems = builder.setStats(stats)
                    .setRange(ChartBuilder.RANGES[backCount]).setBackCount(backCount).build();
            this.items = new ArrayList<>();
            for (int i = 0; i < chartItems.size(); i++) {
                final ChartItem chartItem = chartItems.get(i);
                items.add(chartItem.getSummary()); // 차트 위의 요약 헤더
                if (i == 0) {
                    items.add(null); // 광고 추가
                }
                items.add(chartItem);
            }
        }
    }

    // 차트 데이터 표시

    /**
     * 차트 표시
     */
    protected static final class ChartDataHolder extends RecyclerView.ViewHolder {
        /**
         * Wraps the chart layout built in onCreateViewHolder.
         */
        private ChartDataHolder(LinearLayout itemView) {
            super(itemView);
        }
    }

    // 광고 표시

    /**
     * 광고 띄우기
     */
    protected static final class AdHolder extends RecyclerView.ViewHolder {
        /**
         * Wraps the FrameLayout that the native ad loader fills.
         */
        private AdHolder(View itemView) {
            super(itemView);
        }
    }

    // 헤더 표시

    /**
     * 표시할 헤더
     */
    protected static final class ChartHeaderHolder extends RecyclerView.ViewHolder {

        /**
         * The four text views are filled by ButterKnife.bind in the constructor, and
         * onCreateViewHolder sets their text right after that.
         */
        @Bind(R.id.chart_wrap_title)
        protected TextView mTitle;

        @Bind(R.id.chart_wrap_unit)
        protected TextView mUnit;

        @Bind(R.id.chart_wrap_current)
        protected TextView mCurrent;

        @Bind(R.id.chart_wrap_previous)
        protected TextView mPrevious;

        /**
         * Binding here means the fields are ready as soon as the holder exists.
         */
        private ChartHeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
