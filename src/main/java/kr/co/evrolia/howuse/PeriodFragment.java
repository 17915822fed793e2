package kr.co.evrolia.howuse;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import kr.co.evrolia.howuse.acomp.BaseFragment;
import kr.co.evrolia.howuse.json.LockTime;
import kr.co.evrolia.howuse.preference.store.LockTimeStore;
import kr.co.evrolia.howuse.preference.store.PreferenceStore;
import kr.co.evrolia.howuse.model.UseTimeStats;
import kr.co.evrolia.howuse.utils.DataSizeFormat;
import kr.co.evrolia.howuse.utils.TimeUtils;
import kr.co.evrolia.howuse.view.InfoCircularItem;
import kr.co.evrolia.howuse.view.InfoIcsItem;
import kr.co.evrolia.howuse.view.InfoItemTyped;
import kr.co.evrolia.howuse.view.InfoSmItem;
import kr.co.evrolia.howuse.view.InfoValueItem;
import kr.co.evrolia.howuse.zi.control.CategoryResponsedEvt;
import kr.co.evrolia.howuse.zi.control.ColorChangeEvt;
import kr.co.evrolia.howuse.zi.control.ColorLevel;
import kr.co.evrolia.howuse.zi.control.DateRequestEvt;
import kr.co.evrolia.howuse.zi.control.HowiEvt;
import kr.co.evrolia.howuse.zi.control.PeriodInfoClickedEvt;
import kr.co.evrolia.support.param.ArgBundle;
import kr.co.evrolia.support.param.BuildFlags;
import kr.co.evrolia.support.param.ErrorReporter;
import kr.co.evrolia.support.view.animation.ViewSizeAnimatorFactory;
import kr.co.evrolia.howuse.utils.AnalyticsTracker;

public class PeriodFragment extends BaseFragment {

    /**
     * Warning window of 30 minutes: 30 * 60 * 1000 = 1,800,000 ms. A remaining limit or a time
     * until the next lock below this turns the color to THRESH.
     */
    private static final long THRESHOLD_MILLIS = 30L * 60 * 1000;
    private static final String CLICK_LABEL = "period clicked";

    @InjectView(R.id.period_info_body_group)
    LinearLayout mBodyGroup;
    @InjectView(R.id.period_time)
    InfoCircularItem mTime;
    @InjectView(R.id.period_sm)
    InfoSmItem mSm;
    @InjectView(R.id.period_traffic_usage)
    InfoValueItem mTrafficUsage;
    @InjectView(R.id.period_scr_on_cnt)
    InfoValueItem mScrOnCnt;
    @InjectView(R.id.period_recent_ics)
    InfoIcsItem mRecentIcs;
    @InjectView(R.id.period_app_run_cnt)
    InfoValueItem mAppRunCnt;
    @InjectView(R.id.period_category)
    InfoValueItem mCategory;
    @InjectView(R.id.period_footer)
    View mFooterView;

    private int mPeriodIndex;
    private long mMillis;
    private int mFilter;
    private HowiEvt mEvent;
    private UseTimeStats mUseTimeStats;
    private String mTopCategory;


    /**
     * Writes periodIndex, millis and filter in that order. onActivityCreated and restoreState read
     * them back in the same order, so keep all three in step.
     */
    public static PeriodFragment newInstance(int periodIndex, long millis, int filter) {
        PeriodFragment fragment = new PeriodFragment();
        Bundle args = new Bundle();
        ArgBundle argBundle = new ArgBundle().from(args);
        argBundle.putInt(periodIndex);
        argBundle.putLong(millis);
        argBundle.putInt(filter);
        fragment.setArguments(args);
        return fragment;
    }

