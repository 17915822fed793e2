/*
 * Shows usage-time charts stacked in a scrolling container. newInstance stores a filter in the
 * arguments. onActivityCreated reads it and posts a CoverSyncEvt carrying this class's name, which
 * CoverFragment.loadPages matches against page names to repost this page's event. onCoverGraphSync
 * then builds chart items with ChartFactory from the event's filter and stats. It replaces the
 * container's children with one chart view per item.
 */
package kr.co.evrolia.howuse.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.acomp.BaseFragment;
import kr.co.evrolia.howuse.chart.ChartFactory;
import kr.co.evrolia.howuse.chart.ChartItem;
import kr.co.evrolia.howuse.chart.ChartPoint;
import kr.co.evrolia.howuse.chart.ChartSeries;
import kr.co.evrolia.howuse.model.UseTimeStats;
import kr.co.evrolia.howuse.view.ChartViewFactory;
import kr.co.evrolia.howuse.zi.control.CoverEvtGraph;
import kr.co.evrolia.howuse.zi.control.CoverSyncEvt;
import kr.co.evrolia.support.param.ArgBundle;

import org.achartengine.chart.PointStyle;

/**
 * 사용시간 그래프
 * 커버에서 그래프 모드
 */
public class GraphFragment extends BaseFragment {

    @InjectView(R.id.graph_scroll) ScrollView mGraphScroll;
    @InjectView(R.id.graph_container) ViewGroup mGraphContainer;

    private int filter;

    private ChartFactory chartFactory;
    /**
     * One handler instance is shared by every chart view built in onCoverGraphSync.
     */
    private GraphClickHandler clickHandler = new GraphClickHandler(this);

    public static GraphFragment newInstance(int filter) {
        GraphFragment fragment = new GraphFragment();
        Bundle b = new Bundle();
        // The filter is the only value in the arguments, read back by onActivityCreated.
        new ArgBundle().with(b).putInt(filter);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_graph, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        filter = new ArgBundle().with(getArguments()).getInt();
        super.onActivityCreated(savedInstanceState);
        // The class name must equal the cover adapter's page name for this page, or loadPages
        // finds no match and posts nothing.
        post(new CoverSyncEvt(getClass().getName()));
    }

    @Override
    protected void saveState(ArgBundle arg) {
        super.saveState(arg);
        arg.putInt(filter);
    }

    @Override
    protected void restoreState(ArgBundle arg) {
        super.restoreState(arg);
        filter =arg.getInt();
    }

    @Subscribe
    public void onCoverGraphSync(CoverEvtGraph evt) {
        final UseTimeStats stats = evt.getUseTimeStats();
        // Created on the first event and reused for later ones.
        if (chartFactory == null) {
            chartFactory = new ChartFactory(getActivity().getApplicationContext());
        }
        final int evtFilter = evt.getFilter();
        ArrayList<ChartItem> items = chartFactory.setFilter(evtFilter).setStats(stats)
                .setFilterOption(ChartFactory.filterOptions[evtFilter]).build();
        Context ctx = getActivity().getApplicationContext();
        // Clearing first makes each event replace the charts rather than append to them.
        mGraphContainer.removeAllViews();
        for (ChartItem item : items) {
            ChartSeries chartSeries = new ChartSeries(item.title, item.subtitle);
            for (int i = 0 ; i < item.seriesValues.length ; ++i) {
                // Series i takes color i from both color arrays, so an item's series count must
                // not exceed those arrays' lengths.
                chartSeries.add(new ChartPoint(item.seriesValues[i], item.xValues, ChartItem.seriesColors[i], ChartItem
                        .seriesFillColors[i], PointStyle.CIRCLE));
            }
            View chartView = ChartViewFactory.create(ctx, chartSeries, item, clickHandler);
            mGraphContainer.addView(chartView);
        }
    }
}
