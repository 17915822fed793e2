/*
 * Shows the lock settings screen and keeps its state in AppPreferences. onViewCreated binds the
 * views, loads both switch states and the allowed-app list, and builds the banner controller,
 * which resume, pause and destroy then forward to. Switch changes are written straight back to
 * preferences, and turning alert lock on also sends an alarm request to MeasureService. Row clicks
 * either open AppSelectActivity for a result that is saved and shown again, or start MainActivity
 * with a destination. The host must be a MainActivity, because its useTimeStats is read here and
 * also saved and restored here.
 */
package kr.co.evrolia.howuse.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.mocoplex.adlib.AdlibAdViewContainer;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import kr.co.evrolia.howuse.AppSelectActivity;
import kr.co.evrolia.howuse.MainActivity;
import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.analytics.AnalyticsBase;
import kr.co.evrolia.howuse.db.UseTimeStats;
import kr.co.evrolia.howuse.guide.EmailConfirmDialogFragment;
import kr.co.evrolia.howuse.preference.AppPreferences;
import kr.co.evrolia.howuse.service.MeasureService;
import kr.co.evrolia.howuse.utils.AppUtils;

import renbeto.analytics.ad.UABannerView;

/**
 * 방해금지 설정
 */

public class LockSettingFragment extends Fragment {

	@Bind(R.id.lock_setting_switch_alert_lock) protected SwitchCompat mAlertLock; // 사용알림 잠금
	@Bind(R.id.lock_setting_switch_free_unlock) protected SwitchCompat mFreeUnlock; // 재실행 시간 자유롭게 변경
	@Bind(R.id.lock_setting_access_apps_txt) protected TextView mAccessApps; // 사용 허용 어플 타이틀
	@Bind(R.id.lock_setting_banner_container) protected AdlibAdViewContainer mBannerContainerView; // 광고 뷰
	@Bind(R.id.lock_setting_banner_ua) protected UABannerView mUABannerView; // 광고 뷰
	/**
	 * Created in onViewCreated and released and nulled in onDestroyView. The null checks in
	 * onResume and onPause cover calls made while no view exists.
	 */
	private AnalyticsBase.BannerAdController adTracker;

	public LockSettingFragment() {}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_lock_setting, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Must come before the reads below, because the bound fields stay null until this call.
		ButterKnife.bind(this, view);

		final boolean isAlert = AppPreferences.isAlertLockEnabled(getContext());
		final boolean isFreeChange = AppPreferences.isFreeUnlockEnabled(getContext());
		// Listeners are already attached. If the stored value differs from the layout state, the
		// handler fires, writes the same value back and, for alert lock on, starts the service
		// again.
		mAlertLock.setChecked(isAlert);
		mFreeUnlock.setChecked(isFreeChange);

		Set<String> selectedApps = AppPreferences.getSelectedApps(getContext());
		final String txtAccessApps = AppUtils.getAppListText(getContext(), selectedApps, getString(R.string.none));
		mAccessApps.setText(txtAccessApps);

