/*
 * Runs the first-launch sign-up screen. A user who already has sex, birth year, job, email and a
 * nonzero registration stored goes straight on: the activity binds to WatchService and, once it
 * connects, opens HostActivity and finishes. Anyone else sees an intro pager plus a form where
 * each choice dialog writes its value to PreferenceStore and calls refreshInfoViews, and the
 * checked state that sets on the four fields is what submitIfComplete tests. The email is not
 * stored on selection; it first goes to a server duplicate check, and only saveEmail stores it.
 * Once all four are set, submission fetches a nation code and sends a join request, while showStep
 * switches between the choices, progress and failure panels.
 */
package kr.co.evrolia.howuse;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.MaterialDialog.ListCallbackSingleChoice;
import com.urqa.clientinterface.URQAController;

import java.lang.reflect.Field;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Set;

import kr.co.evrolia.howuse.acomp.ActionbarStyleableActivity;
import kr.co.evrolia.howuse.acomp.TermsFragment;
import kr.co.evrolia.howuse.app.ApiManager;
import kr.co.evrolia.howuse.exception.UserJoinException;
import kr.co.evrolia.howuse.json.AppBuild;
import kr.co.evrolia.howuse.preference.store.AppPreferenceStore;
import kr.co.evrolia.howuse.preference.store.PreferenceStore;
import kr.co.evrolia.howuse.service.WatchService;
import kr.co.evrolia.howuse.utils.ActivityStateTracker;
import kr.co.evrolia.howuse.utils.AnalyticsTracker;
import kr.co.evrolia.howuse.utils.AppConfig;
import kr.co.evrolia.howuse.utils.ArrayUtils;
import kr.co.evrolia.howuse.utils.DeviceReader;
import kr.co.evrolia.howuse.utils.DialogUtils;
import kr.co.evrolia.howuse.utils.ErrorLogger;
import kr.co.evrolia.howuse.utils.ErrorMessages;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.howuse.utils.NationCodeFetcher;
import kr.co.evrolia.howuse.utils.TimeUtils;
import kr.co.evrolia.howuse.web.TermsWebFragment;
import kr.co.evrolia.howuse.web.WebNoAdActivity;
import kr.co.evrolia.support.param.BuildFlags;
import kr.co.evrolia.support.param.ToastUtil;
import kr.co.evrolia.support.font.TypefaceApplier;
import kr.co.evrolia.support.view.animation.AnimateWrap;
import kr.co.evrolia.howuse.utils.CheckableTextView;
import kr.co.evrolia.support.widget.LockableViewPager;

import kr.lib.http.HttpClient;
import kr.lib.http.RequestParams;

import me.relex.circleindicator.CircleIndicator;


/**
 * Acts as its own ServiceConnection, so the same object is passed to bindService and
 * unbindService.
 */
public class IntroActivity extends ActionbarStyleableActivity implements ServiceConnection {
    
    /**
     * Prefixes a newline, so a chosen value such as "1990" is shown as "\n1990" and starts on a
     * second line.
     */
    private static final String FORMAT_LINE = "\n%s";

    @InjectView(R.id.userinfo_title) TextView mTitle;
    @InjectView(R.id.userinfo_content) TextView mContent;
    
    @InjectView(R.id.userinfo_sex) CheckableTextView mSex;
    @InjectView(R.id.userinfo_year) CheckableTextView mYear;
    @InjectView(R.id.userinfo_job) CheckableTextView mJob;
    @InjectView(R.id.userinfo_email) CheckableTextView mEmail;
    @InjectView(R.id.userinfo_retry) CheckableTextView mRetry;
    @InjectView(R.id.userinfo_back) CheckableTextView mBack;

    @InjectView(R.id.userinfo_term) TextView mTerm;
    @InjectView(R.id.userinfo_term_see) TextView mTermSee;
    
    @InjectView(R.id.userinfo_progress) View mProgress;
    @InjectView(R.id.userinfo_checkers) View mCheckers;
    @InjectView(R.id.userinfo_fails) View mFails;

    @InjectView(R.id.intro_bg) View mBg;
    @InjectView(R.id.intro_userinfo) View mUserInfo;
    @InjectView(R.id.intro_pager) LockableViewPager mPager;
    @InjectView(R.id.intro_indicator) CircleIndicator mIndicator;
    @InjectView(R.id.intro_pager_binder) View mPagerBinder;
    
