/*
 * Shows per-app daily usage items grouped by day in a list, with two labels that switch the
 * adapter between value and percent display. onViewCreated binds the views, styles the title,
 * wraps a ByAppsDailyCntAdapter in a HeaderListAdapter and applies the default mode.
 * onActivityCreated then applies the mode given to newInstance and posts a CoverSyncEvt carrying
 * this class name. Data arrives through the Otto subscription onCoverSync, which rebuilds the day
 * groups, sorts them and hands them to the adapter. argMode follows the current mode so that
 * saveState can write it and restoreState can read it back.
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
import kr.co.evrolia.howuse.cover.adapter.ByAppsDailyCntAdapter;
import kr.co.evrolia.howuse.cover.adapter.CoverTabPage;
import kr.co.evrolia.howuse.cover.adapter.DailyUseGroup;
import kr.co.evrolia.howuse.cover.adapter.HeaderListAdapter;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.howuse.utils.SpanStyler;
import kr.co.evrolia.howuse.zi.control.CoverEvtByAppsDailyCnt;
import kr.co.evrolia.howuse.zi.control.CoverSyncEvt;
import kr.co.evrolia.support.font.TypefaceApplier;
import kr.co.evrolia.support.param.ArgBundle;

/**
 * 앱별 일간 사용 횟수 화면 구성
 */
public class ByAppsDailyCntFragment extends BaseFragment implements CoverTabPage {

    @InjectView(R.id.by_title)
    TextView mTitle;

    @InjectView(R.id.by_display_percent)
    TextView mSortPer;

    @InjectView(R.id.by_display_value)
    TextView mSortValue;

    @InjectView(R.id.by_listview)
    ListView mListView;

    /**
     * Outer adapter installed on mListView around cntAdapter; it is null until onViewCreated, and
     * it is reset on every sync.
     */
    private HeaderListAdapter wrapperAdapter;

    /**
     * Holds the sorted day groups; it stays null until onViewCreated, which is why setSortMode
     * checks it before use.
     */
    private ByAppsDailyCntAdapter cntAdapter;

    // 1: 값 기준, 2: 퍼센트 기준
    private int sortMode = 1;
    /**
     * Built with this fragment and used only to order the day groups in onCoverSync.
     */
    private SortComparator comparator = new SortComparator(this);
    /**
     * Mode that is saved and restored; setSortMode keeps it equal to sortMode, and
     * onActivityCreated overwrites it from the fragment arguments.
     */
    private int argMode;

    /**
     * Paired index by index with titleTexts for SpanStyler: the first text gets
     * style_of_format_c_8 and the second entry's style is 0.
     */
    private static final int[] titleStyles = {R.style.style_of_format_c_8, 0};
    private static final int[] titleTexts = {R.string.by_byappsdailycnt_title_blue, R.string.empty};

    /**
     * The mode is written into the arguments through an ArgBundle wrapper without a key and read
     * back by getInt in onActivityCreated; for example, newInstance(2) opens in percent mode.
     */
    public static ByAppsDailyCntFragment newInstance(int mode) {
        ByAppsDailyCntFragment f = new ByAppsDailyCntFragment();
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
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_by_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        // The application context is used for the adapter and the footer, so neither holds a
        // reference to the activity.
        Context context = view.getContext().getApplicationContext();
        mSortValue.setText(R.string.by_display_count);
        TypefaceApplier.apply(FontUtils.getTypeface(context), null, mTitle, mSortPer, mSortValue);
        SpanStyler.applyStyledText(mTitle, " ", titleStyles, titleTexts);
        cntAdapter = new ByAppsDailyCntAdapter(context);
        wrapperAdapter = new HeaderListAdapter(cntAdapter);
        wrapperAdapter.setAbsListView(mListView);
        View footer = new View(context);
        // The cast requires the host to be a HostActivity; the empty footer leaves space at the
        // end of the list equal to the banner height.
        footer.setMinimumHeight(((HostActivity) getActivity()).getBannerHeight());
        mListView.addFooterView(footer);
        // The footer is added before setAdapter, because older ListView versions reject
        // addFooterView once an adapter has been set.
        mListView.setAdapter(wrapperAdapter);
        // Applies the default mode 1 (value) so that one label is selected before the arguments
        // are read.
        setSortMode(sortMode);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The creation argument is read before super runs; setSortMode below uses argMode as it
        // stands after super returns.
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
    public void onDisplayPercent() {
        setSortMode(2);
    }

    @OnClick(R.id.by_display_value)
    public void onDisplayValue() {
        setSortMode(1);
    }

    /**
     * Updates both mode fields and the adapter's display mode. Mode 1 selects the value label and
     * mode 2 the percent label; any other value selects neither. The list is not re-sorted here;
     * sorting happens only in onCoverSync.
     */
    public void setSortMode(int mode) {
        sortMode = mode;
        argMode = mode;
        if (cntAdapter != null) cntAdapter.setDisplayMode(mode);
        mSortPer.setSelected(mode == 2);
        mSortValue.setSelected(mode == 1);
    }

    @Subscribe
    public void onCoverSync(CoverEvtByAppsDailyCnt event) {
        // Events are ignored while the fragment is hidden or detached, so the list is rebuilt only
        // while it is shown.
        if (isVisible() && getActivity() != null) {
            // Both adapters are cleared first, so each event replaces the list contents instead of
            // appending to them.
            wrapperAdapter.reset();
            cntAdapter.clear();
            LongSparseArray<DailyUseGroup> sparseList = new LongSparseArray<>();
            LongSparseArray<Map<String, AppUsageItem>> stats = event.getUseTimeStats().dailyUsage;
            // Builds one DailyUseGroup per date and adds every app item of that day to it. For
            // example, date d1 with apps a and b and date d2 with app c give two groups: d1 with
            // two items and d2 with one.
            for (long date : ListUtils.keys(stats)) {
                Map<String, AppUsageItem> usageItemMap = stats.get(date);
                Set<String> keySet = usageItemMap.keySet();
                DailyUseGroup dayGroup = sparseList.get(date);
                if (dayGroup == null) {
                    dayGroup = new DailyUseGroup(date);
                    sparseList.put(date, dayGroup);
                }
                for (String packageName : keySet) {
                    dayGroup.add(usageItemMap.get(packageName));
                }
            }
            // The groups are copied out of the sparse array, ordered by the comparator, and then
            // passed to the adapter in that order.
            List<DailyUseGroup> groupList = ListUtils.values(sparseList);
            Collections.sort(groupList, comparator);
            cntAdapter.addAll(groupList);
        }
    }

}