		// Both banner views go into one controller, and the reference is kept so the lifecycle
		// callbacks can drive and release it.
		adTracker = new AnalyticsBase.BannerAdController(mUABannerView, "4", mBannerContainerView, "YOUR_ADLIB_APP_KEY");
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs only when the activity is recreated. It copies the stats saved under "stats" back
		// onto the host, unless the host is gone or finishing.
		if (savedInstanceState != null) {
			if (getActivity() != null && !getActivity().isFinishing()) {
				((MainActivity) getActivity()).useTimeStats = savedInstanceState.getParcelable("stats");
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The key must match the one read in onActivityCreated.
		outState.putParcelable("stats", ((MainActivity) getActivity()).useTimeStats);
	}

	@Override
	public void onResume() {
		super.onResume();

		if (adTracker != null) adTracker.resume();
	}

	@Override
	public void onPause() {
		super.onPause();

		if (adTracker != null) adTracker.pause();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		if (adTracker != null) {
			adTracker.destroy();
			// Nulling the field keeps a later onPause or onResume from touching a destroyed
			// controller before onViewCreated builds a new one.
			adTracker = null;
		}
	}

	@OnClick(R.id.lock_setting_screen_deco) protected void onScreenDeco() {
		String email = AppPreferences.getEmail();
		// An email without '@' counts as unset. For example, null or "abc" shows the confirmation
		// dialog, while "a@b" opens the PREMIUM destination.
		if (email != null && email.contains("@")) {
			startMainActivity(MainActivity.Destination.PREMIUM);
		} else {
			new EmailConfirmDialogFragment().show(requireActivity().getSupportFragmentManager(), EmailConfirmDialogFragment.REQUEST_KEY);
		}
	}

	@OnClick(R.id.lock_setting_access_apps) protected void onAccessApps() { // 사용 허용 어플 설정
		// The title is passed as a resource id, not as text. Request code 1007 is the value that
		// onActivityResult checks.
		startActivityForResult(new Intent(getContext(),
				AppSelectActivity.class)
				.putExtra("title", R.string.title_targets_locked_usable),
				1007);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled result, any other request code or a result without "app" leaves preferences
		// and the label unchanged.
		if (requestCode == 1007 && resultCode == Activity.RESULT_OK && data.hasExtra("app")) {
			String[] selected = data.getStringArrayExtra("app");
			// The HashSet drops repeated entries, so ["a","a","b"] is stored as {a,b}.
			Set<String> selectedApps = new HashSet<String>(Arrays.asList(selected));
			AppPreferences.setSelectedApps(getContext(), selectedApps);

			String none = getString(R.string.none);
			String accessApps = AppUtils.getAppListText(getContext(), selectedApps, none);
			mAccessApps.setText(accessApps);
		}
		// super runs after this fragment's handling in every case.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@OnCheckedChanged(R.id.lock_setting_switch_alert_lock) // 사용 알림 잠금
	public void onAlertLockChanged(CompoundButton buttonView, boolean isChecked) {
		// The setting is saved in both states, but only turning it on sends the service request.
		// Turning it off sends nothing.
		AppPreferences.setAlertLockEnabled(getContext(), isChecked);
		if (isChecked) {
			Intent intent = new Intent(getContext(), MeasureService.class);
			intent.setAction("kr.co.evrolia.howuse.service.ActionService.ACTION_ALARM");
			intent.putExtra("kr.co.evrolia.howuse.service.ActionService.EXTRA_ALARM_REQUEST_CODE", 1003);
			getContext().startService(intent);
		}
	}

	@OnClick(R.id.lock_setting_target_time)
	protected void onTargetTime() { // 목표 시간 설정
		startMainActivity(MainActivity.Destination.TARGET_TIME);
	}

	@OnClick(R.id.lock_setting_reservation)
	protected void onReservation() { // 예약 등록 설정
		startMainActivity(MainActivity.Destination.RESERVATION);
	}

	@OnClick(R.id.lock_setting_app_limit)
	protected void onAppLimit() { // 어플 제한 설정
		startMainActivity(MainActivity.Destination.APP_LIMIT);
	}

	@OnCheckedChanged(R.id.lock_setting_switch_free_unlock) protected void onFreeUnlockChanged(CompoundButton buttonView, boolean isChecked) { // 자유로운 실행시간 변경 설정
		// Only persists the choice. Nothing else reacts to it here.
		AppPreferences.setFreeUnlockEnabled(getContext(), isChecked);
	}

	// 메인 액티비티로 목적지 설정 전달하여 시작
	private void startMainActivity(MainActivity.Destination destination) {
		Intent intent = new Intent(getContext(), MainActivity.class);

		// Only TARGET_TIME sends "millis", the host's total time, and only when stats are loaded.
		// Every other destination sends just the ordinal.
		if (destination == MainActivity.Destination.TARGET_TIME) {
			UseTimeStats stats = ((MainActivity) getActivity()).useTimeStats;
			if (stats != null) {
				intent.putExtra("millis", stats.getTotalTime());
			}
		}

		// The destination travels as its ordinal under "mko", so reordering the Destination
		// constants changes which screen each value opens.
		intent.putExtra("mko", destination.ordinal());
		startActivity(intent);
	}
}
