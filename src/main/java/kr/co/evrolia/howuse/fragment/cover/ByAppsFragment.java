/*
 * Shows one usage period's per-app statistics as an expandable list. onActivityCreated reads the
 * host MainActivity's UseTimeStats, hands its ByApp entries to ByAppsAdapter, which sorts them and
 * sums the total, and loads a native ad whose Subscription is released in onDestroyView. The two
 * sort labels switch the adapter's sortMode between duration and percentage text. Rows expand on
 * tap with a height animation, show today's remaining limit from saved AppLimitTime entries, and
 * offer a recommend dialog that posts a comment to a server. showInMainFragment expands the app
 * bar, scrolls to the top and later has captureScreenshot stitch the bars and first rows into a
 * shared bitmap.
 */
package kr.co.evrolia.howuse.fragment.cover;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kr.lib.http.HttpClient;
import kr.lib.http.RequestParams;
import kr.lib.http.ResponseCallback;
import kr.co.evrolia.howuse.Application;
import kr.co.evrolia.howuse.MainActivity;
import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.db.Limit;
import kr.co.evrolia.howuse.db.UseTimeStats;
import kr.co.evrolia.howuse.db.unit.ByApp;
import kr.co.evrolia.howuse.db.unit.SortModeListener;
import kr.co.evrolia.howuse.fragment.MainFragment;
import kr.co.evrolia.howuse.json.AppLimitTime;
import kr.co.evrolia.howuse.json.HttpJson;
import kr.co.evrolia.howuse.preference.AppPreferences;
import kr.co.evrolia.howuse.utils.AppConfig;
import kr.co.evrolia.howuse.utils.AppUtils;
import kr.co.evrolia.howuse.utils.BitmapShare;
import kr.co.evrolia.howuse.utils.DensityUtils;
import kr.co.evrolia.howuse.utils.DensityUtils2;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.howuse.utils.JsonUtils;
import kr.co.evrolia.howuse.utils.NativeAdLoader;
import kr.co.evrolia.howuse.utils.PasswordDialog;
import kr.co.evrolia.howuse.utils.TimeFormatUtils;
import kr.co.evrolia.howuse.utils.TimeUtils;
import kr.co.evrolia.howuse.utils.psparse.PSparseUtils;

import org.joda.time.DateTime;

import rx.Subscription;
import rx.subscriptions.Subscriptions;

/**
 * 데이터값 (UseTimeStats - limits & byApp 배열)에 의해 생성
 * 앱별 사용시간 리스트 및 데이터 화면이 보이는 Cover(커버) 클래스
 * 화면 스크린샷 제작 공유 기능
 * 어플 추천기능 (업로드)
 * 어플별 사용시간 제한 표시
 */
public class ByAppsFragment extends Fragment implements View.OnClickListener, SortModeListener{

    /**
     * The four view fields are filled by ButterKnife.bind in onViewCreated and are null before it
     * runs.
     */
    @Bind(R.id.by_recycler)
    protected RecyclerView mRecyclerView;
    @Bind(R.id.by_display_percent)
    protected TextView mSortPer;
    @Bind(R.id.by_display_value)
    protected TextView mSortValue;
    @Bind(R.id.native_ad_container)
    protected ViewGroup mNativeAdContainer;
    /**
     * Stays null unless onActivityCreated finds both the activity and its UseTimeStats.
     */
    public ByAppsAdapter adapter;
    /**
     * Holds the native-ad load; replaced in onActivityCreated and unsubscribed in onDestroyView.
     */
    private Subscription subscription;
    /**
     * Upper bound on the number of list rows stitched into a screenshot.
     */
    private static final int MAX_VISIBLE_ITEMS = 5;

