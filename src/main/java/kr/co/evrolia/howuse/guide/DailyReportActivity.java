/*
 * Shows a daily report as a vertical list of cards comparing the last two completed usage days, in
 * a window sized to the screen minus padding. onCreate sets up the list and an adapter over the
 * shared CompareData, records the open time and hands prepareReport to TaskManager. prepareReport
 * works out the two day ranges and calls loadTraffic, which reads traffic sums and app logs from
 * the database and fills reportData. loadTraffic then posts an adapter refresh and a category
 * receiver registration to the UI thread. The share button scrolls to the last card first, and
 * posts card images only when the adapter holds exactly five cards.
 */
package kr.co.evrolia.howuse.guide;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.urqa.clientinterface.URQAController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import kr.co.evrolia.common.IntLongMap;
import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.acomp.BusableActivity;
import kr.co.evrolia.howuse.model.AppLogFilter;
import kr.co.evrolia.howuse.model.SqlUtils;
import kr.co.evrolia.howuse.model.TaskManager;
import kr.co.evrolia.howuse.model.TimeRange;
import kr.co.evrolia.howuse.model.usage.LogProcessor;
import kr.co.evrolia.howuse.model.usage.PackageStats;
import kr.co.evrolia.howuse.model.usage.RangeUsage;
import kr.co.evrolia.howuse.model.usage.UsageCollector;
import kr.co.evrolia.howuse.preference.store.CategoryPreferences;
import kr.co.evrolia.howuse.preference.store.PreferenceStore;
import kr.co.evrolia.howuse.service.CategoryReceiver;
import kr.co.evrolia.howuse.utils.AnalyticsTracker;
import kr.co.evrolia.howuse.utils.ArrayUtils;
import kr.co.evrolia.howuse.utils.ImageShareUtils;
import kr.co.evrolia.howuse.utils.TimeUtils;
import kr.co.evrolia.support.collection.CollectionUtils;
import kr.co.evrolia.support.param.BuildFlags;
import kr.co.evrolia.support.param.DisplayUtils;
import kr.co.evrolia.support.param.ErrorReporter;
import kr.co.evrolia.support.param.ToastUtil;

import org.joda.time.DateTime;

import renbeto.analytics.core.ScreenTracker;

/**
 * 리포터 액티비티
 */
public class DailyReportActivity extends BusableActivity {

    /**
     * Intent extra key; its boolean value, false when absent, is passed to CardAdapter in
     * onCreate.
     */
    public static final String EXTRA_DAILY_IS_IN_NOTI = "EXTRA_DAILY_IS_IN_NOTI";

    @InjectView(R.id.daily_card_list)
    RecyclerView mCardListView;
    @InjectView(R.id.daily_share)
    FloatingActionButton mShare;

    private CardAdapter    adapter;
    private CallbackManager callbackManager;
    private CategoryReceiver categoryReceiver;
    /**
     * Read by startCategoryReceiver, which is posted from the background load and may run after
     * the activity is torn down.
     */
    private boolean destroyed;   // onDestroy 호출 여부

