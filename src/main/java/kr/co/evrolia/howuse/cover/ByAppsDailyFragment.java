/*
 * Lists app usage grouped by date, with a value label and a percent label that switch how
 * ByAppsDailyAdapter displays each group. onViewCreated binds the views, styles the title and
 * installs the adapter inside a HeaderListAdapter with a banner-height footer. onActivityCreated
 * applies the mode passed to newInstance and posts a CoverSyncEvt named after this class. The Otto
 * subscriber onCoverSync then turns the per-date usage maps into sorted DailyUseGroup entries.
 * argMode mirrors the current mode for saveState and restoreState.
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

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kr.co.evrolia.util.ListUtils;
import kr.co.evrolia.howuse.HostActivity;
import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.acomp.BaseFragment;
import kr.co.evrolia.howuse.cover.adapter.AppUsageItem;
import kr.co.evrolia.howuse.cover.adapter.ByAppsDailyAdapter;
import kr.co.evrolia.howuse.cover.adapter.CoverTabPage;
import kr.co.evrolia.howuse.cover.adapter.DailyUseGroup;
import kr.co.evrolia.howuse.cover.adapter.HeaderListAdapter;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.howuse.utils.SpanStyler;
import kr.co.evrolia.howuse.zi.control.CoverEvtByAppsDaily;
import kr.co.evrolia.howuse.zi.control.CoverSyncEvt;
import kr.co.evrolia.support.font.TypefaceApplier;
import kr.co.evrolia.support.param.ArgBundle;

/**
 * 날짜별 사용 앱 화면 구성
 */
public class ByAppsDailyFragment extends BaseFragment implements CoverTabPage {

    @InjectView(R.id.by_title)
    TextView mTitle;

    @InjectView(R.id.by_display_percent)
    TextView mSortPer;

    @InjectView(R.id.by_display_value)
    TextView mSortValue;

    @InjectView(R.id.by_listview)
    ListView mListView;

    /**
     * Adapter set on mListView, wrapping dailyAdapter; it is null until onViewCreated, and
     * onCoverSync resets it before each rebuild.
     */
    private HeaderListAdapter wrapperAdapter;

    /**
     * Receives the day groups; the null check in setSortMode covers calls made before
     * onViewCreated creates it.
     */
    private ByAppsDailyAdapter dailyAdapter;

    // 1: 값 기준, 2: 퍼센트 기준
    private int sortMode = 1;

    /**
     * Constructed with this fragment and applied only when onCoverSync sorts the groups.
     */
    private DailyComparator comparator = new DailyComparator(this);
    /**
     * Same value as sortMode after each setSortMode call; it is also read from the arguments in
     * onActivityCreated and restored in restoreState.
     */
    private int argMode;

    /**
     * Matched by position with titleTexts: the blue title string gets style_of_format_c_8 and the
     * second entry's style is 0.
     */
    private static final int[] titleStyles = {R.style.style_of_format_c_8, 0};
    private static final int[] titleTexts = {R.string.by_byappsdaily_title_blue, R.string.empty};

    /**
     * Stores the start mode in the arguments through ArgBundle without a key; onActivityCreated
     * reads it with getInt, so newInstance(1) opens in value mode.
     */
    public static ByAppsDailyFragment newInstance(int mode) {
        ByAppsDailyFragment f = new ByAppsDailyFragment();
        Bundle args = new Bundle();
        ArgBundle subBundle = new ArgBundle();
        subBundle.wrap(args);
        subBundle.putInt(mode);
        f.setArguments(args);
        return f;
    }

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached here (false), since the fragment manager places the returned
        // view into the container.
        return inflater.inflate(R.layout.fragment_by_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        // The application context lets the adapter and the footer avoid holding the activity.
        Context context = view.getContext().getApplicationContext();
        TypefaceApplier.apply(FontUtils.getTypeface(context), null, mTitle, mSortPer, mSortValue);
        SpanStyler.applyStyledText(mTitle, " ", titleStyles, titleTexts);
        dailyAdapter = new ByAppsDailyAdapter(context);
        wrapperAdapter = new HeaderListAdapter(dailyAdapter);
        wrapperAdapter.setAbsListView(mListView);
        View footer = new View(context);
        // Requires a HostActivity host; the footer's minimum height keeps room for the banner
        // below the last row.
        footer.setMinimumHeight(((HostActivity) getActivity()).getBannerHeight());
        mListView.addFooterView(footer);
        // The footer must be added before setAdapter, because older ListView versions throw an
        // exception if it is added afterwards.
        mListView.setAdapter(wrapperAdapter);
        // sortMode is still 1 at this point, so the value label starts out selected.
        setSortMode(sortMode);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The arguments are read before super.onActivityCreated, and setSortMode applies argMode
        // as it stands after super returns.
        ArgBundle subBundle = new ArgBundle().wrap(getArguments());
        argMode = subBundle.getInt();
        super.onActivityCreated(savedInstanceState);
        setSortMode(argMode);
        postEvent(new CoverSyncEvt(getClass().getName()));
    }

    @Override
    protected void saveState(ArgBundle outState) {
        super.saveState(outState);
        outState.putInt(argMode);
    }

    @Override
    protected void restoreState(ArgBundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        argMode = savedInstanceState.getInt();
    }

    @OnClick(R.id.by_display_percent)
    public void onDisplayPercent(View view) {
        setSortMode(2);
    }

    @OnClick(R.id.by_display_value)
    public void onDisplayValue(View view) {
        setSortMode(1);
    }

    /**
     * Sets both mode fields and the adapter's display mode, then selects the percent label for 2
     * and the value label for 1; other values leave both labels unselected. The current list order
     * is not changed here.
     */
    public void setSortMode(int mode) {
        sortMode = mode;
        argMode = mode;
        if (dailyAdapter != null) dailyAdapter.setDisplayMode(sortMode);
        mSortPer.setSelected(mode == 2);
        mSortValue.setSelected(mode == 1);
    }

    @Subscribe
    public void onCoverSync(CoverEvtByAppsDaily event) {
        // The rebuild happens only while the fragment is visible and attached; events at other
        // times are dropped.
        if (isVisible() && getActivity() != null) {
            wrapperAdapter.reset();
            dailyAdapter.clear();
            LongSparseArray<DailyUseGroup> groupLongSparseArray = new LongSparseArray<>();
            LongSparseArray<Map<String, AppUsageItem>> stats = event.getUseTimeStats().dailyUsage;
            // Collects each date's app items into one DailyUseGroup, reusing the group if that
            // date was already seen. For example, stats holding d1 with apps a and b and d2 with
            // app c yield two groups of two items and one item.
            for (long date : ListUtils.keys(stats)) {
                Map<String, AppUsageItem> appUsageItemMap = stats.get(date);
                Set<String> packageNames = appUsageItemMap.keySet();
                DailyUseGroup dailyUseGroup = groupLongSparseArray.get(date);
                if (dailyUseGroup == null) {
                    dailyUseGroup = new DailyUseGroup(date);
                    groupLongSparseArray.put(date, dailyUseGroup);
                }
                for (String pkgName : packageNames) {
                    dailyUseGroup.add(appUsageItemMap.get(pkgName));
                }
            }
            // The values are taken out of the sparse array, sorted with the comparator, and then
            // added; clear above ensures only this event's groups are shown.
            List<DailyUseGroup> groupList = ListUtils.values(groupLongSparseArray);
            Collections.sort(groupList, comparator);
            dailyAdapter.addAll(groupList);
        }
    }

}
