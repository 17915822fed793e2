/*
 * Hosts one or more settings fragments, named by class in the
 * PreferenceActivity.EXTRA_SHOW_FRAGMENT extra, inside a ViewPager, and shows the tab strip only
 * when there are several. The first fragment name picks the title and the banner id, and the
 * banner is resumed and paused with the activity whenever that id is set. On start, a visit
 * password dialog is shown when a password is set, unless the quick lock screen is among the
 * fragments. If the activity stops while that dialog is open, the dialog is cancelled and the
 * activity finishes.
 */
package kr.co.evrolia.howuse.preference.screen;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.astuetz.PagerSlidingTabStrip;
import com.igaworks.displayad.view.BannerContainerView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.acomp.ActionbarStyleableActivity;
import kr.co.evrolia.howuse.limits.AppLimitFragment;
import kr.co.evrolia.howuse.preference.store.PreferenceStore;
import kr.co.evrolia.howuse.service.WatchService;
import kr.co.evrolia.howuse.utils.ActivityStateTracker;
import kr.co.evrolia.howuse.utils.AnalyticsTracker;
import kr.co.evrolia.howuse.utils.ArrayUtilsKt;
import kr.co.evrolia.howuse.utils.DialogUtils;
import kr.co.evrolia.support.param.ActionBarHelper;
import kr.co.evrolia.support.param.ErrorReporter;

public class SettingActivity extends ActionbarStyleableActivity {
	
	/**
	 * Intent extra holding the key of a preference to scroll to; SettingsFragment reads it in
	 * scrollToFocus.
	 */
	public static final String EXTRA_FOCUS = "kr.co.evrolia.howuse.preference.screen.extra.Focus";

	@InjectView(R.id.setting_actionbar) Toolbar mToolbar;
	@InjectView(R.id.setting_pager) ViewPager mViewPager;
	@InjectView(R.id.setting_pager_title_strip) PagerSlidingTabStrip mTabStrip;
	@InjectView(R.id.setting_banner_container) BannerContainerView mBannerView;
	
	private MaterialDialog dialog;
	
	/**
	 * Banner id from getAnalyticsId; while it is null the banner is neither resumed nor paused.
	 */
	private String screenId;
	
