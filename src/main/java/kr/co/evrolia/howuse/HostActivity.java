/*
 * Hosts the main usage screen: a date label with previous and next arrows, a period picker shown
 * as a crouton, a body fragment for the chosen period, a sliding cover panel, an ad banner and a
 * circular floating menu. The chosen period is kept as a filter index (0 day to 3 year) in
 * selectedFilter and a date in selectedMillis. It survives recreation and drives titles, labels,
 * panel height and arrow visibility. Date changes travel as bus events: arrow clicks post a
 * DateRequestEvt, onDateRequested updates state and UI and forwards the request through the bound
 * WatchService connection, and a later HowiEvt or RepeaterErrorEvt ends the loading animation.
 * handleMessage reacts to numbered events carrying extras, and may show a migration overlay inside
 * mTopLevel.
 */
package kr.co.evrolia.howuse;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.igaworks.displayad.view.BannerContainerView;
import com.nineoldandroids.animation.Animator;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import com.squareup.otto.Subscribe;
import com.urqa.clientinterface.URQAController;

import kr.co.evrolia.howuse.acomp.ActionbarStyleableActivity;
import kr.co.evrolia.howuse.app.FilterMode;
import kr.co.evrolia.howuse.comapre.CompareActivity;
import kr.co.evrolia.howuse.cover.CoverFragment;
import kr.co.evrolia.howuse.guide.AccessibilityEnableActivity;
import kr.co.evrolia.howuse.guide.GuideActivity;
import kr.co.evrolia.howuse.guide.TutorialDialogFragment;
import kr.co.evrolia.howuse.limits.AppLimitFragment;
import kr.co.evrolia.howuse.paid.PaidActivity;
import kr.co.evrolia.howuse.preference.screen.LocksFragment;
import kr.co.evrolia.howuse.preference.screen.QuicklyLockFragment;
import kr.co.evrolia.howuse.preference.screen.SettingActivity;
import kr.co.evrolia.howuse.preference.screen.SettingsFragment;
import kr.co.evrolia.howuse.preference.screen.TargetsFragment;
import kr.co.evrolia.howuse.preference.store.AppPreferenceStore;
import kr.co.evrolia.howuse.preference.store.PreferenceStore;
import kr.co.evrolia.howuse.report.DailyReportActivity;
import kr.co.evrolia.howuse.service.WatchService;
import kr.co.evrolia.howuse.utils.AccessibilityUtils;
import kr.co.evrolia.howuse.utils.ActivitySetup;
import kr.co.evrolia.howuse.utils.ActivityStateTracker;
import kr.co.evrolia.howuse.utils.AnalyticsTracker;
import kr.co.evrolia.howuse.utils.AppConfig;
import kr.co.evrolia.howuse.utils.DataSizeFormat;
import kr.co.evrolia.howuse.utils.DateFormatter;
import kr.co.evrolia.howuse.utils.DialogUtils;
import kr.co.evrolia.howuse.utils.ErrorLogger;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.howuse.utils.TimeUtils;
import kr.co.evrolia.howuse.together.CodeViewDialog;
import kr.co.evrolia.howuse.view.MigrationView;
import kr.co.evrolia.howuse.web.CommunityFragment;
import kr.co.evrolia.howuse.web.LinkNoticeFragment;
import kr.co.evrolia.howuse.web.NoticeFragment;
import kr.co.evrolia.howuse.web.QnaFragment;
import kr.co.evrolia.howuse.web.WebAdActivity;
import kr.co.evrolia.howuse.web.WebNoAdActivity;
import kr.co.evrolia.howuse.zi.control.ColorChangeEvt;
import kr.co.evrolia.howuse.zi.control.ColorLevel;
import kr.co.evrolia.howuse.zi.control.DateRequestEvt;
import kr.co.evrolia.howuse.zi.control.HowiEvt;
import kr.co.evrolia.howuse.zi.control.PeriodInfoClickedEvt;
import kr.co.evrolia.howuse.zi.control.RepeaterErrorEvt;
import kr.co.evrolia.howuse.zi.control.RepeaterStartEvt;
import kr.co.evrolia.howuse.zi.control.RepeaterStopEvt;
import kr.co.evrolia.howuse.zi.control.ScrollCoverToPositionEvt;
import kr.co.evrolia.howuse.zi.cover.PageCloseEvt;
import kr.co.evrolia.support.font.TypefaceApplier;
import kr.co.evrolia.support.param.ArgBundle;
import kr.co.evrolia.support.param.BuildFlags;
import kr.co.evrolia.support.param.DisplayUtils;
import kr.co.evrolia.support.param.NetworkUtils;
import kr.co.evrolia.support.param.ToastUtil;
import kr.co.evrolia.support.pref.AppUsageItem;
import kr.co.evrolia.support.view.animation.ViewAlphaAnimatorFactory;

import org.joda.time.DateTime;
import org.joda.time.Days;

import renbeto.analytics.core.ScreenTracker;
import renbeto.analytics.core.UAInitializer;

/**
 * 호스트 액티비티
 */
public class HostActivity extends ActionbarStyleableActivity {

    /**
     * Labels shared by the paired AnalyticsTracker.trackView and trackEvent calls in the click
     * handlers, so both calls of one click report the same name.
     */
    private static final String DATE_CLICKED_LABEL = "Date Clicked";
    private static final String FAB_OPENED_LABEL = "FAB Opened";
    private static final String FAB_CLOSED_LABEL = "FAB Closed";
    private static final String COMMUNITY_LABEL = "Community";
    private static final String FACEBOOK_SHARE_LABEL = "Facebook Share";

