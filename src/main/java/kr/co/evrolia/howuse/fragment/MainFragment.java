/*
 * Shows the main usage screen: a collapsible app bar with total use time, a day/week/month/year
 * selector with previous and next arrows, a summary block for longer periods, and a ViewPager of
 * detail pages. The spinner, the arrows and onStart all go through showPeriod, which passes the
 * date and period to MainActivity, asks it to refresh, and updates the title, arrow visibility and
 * app bar height. Data arrive separately: scheduleRefresh posts loadData, which reads
 * MainActivity.useTimeStats, rebuilds the pager for the current periodType, fills the time and
 * summary views and computes a goal or lock state that is drawn 200 ms later. dateMillis and
 * periodType hold what showPeriod last applied and are read by the arrows, loadData and
 * updateTargetState.
 */
package kr.co.evrolia.howuse.fragment;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaredrummler.materialspinner.MaterialSpinner;
import com.mocoplex.adlib.AdlibAdViewContainer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kr.co.evrolia.howuse.MainActivity;
import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.analytics.AnalyticsBase.BannerAdController;
import kr.co.evrolia.howuse.category.CategoryManager;
import kr.co.evrolia.howuse.db.UseTimeStats;
import kr.co.evrolia.howuse.db.unit.ByApp;
import kr.co.evrolia.howuse.fragment.cover.ByAppRunCntFragment;
import kr.co.evrolia.howuse.fragment.cover.ByAppsFragment;
import kr.co.evrolia.howuse.fragment.cover.ByCategoryFragment;
import kr.co.evrolia.howuse.fragment.cover.ByChartFragment;
import kr.co.evrolia.howuse.fragment.cover.ByScrOnCntFragment;
import kr.co.evrolia.howuse.fragment.cover.ByTimeLineFragment;
import kr.co.evrolia.howuse.fragment.cover.ByTrafficsFragment;
import kr.co.evrolia.howuse.fragment.cover.ByTrafficsPkgFragment;
import kr.co.evrolia.howuse.json.LockTime;
import kr.co.evrolia.howuse.json.TargetTime;
import kr.co.evrolia.howuse.preference.AppPreferences;
import kr.co.evrolia.howuse.preference.LimitCalculator;
import kr.co.evrolia.howuse.utils.AppConfig;
import kr.co.evrolia.howuse.utils.AppUtils;
import kr.co.evrolia.howuse.utils.ArrayUtils;
import kr.co.evrolia.howuse.utils.DateFormatUtils;
import kr.co.evrolia.howuse.utils.DensityUtils;
import kr.co.evrolia.howuse.utils.DensityUtils2;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.howuse.utils.TargetState;
import kr.co.evrolia.howuse.utils.TimeFormatUtils;
import kr.co.evrolia.howuse.utils.TimeUtils;
import kr.co.evrolia.howuse.utils.psparse.PSparseArray;
import kr.co.evrolia.howuse.utils.psparse.PSparseUtils;
import kr.co.evrolia.howuse.view.InfoSmItem;

import org.joda.time.DateTime;

import rx.Observable;

import renbeto.analytics.ad.UABannerView;

public class MainFragment extends Fragment implements ViewPager.OnPageChangeListener {

    /**
     * Its item index is used directly as periodType: 0 day, 1 week, 2 month, 3 year.
     */
    @Bind(R.id.main_spinner) protected MaterialSpinner mSpinner;

    @Bind(R.id.main_strip) protected TabLayout mStrip;

    @Bind(R.id.main_viewpager) public ViewPager mPager;

    @Bind(R.id.main_date_text) protected TextView mDate;

    @Bind(R.id.main_hour_txt) protected TextView mHour;

    @Bind(R.id.main_minute_txt) protected TextView mMinute;

    @Bind(R.id.main_second_txt) protected TextView mSecond;

    @Bind(R.id.main_colon1_txt) protected TextView mDot1;

    @Bind(R.id.main_colon2_txt) protected TextView mDot2;

    /**
     * Shows the remaining or exceeded goal time; hidden when the target state has no remaining
     * value.
     */
    @Bind(R.id.main_target_remain) protected TextView mTargetRemain;

    @Bind(R.id.main_date_right) protected ImageView mDateRight;

    @Bind(R.id.main_date_left) protected ImageView mDateLeft;

    /**
     * Its height is animated to 50dp in day mode and to 0 in every other mode.
     */
    @Bind(R.id.period_sm) protected InfoSmItem mInfoSM;

    @Bind(R.id.appBarLayout) protected AppBarLayout mAppBar;

    @Bind(R.id.main_content) protected CoordinatorLayout mCoordinator;

    /**
     * Selected exactly while the app bar offset is 0, i.e. fully expanded.
     */
    @Bind(R.id.cover_close) protected ImageView mCover;

    @Bind(R.id.main_date_group) protected View mDateGroup;

    /**
     * Visible only for week, month and year periods.
     */
    @Bind(R.id.period_summary) protected LinearLayout mSummary;

    @Bind(R.id.period_traffic) protected TextView mTraffic;

    @Bind(R.id.period_screen_cnt) protected TextView mScrOn;

