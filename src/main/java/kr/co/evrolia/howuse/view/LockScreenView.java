/*
 * Draws a full-screen overlay window that keeps the phone locked until a stored end time. It shows
 * a countdown, the active lock schedule, a D-day, a saying, quick-launch apps and a paid unlock
 * panel. A Service constructs the view; startLock or setLockTime set lockEndMillis, and
 * attachToWindow adds the view to the WindowManager. onAttachedToWindow then loads preferences,
 * styling and the background and starts the countdown, which reposts itself every second until no
 * time is left and then detaches the window. The unlock panel drives the nested UnlockRequester,
 * which answers through the UnlockCallback methods onGoodsLoaded and onUnlockResult.
 */
package kr.co.evrolia.howuse.view;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.provider.Telephony;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;

import kr.lib.http.HttpClient;
import kr.lib.http.JsonResponseHandler;
import kr.lib.http.RequestParams;
import kr.co.evrolia.howuse.LockListActivity;
import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.db.Lock;
import kr.co.evrolia.howuse.json.LockTime;
import kr.co.evrolia.howuse.json.PaidUseJson;
import kr.co.evrolia.howuse.json.Purchasable;
import kr.co.evrolia.howuse.json.TargetTime;
import kr.co.evrolia.howuse.preference.AppPreferences;
import kr.co.evrolia.howuse.premium.TrialInfo;
import kr.co.evrolia.howuse.service.MeasureService;
import kr.co.evrolia.howuse.service.unlock.UnlockCallback;
import kr.co.evrolia.howuse.utils.AdIdProvider;
import kr.co.evrolia.howuse.utils.AppConfig;
import kr.co.evrolia.howuse.utils.AppUtils;
import kr.co.evrolia.howuse.utils.BackgroundLoader;
import kr.co.evrolia.howuse.utils.ClockFormatter;
import kr.co.evrolia.howuse.utils.ErrorMessageUtils;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.howuse.utils.IntentFilters;
import kr.co.evrolia.howuse.utils.TextColorUtils;
import kr.co.evrolia.howuse.utils.TextFormatter;
import kr.co.evrolia.howuse.utils.TimeFormatUtils;
import kr.co.evrolia.howuse.utils.TimeUtils;
import kr.co.evrolia.howuse.utils.ViewUtils;
import kr.co.evrolia.howuse.view.lock.AppListAdapter;
import kr.co.evrolia.support.param.BuildFlags;
import kr.co.evrolia.support.util.ReferenceUtil;
import kr.co.evrolia.support.util.ReflectUtils;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.solovyev.android.views.llm.LinearLayoutManager;

import renbeto.analytics.core.UACollect;

/**
 * 잠금창 화면 관리
 */
public class LockScreenView extends FrameLayout implements UnlockCallback{

    /**
     * Used by removeFromWindow's fallback: the parent is matched against this class by name, and
     * its die(boolean) method is then called by reflection.
     */
    private static final String VIEW_ROOT_CLASS_NAME = "android.view.ViewRootImpl";
    private static final String DIE_METHOD_NAME = "die";

    /**
     * Both are set once in the static block and shared by every attachToWindow call.
     */
    private static final int WINDOW_TYPE;
    private static final int windowFlags;
    /**
     * Countdown period; after each tick that still has time left, updateCountdown reposts tickTask
     * with this delay.
     */
    private static final int TICK_INTERVAL_MS = 1000; // 갱신 간격


    static {
        WINDOW_TYPE = WindowManager.LayoutParams.TYPE_PHONE;
        windowFlags = computeWindowFlags();
    }

    @Bind(R.id.locker_background) protected ImageView mBackground; // 배경
    @Bind(R.id.locker_unlock_title) protected TextView mUnlockTitle; // 해제
    @Bind(R.id.locker_unlock_progress) protected View mUnlockProgress; // 해제용 프로그레스
    @Bind(R.id.locker_unlock_ic) protected View mUnlockIc; // 해제용 아이콘
    @Bind(R.id.locker_unlock_layout) protected View mUnlockLayout; // 잠금 해제 레이아웃
    @Bind(R.id.locker_unlock_confirm) protected TextView mUnlockConfirm; // 잠금해제
    @Bind(R.id.locker_unlock_msg) protected TextView mUnlockMsg; // 잠금해제
    @Bind(R.id.locker_unlock) protected View mUnlock;
    @Bind(R.id.locker_app_grid) protected GridView mAppGrid; // 앱 리스트
    @Bind(R.id.locker_app_grid_outside) protected View mAppGridOutside; // 앱 리스트 클릭용
    @Bind(R.id.locker_guide) protected TextView mGuide;
    @Bind(R.id.locker_announce) protected TextView mAnnounce; // 공지
    @Bind(R.id.locker_wise) protected TextView mWise; // 명언
    @Bind(R.id.locker_apps) protected ImageView mApps;
    @Bind(R.id.locker_dday) protected DdayView mDday;
    @Bind(R.id.locker_hour) protected TextView mHourTxt;
    @Bind(R.id.locker_min) protected TextView mMinTxt;
    @Bind(R.id.locker_sec) protected TextView mSecondTxt;
    @Bind(R.id.locker_type_ico) protected ImageView mTypeIco;
    @Bind(R.id.lock_list_today_date) protected TextView mTodayDate;
    @Bind(R.id.locker_now_time) protected TextView mNowTime;
    @Bind(R.id.locker_target_remain_time) protected TextView mTargetRemain;
    @Bind(R.id.by_recycler) protected RecyclerView mRecycler;
    @Bind(R.id.lock_list_container) protected LinearLayout mListContainer;
    @Bind(R.id.locker_unlock_email) protected TextView mEmailTxt;
    @Bind(R.id.locker_dot1) protected TextView mDot1;
    @Bind(R.id.locker_dot2) protected TextView mDot2;
    @Bind(R.id.locker_call) protected ImageView mCall;
    @Bind(R.id.locker_sms) protected ImageView mSms;
    @Bind(R.id.locker_app_title) protected ImageView mAppTitle;
    @Bind(R.id.locker_quote_st) protected ImageView mStartQuote;
    @Bind(R.id.locker_quote_ed) protected ImageView mEndQuote;