    /**
     * The two crouton configurations differ only in display time: 1000 ms for SHORT and 3000 ms
     * for LONG. showPeriodPicker picks between them.
     */
    private static final de.keyboardsurfer.android.widget.crouton.Configuration SHORT_CROUTON = new de.keyboardsurfer.android.widget.crouton.Configuration.Builder().setDuration(1000).build();
    private static final de.keyboardsurfer.android.widget.crouton.Configuration LONG_CROUTON = new de.keyboardsurfer.android.widget.crouton.Configuration.Builder().setDuration(3000).build();

    /**
     * Indexed directly by selectedFilter, so the filter must stay within 0..3 or lookups throw: 0
     * is day, 1 week, 2 month, 3 year. The entries serve as analytics screen titles and, through
     * getPeriodLabel, as screen-tracking labels.
     */
    public static final int[] PERIOD_TITLES = {R.string.analy_c_day, R.string.analy_c_week, R.string.analy_c_month, R.string.analy_c_year};

    /**
     * Built in setupFloatingMenu around its own action button. onFloatingButtonClicked opens and
     * closes it, and updateFloatingButton closes it when the button hides.
     */
    private com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu floatingMenu;
    com.oguzdev.circularfloatingactionmenu.library.SubActionButton shareSubButton;

    /**
     * The injected fields stay null until ButterKnife.inject runs in onCreate, so any code
     * touching them must run after that call.
     */
    @InjectView(R.id.host_toplevel)
    ViewGroup mTopLevel;

    @InjectView(R.id.host_actionbar)
    Toolbar mToolbar;

    @InjectView(R.id.host_slide_up)
    SlidingUpPanelLayout mSlideUp;

    @InjectView(R.id.host_main_body)
    View mBg;

    @InjectView(R.id.host_date_text)
    TextView mDate;

    @InjectView(R.id.host_date_left)
    ImageView mDateLeft;

    @InjectView(R.id.host_date_right)
    ImageView mDateRight;

    @InjectView(R.id.host_anim)
    ImageView mAnim;

    @InjectView(R.id.host_banner_container)
    BannerContainerView mBannerView;

    @InjectView(R.id.host_floating)
    FloatingActionButton mFloating;

    /**
     * Created at most once per instance, guarded by the null check in onCreate, and detached and
     * nulled in onDestroy.
     */
    private HostLifecycleHelper lifecycleHelper;
    private HostPanelSlideListener panelSlideListener = new HostPanelSlideListener(this);

    /**
     * Defaults are the current time and the day filter. Saved state in onCreate and each handled
     * DateRequestEvt overwrite them.
     */
    long selectedMillis = System.currentTimeMillis();
    int selectedFilter = 0;

    private Animator bgColorAnimator;
    private Animator textColorAnimator;

    /**
     * True from the start of onDateRequested until a HowiEvt or RepeaterErrorEvt calls
     * setLoading(false).
     */
    boolean loading;
    /**
     * One ArgBundle serves both onSaveInstanceState and the restore in onCreate.
     */
    private ArgBundle savedState = new ArgBundle();
    private Selectable dataWatcher = new Selectable();
    private HostServiceCallbacks serviceCallbacks = new HostServiceCallbacks(this);
    /**
     * Bound in onCreate and unbound in onDestroy. In between, it supplies the current use time for
     * the compare screen and carries date requests to the service.
     */
    WatchServiceConnection serviceConnection = new WatchServiceConnection(serviceCallbacks);

    /**
     * Looked up by id in onCreate and stays null if the layout holds no fragment with that id,
     * which is why onFacebookShareClicked checks it.
     */
    CoverFragment coverFragment;

