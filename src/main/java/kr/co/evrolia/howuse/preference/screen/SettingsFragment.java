/*
 * Runs the main settings list loaded from the settings XML. Some clicks open other screens (the
 * app details page plus a notification guide, a code dialog, further SettingActivity instances
 * each showing one fragment, or the backup screen) or reset categories; keys it does not recognise
 * go to the parent handler. A device admin switch is kept in step with DevicePolicyManager: when
 * the switch and the real admin state differ, the system add-admin or security screen is opened,
 * and the switch is checked again when that screen returns. onSettingChanged builds the summary
 * text for each key it knows, and an optional focus key from the intent scrolls the list to its
 * preference once the list is ready.
 */
package kr.co.evrolia.howuse.preference.screen;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.urqa.clientinterface.URQAController;

import java.util.Locale;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.guide.ShowNotificationGuideActivity;
import kr.co.evrolia.howuse.policy.PolicyReceiver;
import kr.co.evrolia.howuse.preference.ValuePickerPreference;
import kr.co.evrolia.howuse.preference.store.CategoryPreferences;
import kr.co.evrolia.howuse.setting.SettingBackupActivity;
import kr.co.evrolia.howuse.together.CodeViewDialog;
import kr.co.evrolia.howuse.utils.AnalyticsTracker;

public class SettingsFragment extends ListenablePreferenceFragment {
	
	/* 기기 관리자 요청 코드 */
	private static final int OP_DEVICE_ADMIN = 32;
	
	/**
	 * Set in onActivityCreated and used by the admin switch handling in onDependencyChanged and
	 * onActivityResult.
	 */
	private DevicePolicyManager devicePolicyManager;
	/**
	 * Names PolicyReceiver as the admin component whose active state the switch mirrors.
	 */
	private ComponentName adminComponent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 설정 가져오기
		super.onCreate(savedInstanceState);
		// 설정 XML 로딩
		try {
			// If inflating the XML throws, the whole cause chain is printed and the error is
			// swallowed, leaving the screen without those preferences.
			addPreferencesFromResource(R.xml.settings);
		} catch (Exception ex) {
			Throwable throwable = ex;
			// Walks from the outer exception down through each getCause until none is left.
			while (throwable != null) {
				throwable.printStackTrace();
				throwable = throwable.getCause();
			}
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// 활동이 준비 되었을 때
		super.onActivityCreated(savedInstanceState);
		// 강제 종료 방지
		Activity activity = getActivity();
		// Without an activity, no analytics are sent, the admin fields stay unset and no focus
		// scrolling happens.
		if (activity != null) {
			// 분석
			AnalyticsTracker.sendScreen(this, R.string.analy_screen_settings);
			URQAController.leaveBreadcrumb();
			// 정책 컴포넌트
			adminComponent = new ComponentName(activity, PolicyReceiver.class);
			// The switch is first set from the real admin state, not from its stored value.
			devicePolicyManager = (DevicePolicyManager) activity.getSystemService(Context.DEVICE_POLICY_SERVICE);
			// 정책 스위치
			findSwitchPreference(R.string.key_setting_policy_switch).setChecked(devicePolicyManager.isAdminActive(adminComponent));
			// 아이템 포커스로 이동하기
			scrollToFocus();
		}
	}

	/* 화면 이름 */
	private String getScreenName() {
		return getString(R.string.analy_screen_settings);
	}
	
	/**
	 * 포커스 설정된 아이템으로 이동하기
	 * 
	 */
	private void scrollToFocus() {
		// 포커스 아이템 타겟 키 추출하기
		String focusTargetKey = getActivity().getIntent().getStringExtra(SettingActivity.EXTRA_FOCUS);
		// Without the focus extra the list keeps its normal position.
		if (focusTargetKey == null) return;
		// 리스트뷰 추출하기
		View parentView = getView();
		if (parentView == null) return;
		// android.R.id.list is the list view that a preference fragment renders into.
		ListView listView = (ListView) parentView.findViewById(android.R.id.list);
		// The scroll is posted to the list's message queue, so it runs after the current layout
		// work and the adapter's items are in place.
		if (listView == null) return;
		// 아이템 위치로 이동
		listView.post(() -> scrollToKey(focusTargetKey, listView));
	}

	/**
	 * 지정한 키를 가진 아이템한테 이동하기
	 * 
	 * @param key
	 * @param view
	 */
	private void scrollToKey(String key, ListView view) {
		// 이동 시도하기
		try {
			// The root adapter flattens the whole screen into list rows, so index i is also the
			// row position. A matching key at index 5 means setSelection(5).
			ListAdapter adapter = getPreferenceScreen().getRootAdapter();
			int adapterSize = adapter.getCount();
			for (int i = 0 ; i < adapterSize ; i++) {
				Preference preference = (Preference) adapter.getItem(i);
				if (key.equals(preference.getKey())) {
					view.setSelection(i);
					// Only the first preference with the key is selected. Any exception, such as a
					// row that is not a Preference, silently cancels the scroll.
					break;
				}
			}
		} catch (Exception ignore) {
			// ignore exception
		}
	}