    /**
     * prepareReport derives the day boundaries from this value rather than from the time the task
     * actually runs.
     */
    private long             openedAt;   // 액티비티 생성 시간
    /**
     * Shared with the adapter: it stays empty until loadTraffic fills it on the worker thread, and
     * the adapter is then notified on the UI thread.
     */
    private final CompareData reportData = new CompareData();   // 카드 데이터
    private RecyclerView.OnScrollListener scrollListener      = new ReportScrollListener(this);     // 내부 스크롤 리스너
    private RecyclerView.OnScrollListener shareScrollListener = new ShareScrollListener(this);     // 공유를 위한 스크롤 리스너

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 컨텐츠 뷰 처리
        setContentView(R.layout.activity_daily_report);
        ButterKnife.inject(this);
        // 화면 사이즈 적용
        final DisplayUtils display = DisplayUtils.getInstance(getApplicationContext());
        final Point point = display.getScreenSize();
        // Example: with density 2.0, paddingX is 40 px and paddingY is 80 px, so the window is 40
        // px narrower and 80 px shorter than the screen. Both stay 0 in full-screen builds.
        int paddingX = 0, paddingY = 0;
        if (!BuildFlags.fullScreen) {
            paddingX = (int) (display.getDensity() * 20F);
            paddingY = paddingX * 2;
        }
        getWindow().setLayout(point.x - paddingX, point.y - paddingY);
        // 리스트 설정
        mCardListView.setHasFixedSize(false);   // 고정 사이즈 아님.
        mCardListView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter reads reportData directly, so the first layout shows cards before any data
        // is loaded.
        adapter = new CardAdapter(this, reportData, getIntent().getBooleanExtra(EXTRA_DAILY_IS_IN_NOTI, false));
        mCardListView.setAdapter(adapter);
        // After this step the open time is recorded and prepareReport runs through TaskManager,
        // off the UI thread.
        mCardListView.addOnScrollListener(scrollListener);
        // 생성 시간 기록
        openedAt = System.currentTimeMillis();
        // 리포트 데이터 준비 작업 실행
        TaskManager.getInstance(getApplicationContext()).execute(this::prepareReport, false);
    }

    /**
     * 카드 데이터 준비
     *
     * @return 항상 false
     */
    final boolean prepareReport() {
        final PreferenceStore store = PreferenceStore.getInstance(getApplicationContext());
        // 패키지 목록 생성
        final Set<String> packageSet = store.packages.getStringSet();
        // The stored package set is copied into a sorted array so the packages passed to the
        // queries come in a fixed order.
        final String[] packages = packageSet.toArray(new String[packageSet.size()]);
        Arrays.sort(packages);
        // 기간 적용 지정한 시간 가져오기
        final int startHour = store.dayStartHour.getInt();
        final long openedAt = this.openedAt;
        final DateTime now = TimeUtils.now();
        // The day boundary is startHour on the day the activity was opened. Example: startHour 4,
        // opened at 02:30 on day D. current becomes D 04:00, and since the hour 2 is below 4 it
        // moves back to D-1 04:00. today and startDate are then D-2 04:00 and yesterday is D-3
        // 04:00. The two ranges are [D-3 04:00, D-2 04:00) and [D-2 04:00, D-1 04:00); they meet
        // without overlapping.
        DateTime current = TimeUtils.toDateTime(openedAt).withTime(startHour, 0, 0, 0);
        if (now.getHourOfDay() < current.getHourOfDay()) {
            current = current.minusDays(1);
        }
        final DateTime today = current.minusDays(1);
        final DateTime yesterday = today.minusDays(1);
        final DateTime startDate = current.minusDays(1);
        // 데이터 로딩 시작
        loadTraffic(new TimeRange[] {
                new TimeRange(yesterday.getMillis(), startDate.getMillis()),
                new TimeRange(today.getMillis(), current.getMillis())
        }, packages);
        return false;
    }

    /**
     * 버튼 클릭시
     */
    @OnClick(R.id.daily_share)
    public void share(){
        // getCards() counts card holders, while getItemCount() gives the scroll target. Sharing
        // waits until five holders exist.
        final int cnt = adapter.getCards().size(); // 전체 카드 개수
        if (cnt == 5) {
            // 마지막 카드 상태인 경우 페이스북 공유 시작
            shareToFacebook();
        } else {
            // 마지막 카드로 스크롤하면서 전처리 시작
            mCardListView.smoothScrollToPosition(adapter.getItemCount() - 1);
            // Removing before adding keeps a single registration when the button is tapped
            // repeatedly during the scroll.
            mCardListView.removeOnScrollListener(shareScrollListener);
            mCardListView.addOnScrollListener(shareScrollListener);
        }
    }

    /**
     * 공유하기 게시
     */
    final void shareToFacebook(){
        // A null launch intent means the Facebook app is not installed, so only a toast is shown.
        final Intent intent = getPackageManager().getLaunchIntentForPackage("com.facebook.katana");
        if (intent != null) {
            final ArrayList<Bitmap> bitmapList = new ArrayList<>();
            // 이미지 저장 시작
            for (CardViewHolder holder : adapter.getCards()) {
                // 드로잉 카드 가져온 후 쉐어 파일 생성
                bitmapList.add(holder.getCardView().getDrawingCache());
            }
            // Kept so onActivityResult can forward the share result to the SDK.
            callbackManager = ImageShareUtils.share(this, true, bitmapList.toArray(new Bitmap[bitmapList.size()]));
        } else {
            ToastUtil.show(this, getString(R.string.facebook_app_not_found));
        }
    }

    @Override
    protected int resolveOrientation(int orientation) {
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null until a share has been started.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsTracker.start(this);
        AnalyticsTracker.sendScreen(this, R.string.analy_screen_daily);
        URQAController.leaveBreadcrumb();    // 히스토리 기록
    }

    /**
     * 스크린 명칭을 리턴
     * @return 명칭 리턴
     */
    private String getScreenName() {
        // The same screen name is used in onStart, onResume and onPause, so the tracking start and
        // end calls match.
        return getString(R.string.analy_screen_daily);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ScreenTracker.start(this, getScreenName());   // 화면 트래킹 시작
    }

    @Override
    protected void onPause() {
        super.onPause();
        ScreenTracker.end(this, getScreenName());  // 화면 트래킹 종료
    }

    @Override
    public void onStop() {
        super.onStop();
        // 기존 리시버 중단
        if (categoryReceiver != null) {
            try {
                categoryReceiver.unregister(this);
                categoryReceiver = null;
            } catch (Exception e) {
                // 에러 무시. 표시하지 않음.
            }
        }
        AnalyticsTracker.stop(this);
    }

    @Override
    protected void onDestroy() {
        // Set before anything else, so a startCategoryReceiver call still waiting on the UI thread
        // returns early instead of registering after teardown.
        destroyed = true;
        // 남은 리시버 중단
        if (categoryReceiver != null) {
            try {
                categoryReceiver.unregister(this);
                categoryReceiver = null;
            } catch (Exception e) {
                // 에러 무시. 표시하지 않음.
            }
        }
        super.onDestroy();
    }

    /**
     * 카드 목록 갱신
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    /**
     * 카테고리 리시버 시작
     */
    private void startCategoryReceiver(Collection<String> packages) {
        // Reached via runOnUiThread from the background load, so the activity may already be gone.
        if (destroyed) {
            return;
        }
        final Context appContext = getApplicationContext();
        // 기존 리시버 중단
        if (categoryReceiver != null) {
            try {
                categoryReceiver.unregister(this);
                categoryReceiver = null;
            } catch (Exception e) {
                // 에러 무시. 표시하지 않음.
            }
        }
        // 새 리시버 등록
        try {
            // A construction failure is reported and leaves categoryReceiver null, so onStop and
            // onDestroy have nothing to unregister.
            categoryReceiver = new CategoryReceiverTask(this, appContext, packages.toArray(new String[packages.size()]));
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    /**
     * 일별 자료 읽어오기
     */
    private void loadTraffic(TimeRange[] preset, String[] packages){
        // start and end form the span covering every range, so one query covers them all. Example:
        // ranges [A,B) and [B,C) give start A and end C.
        long start = Long.MAX_VALUE, end = 0;
        final int lastIndex = preset.length - 1;
        // The last range marks group 1 in the traffic query; every other row is grouped as 0.
        final TimeRange last = preset[lastIndex];
        for (TimeRange range : preset) {
            start = Math.min(range.start, start);
            end = Math.max(range.end, end);
        }
        Cursor logCursor = null, trafficCursor = null;
        try {
            final String startAt = Long.toString(start);
            final String endAt = Long.toString(end);
            // 트래픽 데이터 가져오기
            SQLiteDatabase database = TaskManager.getInstance(getApplicationContext()).getDatabase(false);
            // traffics[g][0] holds total bytes and traffics[g][1] mobile bytes. With two ranges,
            // index 0 is yesterday and index 1 is today. A group with no pkg_total rows stays 0.
            final long[][] traffics = new long[preset.length][2];
            // Bounds are half-open: at >= start and at < end.
            trafficCursor = database.rawQuery("select sum(total_tx+total_rx), sum(mob_tx+mob_rx), case when at>=? and at<? then 1 else 0 end as g from traffics where pkg=? and at>=? and at<? group by g"
                    , new String[] { Long.toString(last.start), Long.toString(last.end), "pkg_total", startAt, endAt });
            trafficCursor.moveToFirst();
            while (!trafficCursor.isAfterLast()) {
                traffics[trafficCursor.getInt(2)][0] = trafficCursor.getLong(0);
                traffics[trafficCursor.getInt(2)][1] = trafficCursor.getLong(1);
                trafficCursor.moveToNext();
            }
            // Closed early; the finally block checks isClosed, so the cursor is not closed twice.
            trafficCursor.close();
            // 조회할 패키지 목록에 pkg_on 추가
            String[] pkg = ArrayUtils.concat(packages, new String[] {"pkg_on"});
            Arrays.sort(pkg);
            // 통계 객체 준비
            UsageCollector usagePackage = new UsageCollector(pkg);
            RangeUsage usageYesterdayStats = new RangeUsage(preset[0]);
            RangeUsage usageTodayStats = new RangeUsage(preset[1]);
            // 기간별 패키지 통계 준비
            final PackageStats yesterdayPackageStats = new PackageStats(getApplicationContext(), pkg, preset[0]);
            final PackageStats todayPackageStats = new PackageStats(getApplicationContext(), pkg, preset[1]);
            // 로그 처리기 준비
            LogProcessor tasker = new LogProcessor();
            // 통계 객체 연결
            tasker.attach(usagePackage, usageYesterdayStats, usageTodayStats, yesterdayPackageStats, todayPackageStats);
            // 로그 읽기 시작
            String[] whereArgs = {startAt, endAt};
            whereArgs = ArrayUtils.concat(whereArgs, AppLogFilter.args);
            // Arguments follow the placeholder order: the two bounds first, then the AppLogFilter
            // values. Columns are read by position from select *, so the applogs column order must
            // match indexes 1, 2, 3 and 5.
            logCursor = database.rawQuery("select * from applogs where ?<=st and st<?" + SqlUtils.placeholders(AppLogFilter.args.length), whereArgs);
            logCursor.moveToFirst();
            try {
                while (!logCursor.isAfterLast()) {
                    tasker.addLog(logCursor.getString(1), logCursor.getLong(2), logCursor.getLong(3), logCursor.getInt(5));
                    logCursor.moveToNext();
                }
            } catch (Exception e) {
                // 읽을 수 없는 행이 있으면 나머지 로그는 건너뜀
            }
            logCursor.close();
            // 일별 처리를 위한 계산
            IntLongMap[] mDailyDaySort = new IntLongMap[preset.length];
            Long today;
            long use, key;
            // For each range, each day's total usage is added under that day's day-of-year key.
            for (int i = 0, l = mDailyDaySort.length; i < l; i++) {
                mDailyDaySort[i] = new IntLongMap();
                for (Long each : usagePackage.getDays(preset[i])) {  // 일별 정보 찾기
                    // 일별 사용량 가져오기
                    today = each;
                    use = usagePackage.getDay(today).getTotal();
                    // 인덱스 기록
                    key = TimeUtils.toDateTime(today).getDayOfYear();
                    mDailyDaySort[i].put((int) key, mDailyDaySort[i].get((int) key) + use);  // 하루 사용량 누적
                }
            }
            // 카드 데이터 기록
            reportData.todayStart      = preset[1].start;      // 시작일 기록
            reportData.todayEnd        = preset[1].end;        // 종료일 기록
            reportData.yesterdayStart  = preset[0].start;      // 하루 시작일
            reportData.yesterdayEnd    = preset[0].end;        // 하루 종료일
            // labels is the union of package keys used on either day. It is handed to
            // startCategoryReceiver, which is posted to the UI thread after the adapter refresh.
            final Set<String> labels = new HashSet<>(yesterdayPackageStats.getPackageTimes().keySet());
            labels.addAll(todayPackageStats.getPackageTimes().keySet());
            reportData.yesterdayPackages = CollectionUtils.toList(yesterdayPackageStats.getPackageTimes());  // 전날 사용 패키지
            reportData.yesterdayUseTime  = yesterdayPackageStats.getTotalTime();                            // 전날 사용 시간
            reportData.yesterdaySoloTime = yesterdayPackageStats.getSoloTime();
            reportData.todayPackages     = CollectionUtils.toList(todayPackageStats.getPackageTimes());      // 오늘 사용 패키지
            reportData.todayUseTime      = todayPackageStats.getTotalTime();                                // 오늘 사용 시간
            reportData.todaySoloTime     = todayPackageStats.getSoloTime();
            reportData.traffics          = traffics;                                                        // 트래픽 데이터 설정
            reportData.yesterdayUsage    = usageYesterdayStats.getUsage();                                  // 전날 사용 량
            reportData.todayUsage        = usageTodayStats.getUsage();                                      // 오늘 사용 량
            // 카테고리 구성
            CategoryPreferences preferences = CategoryPreferences.getInstance(getApplicationContext());   // 카테고리 데이터 로딩
            reportData.categories = preferences.categories.getValue();   // 카테고리 기록
            // UI 스레드에서 목록 갱신
            runOnUiThread(adapter::notifyDataSetChanged);
            // 카테고리 리시버 등록
            runOnUiThread(() -> startCategoryReceiver(labels));
        } catch (Exception e) {
            // An exception here skips both UI posts, so reportData may be partly filled and the
            // adapter is not notified.
            ErrorReporter.report(e);
        } finally {
            try {
                // Closes any cursor left open by an exception; errors from close are ignored.
                if (logCursor != null && !logCursor.isClosed()) {
                    logCursor.close();
                }
            } catch (Exception e) {
                // 에러 무시. 표시하지 않음.
            }
            try {
                if (trafficCursor != null && !trafficCursor.isClosed()) {
                    trafficCursor.close();
                }
            } catch (Exception e) {
                // 에러 무시. 표시하지 않음.
            }
        }
    }

}