    private LockListActivity.LockListAdapter lockListAdapter; // 잠금 설정 리스트 어댑터

    /**
     * Bound to the main looper, so work that UnlockRequester posts through it, such as unlockNow,
     * runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()); // 단순 핸들러
    /**
     * While false, updateCountdown returns at once and stops reposting; setActive(true) restarts
     * the loop by calling updateCountdown.
     */
    private boolean active = true; // 활성화 상태

    /**
     * Layout inflation, preferences and toasts use this application context instead of the service
     * that created the view.
     */
    private Context appContext; // 연결시 어플레케이션 컨텍스트 저장.
    private BackgroundLoader backgroundTask; // 백그라운드 이미지 로더
    private DateTime ddayDate; // D-day
    private String ddayLabel; // D-day 라벨
    private String lockType; // 설정된 잠금 타입
    /**
     * nowMillis and targetMillis are set only by updateTargetTime and read only for display; a
     * targetMillis of 0 hides the target line.
     */
    private long nowMillis = 0; // 현재 시간.
    private long targetMillis = 0; // 일일 목표 시간.
    /**
     * Absolute end of the current lock in epoch millis; 0 or any past value means no lock, as
     * isLockActive, syncWindow and updateCountdown all test.
     */
    private long lockEndMillis = 0; // 잠금 끝나는 시간

    /**
     * Set in onAttachedToWindow and cleared in onDetachedFromWindow; updateCountdown does nothing
     * while it is false.
     */
    private boolean attached;
    /**
     * Null when the creating service is not a MeasureService; the countdown then never re-reads
     * the current lock.
     */
    private MeasureService measureService;