    @Bind(R.id.period_item_ic0) protected ImageView mIco0;

    @Bind(R.id.period_item_ic1) protected ImageView mIco1;

    @Bind(R.id.period_item_ic2) protected ImageView mIco2;

    @Bind(R.id.period_app_cnt) protected TextView mAppCnt;

    /**
     * Shows a placeholder string until category loading finds the most used category.
     */
    @Bind(R.id.period_cate) public TextView mCate;

    @Bind(R.id.main_banner_container) protected AdlibAdViewContainer mBannerContainerView;

    @Bind(R.id.main_banner_ua) protected UABannerView mUABannerView;

    /** 현재 날짜 */
    private long dateMillis = System.currentTimeMillis();

    /**
     * Replaced with a new adapter on each loadData call.
     */
    private MainPagerAdapter pagerAdapter;

    /** 구간 타입 - 매일, 매주, 매월, 매년 */
    public int periodType = 0;

    /**
     * Created in onViewCreated and destroyed and nulled in onDestroyView, so the lifecycle
     * callbacks check it for null.
     */
    private BannerAdController bannerAd;

    /** 앱 바 애니메이터 */
    private ValueAnimator animator;

    /** 축소 높이 캐시 */
    private int cachedCollapsedHeight = -1;

    /** 드래그 콜백 설정 여부 */
    private boolean dragCallbackSet = false;

    /** 목표 임박 기준 시간 (30분) */
    private static final long thresholdMillis = 1000 * 60 * 30;