    /**
     * Assigned only on the form path of onCreate; the returning-user path never sets it.
     */
    private HttpClient httpClient;

    AnimateWrap bgAnimator;
    
    AnimateWrap pagerAnimator;
    
    private final IntroPageChangeListener pageChangeListener = new IntroPageChangeListener(this);

    /**
     * Shared by all the form handlers. sex and job hold keys from the value arrays, while
     * birthYear and emailAccount hold the displayed text itself.
     */
    private PreferenceStore prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        WatchService.start(this);
        ErrorLogger.init(this);
        ActivityStateTracker.onCreated(this);
        setContentView(R.layout.activity_intro);
        ButterKnife.inject(this);
        prefs = PreferenceStore.getInstance(getApplicationContext());
        AppPreferenceStore appPrefs = AppPreferenceStore.getInstance(this);
        
        // All five stored values must be present to take the returning path. A missing one, or
        // registration equal to 0, puts the user through the form again.
        if (prefs.emailAccount.get() != null
                && prefs.birthYear.get() != null
                && prefs.sex.get() != null
                && prefs.job.get() != null
                && appPrefs.registration.getValue() != 0) {
            // updateTitleTypeface only binds WatchService; the move to HostActivity happens in
            // onServiceConnected.
            updateTitleTypeface();
            return;
        }
        
        bgAnimator = AnimateWrap.wrap(mBg);
        pagerAnimator = AnimateWrap.wrap(mPager);
        
        mPager.setAdapter(new IntroPagerAdapter());
        mIndicator.setViewPager(mPager);
        mIndicator.setOnPageChangeListener(pageChangeListener);

        // Pushes the pager content down by the banner plus action bar height.
        mPagerBinder.setPadding(0, getBannerHeightWithActionBar(), 0, 0);
        
        // The stored email is cleared on every fresh form, so it must be chosen and checked again
        // even if an earlier attempt saved it. The other three answers are kept and shown by
        // refreshInfoViews.
        prefs.emailAccount.remove();
        showStep(0);
        mUserInfo.setVisibility(View.VISIBLE);
        mPagerBinder.setVisibility(View.VISIBLE);
        this.httpClient = ApiManager.getClient();
        
        TypefaceApplier.apply(FontUtils.getTypeface(getApplicationContext()), null,
                mTitle, mContent, mSex, mYear, mJob, mEmail, mRetry, mBack, mTerm, mTermSee);