    public ByAppsFragment() {
        super();
        // An already-unsubscribed placeholder lets onDestroyView call unsubscribe even when
        // onActivityCreated never started an ad load.
        subscription = Subscriptions.unsubscribed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_by_items, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding here fills the view fields before onActivityCreated, which runs after
        // onViewCreated, reads them.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 액티비티가 있을 때만 실행
        FragmentActivity activity = getActivity();
        if(activity != null){
            // The host must be a MainActivity; its useTimeStats field supplies both the limit
            // windows and the per-app data.
            UseTimeStats useTimeStats = ((MainActivity) getActivity()).useTimeStats;
            // UseTimeStats 정보가 있다면 실행
            if(useTimeStats != null) {
                // Example: limits[1] running from 09:00 to 18:00 on one day with now at 12:00
                // passes every check, so rows with an active limit show their sic indicator; a
                // window of a day or longer, a now outside it, or any array length other than 2
                // gives false.
                Limit[] limits = useTimeStats.getLimits();
                // currentTimeMillis : 현재시간
                long currentTimeMillis = System.currentTimeMillis();
                // limits[1] 구간이 하루보다 짧고 현재시간이 (limits[1].start <= currentTimeMillis <= limits[1].end) 안에 있는지 확인
                boolean isBestResume = limits != null &&
                        limits.length == 2 &&
                        limits[1].end < limits[1].start + TimeUnit.DAYS.toMillis(1) &&
                        limits[1].start <= currentTimeMillis &&
                        currentTimeMillis <= limits[1].end
                        ;
                // 리스트의 Adapter 선언
                adapter = new ByAppsAdapter(getContext(), isBestResume);
                // 앱별 항목 추가 후 정렬
                adapter.setItems(PSparseUtils.<ByApp>toList(useTimeStats.getByAppArray()));
                // setItems has already sorted and summed the entries, so the first bind sees the
                // final order and total.
                mRecyclerView.setAdapter(adapter);
                // 사용시간 / 퍼센트 표시 전환 버튼
                mSortPer.setOnClickListener(this);
                mSortValue.setOnClickListener(this);
                // Duration text is the adapter's default sortMode 1, so that label starts selected
                // to match.
                mSortValue.setSelected(true);
                // 네이티브 광고 불러오기
                subscription = NativeAdLoader.getInstance(activity)
                        .load(activity, mNativeAdContainer, useTimeStats.getAdId());
            }
        }
    }

    /**
     * Both labels write sortMode and rebind every row, since each row's text depends on it;
     * selection is then set from sortMode so exactly one label appears selected.
     */
    @Override
    public void onClick(View v) {
        // 앱 사용시간, 앱 사용시간 퍼센트 눌렀을때 클릭
        if(v.getId() == R.id.by_display_value || v.getId() == R.id.by_display_percent){
            // 클릭된 뷰의 값이 사용시간 값이면 True
            boolean isByValue = v.getId() == R.id.by_display_value;
            // 클릭된 뷰에 따라 어댑터의 sortMode 변경
            if(isByValue) adapter.sortMode = 1;
            else adapter.sortMode = 2;
            // 변경된 어댑터 적용
            adapter.notifyDataSetChanged();
            // sortMode 값 (사용시간 = 1, 퍼센트 = 2)에 따라 Selected 처리
            mSortPer.setSelected(adapter.sortMode == 2);
            mSortValue.setSelected(adapter.sortMode == 1);
        }

    }

    @Override
    public void onDestroyView() {
        // Runs for every destroyed view, including those where onActivityCreated skipped the ad
        // load; the placeholder subscription keeps that call valid.
        super.onDestroyView();
        // 광고 구독 해제
        subscription.unsubscribe();
    }