    /**
     * One countdown step; updateCountdown removes it before reposting, so at most one copy is
     * queued at a time.
     */
    private final Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            updateCountdown();
        }
    };

    /**
     * Recomputes the D-day; refreshDday schedules it again for the next local midnight while the
     * day is still ahead.
     */
    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            refreshDday();
        }
    };

    /**
     * KitKat 이상: FLAG_NOT_FOCUSABLE | FLAG_DIM_BEHIND, 그 외: FLAG_NOT_FOCUSABLE
     */
    @TargetApi(19)
    private static int computeWindowFlags() {
        return BuildFlags.isKitKat ? 10 : 8;
    }


    /**
     * This constructor skips inflation and binding, so an instance built with it has null view
     * fields and no appContext.
     */
    @SuppressWarnings("UnusedDeclaration")
    private LockScreenView(Context context) {
        super(context, null, 0);
    }

    /**
     * Takes the service itself so updateCountdown can read MeasureService's current lock.
     * Layout inflation uses the application context.
     */
    public LockScreenView(Service context) {
        super(context, null, 0);
        this.measureService = context instanceof MeasureService ? (MeasureService) context : null;
        appContext = context.getApplicationContext();
        long start = System.currentTimeMillis();
        // Inflation has to come before ButterKnife.bind, because the binder looks up each required
        // id among this view's children.
        View.inflate(appContext, R.layout.view_lock_screen, this);
        ButterKnife.bind(this);
        // 리사이클러뷰 레이아웃
        mRecycler.setLayoutManager(new LinearLayoutManager(appContext));
        // 오늘 날짜
        mTodayDate.setText(DateFormat.getDateInstance(DateFormat.FULL).format(DateTime.now().toDate()));
        // 리사이클러뷰
        lockListAdapter = new LockListActivity.LockListAdapter(getContext(), null, true);
        // The adapter starts with no items; startLock and updateCountdown fill it with the result
        // of getActiveLocks.
        mRecycler.setAdapter(lockListAdapter);
        // 그리드 클릭 리스너
        mAppGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onAppGridItemClick(parent, view, position, id);
            }
        });
        // 메뉴 초기화
        mAppGridOutside.setVisibility(GONE);
        // 폰트 적용
        FontUtils.applyClockFont(getContext(), mHourTxt, mMinTxt, mSecondTxt, mDot1, mDot2);
    }

    /**
     * 아이템 클릭시
     * @param parent 부모
     * @param view 뷰
     * @param position 위치
     * @param id 아이디
     */
    private void onAppGridItemClick(AdapterView<?> parent, View view, int position, long id) {
        launchAppAt(position);
    }

    /**
     * 설정된 잠금 반환
     * @param now 현재 시간 (millis)
     * @return 잠금 설정
     */
    private ArrayList<LockTime> getActiveLocks(long now) {
        Context context = getContext();
        Set<LockTime> cnfLocks = AppPreferences.getLockTimes(context);
        ArrayList<LockTime> activeLocks = new ArrayList<>();
        for (LockTime lockTime : cnfLocks) {
            if (!lockTime.isEnabled()) continue;
            // Each lock is placed on today's date at its start hour and minute, and its end is
            // that start plus the duration. Example: start 23:00 with a 2-hour duration ends at
            // 01:00 the next day, so at 23:30 the lock is kept. A lock that began the previous
            // evening is still projected onto today, not onto yesterday.
            DateTime currtent = DateTime.now();
            DateTime setTime = currtent.withTime(lockTime.getStartHour(), lockTime.getStartMinute(), 0, 0);
            long endTimeMillis = setTime.plus(lockTime.getLockDuration()).getMillis();
            if (now <= endTimeMillis) { // 종료시간이 지나지 않은 경우만 포함
                // A getDows() value of 0 matches every weekday; otherwise today's Joda day of week
                // (1 for Monday to 7 for Sunday) must be in the lock's set.
                if (lockTime.getDows() == 0 || lockTime.containsJodaDow(currtent.getDayOfWeek())) { // 요일
                    // A lock whose change takes effect later is skipped until its getEnableMillis
                    // time has passed.
                    if (lockTime.getEnableMillis() <= System.currentTimeMillis()) { // 변경 발효 시간 체크
                        activeLocks.add(lockTime);
                    }
                }
            }
        }
        return activeLocks;
    }

    /**
     * 창에 뷰 추가
     * @param alockScreen 잠금창
     */
    public static void attachToWindow(LockScreenView alockScreen) {
        if (alockScreen == null) return;
        LockScreenView lockScreen = alockScreen;
        // Removing first means a view that is already in a window is taken out before addView, so
        // calling attach twice does not make addView fail.
        removeFromWindow(lockScreen, false);

        // The outer try swallows any failure and leaves the view unattached without a report;
        // callers can check isViewAttached afterwards.
        try {
            final Context context = lockScreen.getContext();
            // MATCH_PARENT in both directions with TRANSLUCENT format covers the whole screen
            // while letting the alpha of the background image show through.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT, // 전폭
                    WindowManager.LayoutParams.MATCH_PARENT, // 전폭
                    WINDOW_TYPE, // 타입
                    windowFlags, // 플래그
                    PixelFormat.TRANSLUCENT); // 포맷

            // 화면 방향은 사용자 설정을 따름
            params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_USER;
            // 패키지 이름 설정
            params.packageName = context.getPackageName();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

            try {
                // An IllegalStateException here means the view still has a parent; the forced path
                // in removeFromWindow detaches it from that parent, and the add is tried once
                // more.
                wm.addView(lockScreen, params); // 최초 붙임
            } catch (IllegalStateException illegalStateException) { // 이미 다른 부모에 붙어 있는 경우
                removeFromWindow(lockScreen, true); // 잠금창 제거.
                wm.addView(lockScreen, params);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 창에서 제거
     *
     * @param lockScreen 잠금창
     */
    public static void detachFromWindow(LockScreenView lockScreen) {
        removeFromWindow(lockScreen, false);
    }

    /**
     * 창에서 제거
     *
     * @param lockScreen        잠금창
     * @param useActivityThread WindowManager 를 거치지 않고 부모에서 직접 제거할지 여부
     */
    private static void removeFromWindow(LockScreenView lockScreen, boolean useActivityThread) {
        if (lockScreen == null) return;
        // The normal path asks the WindowManager to remove the view and returns on success; if
        // that throws, control falls through to the parent-based removal below.
        if (!useActivityThread) {
            try {
                ((WindowManager) lockScreen.getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(lockScreen);
                return;
            } catch (Exception ignored) {
            }
        }
        try {
            // When the parent is the window's root (matched by class name), its die(true) method
            // is called by reflection; a plain ViewGroup parent simply removes the child.
            ViewParent viewParent = lockScreen.getParent();
            if (viewParent != null) {
                Class<?> viewRootClass = Class.forName(VIEW_ROOT_CLASS_NAME);
                if (viewRootClass != null && viewRootClass.isInstance(viewParent)) {
                    if (Boolean.TRUE.equals(ReflectUtils.invoke(viewParent, DIE_METHOD_NAME, new Class[]{boolean.class}, new Object[]{true}))) {
                        return;
                    }
                } else if (viewParent instanceof ViewGroup) {
                    ((ViewGroup) viewParent).removeView(lockScreen);
                    return;
                }
                // Reached when die does not return true or the parent is neither kind; the whole
                // process exits here.
                System.exit(0);
            }
        } catch (Exception e) {
            UACollect.exception(e);
            // Any exception during the reflective removal is reported to UACollect, and the
            // process then exits as well.
            System.exit(0);
        }
    }

    /**
     * 창에 붙었는 지 체크
     * @param lockScreen 잠금창
     *
     * @return 붙음 여부
     */
    public static boolean isViewAttached(LockScreenView lockScreen) {
        // Reads the attached flag kept by the window callbacks, not the framework's own attachment
        // state.
        return lockScreen != null && lockScreen.isAttached();
    }

    /**
     * 배경 드로어블 설정대응
     * @param view 배경 대상
     * @param drawable 배경 이미지
     */
    @SuppressWarnings("deprecation")
    private static void setBackgroundCompat(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Set before the countdown starts, because updateCountdown returns early while attached is
        // false.
        attached = true;
        if (lockListener != null) lockListener.onScreenLockChanged(true);
        Context context = appContext;
        Set<String> pkgSet = AppPreferences.getSelectedApps(context);
        // The grid is rebuilt from the saved package names on every attach, so preference changes
        // show up the next time the lock screen appears; the apps button is disabled when no
        // package is saved.
        mAppGrid.setAdapter(new AppListAdapter(this, pkgSet.toArray(new String[pkgSet.size()])));
        mApps.setEnabled(pkgSet.size() > 0);
        // 오늘 날짜
        mTodayDate.setText(DateFormat.getDateInstance(DateFormat.FULL).format(DateTime.now().toDate()));
        String background = null;
        String pickWise = null;
        // Colours, the saved background, the saved message and the D-day apply only while the
        // premium info is valid; otherwise the D-day is cleared and background stays null.
        if (TrialInfo.isValid(AppPreferences.getPremiumInfo(context))) {
            int typeColor = AppPreferences.getLockColor(getContext());
            setTextColors(typeColor, mWise, mNowTime, mDday, mTargetRemain, mAnnounce, mGuide, mHourTxt, mMinTxt, mSecondTxt);
            tintImages(typeColor, mCall, mSms, mApps, mAppTitle, mStartQuote, mEndQuote);
            // The icon colour is the inverse of the lock colour only when all three channels are
            // above 200, with alpha kept. Example: 0xFFF0E0D0 has red 240, green 224 and blue 208,
            // so the icon becomes argb(255, 15, 31, 47); 0xFF3366CC leaves the icon white.
            final int red = (typeColor & 0x00FF0000) >> 16;
            final int green = (typeColor & 0x0000FF00) >> 8;
            final int blue = (typeColor & 0x000000FF);
            final boolean overLight = red > 200 && green > 200 && blue > 200;
            final int colorIco = overLight ? Color.argb((typeColor >> 24) & 0xFF, 255 - red, 255 - green, 255 - blue) : Color.WHITE;
            mTypeIco.setColorFilter(colorIco);
            // mutate gives this view its own drawable state, so the MULTIPLY filter does not tint
            // other users of the same resource.
            Drawable light = ContextCompat.getDrawable(getContext(), R.drawable.oval_filter_selection).mutate();
            light.setColorFilter(new PorterDuffColorFilter(typeColor, PorterDuff.Mode.MULTIPLY));
            setBackgroundCompat(mTypeIco, light);
            Drawable goal = ContextCompat.getDrawable(getContext(), R.drawable.top_time_ico_goal_light).mutate();
            goal.setColorFilter(new PorterDuffColorFilter(typeColor, PorterDuff.Mode.MULTIPLY));
            mTargetRemain.setCompoundDrawablesWithIntrinsicBounds(goal, null, null, null);
            background = AppPreferences.getLockScreenBackground(context);
            pickWise = AppPreferences.getLockScreenMessage(context);
            AppPreferences.LockScreenDate lockDate = AppPreferences.getDdayDate(context);
            // An empty date or a day of 0 means no D-day; otherwise the date is taken at the start
            // of its day, so refreshDday's day difference comes out whole.
            if ((!lockDate.isEmpty()) && lockDate.getDay() != 0) {
                ddayLabel = AppPreferences.getDdayTitle(context);
                final int y = lockDate.getYear();
                final int m = lockDate.getMonth();
                final int day = lockDate.getDay();
                ddayDate = TimeUtils.now().withDate(y, m, day).withTimeAtStartOfDay();
            } else {
                ddayLabel = null;
                ddayDate = null;
            }
        } else {
            ddayLabel = null;
            ddayDate = null;
        }
        // A loader still running from an earlier attach is cancelled before a new one starts, so
        // only the latest loader writes to mBackground; a null background is still passed to
        // execute.
        if (backgroundTask != null && (!backgroundTask.isCancelled())) {
            backgroundTask.cancel(true);
            backgroundTask = null;
        }
        backgroundTask = new BackgroundLoader(mBackground);
        backgroundTask.execute(background);

        // Falls back to the saved wise saying. "Words-Author", with exactly one hyphen, becomes
        // "Words\n-Author", as does "Hyphen-ated words - Author", split at its last spaced " - ".
        // Without a saved saying, a random resource entry is used.
        if (pickWise == null || pickWise.length() == 0) {
            pickWise = AppPreferences.getWiseSaying(context);
            if (pickWise != null && pickWise.length() > 0) {
                final String[] arr = pickWise.split(TextFormatter.sayingDash(pickWise));
                if (arr.length == 2) {
                    pickWise = String.format("%s\n-%s", arr[0], arr[1]);
                }
            } else {
                String[] wise = getResources().getStringArray(R.array.lock_wisesays);
                try {
                    // Math.random() is below 1, so the index stays within the array; an empty
                    // array throws on wise[0], and the catch then gives null.
                    int index = (int) (Math.random() * wise.length);
                    pickWise = wise[index];
                } catch (Exception e) {
                    pickWise = wise.length != 0 ? wise[0] : null;
                }
            }
        }
        // Reapplies the type icon from the stored lockType; a null lockType reaches setLockType's
        // catch, which shows an error toast and detaches the window.
        setLockType(lockType);
        mWise.setText(pickWise);
        // Starts the tick loop and resets the unlock panel; the D-day refresh is posted to run on
        // a later main-thread pass.
        updateCountdown();
        setUnlockUiState(false, false);
        post(refreshTask);
    }

    private void setTextColors(@ColorInt int color, TextView...views) {
        for (TextView textView : views) {
            textView.setTextColor(color);
        }
    }

    private void tintImages(@ColorInt int color, ImageView...views) {
        for (ImageView imageView:views) {
            // Each drawable is mutated before its filter is set, and every view passed here must
            // already have a drawable.
            Drawable drawable = imageView.getDrawable().mutate();
            drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
            imageView.setImageDrawable(drawable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The loader is cancelled and the image and the app-wide Glide memory cache are cleared,
        // then the flag drops and both posted tasks are removed, so no tick or refresh runs
        // against the detached view.
        if (backgroundTask != null && (!backgroundTask.isCancelled())) {
            backgroundTask.cancel(true);
            backgroundTask = null;
        }
        mBackground.setImageDrawable(null);
        com.bumptech.glide.Glide.get(getContext()).clearMemory();
        hideUnlockPanels();
        attached = false;
        if (lockListener != null) lockListener.onScreenLockChanged(false);
        removeCallbacks(tickTask);
        removeCallbacks(refreshTask);
        super.onDetachedFromWindow();
    }

    /**
     * D-day 새로고침
     */
    final void refreshDday() {
        // Removing first keeps a single pending refresh, even when both the attach and the timer
        // call this.
        removeCallbacks(refreshTask);
        if (ddayDate == null) {
            mDday.setText("");
            return;
        }
        DateTime now = TimeUtils.now();
        // Counts days from today's midnight to the D-day's midnight: 0 on the day itself, negative
        // after it, 3 for a D-day three days ahead.
        int diff = Days.daysBetween(now.withTimeAtStartOfDay(), ddayDate).getDays();
        mDday.setDdayText(ddayLabel, diff);
        if (diff > 0) {
            // Delay until the next local midnight; at 22:30, for example, it is 5,400,000 ms.
            long postDelay = now.plusDays(1).withTimeAtStartOfDay().getMillis() - now.getMillis();
            postDelayed(refreshTask, postDelay);
        }
    }

    /**
     * 시간을 새로고침
     */
    final void updateCountdown() {
        if (!isAttached()) return;
        if (!active) return;
        final long now = System.currentTimeMillis();
        try {
            long leftTimeMillis = lockEndMillis - now;
            // Zero or less means the lock is over: the window detaches and no tick is reposted, so
            // the loop ends.
            if (leftTimeMillis <= 0) { // 0초 이하 경우 잠금 해제
                hideWindow();
            } else {
                // With under 1800 ms left, the service's current lock is re-read. A following lock
                // then extends lockEndMillis and refreshes the list.
                if (leftTimeMillis < 30 * 60L && measureService != null && measureService.getController() != null) {
                    // The first element of the result is the lock in force now; its end time
                    // replaces lockEndMillis and the schedule list is rebuilt.
                    Lock currLock = measureService.getController().getActiveLockWithCount(now, null).getFirst();
                    if (currLock != null) {
                        lockEndMillis = currLock.getEndTime();
                        lockListAdapter.setItems(getActiveLocks(System.currentTimeMillis()));
                        lockListAdapter.notifyDataSetChanged();
                    }
                }
                int diffArr[] = TimeFormatUtils.splitHms(leftTimeMillis);
                // The three values go to the hour, minute and second fields in that order, padded
                // to two digits; the English locale keeps Western digits whatever the device
                // locale is.
                String hourDisplayed = String.format(Locale.ENGLISH, "%02d", diffArr[0]);
                String minuteDisplayed = String.format(Locale.ENGLISH, "%02d", diffArr[1]);
                String secondDisplayed = String.format(Locale.ENGLISH, "%02d", diffArr[2]);
                mHourTxt.setText(hourDisplayed);
                mMinTxt.setText(minuteDisplayed);
                mSecondTxt.setText(secondDisplayed);
                // When neither flag is set the clock is hidden; it shows nowMillis, the value last
                // given to updateTargetTime, not the current time.
                if (AppConfig.nowTimeEnabled || AppConfig.nowTimeForced) {
                    String nowTime = ClockFormatter.format(getContext(), nowMillis);
                    mNowTime.setText(nowTime);
                } else {
                    mNowTime.setVisibility(GONE);
                }
                if (targetMillis != 0) {
                    // A positive difference shows the rest-of-target text and zero or less shows
                    // the over-target text, each with the absolute duration. Example: target
                    // 7,200,000 and nowMillis 5,400,000 give 1,800,000 with rest_target.
                    final long diffTarget = targetMillis - nowMillis;
                    String display = TimeFormatUtils.formatDuration(Math.abs(diffTarget));
                    String underfit = diffTarget > 0 ? getContext().getString(R.string.rest_target) : getContext().getString(R.string.over_target);
                    mTargetRemain.setText(String.format("%s %s", display, underfit));
                    mTargetRemain.setVisibility(VISIBLE);
                } else {
                    mTargetRemain.setVisibility(GONE);
                }
                // Removing before reposting keeps exactly one tick queued, even when
                // updateCountdown is also called from setActive or setLockTime.
                removeCallbacks(tickTask);
                postDelayed(tickTask, TICK_INTERVAL_MS);
            }
        } catch (Exception e) {
            // Any failure during an update hides the window, and the countdown stops with it.
            e.printStackTrace();
            hideWindow();
        }
    }

    /**
     * 목표시간 세팅
     * @param nowMillis 현재시간
     */
    public void updateTargetTime(long nowMillis) {
        this.nowMillis = nowMillis;
        TargetTime targetTime = AppPreferences.getTargetTime(getContext());
        // With no saved target, targetMillis keeps whatever value it had before.
        if (targetTime != null) {
            // Joda's getDayOfWeek runs from 1 (Monday) to 7 (Sunday), so dow is 0 to 6 for
            // TargetTime's per-day lookups.
            int dow = DateTime.now().getDayOfWeek() - 1;
            if (targetTime.isEnable(dow)) {
                targetMillis = targetTime.getTargetTime(dow);
                if (targetTime.isRepeat(dow)) { // 반복 설정 시 반복 횟수만큼 더함
                    // With repeat on, the base is multiplied by one plus the repeat count.
                    // Example: 3,600,000 with 2 repeats gives 10,800,000.
                    targetMillis += targetMillis * targetTime.getRepeatCnt();
                }
            } else { // 오늘 목표 없음
                targetMillis = 0;
            }
        }
    }

    /**
     * 창 생성 여부 반환
     *
     * @return 창 생성 여부 반환
     */
    public boolean isAttached() {
        return attached;
    }

    /**
     * 잠금창이 활성화 상태인지 반환
     *
     * @return 잠금창이 활성화 상태인지 반환
     */
    public boolean isLockActive() {
        long now = System.currentTimeMillis();
        // Unlike isAttached, this depends only on the end time: it is true while lockEndMillis
        // lies in the future, even if the window is not shown.
        return lockEndMillis > now;
    }


    /**
     * 잠금 패널들 숨기기
     */
    private void hideUnlockPanels() {
        mUnlockLayout.setVisibility(GONE);
        mAppGrid.setVisibility(GONE);
        mAppGridOutside.setVisibility(GONE);
    }

    /**
     * 그리드 바깥 레이아웃 클릭시
     */
    @OnClick(R.id.locker_app_grid_outside)
    public void onAppGridOutside() {
        hideUnlockPanels();
    }

    /**
     * 현재 잠금타입 아이콘 클릭시
     */
    @OnClick(R.id.locker_type_ico)
    protected void onTypeIco() {
        mAppGrid.setVisibility(GONE);
        mUnlockLayout.setVisibility(GONE);
        // Shows the lock schedule list and closes the other panels; the outside layer is shown so
        // a tap around the list closes it again.
        mListContainer.setVisibility(VISIBLE);
        mAppGridOutside.setVisibility(VISIBLE);
        mListContainer.postInvalidate();
    }

    /**
     * 어플 리스트 클리시
     */
    @OnClick(R.id.locker_apps)
    public void onApps() {
        mAppGrid.setVisibility(VISIBLE);
        mUnlockLayout.setVisibility(GONE);
        mListContainer.setVisibility(GONE);
        mAppGridOutside.setVisibility(VISIBLE);
    }

    /**
     * 잠금해제 레이아웃 클릭시
     */
    @OnClick(R.id.locker_unlock_layout)
    public void onUnlockLayoutClicked() {
        //없음
    }

    /**
     * 잠금 해제 버튼 클릭시
     */
    @OnClick(R.id.locker_unlock)
    public void onUnlock() {
        String email = AppPreferences.getEmail();
        // A null email hides the email line.
        if (email == null) {
            mEmailTxt.setVisibility(GONE);
        } else {
            mEmailTxt.setText(email);
        }
        // The panel opens in its busy state; onGoodsLoaded or onUnlockResult ends that state when
        // the request answers.
        setUnlockUiState(true, false);
        mAppGrid.setVisibility(GONE);
        mListContainer.setVisibility(GONE);
        mUnlockLayout.setVisibility(VISIBLE);
        mAppGridOutside.setVisibility(VISIBLE);
        // The requester is created on first use and then reused, so its check for a pending
        // callback covers every request from this view.
        if (unlocker == null) {
            unlocker = new UnlockRequester(handler);
        }
        final Context context = appContext;
        unlocker.requestGoods(context, this);
    }

    /**
     * 잠금 해제 버튼 크릭 시
     */
    @OnClick(R.id.locker_unlock_confirm)
    public void onUnlockConfirm() {
        setUnlockUiState(true, false);
        if (unlocker == null) {
            unlocker = new UnlockRequester(handler);
        }
        // The confirm button stays disabled while this request runs, until onUnlockResult delivers
        // the outcome.
        unlocker.requestUnlock(appContext, this);
    }

    @Override
    public void onGoodsLoaded(Purchasable purchasable) {
        // A null purchasable comes from requestGoods' paid path and shows the free text with
        // confirm enabled.
        int score = 0, need = 0, unlockPeriod = 0;
        boolean enable = true;
        int message = R.string.locker_unlock_msg;
        if (purchasable != null) {
            score = purchasable.point;
            for (Purchasable.Goods goods : purchasable.goods_list) {
                // need is the point price of goods index 3, the same index that requestUnlock
                // buys.
                if (goods.idx == 3) {
                    need = goods.point;
                    break;
                }
            }
            message = R.string.locker_unlock_msg;
            // A need of 0 or less disables confirm with the fail text; a need above score disables
            // it with the require text.
            if (need <= 0) {
                message = R.string.locker_unlock_fail;
                enable = false;
            } else if (need > score) {
                message = R.string.locker_unlock_require;
                enable = false;
            } else if (AppPreferences.isPaidUser(appContext)) {
                // Paid users who can afford the unlock get an extra line appended in a smaller
                // text style.
                unlockPeriod = R.string.locker_unlock_free_sold;
            }
        } else {
            message = R.string.locker_unlock_free;
            enable = true;
        }
        // score and need are passed as format arguments; a text without placeholders ignores them.
        String msg = getResources().getString(message, score, need);
        SpannableStringBuilder spannable = new SpannableStringBuilder(AdIdProvider.toStyledText(msg));
        if (unlockPeriod > 0) {
            int start = spannable.length();
            spannable.append(getResources().getString(unlockPeriod));
            int end = spannable.length();
            TextAppearanceSpan appearanceSpan = new TextAppearanceSpan(getContext(), R.style.px24);
            // The span covers only the appended line, from the old length to the new one.
            spannable.setSpan(appearanceSpan, start, end, 0);
        }
        mUnlockMsg.setText(spannable);
        setUnlockUiState(false, enable);
    }

    @Override
    public void onUnlockResult(boolean success, String body, Throwable throwable) {
        if (success) {
            // lockEndMillis is zeroed before hiding, so syncWindow and isLockActive treat the lock
            // as over and do not attach the window again.
            lockEndMillis = 0;
            hideWindow();
        } else {
            // On failure the server message or error becomes a short toast, and the panels are
            // closed.
            final String alert = ErrorMessageUtils.getMessage(appContext, body, throwable);
            Toast.makeText(appContext, alert, Toast.LENGTH_SHORT).show();
            hideUnlockPanels();
        }
    }

    private void setUnlockUiState(boolean process, boolean confirm) {
        mUnlockProgress.setVisibility(process ? VISIBLE : GONE);
        if (process) {
            ViewUtils.hide(mUnlockIc);
            TextColorUtils.setDisabledColor(mUnlockTitle);
            TextColorUtils.setDisabledColor(mUnlockMsg);
        } else {
            ViewUtils.show(mUnlockIc);
            TextColorUtils.setNormalColor(mUnlockTitle);
            TextColorUtils.setNormalColor(mUnlockMsg);
        }
        // Confirm can be enabled only when not processing. Example: (true, true) shows progress
        // and disables confirm; (false, true) hides progress and enables it.
        confirm = confirm && (!process);
        if (confirm) {
            TextColorUtils.setNormalColor(mUnlockConfirm);
        } else {
            TextColorUtils.setDisabledColor(mUnlockConfirm);
        }
        mUnlockConfirm.setEnabled(confirm);
    }

    /**
     * 전화 아이콘 클릭시
     */
    @OnClick(R.id.locker_call)
    public void onCall() {
        final Context context = getContext();
        try {
            // MeasureService is started first, then the call intent is sent through a
            // PendingIntent; a failure here is reported and returns before any toast.
            Intent service = new Intent(context, MeasureService.class);
            context.startService(service);
            PendingIntent pending = PendingIntent.getActivity(
                    context,
                    17001,
                    IntentFilters.callIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            pending.send();
        } catch (Exception e) {
            UACollect.exception(e);
            return;
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            // The toast names the app that resolves the call intent; if resolving fails, only the
            // toast is skipped.
            ResolveInfo info = packageManager.resolveActivity(IntentFilters.callIntent, 0);
            Toast.makeText(context, getContext().getString(R.string.launch_app_msg, info.loadLabel(packageManager).toString()), Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {
        }
    }

    /**
     * SMS 아이콘 클릭시
     */
    @TargetApi(19)
    @OnClick(R.id.locker_sms)
    public void onSms() {
        final Context context = getContext();
        Intent intent;
        try {
            Intent service = new Intent(context, MeasureService.class);
            context.startService(service);
            // On KitKat and later the intent is aimed at the default SMS app's package when one is
            // set; older versions use the shared legacy intent as it is.
            if (BuildFlags.isKitKat) {
                String defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(context);
                intent = new Intent(IntentFilters.smsKitKat);
                if (defaultSmsPackage != null) {
                    intent.setPackage(defaultSmsPackage);
                }
            } else {
                intent = IntentFilters.smsLegacy;
            }
            PendingIntent pending = PendingIntent.getActivity(
                    context,
                    17002,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            pending.send();
        } catch (Exception e) {
            UACollect.exception(e);
            return;
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            // Resolves whichever intent was sent, so the toast names the app that received it.
            ResolveInfo info = packageManager.resolveActivity(intent, 0);
            Toast.makeText(context, getContext().getString(R.string.launch_app_msg, info.loadLabel(packageManager).toString()), Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {
        }
    }

    /**
     * 원하는 어플 리스트 실행
     *
     * @param position 실행할 어플 인덱스
     */
    public void launchAppAt(int position) {
        // Panels close and MeasureService starts before the launch, whether or not the launch
        // succeeds.
        hideUnlockPanels();
        final Context context = getContext();

        // 측정 서비스 시작
        {
            Intent service = new Intent(context, MeasureService.class);
            context.startService(service);
        }

        final PackageManager pm = context.getPackageManager();
        final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        String pkg = null;
        try {
            // position indexes the grid adapter, and the package name is that item's toString;
            // NEW_TASK is required because the context here is the service, not an Activity.
            pkg = mAppGrid.getAdapter().getItem(position).toString();
            Intent launch = pm.getLaunchIntentForPackage(pkg);
            if (launch != null) {
                launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(launch);
                Toast.makeText(context, context.getString(R.string.launch_app_msg, AppUtils.getAppLabel(pm, pkg)), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, context.getString(R.string.launch_failed_unknown), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // When launching throws, getPackageInfo tells an installed package (unknown failure)
            // apart from a missing or empty one (not installed).
            PackageInfo packageInfo = null;
            try {
                packageInfo =  TextUtils.isEmpty(pkg) ? null : pm.getPackageInfo(pkg, 0);
            } catch (Exception error) {
                error.printStackTrace();
            }
            if (packageInfo != null) {
                String message = context.getString(R.string.launch_failed_unknown);
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            } else {
                String message = context.getString(R.string.launch_failed_not_installed);
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 잠금 시작 (잠금창 표시)
     * @param nextLimit 다음 리미트 시간
     * @param lockType 타입이름
     */
    public void startLock(long nextLimit, String lockType) {
        // The end time is set before attaching, so the countdown started in onAttachedToWindow
        // reads it; the schedule list is filled afterwards.
        lockEndMillis = nextLimit;
        setLockType(lockType);
        attachToWindow(this);
        lockListAdapter.setItems(getActiveLocks(System.currentTimeMillis()));
        lockListAdapter.notifyDataSetChanged();
    }

    /**
     * 잠금타입 아이콘 셋팅
     * @param lockType 잠금 타입 이름
     */
    private void setLockType(String lockType) {
        this.lockType = lockType;
        try {
            // Unrecognised types leave the current icon as it is; a null type throws in the
            // switch, and the catch posts an error toast and detaches the window.
            switch (this.lockType) {
                case "QUICKLY_LOCK":
                    mTypeIco.setImageResource(R.drawable.dvd_ico_lock_n);
                    break;
                case "RESERVATED_LOCK":
                    mTypeIco.setImageResource(R.drawable.setting_ico_timelock_d);
                    break;
                case "TARGET_OVER_LOCK":
                case "TARGET_OVER_LOCK_REPEAT":
                case "TARGET_OVER_LOCK_ALL_DAY":
                    mTypeIco.setImageResource(R.drawable.goal_ico_lock);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            post(new Runnable() {
                @Override
                public void run() {
                    showUnknownError();
                }
            });
            e.printStackTrace();
            UACollect.exception(e);
            hideWindow();
        }
    }

    /**
     * 알수 없는 에러 발생 처리
     */
    final void showUnknownError() {
        Toast.makeText(appContext, R.string.error_unknown, Toast.LENGTH_LONG).show();
    }

    public void syncWindow() { // 잠금창 복구
        // Does nothing while shown; otherwise the view is attached only if the lock has not ended
        // yet.
        if (attached) return;
        if (lockEndMillis <= System.currentTimeMillis()) {
            detachFromWindow(this);
        } else {
            attachToWindow(this);
        }
    }

    public void hideWindow() {
        if (attached) {
            detachFromWindow(this);
        }
    }

    public void setActive(boolean active) {
        // Calling updateCountdown right away restarts the tick loop when the view is activated
        // again.
        this.active = active;
        updateCountdown();
    }

    private UnlockRequester unlocker;


    /**
     * 잠금해제 요청용 클라이언트
     */
    final static class UnlockRequester {

        private Handler handler; // 핸들러
        private HttpClient httpClient; // http 요청용 클라이언트
        /**
         * Held weakly, so a pending HTTP reply does not keep a detached LockScreenView alive; each
         * response handler clears and nulls it after delivering once.
         */
        private WeakReference<UnlockCallback> callbackRef; // 콜벡 약한 참조

        /**
         * 생성자
         *
         * @param handler 핸들러
         */
        private UnlockRequester(Handler handler) {
            this.handler = handler;
            this.httpClient = new HttpClient();
        }

        /**
         * 콜벡 설정
         *
         * @param newCallback 새 콜벡
         * @return 대기 중인 요청이 있었는지 여부
         */
        private boolean tryClaimCallback(UnlockCallback newCallback) {
            // Returns true when a callback from an earlier request is still held; that callback is
            // then replaced by the new one and the caller skips sending. When none is held it
            // returns false and leaves callbackRef for the caller to set.
            boolean abortExecute = ReferenceUtil.isEmpty(callbackRef) == false;
            if (abortExecute) {
                callbackRef.clear();
            }
            if (abortExecute) {
                callbackRef = new WeakReference<>(newCallback);
            }
            return abortExecute;
        }

        /**
         * 잠금 해제 요청
         *
         * @param context  컨텍스트
         * @param callback 결과용 콜벡
         */
        private void requestUnlock(final Context context, UnlockCallback callback) {
            if (tryClaimCallback(callback)) { // 기다리고 있으면 중복 요청 취소
                return;
            }
            // The paid shortcut applies when the user is paid and the saved trial did not start
            // today (same year and day of year); no trial info counts as not today.
            boolean paid = AppPreferences.isPaidUser(context);
            TrialInfo trial = AppPreferences.getTrialInfo(context);
            boolean equalsDay = false;
            if (trial != null) {
                DateTime current = TimeUtils.now();
                DateTime trialStart = TimeUtils.fromMillis(trial.startMillis);
                equalsDay = trialStart.getYear() == current.getYear() && trialStart.getDayOfYear() == current.getDayOfYear();
            }
            boolean forcePaid = paid && !equalsDay;
            if (forcePaid) { // 유료회원이고 오늘 사용 기록이 없으면 요청없이 통과
                callbackRef = new WeakReference<>(callback);
                // Posted to the handler, so onUnlockResult runs on the main looper on a later pass
                // instead of inside the click.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        unlockNow(context);
                    }
                });
            } else {
                callbackRef = new WeakReference<>(callback);
                RequestParams body = new RequestParams();
                body.put("u_idx", AppPreferences.getUserIdx());
                // Goods index 3 is the price that onGoodsLoaded reads when it enables confirm.
                body.put("goods_idx", 3L);
                String target = "https://server.example/how/pay/?mode=use";
                JsonResponseHandler resultHandler =
                        JsonResponseHandler.create(
                                PaidUseJson.class,
                                (result, success, throwable) -> onPaymentResponse(context, result, success, throwable));
                httpClient.request(target, body, resultHandler);
            }
        }


        /**
         * 즉시 잠금해제
         * @param context 컨텍스트
         */
        private void unlockNow(Context context) {
            long now = System.currentTimeMillis();
            long left = 900000L; // 15분
            // Saves a trial starting now and lasting 900,000 ms, so a later request on the same
            // day sees equalsDay true and goes to the server.
            AppPreferences.setTrialInfo(context, new TrialInfo(now, 3, now + left));
            if (!ReferenceUtil.isEmpty(callbackRef)) {
                callbackRef.get().onUnlockResult(true, null, null);
                callbackRef.clear();
                callbackRef = null;
            }
        }

        /**
         * 구매 결과 콜벡
         *
         * @param context   컨텍스트
         * @param data      데이터
         * @param success   성공 여부
         * @param throwable 에러 발생시
         */
        final void onPaymentResponse(Context context, PaidUseJson data, boolean success, Throwable throwable) {
            // TrialInfo is stored only when success is reported and the status is "ok"; the
            // callback then receives success, the server message if any, and the error.
            if (success && (data != null) && "ok".equals(data.status)) {
                long now = System.currentTimeMillis();
                long left = 900000L; // 15분
                AppPreferences.setTrialInfo(context, new TrialInfo(now, 3, now + left));
            }
            if (!ReferenceUtil.isEmpty(callbackRef)) {
                String body = data == null ? null : data.message;
                callbackRef.get().onUnlockResult(success, body, throwable);
                callbackRef.clear();
                callbackRef = null;
            }
        }

        /**
         * 현재 계정으로 구매 가능한 유링 item 반환
         *
         * @param context  컨텍스트
         * @param callback 결과용 콜벡
         */
        private void requestGoods(final Context context, UnlockCallback callback) {
            if (tryClaimCallback(callback)) {// 기다리고 있으면 중복 요청 취소
                return;
            }
            boolean paid = AppPreferences.isPaidUser(context);
            TrialInfo trial = AppPreferences.getTrialInfo(context);
            boolean equalsDay = false;
            if (trial != null) {
                DateTime todayDt = TimeUtils.now();
                DateTime trialStart = TimeUtils.fromMillis(trial.startMillis);
                equalsDay = trialStart.getYear() == todayDt.getYear() && trialStart.getDayOfYear() == todayDt.getDayOfYear();
            }
            boolean forcePaid = paid && !equalsDay;
            if (forcePaid) { // 유료회원이고 오늘 사용 기록이 없으면 요청없이 통과
                // The paid path answers at once with null and sets no callbackRef.
                callback.onGoodsLoaded(null);
            } else {
                callbackRef = new WeakReference<>(callback);
                RequestParams body = new RequestParams();
                body.put("u_idx", AppPreferences.getUserIdx());
                String target = "https://server.example/how/goods/?mode=list";
                httpClient.request(target, body,
                        JsonResponseHandler.create(
                                Purchasable.class,
                                (data, success, throwable) -> onGoodsResponse(data, success, throwable)));
            }
        }

        /**
         * 요청한 상품 목록 획득
         *
         * @param data      데이터
         * @param success   성공 여부
         * @param throwable 에러발생
         */
        final void onGoodsResponse(Purchasable data, boolean success, Throwable throwable) {
            // A callback that is already collected or cleared makes the response a no-op.
            if (ReferenceUtil.isEmpty(callbackRef)) {
                return;
            }
            // An "ok" status hands the goods to onGoodsLoaded; anything else is reported as a
            // failed unlock with the server message.
            if (success && "ok".equals(data.status)) {
                callbackRef.get().onGoodsLoaded(data);
                callbackRef.clear();
                callbackRef = null;
            } else {
                String body = data == null ? null : data.message;
                callbackRef.get().onUnlockResult(false, body, throwable);
                callbackRef.clear();
                callbackRef = null;
            }
        }
    }


    /* The form that overlay/OverlayService shows: made from the service and its lock listener, attached and
     * detached by its binder. */

    private ScreenLockListener lockListener;

    /**
     * The listener receives true on each window attach and false on each detach.
     */
    public LockScreenView(Service service, ScreenLockListener listener) {
        this(service);
        this.lockListener = listener;
    }

    public void attach() {
        attachToWindow(this);
    }

    public void detach() {
        detachFromWindow(this);
    }

    public boolean isInstalled() {
        return isAttached();
    }

    /** @return whether the app may draw over other apps (always before Android 6) */
    public boolean hasPermission() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(getContext());
    }

    public void showMessage(long messageId, String toastMessage) {
        // Only a non-empty text produces a toast.
        if (!TextUtils.isEmpty(toastMessage)) {
            Toast.makeText(appContext, toastMessage, Toast.LENGTH_SHORT).show();
        }
    }

    public void setLockTime(long lockTime) {
        // Replaces the end time and runs a tick at once; while the view is attached, a past value
        // makes that tick detach the window.
        lockEndMillis = lockTime;
        updateCountdown();
    }
}