    public PeriodFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_period, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        // mTime and mSm are registered only when a bus exists. onDestroyView unregisters them
        // under the same check.
        final Bus bus = getBus();
        if (bus != null) {
            mTime.register(bus);
            mSm.register(bus);
        }
    }

    @Override
    protected void saveState(ArgBundle args) {
        super.saveState(args);
        args.putInt(mPeriodIndex);
        args.putLong(mMillis);
        args.putInt(mFilter);
    }

    @Override
    protected void restoreState(ArgBundle args) {
        super.restoreState(args);
        mPeriodIndex = args.getInt();
        mMillis = args.getLong();
        mFilter = args.getInt();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        final Bus b = getBus();
        if (b != null) {
            mTime.unregister(b);
            mSm.unregister(b);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        // Arguments are read before super.onActivityCreated. Anything the superclass restores into
        // these fields afterwards replaces them.
        ArgBundle args = new ArgBundle().from(getArguments());
        mPeriodIndex = args.getInt();
        mMillis = args.getLong();
        mFilter = args.getInt();

        super.onActivityCreated(savedInstanceState);

        final FragmentActivity activity = getActivity();
        if (activity != null) {
            foldViews(activity);
            final int filter = mFilter;
            // Requests data for the start of the period containing mMillis, with offset 0, under
            // the current filter.
            final long start = DataSizeFormat.getDayStartMillis(mMillis, filter, 0);
            postEvent(new DateRequestEvt(start, filter));
        }

    }

    public void foldViews(Activity activity) {
        ViewSizeAnimatorFactory.foldHeightQuickly(mSm);
        ViewSizeAnimatorFactory.foldHeightQuickly(mBodyGroup);
    }

    @Subscribe
    public void onHowiEvent(HowiEvt event) {
        // Events that arrive while the fragment is hidden or detached are dropped. The top
        // category is cleared so the previous period's value is not shown before a new
        // CategoryResponsedEvt arrives.
        if (isVisible() && getActivity() != null) {
            mTopCategory = null;
            mEvent = event;
            mUseTimeStats = mEvent.getUseTimeStats();
            mMillis = mEvent.getMillis();
            mFilter = mEvent.getFilter();
            updateView();
        }
    }

    @Subscribe
    public void onCategoryResponsed(CategoryResponsedEvt event) {
            mTopCategory = event.getTop();
            updateCategoryItem();
    }

    @OnClick(R.id.period_graph)
    public void onGraphClicked(View target) {
        ErrorReporter.report(target);
        // The graph always reports type 0 and posts its event regardless of mFilter, unlike the
        // info items.
        AnalyticsTracker.trackView(target, CLICK_LABEL + 0);
        postEvent(new PeriodInfoClickedEvt(0));
        AnalyticsTracker.trackEvent(CLICK_LABEL + 0);
    }

    @OnClick({
            R.id.period_time, R.id.period_sm, R.id.period_traffic_usage,
            R.id.period_scr_on_cnt, R.id.period_recent_ics, R.id.period_app_run_cnt,
            R.id.period_category,
    })
    public void onInfoItemClicked(View target) {

        // mSm toggles its own expansion before the click is tracked.
        if (target == mSm) {
            mSm.toggle();
        }

        if (target instanceof InfoItemTyped) {
            int type = ((InfoItemTyped)target).getType();
            AnalyticsTracker.trackView(target, CLICK_LABEL + type);
            // Detail events are posted only under a non-zero filter. With filter 0 the click is
            // tracked only.
            if (mFilter != 0) {
                postEvent(new PeriodInfoClickedEvt(type));
            }
            AnalyticsTracker.trackEvent(CLICK_LABEL + type);
        }

    }

    private void updateTimeView() {
        mTime.setTime(mUseTimeStats.totalMillis, 8);
    }

    private void updateSmView() {
        final UseTimeStats useTimeStats = mEvent.getUseTimeStats();
        final int screenOnCount = useTimeStats.screenOnCount;
        final long[][] trafficsSummary = mEvent.getTrafficsSummary();
        mSm.bind(screenOnCount, trafficsSummary, 7, true);
    }

    private void updateTrafficItem() {
        final long[][] summary = mEvent.getTrafficsSummary();
        // Uses row 1, column 0 of the traffic summary. formatBytes returns the number text at [0]
        // and its unit at [1].
        final long combinedBytesCnt = summary[1][0];
        final String[] bytesString = DataSizeFormat.formatBytes(combinedBytesCnt);
        final String digit = bytesString[0];
        final String digitUnit = bytesString[1];

        final String name = getString(R.string.period_item_name_traffic);
        mTrafficUsage.bind(R.drawable.smr_ico_du, name, digit, digitUnit, 1);
    }

    private void updateScreenOnItem() {
        final String digit = Integer.toString(mUseTimeStats.screenOnCount);
        final String name = getString(R.string.period_item_name_screen_on);
        mScrOnCnt.bind(R.drawable.smr_ico_screen, name, digit, 2);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void updateRecentIcons() {
        // Exactly three slots are always filled. A missing app stat, an unknown package or a
        // missing PackageManager leaves the slot null, and it then gets the ico_notfind fallback.
        final Drawable[] mRecentIcons = new Drawable[3];

        // If the fragment is detached, getActivity fails here and packageManager stays null, so
        // all three icons fall back.
        PackageManager packageManager = null;
        try {
            packageManager = getActivity().getPackageManager();
        } catch (Exception e) {}

        for (int i = 0; i < 3; i++) {
            if (packageManager != null)
                try {
                    final String packageName = mUseTimeStats.appStats.get(i).packageName;
                    mRecentIcons[i] = packageManager.getApplicationIcon(packageName);
                } catch (Exception e) {}

            if (mRecentIcons[i] == null) {
                // The theme-aware getDrawable overload exists only from Lollipop on.
                if (BuildFlags.HAS_LOLLIPOP)
                    mRecentIcons[i] = getResources().getDrawable(R.drawable.ico_notfind, getActivity().getTheme());
                else
                    mRecentIcons[i] = getResources().getDrawable(R.drawable.ico_notfind);
            }
        }

        final String name = getString(R.string.period_item_name_recent_app);;
        mRecentIcs.bind(R.drawable.smr_ico_app_fv, name, mRecentIcons, 3);
    }

    private void updateAppRunItem() {
        final String digit = Integer.toString(mUseTimeStats.appRunCount);
        final String name = getString(R.string.period_item_name_app_run);
        mAppRunCnt.bind(R.drawable.smr_ico_app_run, name, digit, 4);
    }

    private void updateCategoryItem() {
        final String name = getString(R.string.period_item_name_app_category);
        // Shows the default text until a CategoryResponsedEvt supplies the top category.
        final String value = mTopCategory != null ? mTopCategory : getString(R.string.period_item_value_app_category);
        mCategory.bind(R.drawable.smr_ico_cate, name, value, 6);
    }

    private int getFooterHeight() {
        // With filter 0 there is no footer space. Otherwise the host must be a HostActivity for
        // this cast.
        return mFilter == 0 ? 0 : ((HostActivity)getActivity()).getPanelHeight();
    }

    /**
     * Expansion is deferred through the view's message queue so it runs after the current layout
     * pass. Without a view it is applied at once.
     */
    private void expandWhenLaidOut() {
        final View view = getView();
        if (view == null) {
            setExpanded(mFilter != 0);
        } else {
            view.post(ExpandRunnable.of(this));
        }
    }

    final void refreshExpanded() {
        setExpanded(mFilter != 0);
    }

    /**
     * Expanded means the detail body is open and the summary is folded; collapsed is the reverse.
     * Each call is guarded by isExpand so a view already in place is not animated again. Errors
     * are ignored.
     */
    private void setExpanded(boolean isExpand) {

        try {

            if (isExpand) {
                if (ViewSizeAnimatorFactory.isExpand(mSm)) {
                    ViewSizeAnimatorFactory.foldHeight(mSm);
                }
                if (!ViewSizeAnimatorFactory.isExpand(mBodyGroup)) {
                    ViewSizeAnimatorFactory.expandHeightQuickly(mBodyGroup);
                }
            } else {
                if (!ViewSizeAnimatorFactory.isExpand(mSm)) {
                    ViewSizeAnimatorFactory.expandHeight(mSm);
                }
                if (ViewSizeAnimatorFactory.isExpand(mBodyGroup)) {
                    ViewSizeAnimatorFactory.foldHeightQuickly(mBodyGroup);
                }
            }

        } catch (Exception e) {}

    }

    private void updateView() {

        // Reserves footer space before the items are bound, so the list clears the host panel.
        mFooterView.setMinimumHeight(getFooterHeight());
        updateTimeView();

        // A non-zero filter fills the five detail items. Filter 0 binds only the summary view.
        if (mFilter != 0) {

            updateTrafficItem();
            updateScreenOnItem();
            updateRecentIcons();
            updateAppRunItem();
            updateCategoryItem();

        } else {

            updateSmView();

        }

        expandWhenLaidOut();


        final long now = System.currentTimeMillis();
        final long untilTimeMillis;
        final long timeLimit;
        final boolean nextLock;

        {
            {
                // Only the filter 0 view of today gets warning colors. Every other case posts
                // plain REST and returns before any preference is read.
                final long totalMillis = mEvent.getUseTimeStats().totalMillis;
                if (mFilter != 0) {
                    postEvent(new ColorChangeEvt(ColorLevel.REST));
                    return;
                }
                final long firstMillisOfDay = TimeUtils.getToday().withTimeAtStartOfDay().getMillis();
                // This is an exact match against today's midnight, so a millis value not aligned
                // to the start of the day never counts as today.
                if (mMillis != firstMillisOfDay) {
                    postEvent(new ColorChangeEvt(ColorLevel.REST));
                    return;
                } else {
                    final PreferenceStore preferenceStore = PreferenceStore.getInstance(getActivity());
                    final LockTime nextLockTimeInfo = LockTimeStore.find(now, preferenceStore.lockSchedule.getLockTimes());

                    nextLock = nextLockTimeInfo != null;

                    // Milliseconds from now until the lock starts on today's date. For example, at
                    // 21:40 with a lock at 22:00 it is 1,200,000, which is under the threshold, so
                    // THRESH. The value is 0 when no lock is found.
                    untilTimeMillis = nextLock ?
                            TimeUtils.dayOf(now).withTime(nextLockTimeInfo.getStartHour(), nextLockTimeInfo.getStartMinute(), 0, 0).getMillis() - now : 0L;
                    timeLimit = preferenceStore.timeLimit.getMillis();
                    if (timeLimit > 0) {
                        // 보호받는 추가시간
                        final long remainTime = timeLimit - totalMillis;
                        if (preferenceStore.limitEnabled.isEnabled()) {
                            // With the limit enabled, a lock that is nearer than both the limit's
                            // end and the threshold takes precedence over the limit checks. These
                            // events carry true as the third argument; the fallback below carries
                            // false.
                            if (nextLock && untilTimeMillis < remainTime && untilTimeMillis < THRESHOLD_MILLIS) {
                                // 잠금시간이 시간제한보다 빠르고 잠금시간이 임계치 안일때
                                postEvent(new ColorChangeEvt(ColorLevel.THRESH, untilTimeMillis, true, true));
                                return;
                            }
                            if (remainTime < 0) {
                                // 시간제한 초과
                                postEvent(new ColorChangeEvt(ColorLevel.OVER, remainTime, true, true));
                                return;
                            }
                            if (remainTime < THRESHOLD_MILLIS) {
                                // 남은시간 임계치 안일 때
                                postEvent(new ColorChangeEvt(ColorLevel.THRESH, remainTime, true, true));
                                return;
                            }
                            // remainTime은 시간제한을 오버하지 않았고 UntilLock이 없거나 밖에 있을 때 remainTime이 임계치 바깥에 있다면
                            // 아래 루틴으로 타고 REST의 기본 리턴 값이 적용됨.
                        }
                        // This is reached when the limit is disabled, or when it is enabled but
                        // neither the lock nor the limit is inside the threshold. In that case
                        // REST still carries remainTime.
                        if (remainTime < 0) {
                            // 시간제한 초과
                            postEvent(new ColorChangeEvt(ColorLevel.OVER, remainTime, false, true));
                        } else if (remainTime < THRESHOLD_MILLIS) {
                            // 남은시간 임계치 안일 때
                            postEvent(new ColorChangeEvt(ColorLevel.THRESH, remainTime, false, true));
                        } else {
                            postEvent(new ColorChangeEvt(ColorLevel.REST, remainTime, false, true));
                        }
                        return;
                    } else {
                        // 시간제한이 없을 때
                        if (nextLock && untilTimeMillis < THRESHOLD_MILLIS) {
                            // 잠금시간 임계치 안일 때
                            postEvent(new ColorChangeEvt(ColorLevel.THRESH, untilTimeMillis, true, true));
                            return;
                        } else {
                            // 잠금시간이 있지만 임계치 바깥에 있거나 잠금 시간 자체가 없을 때
                            postEvent(new ColorChangeEvt(ColorLevel.REST));
                            return;
                        }
                    }
                }
            }

        }
    }

}