        refreshInfoViews();
    }
    
    public void updateTitleTypeface() {
        Intent watch = new Intent(this, WatchService.class);
        bindService(watch, this, BIND_AUTO_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsTracker.activityStart(this);
        // The form path makes mPagerBinder visible, so the tutorial screen name is sent there; on
        // the returning path the layout's own visibility decides.
        AnalyticsTracker.sendScreen(this, mPagerBinder.getVisibility() == View.VISIBLE ? R.string.analy_screen_tutorial : R.string.analy_screen_intro);
        URQAController.leaveBreadcrumb();
    }
    
    /**
     * Uses the same visibility test as onStart, so resume and pause report the same name.
     */
    private String getScreenName() {
        return getString(mPagerBinder.getVisibility() == View.VISIBLE ? R.string.analy_screen_tutorial : R.string.analy_screen_intro);
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        ActivityStateTracker.onResumed(this);
        AnalyticsTracker.startScreen(this, getScreenName());
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        ActivityStateTracker.onPaused();
        AnalyticsTracker.endScreen(this, getScreenName());
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        AnalyticsTracker.activityStop(this);
    }
    
    @Override
    protected void onDestroy() {
        // This also runs when the service was never bound, or was already unbound in
        // onServiceConnected. unbindService then throws, and the exception is ignored.
        try {
            unbindService(this);
        } catch (Exception e) {
        }
        super.onDestroy();
    }
    
    @Override
    protected int resolveOrientation(int fromManifest) {
        return 0;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binding is dropped at once; the connection only marks the point at which to leave
        // this screen.
        try {
            unbindService(this);
        } catch (Exception e) {
        }
        Intent host = new Intent(this, HostActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a HostActivity already in the task, removes activities
        // above it and delivers this intent to the existing instance.
        host.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        
        Intent noti = getIntent();
        // Each of the two extras is copied only when the launching intent has it, so HostActivity
        // never receives a default value for an absent one.
        if (noti != null) {
            if (noti.hasExtra("EXTRA_DAILY_IS_IN_NOTI")) {
                host.putExtra("EXTRA_DAILY_IS_IN_NOTI",
                        noti.getBooleanExtra("EXTRA_DAILY_IS_IN_NOTI", false));
            }
            if (noti.hasExtra("kr.co.evrolia.howuse.extra.WISE_SAY")) {
                host.putExtra("kr.co.evrolia.howuse.extra.WISE_SAY",
                        noti.getStringExtra("kr.co.evrolia.howuse.extra.WISE_SAY"));
            }
        }
        
        startActivity(host);
        finish();
    }
    
    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
    
    /**
     * 정보 갱신
     */
    private void refreshInfoViews() {
        // 성별
        final String sexValue = prefs.sex.get();
        // Integer.parseInt(null) throws NumberFormatException, so an unset sex leaves the label
        // null. A stored key such as "1" picks the second display entry.
        String mSexText;
        try {
            mSexText = getResources().getStringArray(R.array.entries_my_info_sex_display)[Integer.parseInt(sexValue)];
        } catch (Resources.NotFoundException | NumberFormatException e) {
            mSexText = null;
        }
        // The checked flag mirrors whether a label was found, and submitIfComplete relies on these
        // flags rather than on the preferences.
        mSex.setChecked(mSexText != null);
        mSex.setText(mSexText == null ? null : String.format(FORMAT_LINE, mSexText));
        // 직업
        final String jobValue = prefs.job.get();
        String jobText;
        try {
            final int position = Integer.parseInt(jobValue);
            jobText = getResources().getStringArray(R.array.entries_my_info_job_display)[position];
        } catch (Exception e) {
            jobText = null;
        }
        mJob.setChecked(jobText != null);
        mJob.setText(jobText == null ? null : String.format(FORMAT_LINE, jobText));
        // 출생년도
        String mYearText = prefs.birthYear.get();
        // Birth year and email need no lookup; the stored string is shown as is.
        mYear.setChecked(mYearText != null);
        mYear.setText(mYearText == null ? null : String.format(FORMAT_LINE, mYearText));
        // 이메일
        String mEmailText = prefs.emailAccount.get();
        mEmail.setChecked(mEmailText != null);
        mEmail.setText(mEmailText == null ? null : String.format(FORMAT_LINE, mEmailText));
    }

    /**
     * 단계 보여주기
     */
    private void showStep(int index) {
        // Index 0 shows the choices, 1 the progress view and 2 the failure panel; any other index
        // hides all three.
        mCheckers.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        mProgress.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
        mFails.setVisibility(index == 2 ? View.VISIBLE : View.GONE);
        // The terms link is enabled only while the choices are shown.
        mTermSee.setEnabled(mCheckers.getVisibility() == View.VISIBLE);
    }

    /**
     * 완료되면 서버에 제출
     */
    private void submitIfComplete() {
        // This runs after every change, so the request starts as soon as the last of the four is
        // filled, in whatever order they were filled.
        if (mSex.isChecked() && mJob.isChecked() && mYear.isChecked() && mEmail.isChecked()) {
            // Progress is shown before the fetch; onRegisterResult or handleError moves on from
            // it.
            showStep(1);
            NationCodeFetcher.fetch(getApplicationContext(), httpClient,
                    (nationCode, token, throwable) -> onRegisterResult(nationCode, token, throwable));
        }
    }

    /**
     * Ignored once finishing, since the server reply can arrive after the screen closes. A null
     * email is replaced by a fixed string.
     */
    final void acceptEmail(String email) {
        if (isFinishing()) {
            return;
        }
        if (email == null) {
            requestCodeAndSaveEmail("**");
        } else {
            requestCodeAndSaveEmail(email);
        }
    }

    private void requestCodeAndSaveEmail(String email) {
        // The email is stored only when CodeRequester invokes this callback, not at this point.
        CodeRequester.request(this, () -> saveEmail(email));
    }

    final void onRegisterResult(String nationCode, String token, Throwable throwable) {
        if (isFinishing()) {
            return;
        }
        // After a failure the locale's country may still give a code; only a missing one stops
        // the join.
        if (throwable != null && nationCode == null) {
            handleError(throwable.getMessage(), throwable);
            return;
        }
        registerUser(nationCode);
    }

    private void registerUser(String nationCode) {
        final AppBuild build = AppBuild.getAppBuild(getApplicationContext());
        build.nationCode = nationCode;
        try {
            final RequestParams params = new RequestParams();
            // Every public field of AppBuild, static ones included, is sent under its own name via
            // String.valueOf, so a null field goes out as "null". For example, nationCode "KR"
            // becomes nationCode=KR.
            for (Field f : build.getClass().getFields()) {
                params.put(f.getName(), String.valueOf(f.get(build)));
            }
            params.put("type", "ins");
            httpClient.request("https://api.example/user/how.php?mode=join", params, new RegisterCallback(this));
        } catch (Exception e) {
            handleError(e.getMessage(), e);
        }
    }

    void handleError(String message, Throwable e) {
        Context context = getApplicationContext();
        // A null throwable and network failures (unknown host, timeout) are only shown to the
        // user, not reported.
        if (e != null && !(e instanceof UnknownHostException) && !(e instanceof SocketTimeoutException)) {
            ErrorLogger.report(new UserJoinException(e));
        }
        ToastUtil.show(context, ErrorMessages.build(context, message, e));
        // With an email already chosen, the failure panel appears, from which onRetry resubmits
        // and onBack clears the email. Without one, the choices are shown again.
        showStep(mEmail.isChecked() ? 2 : 0);
    }
    

    /*
     * 뷰 이벤트
     */

    @OnClick(R.id.userinfo_term_see)
    public void onTermSee() {
        // Both branches open WebNoAdActivity; AppConfig.isKorean only selects which fragment class
        // name it receives.
        if (AppConfig.isKorean) {
            Intent intent = new Intent(this, WebNoAdActivity.class);
            intent.putExtra("EXTRA_FRAGMENT", TermsFragment.class.getName());
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, WebNoAdActivity.class);
            intent.putExtra("EXTRA_FRAGMENT", TermsWebFragment.class.getName());
            startActivity(intent);
        }
    }

    @OnClick(R.id.userinfo_sex)
    public void onSex() {
        Context context = getApplicationContext();
        Resources res = context.getResources();
        // The display and value arrays are parallel: the dialog shows the display texts, the
        // chosen index picks from keys, and refreshInfoViews later reads the stored key as an
        // index into the display array.
        String[] values = res.getStringArray(R.array.entries_my_info_sex_display);
        String[] keys = res.getStringArray(R.array.entries_my_info_sex_value);
        showChoiceDialog(R.string.title_my_info_sex, values, keys, prefs.sex.get(),
                (dialog, itemView, which, text) -> onSexChosen(keys, dialog, itemView, which, text));
    }

    final boolean onSexChosen(String[] keys, MaterialDialog dialog, View itemView, int which, CharSequence text) {
        // which indexes keys, the array passed as values, so the stored value is the key and not
        // the shown label.
        String value = keys[which];
        prefs.sex.set(value);
        refreshInfoViews();
        dialog.dismiss();
        // The refresh comes before submitIfComplete so that the checked flags it tests already
        // include this choice.
        submitIfComplete();
        return true;
    }

    @OnClick(R.id.userinfo_year)
    public void onYear() {
        int mThisYear = TimeUtils.now().getYear();
        // If getYear returns 2020, the array holds 120 entries: "2020" at index 0 down to "1901"
        // at index 119. Math.max keeps the size at 0 for a year of 1900 or earlier, and the loop
        // then does not run.
        String[] keys = new String[Math.max(mThisYear - 1900, 0)];
        // 출생일 1900년에서 1년단위
        for (int i = mThisYear; i > 1900; i--) {
            keys[mThisYear - i] = Integer.toString(i);
        }
        // Years serve as both labels and values, so birthYear stores the year text directly.
        showChoiceDialog(R.string.title_my_info_birth_year, keys, keys, prefs.birthYear.get(),
                (dialog, itemView, which, text) -> onYearChosen(keys, dialog, itemView, which, text));
    }

    final boolean onYearChosen(String[] keys, MaterialDialog dialog, View itemView, int which, CharSequence text) {
        String value = keys[which];
        prefs.birthYear.set(value);
        refreshInfoViews();
        dialog.dismiss();
        submitIfComplete();
        return true;
    }

    @OnClick(R.id.userinfo_job)
    public void onJob() {
        Context context = getApplicationContext();
        Resources res = context.getResources();
        String[] values = res.getStringArray(R.array.entries_my_info_job_display);
        String[] keys = res.getStringArray(R.array.entries_my_info_job_value);
        showChoiceDialog(R.string.title_my_info_job, values, keys, prefs.job.get(),
                (dialog, itemView, which, text) -> onJobChosen(keys, dialog, itemView, which, text));
    }

    final boolean onJobChosen(String[] keys, MaterialDialog dialog, View itemView, int which, CharSequence text) {
        String value = keys[which];
        prefs.job.set(value);
        refreshInfoViews();
        dialog.dismiss();
        submitIfComplete();
        return true;
    }

    @OnClick(R.id.userinfo_email)
    public void onEmail() {
        Context context = getApplicationContext();
        Set<String> set = DeviceReader.getAccountEmails(context);
        // With no accounts on the device, the user is sent to add one instead of seeing an empty
        // dialog; the email field must then be tapped again.
        if (set.size() == 0) {
            openAccountSettings();
        } else {
            String[] array = set.toArray(new String[set.size()]);
            showChoiceDialog(R.string.title_my_info_email, array, array, prefs.emailAccount.get(),
                    (dialog, itemView, which, text) -> onEmailChosen(array, dialog, itemView, which, text));
        }
    }

    private boolean onEmailChosen(String[] keys, MaterialDialog dialog, View itemView, int which, CharSequence text) {
        String value = keys[which];
        // The address is not stored here; checkEmailDuplicate sends it to the server first.
        dialog.dismiss();
        checkEmailDuplicate(value);
        return true;
    }

    @OnClick(R.id.userinfo_retry)
    public void onRetry() {
        // Rebuilds the flags from storage before retrying, so a retry submits only if all four
        // values are still stored.
        refreshInfoViews();
        submitIfComplete();
    }

    @OnClick(R.id.userinfo_back)
    public void onBack() {
        // Clearing the email unchecks it after the refresh, so an email must be chosen again
        // before another submission.
        prefs.emailAccount.remove();
        refreshInfoViews();
        showStep(0);
    }

    final void saveEmail(String value) {
        // Saving the email can itself complete the form and trigger submission.
        prefs.emailAccount.set(value);
        refreshInfoViews();
        submitIfComplete();
    }

    /**
     * 계정 설정 열기
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    final void openAccountSettings() {
        ToastUtil.showResource(getApplicationContext(), R.string.input_gid_request);
        Intent intent = new Intent(Settings.ACTION_ADD_ACCOUNT);
        // EXTRA_ACCOUNT_TYPES exists from API 18, so older versions get the unfiltered add-account
        // screen.
        if (BuildFlags.atLeastApi18) {
            intent.putExtra(Settings.EXTRA_ACCOUNT_TYPES, new String[] { "com.google" });
        }
        startActivity(intent);
    }

    private void checkEmailDuplicate(String mEmailText) {
        // Progress is shown while the server checks the address together with this device's id;
        // EmailCheckCallback receives both the activity and the address.
        showStep(1);
        RequestParams params = new RequestParams();
        params.put("email", mEmailText);
        params.put("device_id", DeviceReader.getDeviceId(getApplicationContext()));
        httpClient.request("https://api.example/user/how.php?mode=email_chk", params, new EmailCheckCallback(this, mEmailText));
    }

    /*
     * 유틸
     */

    /**
     * 선택 다이얼로그
     */
    private void showChoiceDialog(int title, String[] items, String[] values, String value, ListCallbackSingleChoice callback) {
        // -1 is passed when no value is stored. Otherwise the stored value is looked up in values,
        // not in the shown items.
        int selected = value == null ? -1 : ArrayUtils.indexOf(values, value);
        DialogUtils.builder(this).
            title(title).
            negativeText(R.string.cancel).
            items(items).
            itemsCallbackSingleChoice(selected, callback).
        show();
    }
}