    /**
     * Inflated without attaching, since the fragment manager adds the returned view to the
     * container.
     */
    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main, container, false);
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to happen before any field below is used; every later step of this method
        // relies on it.
        ButterKnife.bind(this, view);
        Context context = view.getContext();
        FontUtils.applyTimeFont(context, mHour, mMinute, mSecond, mDot1, mDot2, mTargetRemain);
        FontUtils.applyValueFont(context, mTraffic, mAppCnt, mScrOn);
        // The listener receives the current vertical offset, which is 0 only when the bar is fully
        // expanded.
        mAppBar.addOnOffsetChangedListener(this::setCoverSelected);
        mPager.addOnPageChangeListener(this);
        bannerAd = new BannerAdController(mUABannerView, "2", mBannerContainerView, "YOUR_AD_APP_KEY");

        List<String> itemList = Arrays.asList(getString(R.string.oval_filter_day), getString(R.string.oval_filter_week),
            getString(R.string.oval_filter_month), getString(R.string.oval_filter_year));
        mSpinner.setPadding(0, 0, 0, 0);
        // Each row is centred and its padding cleared once, when its gravity is not yet centred,
        // and it takes the spinner's current text color, so the rows follow the color
        // applyTargetStyle last set.
        mSpinner.setAdapter(new com.jaredrummler.materialspinner.MaterialSpinnerAdapter<String>(getContext(), itemList) {
            @Override public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                if (tv.getGravity() != Gravity.CENTER) {
                    tv.setGravity(Gravity.CENTER);
                    tv.setPadding(0, 0, 0, 0);
                }
                tv.setTextColor(mSpinner.getCurrentTextColor());
                return tv;
            }
        });
        mSpinner.setGravity(Gravity.CENTER);
        // The negative compound padding pulls the dropdown arrow 10dp closer to the text.
        mSpinner.setCompoundDrawablePadding(-(int) DensityUtils2.toPixels(10f));
        // Index 0 is the day period, matching what onStart shows.
        mSpinner.setSelectedIndex(0);
        mSpinner.setOnItemSelectedListener(this::onSpinnerSelected);
    }

    /**
     * 커버 선택 상태 갱신
     * 
     * @param appBarLayout 앱 바
     * @param i 오프셋
     */
    private void setCoverSelected(AppBarLayout appBarLayout, int i) {
        // The offset is 0 when fully expanded and becomes negative as the bar collapses.
        mCover.setSelected(i == 0);
    }

    /**
     * 스피너 이벤트 처리.
     * 
     * @param view 스피너
     * @param position 포지션
     * @param l 아이디
     * @param item 아이템..
     */
    private void onSpinnerSelected(MaterialSpinner view, int position, long l, Object item) {
        // Choosing any period jumps back to the current time, not to the date being viewed.
        expandAppBar();
        showPeriod(System.currentTimeMillis(), position);
    }

    @Override public void onStart() {
        super.onStart();
        // Every start shows today in day mode, whatever period and date were shown before.
        showPeriod(System.currentTimeMillis(), 0);
        expandAppBar();
    }

    @Override public void onResume() {
        super.onResume();
        // bannerAd is null after onDestroyView until the next onViewCreated.
        if (bannerAd != null) bannerAd.resume();
    }

    @Override public void onPause() {
        super.onPause();
        if (bannerAd != null) bannerAd.pause();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // Reset so the drag callback is installed again on the behavior of the next view.
        dragCallbackSet = false;
    }

    /**
     * 기간 변경
     */
    @OnClick(R.id.period_sm)
    protected void onPeriodChange() {
        mInfoSM.toggle();
    }

    /** 커버 클릭 */
    @OnClick(R.id.cover_close)
    protected void onCover() {
        boolean expanded = false;
        // A top offset of 0 means fully expanded, so the tap collapses; a null behavior leaves
        // expanded false and the tap expands instead.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) mAppBar.getLayoutParams()).getBehavior();
        if (behavior != null && behavior.getTopAndBottomOffset() == 0) expanded = true;
        if (expanded) {
            collapseAppBar();
        } else {
            expandAppBar();
        }
    }

    /**
     * 아이템 클릭
     */
    @OnClick({R.id.period_item_traffic, R.id.period_item_screen_cnt, R.id.period_item_app_run_cnt,
        R.id.period_item_apps, R.id.period_item_cate, R.id.period_graph})
    protected void onItemClicked(View v) {
        // Pages follow the non-day adapter order: 1 traffic, 2 screen-on count, 3 apps, 4 app run
        // count, 5 category; period_graph matches no case and keeps page 0, the chart.
        int page = 0;
        switch (v.getId()) {
        case R.id.period_item_traffic:
            page = 1;
            break;

        case R.id.period_item_screen_cnt:
            page = 2;
            break;

        case R.id.period_item_apps:
            page = 3;
            break;

        case R.id.period_item_app_run_cnt:
            page = 4;
            break;

        case R.id.period_item_cate:
            page = 5;
            break;
        }
        mPager.setCurrentItem(page);
        // After switching page the bar collapses so the pager gets the screen space.
        collapseAppBar();
    }

    /**
     * 앱 목록 갱신.....
     */
    public void refreshAppFragments() {
        // Any exception is swallowed so callers never see a failure from this refresh.
        try {
            // Acts only in day mode and only while the pager shows page 0 or 1.
            if(periodType != 0 || mPager == null) return;
            if(mPager.getCurrentItem() > 1) return;
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            for(Fragment fragment : fragments) {
                // Each ByAppsFragment among the child fragments redraws itself from the main
                // screen's data.
                if(fragment instanceof ByAppsFragment) {
                    ((ByAppsFragment) fragment).showInMainFragment();
                }
            }
        } catch (Exception e) {
            // ignored.
        }
    }

    /**
     * 앱 바 축소.
     */
    public void collapseAppBar() {
        animateAppBar(mCoordinator, mAppBar, false);
    }

    /**
     * 앱 바 확장
     */
    public void expandAppBar() {
        animateAppBar(mCoordinator, mAppBar, true);
    }

    /**
     * 앱 바 애니메이션 적용.
     * 
     * @param coordinator 코디네이터
     * @param appBarLayout 앱 바 레이아웃
     * @param expanded 확장
     */
    private void animateAppBar(final CoordinatorLayout coordinator, final AppBarLayout appBarLayout, final boolean expanded) {
        // Without an AppBarLayout.Behavior the call does nothing.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        if (behavior != null) {
            if (!dragCallbackSet) {
                // A drag callback that always returns true keeps the bar draggable by hand; the
                // flag makes it install once per view.
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                        return true;
                    }
                });
                dragCallbackSet = true;
            }
            // Collapsing stops short by the collapsed height, e.g. a scroll range of 400 px with a
            // 100 px enter-always child gives -300, leaving 100 px visible.
            int targetOffset = expanded ? 0 : -appBarLayout.getTotalScrollRange() + getCollapsedHeight(appBarLayout);
            if (animator == null) {
                // Created once and reused; its update listener keeps the coordinator and bar from
                // the first call, which is why onDestroyView nulls it so a new view gets a new
                // listener.
                animator = new ValueAnimator();
                animator.setInterpolator(new DecelerateInterpolator());
                animator.addUpdateListener(animation -> onAppBarAnimated(coordinator, appBarLayout, animation));
            } else if (animator.isRunning()) {
                // Cancelling first lets the new run start from wherever the interrupted one
                // stopped.
                animator.cancel();
            }
            animator.setDuration(300);
            // Starts from the current offset, so a tap during a drag or another animation moves on
            // smoothly.
            animator.setIntValues(behavior.getTopAndBottomOffset(), targetOffset);
            animator.start();
        }
    }

    private void onAppBarAnimated(final CoordinatorLayout coordinator, final AppBarLayout appBarLayout, ValueAnimator animator) {
        // The animated value is an Integer because the animator was given int values.
        setAppBarOffset(coordinator, appBarLayout, (Integer) animator.getAnimatedValue());
    }

    /**
     * 축소된 높이 추출
     * 
     * @param appBarLayout 앱 바 레이아웃
     */
    private int getCollapsedHeight(AppBarLayout appBarLayout) {
        int height;
        // -1 marks not yet measured; the first result is kept for the life of the fragment and not
        // reset in onDestroyView, and if the children are not yet measured 0 is cached.
        if (cachedCollapsedHeight == -1) {
            int offset = 0;
            // Walks the children from bottom to top, summing those with both SCROLL and
            // ENTER_ALWAYS, and stops at the first child without them once something was summed;
            // e.g. a 48 px enter-always bottom child above a plain child gives 48.
            for (int z = appBarLayout.getChildCount() - 1; z >= 0; --z) {
                final View child = appBarLayout.getChildAt(z);
                final AppBarLayout.LayoutParams childLp = (AppBarLayout.LayoutParams) child.getLayoutParams();
                final int childHeight = child.getMeasuredHeight();
                final int flags = childLp.getScrollFlags();
                final int quickReturn = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS;
                if ((flags & quickReturn) == quickReturn) {
                    offset += childLp.topMargin + childLp.bottomMargin;
                    if ((flags & AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS_COLLAPSED) != 0) {
                        // With ENTER_ALWAYS_COLLAPSED only the child's minimum height counts, not
                        // its full measured height.
                        offset += ViewCompat.getMinimumHeight(child);
                    } else {
                        offset += childHeight;
                    }
                } else if (offset > 0) {
                    break;
                }
            }
            height = cachedCollapsedHeight = offset;
        } else {
            height = cachedCollapsedHeight;
        }
        return height;
    }

    /**
     * 앱 바 오프셋 조정
     * 
     * @param coordinator 코디네이터
     * @param appBarLayout 앱 바 레이아웃
     * @param offset 이동할 오프셋
     * @return 이동한 값
     */
    private int setAppBarOffset(final CoordinatorLayout coordinator, AppBarLayout appBarLayout, int offset) {
        // consumed is old minus new offset, so it is positive when the bar moves up and 0 when the
        // offset does not change.
        int consumed = 0;
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        if (behavior != null) {
            final int oldOffset = behavior.getTopAndBottomOffset();
            offset = clamp(offset, Integer.MIN_VALUE, Integer.MAX_VALUE);
            if (oldOffset != offset) {
                behavior.setTopAndBottomOffset(offset);
                consumed = oldOffset - offset;
            }
            // Both views are asked to lay out again so the coordinator repositions content that
            // depends on the bar's offset.
            coordinator.requestLayout();
            appBarLayout.requestLayout();
        }
        return consumed;
    }

    /** Utility method to clamp {@code value} between {@code minimum} and {@code maximum}. */
    private static int clamp(int value, int minimum, int maximum) {
        return value < minimum ? minimum : (value > maximum ? maximum : value);
    }

    /**
     * 이전 날짜로 이동
     */
    @OnClick(R.id.main_date_left)
    protected void moveDatePrev() {
        // Steps back one unit of the current period; any other periodType leaves the date as it
        // is. Joda clamps month ends, so 31 March minus one month gives the last day of February.
        DateTime time = TimeUtils.toDateTime(dateMillis);
        switch (periodType) {
        case 0:
            time = time.minusDays(1);
            break;

        case 1:
            time = time.minusWeeks(1);
            break;

        case 2:
            time = time.minusMonths(1);
            break;

        case 3:
            time = time.minusYears(1);
            break;
        }
        // The current periodType is passed again, so only the date changes.
        showPeriod(time.getMillis(), periodType);
    }

    /**
     * 다음 날짜로 이동
     */
    @OnClick(R.id.main_date_right)
    protected void moveDateNext() {
        // Steps forward one unit of the period; e.g. 31 January plus one month gives the last day
        // of February.
        DateTime time = TimeUtils.toDateTime(dateMillis);
        switch (periodType) {
        case 0:
            time = time.plusDays(1);
            break;

        case 1:
            time = time.plusWeeks(1);
            break;

        case 2:
            time = time.plusMonths(1);
            break;

        case 3:
            time = time.plusYears(1);
            break;
        }
        showPeriod(time.getMillis(), periodType);
    }

    /**
     * 날짜 선택
     */
    @OnClick(R.id.main_date_group)
    protected void onDateClicked() {
        // Opens the period dropdown, the same list the spinner shows when tapped.
        mSpinner.expand();
    }

    /**
     * 액티비티에 기간을 전달하고 날짜 정보 등을 갱신한다.
     */
    public void showPeriod(long dateMillis, int periodType) {
        // The host must be MainActivity; the cast fails for any other host and the calls fail when
        // the fragment is detached.
        MainActivity activity = (MainActivity)getActivity();
        activity.invalidateOptionsMenu();
        // The activity gets the new period before the refresh request, so the refresh uses it.
        activity.setPeriod(dateMillis, periodType);
        activity.requestRefresh(true);
        DateTime targetTime = TimeUtils.toDateTime(dateMillis);
        DateTime nowTime = TimeUtils.now();
        boolean sameYear = targetTime.getYear() == nowTime.getYear();
        boolean sameDayOfYear = targetTime.getDayOfYear() == nowTime.getDayOfYear();
        // The next arrow hides only when the target day is today, judged by year and day of year
        // for every period type.
        boolean disableNext = sameYear && sameDayOfYear;
        boolean isDay = periodType == 0;
        mDateRight.setVisibility(disableNext ? View.INVISIBLE : View.VISIBLE);
        mDate.setText(formatPeriodTitle(dateMillis, periodType));
        if (isDay) {
            mSummary.setVisibility(View.GONE);
            // The bar height is fixed: 190dp in day mode, 540dp when the summary block is shown.
            mAppBar.getLayoutParams().height = DensityUtils.dpToPx(190);
        } else {
            mSummary.setVisibility(View.VISIBLE);
            mAppBar.getLayoutParams().height = DensityUtils.dpToPx(540);
        }
        // The height of mInfoSM animates only when switching into or out of day mode, e.g. week to
        // month leaves it unchanged; this compares the old field with the new argument, so it has
        // to run before the fields are updated below.
        if ((this.periodType == 0 || periodType == 0) && this.periodType != periodType) {
            // The running animator is kept as a view tag so the next switch can cancel it before
            // starting its own.
            ValueAnimator animator = (ValueAnimator) mInfoSM.getTag(R.id.sm_height_animator);
            if (animator != null && animator.isRunning()) animator.cancel();
            // Runs from the current height to 50dp for day mode or to 0 otherwise.
            animator = ValueAnimator.ofInt(mInfoSM.getLayoutParams().height, isDay ? DensityUtils.dpToPx(50) : 0);
            animator.addUpdateListener(this::onInfoHeightAnimated);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.setDuration(300);
            animator.start();
            mInfoSM.setTag(R.id.sm_height_animator, animator);
        }
        // Saved last, after every step that compares against the previous values.
        this.dateMillis = dateMillis;
        this.periodType = periodType;
    }

    /**
     * 애니메이션 적용.
     */
    private void onInfoHeightAnimated(ValueAnimator animator) {
        mInfoSM.getLayoutParams().height = (Integer) animator.getAnimatedValue();
        mInfoSM.requestLayout();
    }

    /**
     * 데이터 갱신 요청.
     */
    public void scheduleRefresh() {
        // Posting on the pager runs loadData after pending UI work and needs the views to be
        // bound.
        mPager.post(this::loadData);
    }

    /**
     * 주요 통계 데이터 로드.
     */
    final void loadData() {
        // Skipped while the fragment is not visible, and also when the activity has no stats yet.
        if(!isVisible()) return;
        final UseTimeStats stats = ((MainActivity) getActivity()).useTimeStats;
        if (stats == null) return;
        PSparseArray<ByApp> byApps = stats.getByApps();
        final List<ByApp> appsList = PSparseUtils.valuesOf(byApps);
        // Sorted in reverse natural order of ByApp, so the first three entries give the summary
        // icons.
        Collections.sort(appsList, Collections.reverseOrder());

        // A new adapter is built each time because the page set depends on periodType.
        pagerAdapter = new MainPagerAdapter(this, periodType);
        mPager.setAdapter(pagerAdapter);
        int titleFocused = ContextCompat.getColor(getContext(), R.color.c_15);
        int titleDefault = ContextCompat.getColor(getContext(), R.color.c_8);
        // Removing before adding keeps the page listener registered only once.
        mPager.removeOnPageChangeListener(this);
        mPager.addOnPageChangeListener(this);
        mStrip.setupWithViewPager(mPager);
        mStrip.setTabTextColors(titleFocused, titleDefault);

        // Without a full day, 3 h 7 min 9 s shows as 03:07:09; with 27 h 5 min it shows 1, D, "
        // 03", 05, where 3 is 27 % 24.
        int[] times = TimeFormatUtils.toHourMinuteSecond(stats.getTotalTime());
        // From one day up, the three time fields show day, hour and minute, with "D" as the first
        // separator. Here minutes are the minute part, times[1].
        if (times[0]/24 > 0) {
            int min = times[1];
            int one_day = times[0]/24;
            mHour.setText(String.format(Locale.getDefault(), "%d", one_day));
            mDot1.setText("D");
            mMinute.setText(String.format(Locale.getDefault(), " %02d", (times[0]%24)));
            mSecond.setText(String.format(Locale.getDefault(), "%02d", min));
        } else {
            mHour.setText(String.format(Locale.getDefault(), "%02d", times[0]));
            mDot1.setText(":");
            mMinute.setText(String.format(Locale.getDefault(), "%02d", times[1]));
            mSecond.setText(String.format(Locale.getDefault(), "%02d", times[2]));
        }

        long[][] domains = stats.getDomains();
        // Screen-on count and domain data go to mInfoSM before the goal state is computed.
        mInfoSM.setData(stats.getScreenOnCount(), domains, true);
        updateTargetState();

        if(periodType != 0) {
            // The first value of domains[1] is formatted into a number part and a unit part,
            // joined with no space.
            String[] unitByteByMobile = DensityUtils.formatBytes(domains[1][0]);
            mTraffic.setText(String.format(Locale.getDefault(), "%s%s", unitByteByMobile[0], unitByteByMobile[1]));
            mScrOn.setText(String.format(Locale.getDefault(), "%d", stats.getScreenOnCount()));
            mIco0.setVisibility(View.VISIBLE);
            mIco1.setVisibility(View.VISIBLE);
            mIco2.setVisibility(View.VISIBLE);
            // Icons follow the sorted list; with two apps the third icon is hidden, with none all
            // three are hidden.
            if(appsList.size() > 0) {
                AppUtils.loadAppIcon(mIco0, appsList.get(0).packageName);
                if(appsList.size() > 1) {
                    AppUtils.loadAppIcon(mIco1, appsList.get(1).packageName);
                    if(appsList.size() > 2) {
                        AppUtils.loadAppIcon(mIco2, appsList.get(2).packageName);
                    } else {
                        mIco2.setVisibility(View.GONE);
                    }
                } else {
                    mIco1.setVisibility(View.GONE);
                    mIco2.setVisibility(View.GONE);
                }
            } else {
                mIco0.setVisibility(View.GONE);
                mIco1.setVisibility(View.GONE);
                mIco2.setVisibility(View.GONE);
            }
            mAppCnt.setText(String.format(Locale.getDefault(), "%d", stats.getAppCount()));
            // Placeholder text until loadCategories finds the top category.
            mCate.setText(R.string.period_item_value_app_category);
            final CategoryManager manager = CategoryManager.getInstance(getContext());
            final Integer[] packages = ArrayUtils.toIntegerArray(PSparseUtils.getKeys(byApps));
            // With no scheduler given, the chain runs on the calling thread: package keys become
            // package names, duplicates are dropped, and the list is handed once to
            // loadCategories.
            Observable
                .from(packages)
                .map(manager::getPackageName)
                .distinct()
                .toList()
                .subscribe(keys -> loadCategories(manager, packages, byApps, keys));
        }
    }

    /**
     * 카테고리 불러오기
     *
     * @param manager 카테고리 관리자
     * @param packages 패키지 목록
     * @param byApps 앱별 사용 정보
     * @param keys 카테고리를 불러올 대상 목록
     */
    private void loadCategories(final CategoryManager manager, final Integer[] packages, final PSparseArray<ByApp> byApps, final List keys) {
        // The callback may arrive after the view is gone, so it checks visibility first.
        manager.load(getContext(), new CategoryManager.CategoryListener(keys) {
                @Override
                public void onLoaded() {
                    if(!isVisible()) return;
                    SparseArray<ByCategoryFragment.CategoryItem> list = new SparseArray<ByCategoryFragment.CategoryItem>();
                    // Groups apps by category id: the first package of a category creates the item
                    // with its name, falling back to "System", and later ones add their ByApp to
                    // it.
                    for (Integer pkg : packages) {
                        int category = manager.getCategory(pkg);
                        ByCategoryFragment.CategoryItem item = list.get(category);
                        if (item == null) {
                            String name = manager.getCategoryName(pkg, "System");
                            list.put(category, new ByCategoryFragment.CategoryItem(name, category, byApps.get(pkg)));
                        } else {
                            item.addApps(byApps.get(pkg));
                        }
                    }
                    showTopCategory(list);
                }
            });
    }

    /**
     * 가장 많이 사용한 분류 표시
     *
     * @param list 분류별 항목
     */
    private void showTopCategory(SparseArray<ByCategoryFragment.CategoryItem> list) {
        // An empty list leaves the placeholder text in place.
        if(list.size() <= 0) return;
        List<ByCategoryFragment.CategoryItem> itemList = PSparseUtils.sparseValuesOf(list);
        // Reverse natural order puts the most used category first.
        Collections.sort(itemList, Collections.reverseOrder());
        mCate.setText(itemList.get(0).name);
    }

    public String formatPeriodTitle(long dateMillis, int periodType) {
        // Day mode shows a weekday and a date; other modes show the period's start and end dates
        // joined by " ~ ".
        boolean isDay = periodType == 0;
        String text;
        if (isDay) {
            String dow = "";
            // Joda numbers weekdays 1 for Monday to 7 for Sunday, mapped here to dow_0 through
            // dow_6.
            switch (TimeUtils.toDateTime(dateMillis).getDayOfWeek()) {
            case 1:
                dow = getString(R.string.dow_0);
                break;

            case 2:
                dow = getString(R.string.dow_1);
                break;

            case 3:
                dow = getString(R.string.dow_2);
                break;

            case 4:
                dow = getString(R.string.dow_3);
                break;

            case 5:
                dow = getString(R.string.dow_4);
                break;

            case 6:
                dow = getString(R.string.dow_5);
                break;

            case 7:
                dow = getString(R.string.dow_6);
                break;
            }
            // In Korean or Japanese the date comes before the weekday; in other languages the
            // weekday comes first.
            text = AppConfig.isKorean || AppConfig.isJapanese ? DateFormatUtils.format(0, dateMillis) + " " +
                dow : dow + " " + DateFormatUtils.format(0, dateMillis);
        } else {
            text = DateFormatUtils.format(0, DensityUtils.getPeriodStart(dateMillis, periodType, 0)) +
                " ~ " + DateFormatUtils.format(0, DensityUtils.getPeriodEnd(dateMillis, periodType));
        }
        return text;
    }

    /** 목표 시간 상태 업데이트 */
    private void updateTargetState() {
        final long cur = System.currentTimeMillis();
        // Total time is cut to whole seconds, e.g. 12,345,678 ms becomes 12,345,000 ms.
        final long msec = ((MainActivity)getActivity()).useTimeStats.getTotalTime() / 1000 * 1000;
        // Only the daily view of today gets a goal or lock state; every other case ends as plain
        // REST.
        if(periodType == 0) {
            final long date = TimeUtils.toStartOfDay(dateMillis).getMillis();
            final long today = TimeUtils.now().withTimeAtStartOfDay().getMillis();
            if(date == today) {
                boolean isLimitAlarm = false;
                long limitRemain = 0;
                // limitRemain is the time from now to today's start of the active lock; e.g. a
                // lock at 22:00 seen at 21:40 gives 1,200,000 ms, and a start already passed gives
                // a negative value.
                LockTime limitTime = LimitCalculator.findActiveLockTime(cur, AppPreferences.getLockTimes(getContext()));
                if(limitTime != null) {
                    isLimitAlarm = true;
                }
                if(limitTime != null) {
                    int startHour = limitTime.getStartHour();
                    int startMinute = limitTime.getStartMinute();
                    DateTime startTime = TimeUtils.toDateTime(cur).withTime(startHour, startMinute, 0, 0);
                    limitRemain = startTime.getMillis() - cur;
                }
                TargetTime targetTime = AppPreferences.getTargetTime(getContext());
                // Joda's 1 to 7 becomes index 0 to 6, Monday first, for reading today's goal
                // settings.
                int index = DateTime.now().getDayOfWeek() - 1;
                long targetMsec = targetTime == null ? 0 : targetTime.getTargetTime(index);
                boolean isTargetAlarm = targetTime != null && targetTime.isEnable(index);
                if(isTargetAlarm && targetMsec > 0) {
                    if(targetTime.isRepeat(index)) {
                        // With repeat on, the goal grows by repeatCnt times itself, e.g. 1 h with
                        // a count of 2 gives 3 h.
                        targetMsec = targetMsec + (targetTime.getRepeatCnt() * targetMsec);
                    }
                    // remain turns negative once use passes the goal.
                    long remain = targetMsec - msec;
                    if(targetTime.isLockEnable(index)) {
                        // With lock enabled, a lock starting sooner than the goal and within 30
                        // minutes wins; otherwise an exceeded or near goal is shown with the lock
                        // flag, and a distant goal falls through to the steps below.
                        if(isLimitAlarm && limitRemain < remain && limitRemain < thresholdMillis) {
                            postTargetState(new TargetState(TargetState.Type.THRESH, limitRemain, true, true));
                            return;
                        } else if(remain < 0) {
                            postTargetState(new TargetState(TargetState.Type.OVER, remain, true, true));
                            return;
                        } else if(remain < thresholdMillis) {
                            postTargetState(new TargetState(TargetState.Type.THRESH, remain, true, true));
                            return;
                        }
                    }
                    if(remain < 0) {
                        postTargetState(new TargetState(TargetState.Type.OVER, remain, false, true));
                    } else if(remain < thresholdMillis) {
                        postTargetState(new TargetState(TargetState.Type.THRESH, remain, false, true));
                    } else {
                        postTargetState(new TargetState(TargetState.Type.REST, remain, false, true));
                    }
                } else if(isLimitAlarm && limitRemain < thresholdMillis) {
                    postTargetState(new TargetState(TargetState.Type.THRESH, limitRemain, true, true));
                } else {
                    postTargetState(new TargetState(TargetState.Type.REST));
                }
                return;
            }
        }
        postTargetState(new TargetState(TargetState.Type.REST));
    }

    /**
     * 타겟 상태 포스팅
     * @param state 타겟 상태
     * */
    private void postTargetState(TargetState state) {
        // Drawn 200 ms later on the app bar's queue; showTargetState checks visibility again at
        // that point.
        mAppBar.postDelayed(() -> showTargetState(state), 200);
    }

    /**
     * 화면이 보일 때 타겟 상태 표시
     *
     * @param state 타겟 상태
     */
    final void showTargetState(TargetState state) {
        if(!isVisible()) return;
        applyTargetStyle(state);
        mInfoSM.setTargetState(state);
    }

    /**
     * 타겟 상태 적용.
     * @param state 타겟 상태
     */
    private void applyTargetStyle(final TargetState state) {
        final int blue = ContextCompat.getColor(getContext(), R.color.c_0);
        final int red = ContextCompat.getColor(getContext(), R.color.c_2);
        final int lightBlue = ContextCompat.getColor(getContext(), R.color.c_1_a_7);
        final int lightRed = ContextCompat.getColor(getContext(), R.color.c_2_a_8);
        final int targetTextColor;
        final int fontColor;
        final int bgColor;
        final int dateTextColor;
        final boolean isAlarm;
        if(state.hasRemain()) {
            final Resources res = getResources();
            final long remain = state.getRemain();
            // The absolute value is formatted, so 5 minutes left and 5 minutes over give the same
            // time text, told apart by the suffix.
            String timeText = TimeFormatUtils.formatDuration(Math.abs(remain));
            String textPostfix = remain > 0 ? res.getString(R.string.rest_target) :
                                             res.getString(R.string.over_target);
            mTargetRemain.setText(String.format("%s %s", timeText, textPostfix));
            int drawable;
            if(state.isLock()) {
                // The lock icon is used when the state carries the lock flag, the goal icon
                // otherwise; the light icon only for REST.
                drawable = state.getType() == TargetState.Type.REST ? R.drawable.top_time_ico_lock_light :
                                                                R.drawable.top_time_ico_lock_dark;
            } else {
                drawable = state.getType() == TargetState.Type.REST ? R.drawable.top_time_ico_goal_light :
                                                                R.drawable.top_time_ico_goal_dark;
            }
            mTargetRemain.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);
            mTargetRemain.setVisibility(View.VISIBLE);
        } else {
            mTargetRemain.setVisibility(View.GONE);
        }
        // OVER and THRESH share red text and differ only in background; every other type uses
        // blue.
        if(state.getType() == TargetState.Type.OVER) {
            targetTextColor = red;
            fontColor = lightRed;
            bgColor = ContextCompat.getColor(getContext(), R.color.c_4);
            dateTextColor = red;
            isAlarm = true;
        } else if(state.getType() == TargetState.Type.THRESH) {
            targetTextColor = red;
            fontColor = lightRed;
            bgColor = ContextCompat.getColor(getContext(), R.color.c_3);
            dateTextColor = red;
            isAlarm = true;
        } else {
            targetTextColor = blue;
            fontColor = lightBlue;
            bgColor = blue;
            dateTextColor = ContextCompat.getColor(getContext(), R.color.c_5);
            isAlarm = false;
        }
        mTargetRemain.setTextColor(fontColor);
        mDot1.setTextColor(targetTextColor);
        mDot2.setTextColor(targetTextColor);
        // Each RGB channel of the background is raised by 15 and capped at 255 for the date strip
        // and popup, e.g. 100 becomes 115 and 250 becomes 255; Color.rgb makes the result opaque.
        final int r = (bgColor >> 16) & 0xFF;
        final int g = (bgColor >> 8) & 0xFF;
        final int b = (bgColor >> 0) & 0xFF;
        final int depthDown = 15;
        final int var = 1;
        int offset = var * depthDown;
        final int depthColor = Color.rgb(Math.min(255, r + offset), Math.min(255, g + offset), Math.min(255, b + offset));
        mDateLeft.setSelected(isAlarm);
        mDateRight.setSelected(isAlarm);
        mDate.setSelected(isAlarm);
        mDate.setTextColor(dateTextColor);
        mSpinner.setTextColor(dateTextColor);
        mSpinner.setArrowColor(dateTextColor);
        mCoordinator.setBackgroundColor(bgColor);
        mDateGroup.setBackgroundColor(depthColor);
        // The popup background is tinted with the same lighter color as the date strip.
        mSpinner.getPopupWindow().getBackground().setColorFilter(depthColor, PorterDuff.Mode.SRC_IN);
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override public void onPageSelected(int position) {
        // Refreshes the options menu on each page change.
        getActivity().invalidateOptionsMenu();
    }

    @Override public void onPageScrollStateChanged(int state) {
    }



    /**
     * Supplies the pager pages for a mode fixed at construction: five pages in day mode and six
     * for the other periods, with titles in the same order as the classes.
     */
    private static final class MainPagerAdapter extends FragmentStatePagerAdapter {

        private Class[] mClz;

        private Context mContext;

        private int mode;

        private String[] titles;

        private MainPagerAdapter(MainFragment fragment, int mode) {
            super(fragment.getChildFragmentManager());
            // Keeps the application context, not the fragment's, for instantiating pages.
            this.mContext = fragment.getContext().getApplicationContext();
            this.mode = mode;
            if (mode == 0) {
                mClz = new Class[]{ByAppsFragment.class, ByTimeLineFragment.class, ByChartFragment.class, ByTrafficsPkgFragment.class, ByCategoryFragment.class};
                Resources res = fragment.getResources();
                titles = new String[]
                    {res.getString(R.string.by_apps_title_blue), res.getString(R.string.by_timeline_title_blue)
                        , res.getString(R.string.chart)
                        , res.getString(R.string.by_traffic_title_blue), res.getString(R.string.by_categories_title_blue)};
            } else {
                mClz = new Class[]{ByChartFragment.class, ByTrafficsFragment.class, ByScrOnCntFragment.class, ByAppsFragment.class,
                    ByAppRunCntFragment.class, ByCategoryFragment.class};
                Resources res = fragment.getResources();
                titles = new String[]
                    {res.getString(R.string.chart), res.getString(R.string.by_traffic_title_blue),
                        res.getString(R.string.by_scroncnt_title_blue), res.getString(R.string.by_apps_title_blue),
                        res.getString(R.string.by_byappsdailycnt_title_blue), res.getString(R.string.by_categories_title_blue)};
            }
        }

        @Override public final CharSequence getPageTitle(int position) {
            String title = "";
            try {
                // A position outside the titles array gives an empty title.
                title = this.titles == null ? "" : this.titles[position];
            } catch (Exception e) {
            }
            return title;
        }

        @Override public int getCount() {
            return mClz == null ? 0 : mClz.length;
        }

        @Override public Fragment getItem(int position) {
            // Each page is created by class name through reflection, so every page class needs a
            // public no-argument constructor.
            return Fragment.instantiate(mContext, mClz[position].getName());
        }

        @Override public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate every page whenever the adapter
            // reports a change.
            return POSITION_NONE;
        }
    }
}