	/**
	 * True when the quick lock fragment is among the shown fragments; onStart then skips the
	 * password dialog.
	 */
	private boolean isQuicklyLock;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 값 복원
		super.onCreate(savedInstanceState);
		// 화면
		setContentView(R.layout.activity_setting);
		// 주입
		ButterKnife.inject(this);
		// 타이틀바
		setSupportActionBar(mToolbar);
		helper.setEnabled(true);
		helper.setColorResource(R.color.c_8);
		// 액션바 설정
		ActionBarHelper.setup(this);
		// 와치 서비스 시작
		if (PreferenceStore.getInstance(getApplicationContext()).watchEnabled.isEnabled()) {
			WatchService.start(this, null);
		}
		// 프레그먼트 정보
		String[] showFragments = null;
		// The extra may hold either an array or a single string, so reading it as an array can
		// yield null or throw; both cases fall through to the single-string read below.
		try {
			showFragments = getIntent().getStringArrayExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT);
		} catch (Exception ex) {
			// ignore exception.
		}
		try {
			if (showFragments == null) {
				// Wraps a single name into a one-element array. If the extra is missing, the array
				// holds one null, which getTitleRes maps to the default title.
				showFragments = new String[] { getIntent().getStringExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT) };
			}
			// Title and banner id come from the first fragment only, even when several are shown
			// as tabs.
			setTitle(getTitleRes(showFragments[0]));
			SettingPagerAdapter pagerAdapter = new SettingPagerAdapter(this, showFragments);
			mViewPager.setAdapter(pagerAdapter);
			// With only one fragment the tab strip is hidden and never bound to the pager.
			if (showFragments.length > 1) {
				mTabStrip.setVisibility(View.VISIBLE);
				mTabStrip.setViewPager(mViewPager);
			} else {
				mTabStrip.setVisibility(View.GONE);
			}
			screenId = getAnalyticsId(showFragments[0]);
			// Checks the whole array, not only the first entry, so the quick lock screen shown as
			// any tab suppresses the password prompt.
			isQuicklyLock = ArrayUtilsKt.containsString(showFragments, QuicklyLockFragment.class.getName());
		} catch (Exception ex) {
			// Any failure in the setup above is reported and the title falls back to the generic
			// settings title. screenId and isQuicklyLock keep whatever values were set before the
			// failure.
			ErrorReporter.report(ex);
			setTitle(R.string.action_settings);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// 옵션 메뉴 동작
		boolean returnValue;
		// The toolbar's up arrow behaves exactly like the back button.
		if (item != null && item.getItemId() == android.R.id.home) {
			// 업 버튼
			onBackPressed();
			returnValue = true;
		} else {
			returnValue = super.onOptionsItemSelected(item);
		}
		return returnValue;
	}

	@Override
	protected void onStart() {
		// 시작
		super.onStart();
		// 애널리틱스
		AnalyticsTracker.start(this);
		// 비밀번호 체크
		if (!isQuicklyLock && PreferenceStore.getInstance(getApplicationContext()).visitPassword.isSet()) {
			// autoDismiss(false) keeps the dialog open after a button press, so the callback
			// decides when it closes. Cancelling goes to the separate cancel listener.
			dialog = DialogUtils.createBuilder(this, 2, 4).autoDismiss(false).title(R.string.title_setting_visit_pw).positiveText(R.string.ok)
					.negativeText(R.string.cancel).callback(new VisitPasswordCallback(this)).cancelListener(new VisitPasswordCancelListener(this)).build();
			DialogUtils.prepare(dialog);
			dialog.show();
		}
	}
	
	@Override
	protected int resolveOrientation(int sdkVersion) {
		// Returns 0 for every sdkVersion passed in.
		return 0;
	}

	@Override
    protected void onResume() {
	    super.onResume();
	    // 배너
	    if (screenId != null) ActivityStateTracker.resumeBanner(this, mBannerView, screenId);
	}

	@Override
    protected void onPause() {
	    super.onPause();
	    // Pausing needs both the banner view and a banner id, while resuming checks only the id.
	    if ((mBannerView != null) && (screenId != null)) ActivityStateTracker.pauseBanner(this, screenId);
	}

	@Override
	protected void onStop() {
		// 멈춤
		super.onStop();
		// 애널리틱스
		AnalyticsTracker.stop(this);
		// 비밀번호 체크 다이얼로그
		if ((dialog != null) && dialog.isShowing()) {
			// A password prompt still open when the screen is left is cancelled and the activity
			// is closed, so the settings are not left open without the password having been
			// entered.
			dialog.cancel();
			finish();
		}
	}
	
	/**
	 * 애널리틱스 식별값
	 * 
	 * @param screenName
	 * @return String
	 */
	private String getAnalyticsId(String screenName) {
		// 화면별 식별값
		if (SettingsFragment.class.getName().equals(screenName)) {
			// Several screens share the same banner id. The quick lock screen and any unlisted
			// name get null, which turns the banner off.
			return "<banner-id-settings>";
		} else if (MyInfoFragment.class.getName().equals(screenName)) {
			return "<banner-id-settings>";
		} else if (TargetsFragment.class.getName().equals(screenName)) {
			return "<banner-id-targets>";
		} else if (LocksFragment.class.getName().equals(screenName)) {
			return "<banner-id-locks>";
		} else if (AppLimitFragment.class.getName().equals(screenName)) {
			// 앱 제한 설정
			return "<banner-id-locks>";
		} else if (QuicklyLockFragment.class.getName().equals(screenName)) {
			// 빠른 잠금 설정
			return null;
		} else if (CustomLockScreenFragment.class.getName().equals(screenName)) {
			// 커스텀 잠금화면
			return "<banner-id-settings>";
		} else if (DailyReportFragment.class.getName().equals(screenName)) {
			// 일일리포트
			return "<banner-id-settings>";
		} else if (WiseSayFragment.class.getName().equals(screenName)) {
			// 명언
			return "<banner-id-settings>";
		} else if (ToastLockFragment.class.getName().equals(screenName)) {
			// 사용시간 알림
			return "<banner-id-settings>";
		}
		// Reached for a null or unknown fragment name; the activity then runs without a banner.
		return null;
	}
	
	/**
	 * 제목 Resource id
	 * 
	 * @param screenName
	 * @return int
	 */
	int getTitleRes(String screenName) {
		// 기본 리소스
		int resource = R.string.action_settings;
		// 화면별 식별값
		if (SettingsFragment.class.getName().equals(screenName)) {
			// The main settings screen uses the same generic title as the fallback.
			return resource;
		} else if (MyInfoFragment.class.getName().equals(screenName)) {
			return R.string.title_setting_link_my_info;
		} else if (TargetsFragment.class.getName().equals(screenName)) {
			return R.string.action_targets;
		} else if (LocksFragment.class.getName().equals(screenName)) {
			return R.string.action_locks;
		} else if (AppLimitFragment.class.getName().equals(screenName)) {
			// 앱 제한 설정
			return R.string.action_app_limit;
		} else if (QuicklyLockFragment.class.getName().equals(screenName)) {
			// 빠른 잠금 설정
			return R.string.action_quickly_lock;
		} else if (CustomLockScreenFragment.class.getName().equals(screenName)) {
			// 커스텀 잠금화면
			return R.string.title_setting_link_custom_lockscreen;
		} else if (DailyReportFragment.class.getName().equals(screenName)) {
			// 일일리포트
			return R.string.title_setting_daily_report;
		} else if (WiseSayFragment.class.getName().equals(screenName)) {
			// 명언
			return R.string.wisesay_title;
		} else if (ToastLockFragment.class.getName().equals(screenName)) {
			// 사용시간 알림
			return R.string.toast_before_lock;
		}
		// Unknown or null names, including the missing-extra case, get the generic settings title.
		return resource;
	}
	
}