    @Override @SuppressWarnings("ConstantConditions")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStateTracker.init(getApplicationContext());
        ActivitySetup.apply(this);
        UAInitializer.initialize(getApplication());
        // The content view must be set and injected before setSupportActionBar uses mToolbar and
        // before setupFloatingMenu reads mFloating.
        setContentView(R.layout.activity_host);
        ButterKnife.inject(this);
        setSupportActionBar(mToolbar);
        setupFloatingMenu();
        // The banner starts hidden, so getBannerHeight returns 0 and updatePanelHeight adds
        // nothing for it until the banner becomes visible.
        mBannerView.setVisibility(View.GONE);
        helper.setHomeAsUp(true);
        helper.setBackgroundColorRes(R.color.c_8);
        if (lifecycleHelper == null) {
            lifecycleHelper = new HostLifecycleHelper(this);
            lifecycleHelper.attach(this);
        }
        dataWatcher.attach(getApplicationContext(), this);
        if (savedInstanceState != null) {
            // Reads happen in the same order onSaveInstanceState writes them: the int filter
            // first, then the long date.
            savedState.from(savedInstanceState);
            selectedFilter = savedState.getInt();
            selectedMillis = savedState.getLong();
        }
        FragmentManager manager = getSupportFragmentManager();
        coverFragment = (CoverFragment) manager.findFragmentById(R.id.cover_fragment);
        // A fully transparent fade colour (alpha 0), so content under the panel is not dimmed as
        // the panel slides open.
        mSlideUp.setCoveredFadeColor(0x00000000);
        mSlideUp.setTouchEnabled(true);
        mSlideUp.addPanelSlideListener(panelSlideListener);
        TypefaceApplier.apply(FontUtils.getTypeface(getApplicationContext()), null, mDate);
        CodeRequester.request(this);
        // The service is both started and bound. The start lets it outlive the activity, and
        // BIND_AUTO_CREATE creates it if it is not yet running.
        WatchService.start(this);
        final Intent intent = new Intent(this, WatchService.class);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        // autoHide true selects the 1000 ms configuration, so the picker flashes briefly on
        // launch.
        showPeriodPicker(true);
        handleIntent(getIntent());
        // In the Korean configuration, the first launch shows the tutorial and stores 1 so it
        // never shows again. Later launches show the link notice instead. The tutorial path
        // reaches the notice through onTutorialCanceled.
        if (AppConfig.isKorean) {
            final AppUsageItem usageItem = AppPreferenceStore.getInstance(this).tutorialShown;
            if(usageItem.get() < 1) {
                usageItem.set(1);
                final TutorialDialogFragment dialog = new TutorialDialogFragment();
                dialog.show(manager, "TutorialDialogFragment");
            } else {
                showLinkNotice();
            }
        }
    }

    /** {@inheritDoc} */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /** 추가 동작에 대한 핸들링 */
    private void handleIntent(final Intent intent) {
        // Both extras are checked independently, so one intent can open the daily report and the
        // wise-say guide. A wise-say extra that is null or empty is ignored. Any exception thrown
        // while reading extras is swallowed, so a malformed intent cannot break onCreate or
        // onNewIntent.
        if (intent == null) {
            return;
        }
        try {
            if (intent.getBooleanExtra("EXTRA_DAILY_IS_IN_NOTI", false)) {
                startActivity(new Intent(this, DailyReportActivity.class));
            }
            if (intent.hasExtra("kr.co.evrolia.howuse.extra.WISE_SAY")) {
                final String itemId = intent.getStringExtra("kr.co.evrolia.howuse.extra.WISE_SAY");
                if (!TextUtils.isEmpty(itemId)) {
                    GuideActivity.show(this,
                            getString(R.string.wisesay_title), 
                            itemId, 
                            getString(R.string.ok));
                }
            }
        } catch (Exception e) {
            // Ignore. No extra.
        }
    }

    /** {@inheritDoc} */ @Override
    protected void onStart() {
        super.onStart();
        // The accessibility screen is launched on every start while the build requires the service
        // and it is still disabled.
        if (BuildFlags.accessibilityRequired) {
            if (!AccessibilityUtils.isEnabled(this)) {
                AccessibilityEnableActivity.launch(this);
            }
        }
        invalidateOptionsMenu();
        // The body fragment is replaced on every start from the current selection, so a restored
        // or changed period is shown. commitAllowingStateLoss avoids the exception a plain commit
        // throws after state has been saved.
        final FragmentManager manager = getSupportFragmentManager();
        PeriodFragment fragment = PeriodFragment.newInstance(0, selectedMillis, selectedFilter);
        manager.beginTransaction()
            .replace(R.id.body_container, fragment)
            .commitAllowingStateLoss();
        collapseSlidingPanel();
        // The panel is collapsed before its height is recomputed for the current filter.
        updatePanelHeight();
        AnalyticsTracker.start(this);
        AnalyticsTracker.setScreen(this, PERIOD_TITLES[selectedFilter]);
        URQAController.leaveBreadcrumb();
    }

    /** 현재 페이지 반환 */
    private String getPeriodLabel() {
        return getString(PERIOD_TITLES[selectedFilter]);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // The daily-report preference picks between the two menu resources.
        final PreferenceStore store = PreferenceStore.getInstance(getApplicationContext());
        if (store.dailyReport.get()) {
            getMenuInflater().inflate(R.menu.host, menu);
        } else {
            getMenuInflater().inflate(R.menu.host_n_daily, menu);
        }
        final int cActionBarIcon = ContextCompat.getColor(this, R.color.c_11);
        final int cActionBarSubIcon = ContextCompat.getColor(this, R.color.c_2_a_9);
        final PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
        // Every top-level item and every sub-menu item is tinted with SRC_IN, so each item in both
        // menu resources needs an icon because getIcon() is used without a null check. Sub-items
        // get the second colour.
        final int size = menu.size();
        for (int index = 0; index < size; index++) {
            final MenuItem item = menu.getItem(index);
            item.getIcon().setColorFilter(cActionBarIcon, mode);
            final SubMenu subMenu = item.getSubMenu();
            if (subMenu != null && subMenu.size() > 0) {
                final int childSize = subMenu.size();
                for (int childIndex = 0; childIndex < childSize; childIndex++) {
                    final MenuItem childItem = subMenu.getItem(childIndex);
                    childItem.getIcon().setColorFilter(cActionBarSubIcon, mode);
                }
            }
        }
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner start here is paired with stopBanner in onPause. The screen label comes from
        // the current filter, so pause and resume report the same label unless setSelectedFilter
        // changed it, and that method does its own pause and resume.
        ActivityStateTracker.startBanner(this, mBannerView, "YOUR_BANNER_PLACEMENT_ID");
        ScreenTracker.resume(this, getPeriodLabel());
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityStateTracker.stopBanner(this, "YOUR_BANNER_PLACEMENT_ID");
        ScreenTracker.pause(this, getPeriodLabel());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // On stop, any migration overlay is removed, pending croutons are cancelled and a
        // RepeaterStopEvt is posted on the bus.
        clearOverlay();
        de.keyboardsurfer.android.widget.crouton.Crouton.cancelAllCroutons();
        postEvent(new RepeaterStopEvt());
        AnalyticsTracker.stop(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Write order matters: onCreate reads the int first and then the long.
        savedState.from(outState);
        savedState.putInt(selectedFilter);
        savedState.putLong(selectedMillis);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a cancel, ends the flow here.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // The flow chains: openCommunity starts the community page with code 17003. An OK
            // result opens CompareActivity with the service's current use time under code 17006,
            // and an OK from that screen reopens the community page.
            case 17003 :
                final long useMillis = serviceConnection.getCurrentUseMillis();
                final Intent intent = new Intent(this, CompareActivity.class);
                intent.putExtra("EXTRA_CURRENT_USE_MILLIS", useMillis);
                startActivityForResult(intent, 17006);
                break;
            case 17006 :
                openCommunity();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // unbindService throws if the connection is not bound, so the failure is ignored to let
        // the remaining cleanup run.
        try {
            unbindService(serviceConnection);
        } catch (Exception e) {
            // Ignore.
        }
        if (lifecycleHelper != null) {
            lifecycleHelper.detach(this);
            lifecycleHelper = null;
        }
        dataWatcher.release();
        ActivityStateTracker.release(this);
        // The parent teardown runs last, after the helper, data watcher and tracker are released.
        super.onDestroy();
    }

    @Override
    public void finish() {
        final boolean isReviewing = "google".equals("google");
        // The review prompt applies only to Korean, Chinese or Japanese configurations. Every
        // other case finishes at once.
        if(isReviewing && (AppConfig.isKorean || AppConfig.isChinese || AppConfig.isJapanese)) {
            final AppPreferenceStore store = AppPreferenceStore.getInstance(this);
            final long firstsetup = store.reviewBaseDate.get();
            // On the first exit, the stored base date is set six days back, so a base of day T
            // minus 6 passes the later seven-day check once more than one day has passed after T.
            if (firstsetup == 0) {
                final long firstdate = TimeUtils.now().minusDays(6).getMillis();
                store.reviewBaseDate.set(firstdate);
                super.finish();
            } else {
                // Example: with a base of the 1st, an exit on the 9th finds the base before the
                // 2nd and shows the dialog. An exit on the 7th finishes directly. If building or
                // showing the dialog throws, the activity finishes anyway.
                final DateTime firstdt = TimeUtils.toDateTime(firstsetup);
                final DateTime firstdate = TimeUtils.now().minusDays(7);
                if(firstdt.isBefore(firstdate)) {
                    try {
                        DialogUtils.builder(this)
                            .content(R.string.review_msg)
                            .positiveText(R.string.review)
                            .negativeText(R.string.finish)
                            .cancelListener(this::onDialogCancelled)
                            .callback(new ReviewDialogCallback(this))
                            .show();
                    } catch (Exception e) {
                        super.finish();
                    }
                } else {
                    super.finish();
                }
            }
            
        } else {
            super.finish();
        }
    }

    /** 취소 다이얼로그 관련 */
    private void onDialogCancelled(final DialogInterface dialog) {
        // Calls the parent finish directly, skipping this class's finish, so cancelling the review
        // dialog closes the activity without prompting again.
        super.finish();
    }

    /** 액션바 클릭처리 */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Assigned exactly once in each branch. Unknown ids fall through to the parent's handling
        // and its result.
        final boolean isProcessedItemClick;
        final int id = item.getItemId();
        if (id == R.id.action_quickly_lock) {
            openSettingFragments(this, QuicklyLockFragment.class.getName());
            isProcessedItemClick = true;
        } else if (id == R.id.action_settings) {
            openSettingFragments(this, SettingsFragment.class.getName());
            isProcessedItemClick = true;
        } else if (id == R.id.action_targets) {
            openSettingFragments(this, TargetsFragment.class.getName());
            isProcessedItemClick = true;
        } else if (id == R.id.action_app_limit) {
            openSettingFragments(this, AppLimitFragment.class.getName());
            isProcessedItemClick = true;
        } else if (id == R.id.action_locks) {
            openSettingFragments(this, LocksFragment.class.getName());
            isProcessedItemClick = true;
        } else if (id == R.id.action_qna) {
            // The Q&A page opens without ads and the notice page with ads. The request code -1
            // makes openWebPage use a plain startActivity.
            openWebPage(this, item.getTitle().toString(), QnaFragment.class.getName(), false, false, -1);
            isProcessedItemClick = true;
        } else if (id == R.id.action_notice) {
            openWebPage(this, item.getTitle().toString(), NoticeFragment.class.getName(), false, true, -1);
            isProcessedItemClick = true;
        } else if (id == R.id.action_together) {
            CodeViewDialog.showForActivity(this);
            isProcessedItemClick = true;
        } else if (id == R.id.action_paid) {
            final Intent intent = new Intent(this, PaidActivity.class);
            startActivity(intent);
            isProcessedItemClick = true;
        } else if (id == R.id.action_daily_report) {
            final Intent intent = new Intent(this, DailyReportActivity.class);
            startActivity(intent);
            isProcessedItemClick = true;
        } else {
            isProcessedItemClick = super.onOptionsItemSelected(item);
        }
        return isProcessedItemClick;
    }

    /** 뒤로 두번 누를 경우에 종료, 두번째 누를시 종료한다는 메시지 출력 */ @Override @SuppressWarnings("ConstantConditions")
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here: an expanded panel is collapsed first, and otherwise confirmExit
        // gets the message and 2000. If reading the panel state throws, the key falls back to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (mSlideUp.getPanelState() == PanelState.EXPANDED) {
                    collapseSlidingPanel();
                } else {
                    confirmExit(R.string.back_msg, 2000);
                }
                return true;
            } catch (Exception e) {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /** 링크 공지가 활성화되어 있으면 안내 메시지 표시 */
    public final void showLinkNotice() {
        final String argumentClassName = LinkNoticeFragment.class.getName();
        // The notice appears only with a network connection and when the link is enabled for the
        // link-notice fragment.
        if (NetworkUtils.isConnected(this) && WebAdActivity.isLinkEnabled(this, argumentClassName)) {
            final long adMillis = WebAdActivity.getRemainingMillis(this, argumentClassName);
            // Integer seconds, for example 4500 ms gives 4 and 500 ms gives 0. A remaining time of
            // zero or less is shown as 1.
            final long timeSec = adMillis > 0 ? adMillis / 1000 : 1;
            final String content = getString(R.string.link_notice_enabled, timeSec);
            DialogUtils.builder(this)
                .content(content)
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .callback(new LinkNoticeListener(this, argumentClassName))
                .show();
        }
    }

    /** 설정 프래그먼트로 오픈 */
    private static void openSettingFragments(final HostActivity activity, final String... fragmentName) {
        // The fragment names arrive as a varargs array and are stored as a String array extra.
        final Intent intent = new Intent(activity, SettingActivity.class);
        intent.putExtra(":android:show_fragment", fragmentName);
        activity.startActivity(intent);
    }

    /** 웹을 오픈한다 */
    static void openWebPage(final HostActivity activity, 
            final String title,
            final String fragmentName, 
            final boolean cross, 
            final boolean advertisement,
            final int requestCode) {
        final Intent intent;
        if (advertisement) {
            intent = new Intent(activity, WebAdActivity.class);
        } else {
            intent = new Intent(activity, WebNoAdActivity.class);
        }
        intent.putExtra("EXTRA_TITLE", title);
        intent.putExtra("EXTRA_FRAGMENT", fragmentName);
        intent.putExtra("EXTRA_CHECK", cross);
        // Only a positive request code starts the page for a result, as openCommunity does with
        // 17003. Zero or -1 starts it without one.
        if (requestCode > 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    /** 새로운 플로팅 버튼 초기화 */
    private void setupFloatingMenu() {
        final Resources resources = getResources();
        final int margin = resources.getDimensionPixelSize(R.dimen.floating_action_menu_margin);
        final int mainSize = resources.getDimensionPixelSize(R.dimen.floating_action_menu_size);
        final int itemSize = resources.getDimensionPixelSize(R.dimen.floating_action_menu_item_size);
        
        // The main button gets the menu size with an equal margin on every side and an empty image
        // as content.
        final com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton.LayoutParams startIconParams = new com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton.LayoutParams(mainSize, mainSize);
        startIconParams.setMargins(margin, margin, margin, margin);
        ImageView rlIcon = new ImageView(this);
        final com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton actionButton = new com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton.Builder(this).setLayoutParams(startIconParams).setContentView(rlIcon).build();

        // One builder is reused for both sub-buttons. Its content view is replaced before each
        // build, so the share button gets the share icon and the community button gets the info
        // icon.
        final com.oguzdev.circularfloatingactionmenu.library.SubActionButton.Builder itemBuilder = new com.oguzdev.circularfloatingactionmenu.library.SubActionButton.Builder(this);
        final Drawable backgroundSelector = ResourcesCompat.getDrawable(
                getResources(), 
                R.drawable.oval_selection,
                getTheme());
        itemBuilder.setBackgroundDrawable(backgroundSelector);
        itemBuilder.setLayoutParams(new FrameLayout.LayoutParams(itemSize, itemSize));
        final ImageView rlCommunityIcon = new ImageView(this);
        final ImageView rlFacebookSharingIcon = new ImageView(this);
        rlFacebookSharingIcon.setImageResource(R.drawable.user_share_small_n);
        rlCommunityIcon.setImageResource(R.drawable.user_info_n);
        shareSubButton = itemBuilder.setContentView(rlFacebookSharingIcon).build();
        final com.oguzdev.circularfloatingactionmenu.library.SubActionButton communitySubButton = itemBuilder.setContentView(rlCommunityIcon).build();
        floatingMenu = new com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu.Builder(this)
                .addSubActionView(shareSubButton)
                .addSubActionView(communitySubButton)
                .setStartAngle(-150) // 각도를 왼쪽 완전 끝으로 설정함
                .setEndAngle(-97)
                .setRadius(getResources().getDimensionPixelSize(R.dimen.floating_action_menu_radius))
                .attachTo(actionButton)
                .build();
        communitySubButton.setOnClickListener(this::onCommunityClicked);
        shareSubButton.setOnClickListener(this::onFacebookShareClicked);
        floatingMenu.setStateChangeListener(new FloatingMenuStateListener(this));
        floatingMenu.toggle(false);
        // Outside the Korean configuration the button is disabled and hidden. This also makes
        // updateFloatingButton do nothing, because it checks isEnabled first.
        if (!AppConfig.isKorean) {
            mFloating.setEnabled(false);
            mFloating.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the community page with request code 17003, which starts the result chain in
     * onActivityResult.
     */
    final void onCommunityClicked(final View view) {
        AnalyticsTracker.trackView(view, COMMUNITY_LABEL);
        openCommunity();
        AnalyticsTracker.trackEvent(COMMUNITY_LABEL);
    }

    /**
     * The share sub-button refreshes the cover fragment's current page when that fragment exists.
     */
    final void onFacebookShareClicked(final View view) {
        AnalyticsTracker.trackView(view, FACEBOOK_SHARE_LABEL);
        if (coverFragment != null) {
            coverFragment.refreshCurrentPage();
        }
        AnalyticsTracker.trackEvent(FACEBOOK_SHARE_LABEL);
    }

    /** 로딩 여부 표시 */
    private void setLoading(final boolean bool) {
        // The flag is set before any view work. If the loading drawable is not an
        // AnimationDrawable, the error is logged and the view is still made opaque. On hide, the
        // view fades out over 800 ms and a LoadingHideListener is attached if an animator exists.
        loading = bool;
        if (bool) {
            try {
                mAnim.setImageResource(R.drawable.migration_loading);
                final AnimationDrawable anim = (AnimationDrawable) mAnim.getDrawable();
                anim.start();
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
            ViewAlphaAnimatorFactory.opaque(mAnim);
        } else {
            ViewAlphaAnimatorFactory.transparency(mAnim, 800);
            Animator animator = ViewAlphaAnimatorFactory.getAnimator(mAnim);
            if (animator != null) {
                animator.addListener(new LoadingHideListener(this));
            }
        }
    }

    // 기간 필터를 설정한다. 추가 작업한다.
    public void setSelectedFilter(final int filter) {
        // Nothing happens when the filter is unchanged. Otherwise tracking pauses under the old
        // label before the change and resumes under the new one after it, so each label's pause
        // and resume stay paired.
        if (selectedFilter != filter) {
            ScreenTracker.pause(this, getPeriodLabel());
            selectedFilter = filter;
            AnalyticsTracker.setScreen(this, PERIOD_TITLES[selectedFilter]);
            URQAController.leaveBreadcrumb();
            ScreenTracker.resume(this, getPeriodLabel());
        }
    }

    /** 현재 시트가 열려있으면 시트를 닫는다 */
    private void collapseSlidingPanel() {
        // Only an expanded panel is collapsed, so other states are left as they are.
        if (mSlideUp.getPanelState() == PanelState.EXPANDED) {
            mSlideUp.setPanelState(PanelState.COLLAPSED);
        }
    }

    // 기간을 설정한다.
    public void setSelectedMillis(final long selectedMillis) {
        // Stores the date only, without validation or UI update. onDateRequested refreshes the
        // label and arrows afterwards.
        this.selectedMillis = selectedMillis;
    }

    // 필터 기간을 반환한다.
    @FilterMode
    public int getSelectedFilter() {
        return selectedFilter;
    }

    // 선택일자를 가져온다.
    public long getSelectedMillis() {
        return selectedMillis;
    }
    
    /** 마이그레이션 - 오버레이 추가 */
    private void showOverlay(final View view) {        
        // Clearing first keeps at most one overlay inside mTopLevel.
        clearOverlay();
        mTopLevel.addView(view);
    }

    /** 마이그레이션 - 오버레이 삭제 */
    private void clearOverlay() {
        // Removes every child of mTopLevel, because that container holds only overlays.
        if (mTopLevel.getChildCount() > 0) {
            mTopLevel.removeAllViews();
        }
    }
    
    /** 기간 선택 화면. 크로톤 이용 */
    private void showPeriodPicker(final boolean autoHide) {
        // 날짜 기간 선택
        final View layout = LayoutInflater
                .from(getApplicationContext())
                .inflate(R.layout.view_oval_filter_selection_group, getPeriodLabelContainer(), false);
        // Exactly one of the four options is marked selected, matching the filter index 0..3.
        final OvalFilterHolder holder = new OvalFilterHolder(this, layout);
        holder.day.setSelected(selectedFilter == 0);
        holder.week.setSelected(selectedFilter == 1);
        holder.month.setSelected(selectedFilter == 2);
        holder.year.setSelected(selectedFilter == 3);
        // Cancelling first keeps only one picker crouton on screen, for example after repeated
        // date-label clicks.
        de.keyboardsurfer.android.widget.crouton.Crouton.cancelAllCroutons();
        final de.keyboardsurfer.android.widget.crouton.Configuration periodCrouton;
        if (autoHide) {
            periodCrouton = SHORT_CROUTON;
        } else {
            periodCrouton = LONG_CROUTON;
        }
        de.keyboardsurfer.android.widget.crouton.Crouton
                .make(this, layout, R.id.host_crouton_holder)
                .setConfiguration(periodCrouton)
                .show();
    }

    /** 날짜 변화를 요청한다. */
    public void requestDate(final long goalMillis) {
        // Posts the target date with the current filter. onDateRequested, which subscribes to this
        // event type, consumes it.
        postEvent(new DateRequestEvt(goalMillis, selectedFilter));
    }

    /** 패널 사이즈 업데이트 */
    private void updatePanelHeight() {
        // Only the day filter gets a peek height. Example: screen height 1920, cover margin 300.5,
        // status bar 72, action bar 168 and a hidden banner give (int)(1920 − 300.5) = 1619, minus
        // 240, which is 1379. Other filters set 0.
        if (selectedFilter == 0) {
            final Resources resources = getResources();
            final int statusBarHeight = helper.getStatusBarHeight();
            final int actionbarHeight = helper.getActionBarHeight();
            // 스테이터스 바, 액션바, 배너의 경우도 감안하여 크기 계산
            int panelHeight = (int) (DisplayUtils.getInstance(getApplicationContext()).getScreenSize().y 
                  - resources.getDimension(R.dimen.cover_margin_b_h)) 
                  - statusBarHeight 
                  - actionbarHeight 
                  + getBannerHeight();
            mSlideUp.setPanelHeight(panelHeight);
        } else {
            mSlideUp.setPanelHeight(0);
        }
    }

    /** 모드에 따라 마이그레이션 뷰 반환 */
    public View createMigrationView(final int mode) {
        // The view's confirm and request callbacks route back to onMigrationConfirmed and
        // onMigrationRequested.
        final MigrationView view = new MigrationView(getApplicationContext());
        view.setState(mode, 
                this::onMigrationConfirmed, 
                this::onMigrationRequested);
        return view;
    }
    
    /** 마이그레이션 로딩 화면을 표시하고 서비스에 요청한다. */
    private void onMigrationConfirmed(final View view) {
        // Replaces the current overlay with a mode-2 migration view and then asks the service to
        // start migration with false.
        showOverlay(createMigrationView(2));
        WatchService.startMigration(getApplicationContext(), false);
    }

    /** 마이그레이션 확인 다이얼로그 표시 */
    private void onMigrationRequested(final View view) {
        // The MigrationDialogCallback handles the OK and cancel buttons.
        DialogUtils.builder(this)
            .content(R.string.migration_alert)
            .positiveText(R.string.ok)
            .negativeText(R.string.cancel)
            .callback(new MigrationDialogCallback(this))
            .show();
    }

    // 기간 문자열을 반환한다.
    public String formatPeriodLabel(final long millis, final int selectedFilter) {
        final String periodLabel;
        // Joda day-of-week runs from 1 (Monday) to 7 (Sunday), so the array needs seven entries
        // starting with Monday. Day view gives "date weekday". The other filters give "start ~
        // end" for the period containing the date.
        if (selectedFilter == 0) {
            final String[] dows = getResources().getStringArray(R.array.chart_dows_long);
            final String dow = dows[TimeUtils.toDateTime(millis).getDayOfWeek() - 1];
            periodLabel = TextUtils.join(" ", new String[] {
                    DateFormatter.format(this, R.string.format_ymd, millis),
                    dow
            });
        } else {
            periodLabel = DateFormatter.format(this, R.string.format_ymd, 
                    DataSizeFormat.getPeriodStart(millis, selectedFilter, 0)) +
                    " ~ " +
                    DateFormatter.format(this, R.string.format_ymd, 
                    DataSizeFormat.getPeriodEnd(millis, selectedFilter));
        }
        return periodLabel;
    }

    // 메시지 핸들링
    void handleMessage(final int event, final Message message) {
        // Event 1024 removes any overlay and posts a RepeaterStartEvt with the filter and date
        // from the extras. Event 64 shows a migration view in the status mode carried by the
        // extras. Other events are ignored.
        if (event == 1024) {
            clearOverlay();
            final Bundle extras = message.getData();
            final int selectedFilter = extras.getInt("EXTRA_JOIN_DB_FILTER");
            final long selectedMillis = extras.getLong("EXTRA_JOIN_DB_MILLIS");
            postEvent(new RepeaterStartEvt(selectedMillis, selectedFilter));
        } else if (event == 64) {
            final Bundle extras = message.getData();
            final int migMode = extras.getInt("EXTRA_MIGRATION_STATUS");
            showOverlay(createMigrationView(migMode));
        }
    }


    /** 커뮤니티를 오픈한다. */
    public void openCommunity() {
        // Opens the community page without ads and with request code 17003, so an OK result goes
        // on to the compare screen.
        openWebPage(
                this,
                getString(R.string.action_community),
                CommunityFragment.class.getName(),
                false,
                false,
                17003);
    }
    
    /** 플로팅 버튼 업데이트 */
    private void updateFloatingButton(final boolean showAnimation) {
        // The button shows only when animation is requested and the day filter is active.
        // Otherwise it hides and the open menu closes with animation.
        if (mFloating.isEnabled()) {
            if (showAnimation && selectedFilter == 0) {
                mFloating.show();
            } else {
                mFloating.hide();
                floatingMenu.close(true);
            }
        }
    }

    //=== 이벤트 ===

    @OnClick(R.id.host_floating)
    public void onFloatingButtonClicked(final View view) {
        // Toggles the menu and logs the matching open or close label before and after the change.
        if (floatingMenu.isOpen()) {
            AnalyticsTracker.trackView(view, FAB_CLOSED_LABEL);
            floatingMenu.close(true);
            AnalyticsTracker.trackEvent(FAB_CLOSED_LABEL);
        } else {
            AnalyticsTracker.trackView(view, FAB_OPENED_LABEL);
            floatingMenu.open(true);
            AnalyticsTracker.trackEvent(FAB_OPENED_LABEL);
        }
    }

    @OnClick(R.id.host_date_text)
    public void onDateClicked(final View view) {
        AnalyticsTracker.trackView(view, DATE_CLICKED_LABEL);
        // autoHide false selects the 3000 ms configuration, so a clicked picker stays longer than
        // the one shown at launch.
        showPeriodPicker(false);
        AnalyticsTracker.trackEvent(DATE_CLICKED_LABEL);
    }

    @OnClick(R.id.host_date_left)
    public void onDatePrev() {
        // The previous period's date is computed from the current date and filter, then sent
        // through the same request event as any other date change.
        requestDate(DataSizeFormat.previous(selectedMillis, selectedFilter));
    }

    @OnClick(R.id.host_date_right)
    public void onDateNext() {
        requestDate(DataSizeFormat.next(selectedMillis, selectedFilter));
    }


    @Subscribe
    public void onColorChanged(final ColorChangeEvt evt) {
        final boolean isOverTarget;
        final int colorBackground;
        final int colorTitle;
        // OVER and THRESH both mark the arrows and label as selected with title colour c_2 and
        // differ only in background. Any other level clears the selection.
        if (evt.getColorLevel() == ColorLevel.OVER) {
            isOverTarget = true;
            colorBackground = ContextCompat.getColor(this, R.color.c_4);
            colorTitle = ContextCompat.getColor(this, R.color.c_2);
        } else if (evt.getColorLevel() == ColorLevel.THRESH) {
            isOverTarget = true;
            colorBackground = ContextCompat.getColor(this, R.color.c_3);
            colorTitle = ContextCompat.getColor(this, R.color.c_2);
        } else {
            isOverTarget = false;
            colorBackground = ContextCompat.getColor(this, R.color.c_2);
            colorTitle = ContextCompat.getColor(this, R.color.c_5);
        }
        mDateLeft.setSelected(isOverTarget);
        mDateRight.setSelected(isOverTarget);
        mDate.setSelected(isOverTarget);
        // A still-running animator is cancelled before its replacement starts, so two animations
        // never drive the same colour.
        if (bgColorAnimator != null && bgColorAnimator.isRunning()) {
            bgColorAnimator.cancel();
        }
        bgColorAnimator = ColorChangeEvt.createColorAnimator(mBg, colorBackground);
        bgColorAnimator.start();
        if (textColorAnimator != null && textColorAnimator.isRunning()) {
            textColorAnimator.cancel();
        }
        textColorAnimator = ColorChangeEvt.createTextColorAnimator(mDate, colorTitle);
        textColorAnimator.start();
    }

    @Subscribe
    public void onPageClosed(final PageCloseEvt evt) {
        collapseSlidingPanel();
    }

    @Subscribe
    public void onPeriodInfoClicked(final PeriodInfoClickedEvt evt) {
        // Expands the cover panel and then asks the cover to scroll to the clicked info type.
        mSlideUp.setPanelState(PanelState.EXPANDED);
        postEvent(new ScrollCoverToPositionEvt(evt.getType()));
    }

    @Subscribe
    public void onDateRequested(final DateRequestEvt evt) {
        // Order matters: loading starts, the filter and date are stored, the panel is resized,
        // colours reset to REST, and the label is rebuilt from the new state before the service
        // request goes out.
        setLoading(true);
        setSelectedFilter(evt.getFilter());
        setSelectedMillis(evt.getMillis());
        updatePanelHeight();
        postEvent(new ColorChangeEvt(ColorLevel.REST));
        mDate.setText(formatPeriodLabel(selectedMillis, selectedFilter));
        final DateTime reqTime = TimeUtils.toDateTime(selectedMillis).withTimeAtStartOfDay();
        final DateTime nowTime = TimeUtils.now().withTimeAtStartOfDay();
        // The right arrow stays visible only while a whole later period fits before today. Day: a
        // request for yesterday gives 1, so the arrow is visible, and a request for today gives 0.
        // Week: the maximum day-of-week is 7, so 6 is subtracted and the arrow shows only when the
        // request is 7 or more days back. Month and year subtract the month length or the year
        // length (365 or 366) minus 1 in the same way.
        final int maxDiff = Days.daysBetween(reqTime, nowTime).getDays();
        int viewGoneDiff = 0;
        switch (selectedFilter) {
            case 0 :
                viewGoneDiff = maxDiff;
                break;
            case 1 :
                viewGoneDiff = maxDiff - reqTime.dayOfWeek().getMaximumValue() + 1;
                break;
            case 2 :
                viewGoneDiff = maxDiff - reqTime.dayOfMonth().getMaximumValue() + 1;
                break;
            case 3 :
                viewGoneDiff = maxDiff - reqTime.dayOfYear().getMaximumValue() + 1;
                break;
        }
        mDateRight.setVisibility(viewGoneDiff > 0 ? View.VISIBLE : View.INVISIBLE);
        try {
            // An interruption while sending is logged and its message shown as a toast. The
            // loading flag is left as it is.
            serviceConnection.sendDateRequest(evt);
        } catch (InterruptedException e) {
            ErrorLogger.log(e);
            ToastUtil.show(this, e.getMessage());
        }
    }

    @Subscribe
    public void onHowiEvent(HowiEvt e) {
        // Ends loading and shows the floating button only while the panel is not expanded.
        setLoading(false);
        updateFloatingButton(mSlideUp.getPanelState() != PanelState.EXPANDED);
    }

    @Subscribe
    public void onRepeaterError(RepeaterErrorEvt e) {
        // Ends loading so the indicator does not stay on after a failure.
        setLoading(false);
    }

    /** The view that holds the period picker's message (the crouton). */
    ViewGroup getPeriodLabelContainer() {
        return (ViewGroup) findViewById(R.id.host_crouton_holder);
    }

    /** The height of the ad banner, 0 while it is hidden. */
    @Override
    public int getBannerHeight() {
        // An INVISIBLE banner still counts its height. Only GONE or a missing view gives 0.
        return mBannerView == null || mBannerView.getVisibility() == View.GONE ? 0 : mBannerView.getHeight();
    }

    /** The height that the closed cover panel shows. */
    public int getPanelHeight() {
        return mSlideUp.getPanelHeight();
    }

    /** The tutorial was closed: the link notice that the first start skipped shows now. */
    public void onTutorialCanceled() {
        showLinkNotice();
    }
}