    /**
     * 앱바를 펼치고 목록을 처음으로 올린 뒤 스크린샷을 만든다
     */
    public void showInMainFragment(){
        // Only acts when main_fragment_holder currently holds a MainFragment; otherwise nothing is
        // expanded or captured.
        MainActivity activity = (MainActivity)getActivity();
        // main_fragment_holder 에 적재된 프래그먼트가 MainFragment 인지 확인
        Fragment mainFragment = activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_holder);
        if(mainFragment != null && mainFragment instanceof MainFragment) {
            ((MainFragment) mainFragment).expandAppBar();
            activity.setActionBarVisible(true);
            // Scrolling to position 0 makes the first RecyclerView children the top rows of the
            // list, which captureScreenshot reads by child index; the 500 ms delay gives the app
            // bar expansion and scroll time to lay out before measuring.
            mRecyclerView.scrollToPosition(0);
            // 500ms 뒤에 스크린샷 생성
            mRecyclerView.postDelayed(this::captureScreenshot, 500);
        }
    }

    /**
     * 화면 스크린 샷
     */
    final void captureScreenshot() {
        // With no laid-out rows there is nothing to capture, so no bitmap is made or shared.
        if(mRecyclerView.getChildCount() == 0) return;
        // 캡처할 항목 수 : 최대 5개 or 사용앱개수
        int max = Math.min(MAX_VISIBLE_ITEMS, adapter.getItemCount());

        int recyclerHeight = 0;
        // 캡처할 항목들의 높이 합을 recyclerHeight 에 저장한다
        for(int i = 0; i < max; i++){
            // getChildAt returns null when fewer rows are attached than max, and the resulting
            // exception is ignored so the sum covers only the rows present.
            try { recyclerHeight += mRecyclerView.getChildAt(i).getMeasuredHeight(); }
            catch (Exception ignore) {}
        }

        // appBarLayout 높이
        int appBarHeight = getActivity().findViewById(R.id.appBarLayout).getMeasuredHeight();
        // main_actionbar : 상단 액션바
        View actionBar = getActivity().findViewById(R.id.main_actionbar);
        int actionBarHeight = actionBar.getMeasuredHeight();
        // Example: a 56 px action bar, a 200 px app bar and five 48 px rows give a bitmap of
        // screen width by 56 + 200 + 240 = 496 px plus 10 dp of margin.
        int deviceWidth = DensityUtils2.getScreenWidth();
        // 화면 가로 x (항목 높이 + 액션바 + 앱바 + 여백) 크기의 bitmap 생성
        Bitmap bitmap = Bitmap.createBitmap(deviceWidth, (int) (recyclerHeight + actionBarHeight + appBarHeight + DensityUtils2.toPx(10.0F)), Bitmap.Config.RGB_565);
        // RGB_565 has no alpha, so the canvas is first painted solid white to give the margin and
        // any gaps a plain background.
        Canvas canvas = new Canvas(bitmap);
        // Paint -  스타일,색상등의 정보를 갖는 객체
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        // stroke(Paint 옵션, 선) 두께값 (float 타입)
        paint.setStrokeWidth(1.0f);
        // 배경을 흰색으로 채움
        canvas.drawPaint(paint);

        // The holder's cached image shows the expanded app bar at its top, so its first
        // appBarHeight rows are cut out; the cut needs that image to be at least deviceWidth wide
        // and appBarHeight tall.
        View detailFragment = getActivity().findViewById(R.id.main_fragment_holder);
        detailFragment.setDrawingCacheEnabled(true);

        // main_fragment_holder 의 상단(앱바 높이만큼)을 잘라 액션바 아래에 그림
        Bitmap appBarBitmap = Bitmap.createBitmap(detailFragment.getDrawingCache(), 0, 0, deviceWidth, appBarHeight);
        canvas.drawBitmap(appBarBitmap, 0, actionBarHeight, paint);
        // Each drawing cache is turned off and destroyed right after use so the view does not keep
        // the extra bitmap.
        detailFragment.setDrawingCacheEnabled(false);
        detailFragment.destroyDrawingCache();

        // 액션바를 맨 위에 그림
        actionBar.setDrawingCacheEnabled(true);
        // The action bar image goes at y = 0, directly above the app-bar slice drawn at y =
        // actionBarHeight.
        canvas.drawBitmap(actionBar.getDrawingCache(), 0, 0, paint);
        actionBar.setDrawingCacheEnabled(false);
        actionBar.destroyDrawingCache();

        // 다음 항목을 그릴 높이
        int currentHeight = actionBarHeight + appBarHeight;

        // 리스트 항목을 차례로 아래에 이어 그림
        for(int i = 0; i < max; i++){
            // Each row is drawn at the running y offset, which then grows by its cached height;
            // the loop stops at the first missing child.
            View child = mRecyclerView.getChildAt(i);
            if(child == null) break;
            child.setDrawingCacheEnabled(true);
            Bitmap childCache = child.getDrawingCache();
            canvas.drawBitmap(childCache, 0, currentHeight, paint);
            currentHeight += childCache.getHeight();
            child.setDrawingCacheEnabled(false);
            child.destroyDrawingCache();
        }
        // 생성된 bitmap 공유하기
        BitmapShare.share(getActivity(), bitmap);
        // The bitmap is recycled as soon as share returns, so share must be finished with its
        // pixels by then.
        bitmap.recycle();
    }

    /**
     * 앱별 사용시간 리스트 어댑터
     * 항목 확장, 사용시간 제한 표시, 앱 추천 업로드 처리
     */
    static final class ByAppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
        /**
         * Sorted copy set by setItems; null until then, which getItemCount reports as zero rows.
         */
        private ArrayList<ByApp> apps;
        // 전체 사용시간
        private long totalUsage = 0L;
        // 등장 애니메이션을 실행한 마지막 위치
        private int lastAnimatedPosition = -1;
        /**
         * Collapsed row height, captured from the first row tapped and used as one end of every
         * expand or collapse animation.
         */
        private int contentHeight = 0;
        /**
         * Expanded flags keyed by adapter position; absent positions read as false, so every row
         * starts collapsed.
         */
        private SparseBooleanArray expandedStates = new SparseBooleanArray();
        /**
         * Saved limits keyed by package name, filled once in the constructor; a later entry with
         * the same package replaces an earlier one.
         */
        private final HashMap<String, AppLimitTime> limitTimes = new HashMap<>();
        // 앱 실행시간이 시간(1)으로 표시되는지 퍼센트(2)로 표시되는지
        @SortModeListener.SortMode
        private int sortMode = 1;
        /**
         * Shared by every recommend submission from this adapter.
         */
        private HttpClient httpClient;
        /**
         * Row heights in pixels: 198 dp expanded, 48 dp collapsed, and 248 dp expanded with the
         * lock line shown.
         */
        private final int expandedItemHeight, collapsedItemHeight, lockedItemHeight;
        /**
         * Index of today for AppLimitTime.isEnable and getLimit; fixed at construction, so it
         * keeps its value if the day changes while the adapter lives.
         */
        private final int dayOfWeek;
        /**
         * When true the recommend button is hidden on every row.
         */
        private boolean recommendHidden;
        /**
         * Result of the fragment's check that now lies inside limits[1]; a row shows the sic icon
         * only when this and a lock for today are both true.
         */
        private boolean showIndicator;
        /**
         * Packages recommended so far, from preferences plus successes in this session; rows for
         * them hide the recommend button.
         */
        private Set<String> recommendedPackages;
        /**
         * Suffix appended to the remaining-time text, read once from resources.
         */
        private String remainsLabel;

        private ByAppsAdapter(Context context, boolean showIndicator) {
            // 이메일이 없거나 @가 없거나 AppConfig.enabled 가 꺼져 있으면 추천 버튼 숨김
            String keyEmail = AppPreferences.getEmail();
            recommendHidden = keyEmail == null || !keyEmail.contains("@") || !AppConfig.enabled;

            // 각 아이템의 높이값 정의
            expandedItemHeight = DensityUtils.toPx(198);
            collapsedItemHeight = DensityUtils.toPx(48);
            lockedItemHeight = DensityUtils.toPx(248);
            // 저장된 앱별 사용시간 제한 불러오기
            Set<AppLimitTime> appLimits = AppPreferences.getAppLimitTimes(context);

            if(appLimits != null){
                for(AppLimitTime appLimitTime : appLimits) limitTimes.put(appLimitTime.pkg, appLimitTime);
            }
            // 오늘 요일 (0부터 시작)
            dayOfWeek = TimeUtils.now().getDayOfWeek() - 1;
            // 이미 추천한 패키지 목록
            recommendedPackages = AppPreferences.getRecommendedPackages(context);
            // A missing saved set becomes an empty set so contains and add in binding and result
            // handling never see null.
            if(recommendedPackages == null) recommendedPackages = new HashSet<>();
            httpClient = new HttpClient();
            this.showIndicator = showIndicator;
            remainsLabel = context.getString(R.string.remains);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row inflates view_expandable_app; the adapter itself listens to the container
            // for expansion and to the recommend button for the dialog, and onClick tells them
            // apart by view id.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_expandable_app, parent, false);
            ByAppsViewHolder holder = new ByAppsViewHolder(view);
            holder.container.setOnClickListener(this);
            holder.recommend.setOnClickListener(this);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder genericHolder, int position) {
            ByAppsViewHolder holder = (ByAppsViewHolder) genericHolder;
            // Example: 30 minutes of a 120-minute total gives per = 1000 × 0.25 = 250, so the
            // progress bar gets 250 and percent mode shows 25.00%.
            ByApp appStats = apps.get(position);
            // 전체 사용시간 대비 비율 (천분율)
            float per = 1000.0F * ((float) appStats.usageTime / totalUsage);
            // 사용시간 표시 모드면 앱 사용시간 입력
            if(sortMode == 1)
                holder.name.setText(TimeFormatUtils.formatDuration(apps.get(position).usageTime));
                // 퍼센트면 비율을 소수점 둘째자리까지만 표시
            else holder.name.setText(String.format(Locale.ENGLISH,"%.2f%%", (per / 10)));
            // 실행하는 앱의 progressBar값 정수형으로 변환처리 출력
            holder.progressBar.setProgress((int)per);
            // 패키지명으로부터 아이콘 불러옴
            AppUtils.loadIcon(holder.icon, appStats.packageName);
            // 처음 보이는 항목에 등장 애니메이션
            animateEntry(holder.container, position);
            // 항목 확장 여부
            boolean expand = expandedStates.get(position);
            // 실행한 앱의 패키지명으로부터 앱명 가져옴
            String appName = AppUtils.getAppName(genericHolder.itemView.getContext(), appStats.packageName);
            // 상세 내용 표시 여부
            holder.content.setVisibility(expand ? View.VISIBLE : View.GONE);
            // State comes from expandedStates rather than the view, because a recycled holder
            // still carries the previous row's visibility and height.
            holder.content.setEnabled(expand);
            // 확장 여부에 따라 높이 조절
            holder.container.getLayoutParams().height = expand ?
                    expandedItemHeight : collapsedItemHeight;
            // 확장 시 높이 기본값
            holder.expandedHeight = expandedItemHeight;
            // 클릭 시 뷰홀더를 찾기 위한 태그
            holder.container.setTag(genericHolder);
            // 실행횟수, 앱명 채움
            holder.contentCnt.setText(String.format(Locale.ENGLISH,"%d", appStats.runCount));
            holder.contentName.setText(appName);
            // 마지막 사용 시각
            DateTime dt = TimeUtils.toDateTime(appStats.lastUsed);
            // The date part uses the default locale's date format while the time part uses
            // TimeFormatUtils.TIME_FORMAT.
            Date tempDT = dt.toDate();
            // 사용한 앱의 날짜  시간 출력
            holder.contentRecent.setText(String.format("%s %s"
                    , DateFormat.getDateInstance().format(tempDT)
                    , dt.toString(TimeFormatUtils.TIME_FORMAT)
            ));
            // 평균 사용시간 (실행횟수가 0이면 1로 나눔)
            holder.contentAvgTime.setText(TimeFormatUtils.formatDuration(appStats.usageTime / (appStats.runCount == 0 ? 1 : appStats.runCount)));
            // Lock text and the larger expanded height are reset on every bind and reapplied only
            // when today's limit applies, so a recycled row never keeps another app's lock.
            holder.contentLock.setVisibility(View.GONE);
            // Lock 기본값 세팅
            boolean hasLock = false;
            // limitTimes 에서 패키지명으로 실행시간 제한값 가져옴
            AppLimitTime appLimitTime = limitTimes.get(appStats.packageName);
            // 오늘 요일에 제한이 켜져 있으면 hasLock
            if (appLimitTime != null) {
                // A package with no saved AppLimitTime, or with today disabled, gets no lock line
                // and no indicator.
                hasLock = appLimitTime.isEnable(dayOfWeek);
            }
            if (hasLock) {
                // 오늘 제한시간
                long limit = appLimitTime.getLimit(dayOfWeek);
                // A negative limit shows no lock line, though hasLock stays true for the sic
                // indicator.
                if (0 <= limit) {
                    holder.contentLock.setVisibility(View.VISIBLE);
                    holder.expandedHeight = lockedItemHeight;
                    // Collapsed rows keep collapsedItemHeight; only expanded ones grow to
                    // lockedItemHeight right away.
                    if (expand) holder.container.getLayoutParams().height = lockedItemHeight;
                    // Example: a 60-minute limit with 45 minutes used shows the 15-minute duration
                    // followed by remainsLabel; 60 or more minutes used shows over_time_limit.
                    if (appStats.usageTime >= limit) {
                        holder.contentLock.setText(R.string.over_time_limit);
                    } else {
                        // 남은 시간 표시
                        String target = TimeFormatUtils.formatDuration(limit - appStats.usageTime);
                        holder.contentLock.setText(String.format("%s %s", target, remainsLabel));
                    }
                }
            }
            // 이미 추천했거나 추천 기능이 숨겨져 있으면 true
            boolean hasRecommend = recommendedPackages.contains(appStats.packageName);
            hasRecommend = hasRecommend || recommendHidden;

            // 잠금 표시유무
            holder.sic.setVisibility(showIndicator && hasLock ? View.VISIBLE : View.INVISIBLE);
            // 추천 버튼 표시유무
            holder.recommend.setVisibility(hasRecommend ? View.GONE : View.VISIBLE);
            // The package name tag is read back by submitRecommend and handleRecommendResult to
            // know which app the button belongs to.
            holder.recommend.setTag(appStats.packageName);
        }
        // 지금까지보다 뒤의 위치면 등장 애니메이션 실행
        private void animateEntry(View view, int position) {
            // Only positions past the furthest one animated so far run the entry animation, so
            // scrolling back up or rebinding after a sort-mode change does not replay it; a
            // recycled view's still-running animator, kept in its tag, is cancelled before a new
            // one starts.
            if (position > lastAnimatedPosition) {
                Animator animator = (Animator) view.getTag(R.id.object_left_in_animator);
                if(animator != null && animator.isRunning()) {
                    animator.cancel();
                }

                Animator anim = AnimatorInflater.loadAnimator(view.getContext(), R.animator.object_left_in);
                anim.setTarget(view);
                view.setTag(R.id.object_left_in_animator, anim);
                anim.start();
                lastAnimatedPosition = position;
            }
        }

        @Override
        public int getItemCount() {
            return apps == null ? 0 : apps.size();
        }

        @Override
        public void onClick(final View v) {
            switch (v.getId()) {
                case R.id.expandable_container: {
                    // The first tapped container's current height becomes contentHeight, which
                    // takes that row to be collapsed at that moment.
                    if (contentHeight == 0)
                        contentHeight = v.getHeight();
                    // 클릭한뷰의 태그 (ByAppsViewHolder 가 할당)
                    final ByAppsViewHolder holder = (ByAppsViewHolder) v.getTag();
                    // The holder comes from the container tag set in onBindViewHolder, and its
                    // adapter position keys expandedStates.
                    int n = holder.getAdapterPosition();
                    ValueAnimator va;
                    // 펼쳐져 있으면 접고, 접혀 있으면 펼침
                    if (expandedStates.get(n)) {
                        expandedStates.put(n, false);
                        // Collapse animates from the holder's expandedHeight, 198 or 248 dp, down
                        // to contentHeight, and expansion runs the reverse.
                        va = ValueAnimator.ofInt(holder.expandedHeight, contentHeight);
                    } else {
                        // Content is shown before growing so the animation reveals it; on collapse
                        // it stays visible until the next bind hides it.
                        holder.content.setVisibility(View.VISIBLE);
                        holder.content.setEnabled(true);
                        expandedStates.put(n, true);
                        va = ValueAnimator.ofInt(contentHeight, holder.expandedHeight);
                    }
                    // ValueAnimator setting
                    va.setDuration(500);
                    va.setInterpolator(new AccelerateDecelerateInterpolator());
                    va.addUpdateListener(animation -> applyAnimatedHeight(v, animation));
                    va.start();
                    break;
                }
                // 추천 버튼 클릭 시 추천 내용 입력 다이얼로그
                case R.id.expandable_content_recommend:
                    // The dialog's positive click is replaced once it is shown, and its dismissal
                    // triggers the upload; the dialog's confirmed flag links the two.
                    PasswordDialog passwordDialog = new PasswordDialog(
                            v.getContext()
                            , null
                            , R.string.recommend_app_empty
                            , R.string.recommend_app_title
                            , 0
                            , 1
                            , false
                    );
                    // 다이얼로그가 보이면 확인 버튼 클릭 이벤트 연결
                    passwordDialog.setOnShowListener(dialogInterface -> bindSubmitButton(passwordDialog, dialogInterface));
                    // 다이얼로그가 닫히면 추천 전송
                    passwordDialog.setOnDismissListener(dialogInterface -> submitRecommend(passwordDialog, v, dialogInterface));
                    passwordDialog.show();
                    break;
                default:
                    break;
            }
        }

        private static void applyAnimatedHeight(View v, ValueAnimator animator) {
            v.getLayoutParams().height = ((Integer)animator.getAnimatedValue());
            v.requestLayout();
        }

        /**
         * Attached from the show listener, once the positive button is in place; the replaced
         * click handler decides whether the dialog closes.
         */
        private static void bindSubmitButton(PasswordDialog dialog, DialogInterface dialogInterface) {
            // submit 클릭 이벤트
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> onRecommendConfirmed(dialog, view));
        }

        private static void onRecommendConfirmed(PasswordDialog dialog, View v) {
            // Fewer than 5 characters shows recommend_app_empty and keeps the dialog open;
            // otherwise confirmed is set before dismiss so the dismiss listener knows the close
            // was a submit.
            if (dialog.views.input.getText().length() < 5) {
                Toast.makeText(Application.getAppContext(), R.string.recommend_app_empty, Toast.LENGTH_SHORT).show();
            } else {
                dialog.confirmed = true;
                dialog.dismiss();
            }
        }

        /**
         * Runs on every dismissal; other ways of closing leave confirmed false and send nothing,
         * and the 5-character check is repeated on getPassword before posting.
         */
        final void submitRecommend(PasswordDialog dialog, View v, DialogInterface dialogInterface) {
            String comment = dialog.getPassword();
            if (dialog.confirmed) {
                if (comment.length() < 5) {
                    Toast.makeText(Application.getAppContext(), R.string.setting_visit_pw_empty, Toast.LENGTH_SHORT).show();
                } else {
                    String packageName = v.getTag().toString();
                    RequestParams params = new RequestParams();
                    // Posts the user index, the package from the button tag and the comment; the
                    // reply goes to handleRecommendResult with the same package and view.
                    params.put("u_idx", AppPreferences.getUserIdx());
                    params.put("package", packageName);
                    params.put("comment", comment);
                    httpClient.post("https://log.service.example/data/recommend.php?mode=recommend", params,
                            ResponseCallback.create((response, success, throwable) ->
                                    handleRecommendResult(packageName, v, response, success, throwable)));
                }
            }
        }

        /**
         * Every outcome ends in one toast: a failed request or unparsable reply gives
         * recommend_app_failed, status ok gives already or success, and other statuses map one
         * specific server message to recommand_app_limit_2times and the rest to failed.
         */
        final void handleRecommendResult(String packageName, View v, String responseMessage, boolean success, Throwable throwable) {
            int message;
            if (success) {
                HttpJson vo = JsonUtils.fromJson(responseMessage, HttpJson.class);
                if (vo == null) {
                    message = R.string.recommend_app_failed;
                } else {
                    if ("ok".equals(vo.status)) {
                        message = "already recommend".equals(vo.message)
                                ? R.string.recommend_app_already
                                : R.string.recommend_app_success;
                        // On ok the package is recorded in memory and in preferences so later
                        // binds and later sessions hide its button, even when the server says it
                        // was already recommended.
                        recommendedPackages.add(packageName);
                        AppPreferences.addRecommendedPackage(Application.getAppContext(), packageName);
                        try {
                            // Rows are rebound only if the button still carries this package's
                            // tag, since a recycled view may now belong to another app; exceptions
                            // here are ignored so the toast still shows.
                            if (packageName.equals(v.getTag().toString())) {
                                notifyDataSetChanged();
                            }
                        } catch (Exception ignore) {}

                    } else {
                        message = "추천은 하루에 두번만 가능합니다.".equals(vo.message)
                                ? R.string.recommand_app_limit_2times
                                : R.string.recommend_app_failed;
                    }
                }
            } else {
                message = R.string.recommend_app_failed;
            }
            Toast.makeText(Application.getAppContext(), message, Toast.LENGTH_SHORT).show();
        }
        // 실행한 앱리스트(사용시간 역순 정렬)와 전체사용시간 할당
        public void setItems(Collection<ByApp> items) {
            // Example: entries of 30, 60 and 30 minutes give totalUsage 120 and are stored in the
            // reverse of ByApp's natural order; an empty collection gives no rows and a total of
            // 0. No notify is sent, so callers set items before attaching or notify themselves.
            ArrayList<ByApp> temp = new ArrayList<>(items);
            Collections.sort(temp, Collections.reverseOrder());
            totalUsage = 0L;
            for (ByApp x : items) {
                totalUsage += x.usageTime;
            }
            apps = temp;
        }
    }

    /**
     * 실행한 앱 항목의 뷰홀더
     * 상단의 사용시간, 아이콘, 비율 차트와 하단 상세 정보
     */
    static final class ByAppsViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.expandable_title_name)
        protected TextView name;
        @Bind(R.id.expandable_title_progress)
        protected ProgressBar progressBar;
        @Bind(R.id.expandable_title_icon)
        protected ImageView icon;
        @Bind(R.id.expandable_title_sic)
        protected ImageView sic;
        @Bind(R.id.expandable_content_bg)
        protected RelativeLayout content;
        @Bind(R.id.expandable_content_name)
        protected TextView contentName;
        @Bind(R.id.expandable_content_avg_time_value)
        protected TextView contentAvgTime;
        @Bind(R.id.expandable_content_run_cnt_value)
        protected TextView contentCnt;
        @Bind(R.id.expandable_content_recent_time_value)
        protected TextView contentRecent;
        @Bind(R.id.expandable_content_lock)
        protected TextView contentLock;
        @Bind(R.id.expandable_content_recommend)
        protected ImageButton recommend;

        /**
         * Height the row expands to: set on each bind to 198 dp, or 248 dp when the lock line
         * shows, and read by the expand and collapse animation.
         */
        private int expandedHeight;
        @Bind(R.id.expandable_container)
        protected View container;

        private ByAppsViewHolder(View itemView) {
            super(itemView);
            // Views must be bound before fonts are applied, since name and the content fields are
            // null until then.
            ButterKnife.bind(this, itemView);
            Context context = itemView.getContext();
            FontUtils.applyFont(context, name);
            FontUtils.applyFonts(context, contentAvgTime, contentCnt, contentRecent);
            icon.setVisibility(View.VISIBLE);
        }
    }

}