	/**
	 * The first four branches count as handled and skip the parent; the remaining keys run their
	 * action and then also go to the parent handler.
	 */
	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, @NonNull Preference preference) {
		// 커스텀 처리할 아이템
		boolean returnValue = true;
		if (matchesKey(preference.getKey(), R.string.key_setting_show_notifications)) {
			// 앱 정보
			try {
				Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				// The URI is built from a format resource filled with this app's package name, so
				// the system opens this app's own details page.
				Uri uri = Uri.parse(getString(R.string.format_app_detail_uri, getActivity().getPackageName()));
				intent.setData(uri);
				// The guide starts right after the details page. Any failure, for example no
				// activity handling the intent, is ignored and the guide is not shown.
				startActivity(intent);
				// 알림목록 가이드
				ShowNotificationGuideActivity.start(getActivity());
			} catch (Exception ex) {
				// ignore exception.
			}
		} else if (matchesKey(preference.getKey(), R.string.key_setting_link_code)) {
			// 코드 추가 다이얼로그
			CodeViewDialog.showForActivity(getActivity());
		} else if (matchesKey(preference.getKey(), R.string.key_setting_link_my_info)) {
			// 내 정보 설정화면으로 이동
			Intent intent = new Intent(getActivity(), SettingActivity.class);
			// Passed as a single string, which SettingActivity wraps into a one-fragment array, so
			// no tabs appear.
			intent.putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, MyInfoFragment.class.getName());
			startActivity(intent);
		} else if (matchesKey(preference.getKey(), R.string.key_setting_link_custom_lockscreen)) {
			// 커스텀 잠금화면으로 이동
			Intent intent = new Intent(getActivity(), SettingActivity.class);
			intent.putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, CustomLockScreenFragment.class.getName());
			startActivity(intent);
		} else {
			// After the category reset, the summary changes to the completion text as feedback
			// until it is next refreshed.
			if (matchesKey(preference.getKey(), R.string.key_setting_category_reset)) {
				// 카테고리 설정 초기화 하기
				CategoryPreferences.getInstance(getActivity().getApplicationContext()).categories.reset();
				// 완료
				preference.setSummary(R.string.reset_complete);
			} else if (matchesKey(preference.getKey(), R.string.key_setting_backup_restore)) {
				// 백업/복원 이동하기
				startActivity(new Intent(getActivity(), SettingBackupActivity.class));
			} else if (matchesKey(preference.getKey(), R.string.key_setting_daily_report_link)) {
				// 일일리포트
				Intent intent = new Intent(getActivity(), SettingActivity.class);
				intent.putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, DailyReportFragment.class.getName());
				startActivity(intent);
			} else if (matchesKey(preference.getKey(), R.string.key_setting_wise_say_link)) {
				// 명언
				Intent intent = new Intent(getActivity(), SettingActivity.class);
				intent.putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, WiseSayFragment.class.getName());
				startActivity(intent);
			} else if (matchesKey(preference.getKey(), R.string.key_setting_toast_lock_link)) {
				// 사용시간 알림
				Intent intent = new Intent(getActivity(), SettingActivity.class);
				intent.putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, ToastLockFragment.class.getName());
				startActivity(intent);
			}
			// Called for every key in this branch, including unmatched ones, so the parent's
			// default handling still applies.
			returnValue = super.onPreferenceTreeClick(preferenceScreen, preference);
		}
		return returnValue;
	}

	@Override
	public void onResume() {
		// 재시작 되었을 때
		super.onResume();
		// 요약정보
		refreshSummary(R.string.key_setting_link_my_info);
		// Each key refreshed here has a matching branch in onSettingChanged that builds its
		// summary.
		refreshSummary(R.string.key_setting_visit_pw);
		refreshSummary(R.string.key_setting_daily_report_link);
		refreshSummary(R.string.key_setting_date_format);
		refreshSummary(R.string.key_setting_traffic_reset_date);
		refreshSummary(R.string.key_setting_traffic_max);
		refreshSummary(R.string.key_setting_show_use_time_toast);
		refreshSummary(R.string.key_setting_filter_app_list);
		refreshSummary(R.string.key_targets_locked_usable_list);
		refreshSummary(R.string.key_setting_wise_say_link);
		refreshSummary(R.string.key_setting_toast_lock_link);
		// 분석
		renbeto.analytics.core.ScreenTracker.resume(this, getScreenName());
	}
	
	@Override
	public void onPause() {
		// 일시 중지됨
		super.onPause();
		// 분석
		renbeto.analytics.core.ScreenTracker.pause(this, getScreenName());
	}
	
	@Override
    public void onDependencyChanged(PreferenceScreen preferenceScreen, CharSequence key) {
		// 정책 스위치
		if (matchesKey(key, R.string.key_setting_policy_switch)) {
			// A system screen opens only when the switch and the real state disagree. Switch on
			// while not active opens the add-admin request; switch off while active opens security
			// settings, where the admin can be turned off.
			boolean activeValue = devicePolicyManager.isAdminActive(adminComponent);
			boolean checkedValue = findSwitchPreference(key).isChecked();
			if (activeValue != checkedValue) {
				if (checkedValue) {
					Intent policyIntent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
					policyIntent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminComponent);
					// Both requests share OP_DEVICE_ADMIN, so onActivityResult re-syncs the switch
					// whichever screen was opened.
					startActivityForResult(policyIntent, OP_DEVICE_ADMIN);
				} else {
					startActivityForResult(new Intent(Settings.ACTION_SECURITY_SETTINGS), OP_DEVICE_ADMIN);
				}
			}
		}
	}
	
	@Override
    public void onSettingChanged(PreferenceScreen preferenceScreen, CharSequence key) {
		// 내 정보 요약정보 처리
		if (matchesKey(key, R.string.key_setting_link_my_info)) {
			// 리소스
			Resources res = getResources();
			// 필드값
			String sexDisplayValue = null;
			String birthYearValue = null;
			String jobValue = null;
			String emailValue = null;
			// 내 정보
			SharedPreferences preferences = getPreferenceManager().getSharedPreferences();
			// 성별
			String sexValue = preferences.getString(res.getString(R.string.key_my_info_sex), null);
			// The stored value is an index into the display array, so "1" shows the second entry.
			// A non-numeric or out-of-range value leaves the field null and it is dropped from the
			// summary.
			if (sexValue != null) {
				try {
					String[] sexSummary = res.getStringArray(R.array.entries_my_info_sex_display);
					sexDisplayValue = sexSummary[Integer.parseInt(sexValue)];
				} catch (Exception ignore) {
					// ignore exception.
				}
			}
			// 출생년도
			birthYearValue = preferences.getString(res.getString(R.string.key_my_info_birth_year), null);
			// 직업
			String orgJobValue = preferences.getString(res.getString(R.string.key_my_info_job), null);
			if (orgJobValue != null) {
				try {
					String[] jobSummary = res.getStringArray(R.array.entries_my_info_job_display);
					// Works like the sex field: the stored index selects the display text, and bad
					// values are skipped.
					jobValue = jobSummary[Integer.parseInt(orgJobValue)];
				} catch (Exception ignore) {
					// ignore exception.
				}
			}
			// 이메일
			emailValue = preferences.getString(res.getString(R.string.key_my_info_email), null);
			// 요약내역 필터링하기
			String[] sources = new String[] {sexDisplayValue, birthYearValue, jobValue, emailValue};
			StringBuilder sb = new StringBuilder();
			boolean first = true;
			// Joins the fields with commas, skipping null or empty ones. Sex "M", no birth year,
			// job "Student" and an empty email give "M,Student".
			for (String source : sources) {
				if ((source == null) || (source.length() <= 0)) continue;
				if (first) {
					first = false;
				} else sb.append(",");
				sb.append(source);
			}
			// 요약정보 업데이트
			preferenceScreen.findPreference(key).setSummary(sb.toString());
		} else if (matchesKey(key, R.string.key_setting_visit_pw)) {
			updateSummary(findPwPreference(key));
		} else if (matchesKey(key, R.string.key_setting_daily_report_link)) {
			Preference preference = preferenceScreen.findPreference(key);
			// Without this preference on the screen nothing is updated.
			if (preference != null) {
				// 리소스
				Resources res = getResources();
				SharedPreferences preferences = getPreferenceManager().getSharedPreferences();
				// 사용여부
				boolean enabled = preferences.getBoolean(
						res.getString(R.string.key_setting_daily_report_enabled),
						res.getBoolean(R.bool.default_setting_daily_report_enabled));
				// 요약 정보 작성하기
				StringBuilder sb = new StringBuilder();
				if (enabled) {
					// 알림 시간
					String time = preferences.getString(
							res.getString(R.string.key_setting_daily_report_time),
							res.getString(R.string.default_setting_daily_report_time));
					// The stored time is parsed by ValuePickerPreference and put into the hours
					// format, then ", " plus the sound label is added when the effect option is
					// on. When disabled, only the disable label is shown.
					sb.append(String.format(Locale.getDefault(),
							res.getString(R.string.daily_preference_hours_format), ValuePickerPreference.parseValue(time)));
					// 알림 옵션 노출 정보
					if (preferences.getBoolean(
							res.getString(R.string.key_setting_daily_report_effect),
							res.getBoolean(R.bool.default_setting_daily_report_effect))) {
						sb.append(", ").append(res.getString(R.string.sound));
					}
				} else {
					// STATE : FALSE
					sb.append(res.getString(R.string.disable));
				}
				// 요약 정보 업데이트 하기
				preferenceScreen.findPreference(key).setSummary(sb.toString());
			}
		} else if (matchesKey(key, R.string.key_setting_wise_say_link)) {
			Preference preference = preferenceScreen.findPreference(key);
			if (preference != null) {
				// 리소스
				Resources res = getResources();
				SharedPreferences preferences = getPreferenceManager().getSharedPreferences();
				// 사용여부
				boolean enabled = preferences.getBoolean(
						res.getString(R.string.key_setting_wise_say),
						res.getBoolean(R.bool.default_setting_wise_say));
				// 요약 정보 작성하기
				StringBuilder sb = new StringBuilder();
				// The summary starts with the notification label, with the sound label added when
				// the effect option is on.
				if (enabled) {
					// 형태
					sb.append(res.getString(R.string.notification));
					// 알림 옵션 노출 정보
					if (preferences.getBoolean(
							res.getString(R.string.key_setting_wise_say_effect),
							res.getBoolean(R.bool.default_setting_wise_say_effect))) {
						sb.append(", ").append(res.getString(R.string.sound));
					}
				} else {
					// STATE : FALSE
					sb.append(res.getString(R.string.disable));
				}
				// 요약 정보 업데이트 하기
				preferenceScreen.findPreference(key).setSummary(sb.toString());
			}
		} else if (matchesKey(key, R.string.key_setting_toast_lock_link)) {
			// 리소스
			Resources res = getResources();
			// Same pattern as the daily report, but the time is shown through the minutes-before
			// format, without checking first that the preference exists.
			SharedPreferences preferences = getPreferenceManager().getSharedPreferences();
			// 사용여부
			boolean enabled = preferences.getBoolean(
					res.getString(R.string.key_setting_toast_lock_enabled),
					res.getBoolean(R.bool.default_setting_toast_lock_enabled));
			// 요약 정보 작성하기
			StringBuilder sb = new StringBuilder();
			if (enabled) {
				// 알림 시간 
				String time = preferences.getString(
						res.getString(R.string.key_setting_toast_lock_time),
						res.getString(R.string.default_setting_toast_lock_time));
				sb.append(String.format(Locale.getDefault(),
						res.getString(R.string.ago_minutes), ValuePickerPreference.parseValue(time)));
				// 알림 옵션 노출 정보
				if (preferences.getBoolean(
						res.getString(R.string.key_setting_toast_lock_effect),
						res.getBoolean(R.bool.default_setting_toast_lock_effect))) {
					sb.append(", ").append(res.getString(R.string.sound));
				}
			} else {
				// STATE : FALSE
				sb.append(res.getString(R.string.disable));
			}
			// 요약 정보 업데이트 하기
			preferenceScreen.findPreference(key).setSummary(sb.toString());
		} else if (matchesKey(key, R.string.key_setting_date_format)) {
			// Each remaining key hands its own typed preference to the matching updateSummary
			// overload.
			updateSummary(findDateFormatPreference(key));
		} else if (matchesKey(key, R.string.key_setting_traffic_reset_date)) {
			updateSummary(findMaterialListPreference(key));
		} else if (matchesKey(key, R.string.key_setting_traffic_max)) {
			updateSummary(findBytePickerPreference(key));
		} else if (matchesKey(key, R.string.key_setting_show_use_time_toast)) {
			updateSummary(findCheckableTimePreference(key));
		} else if (matchesKey(key, R.string.key_setting_filter_app_list)) {
			updateSummary(findMultiChoicePreference(key));
		} else if (matchesKey(key, R.string.key_targets_locked_usable_list)) {
			// The usable-while-locked list uses the same multi-choice summary as the app list
			// filter.
			updateSummary(findMultiChoicePreference(key));
		}
    }

	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 활동 결과 받기
	    super.onActivityResult(requestCode, resultCode, data);
	    // The result code is ignored. The switch is set from the actual admin state whether the
	    // user accepted, declined or backed out.
	    if (requestCode == OP_DEVICE_ADMIN) {
	    	findSwitchPreference(R.string.key_setting_policy_switch).setChecked(devicePolicyManager.isAdminActive(adminComponent));	
	    }
    }

}
