/*
 * Shows usage grouped by category in the same list layout as the per-app tab. onViewCreated
 * injects views, styles the title and wraps a ByCategoriesAdapter in a HeaderListAdapter.
 * onActivityCreated posts a sync event. CategoryResponsedEvt refills the list, and
 * CoverEvtByCategory empties it. The toggles set display mode 1 (value) or 2 (percent) through
 * setSortMode.
 */
package kr.co.evrolia.howuse.cover;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Subscribe;

import kr.co.evrolia.howuse.HostActivity;
import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.acomp.BaseFragment;
import kr.co.evrolia.howuse.cover.adapter.ByCategoriesAdapter;
import kr.co.evrolia.howuse.cover.adapter.CoverTabPage;
import kr.co.evrolia.howuse.cover.adapter.HeaderListAdapter;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.howuse.utils.SpanStyler;
import kr.co.evrolia.howuse.zi.control.CategoryResponsedEvt;
import kr.co.evrolia.howuse.zi.control.CoverEvtByCategory;
import kr.co.evrolia.howuse.zi.control.CoverSyncEvt;
import kr.co.evrolia.support.font.TypefaceApplier;
import kr.co.evrolia.support.param.ArgBundle;

/**
 * 카테고리 별 리스트
 */
public class ByCategoriesFragment extends BaseFragment implements CoverTabPage {

    /**
     * The code is stored in an ArgBundle inside the arguments and read back in onActivityCreated.
     */
    public static ByCategoriesFragment newInstance(int argCode) {
        ByCategoriesFragment fragment = new ByCategoriesFragment();
        Bundle args = new Bundle();
        ArgBundle argBundle = new ArgBundle();
        argBundle.attach(args);
        argBundle.put(argCode);
        fragment.setArguments(args);
        return fragment;
    }

    @InjectView(R.id.by_title)
    TextView mTitle;

    @InjectView(R.id.by_display_percent)
    TextView mSortPer;

    @InjectView(R.id.by_display_value)
    TextView mSortValue;

    @InjectView(R.id.by_listview)
    ListView mListView;

    private ByCategoriesAdapter adapter;

    private int sortMode = 1;

    private int argValue;

    private HeaderListAdapter wrapperAdapter;

    private final static int[] styleIds = {
            R.style.style_of_format_c_8,
            0
    };

    /**
     * Paired by index with styleIds: the first string is styled and the second gets 0.
     */
    private final static int[] titleResIds = {
            R.string.by_categories_title_blue,
            R.string.empty
    };

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_by_list, container, false);

        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.inject(this, view);

        Context applicationContext = view.getContext().getApplicationContext();
        TypefaceApplier.apply(FontUtils.getTypeface(applicationContext), null, mTitle, mSortPer, mSortValue);

        SpanStyler.apply(mTitle, " ", styleIds, titleResIds);

        adapter = new ByCategoriesAdapter(applicationContext);
        wrapperAdapter = new HeaderListAdapter(adapter);
        wrapperAdapter.setAbsListView(mListView);

        // A blank footer as tall as the host's banner adds that much empty space at the end of the
        // list.
        View omitTag = new View(applicationContext);
        omitTag.setMinimumHeight(((HostActivity)getActivity()).getBannerHeight());

        mListView.addFooterView(omitTag);
        mListView.setAdapter(wrapperAdapter);

        setSortMode(sortMode);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        argValue = new ArgBundle().attach(getArguments()).getValue();

        super.onActivityCreated(savedInstanceState);

        // The event carries this class's name; replies arrive through the subscribed handlers
        // below.
        postEvent(new CoverSyncEvt(getClass().getName()));
    }

    @Override
    protected void onSaveArgs(ArgBundle arg) {
        super.onSaveArgs(arg);
        arg.put(argValue);
    }

    @Override
    protected void onRestoreArgs(ArgBundle arg) {
        super.onRestoreArgs(arg);
        argValue = arg.getValue();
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
     * Must run after injection, since the toggles are used without a null check; the adapter may
     * still be null before onViewCreated.
     */
    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
        if (adapter != null) {
            adapter.setDisplayMode(this.sortMode);
        }

        mSortPer.setSelected(sortMode == 2);
        mSortValue.setSelected(sortMode == 1);
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onCategoriesResponse(CategoryResponsedEvt evt) {
        // Responses are ignored while the fragment is hidden or detached.
        if (isVisible()) {
            if (getActivity() != null) {
                wrapperAdapter.reset();
                adapter.clear();
                // A null category list leaves the adapter empty after the clear above.
                if (evt.getByCategories() != null) {
                    adapter.addAll(evt.getByCategories());
                }
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onCategoryEvent(CoverEvtByCategory evt) {
        wrapperAdapter.reset();
        adapter.clear();
    }
}
