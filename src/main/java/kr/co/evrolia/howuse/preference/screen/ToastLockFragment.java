/*
 * Toast-lock settings screen whose layout depends on the stored enabled flag. rebuildPreferences
 * reloads that flag and inflates either the enabled or the disabled XML. When the enabled
 * dependency changes, the screen is cleared and rebuilt so the items shown match the new value.
 * The lock-time summary is refreshed after each build and on resume, and it is updated through the
 * value picker when that key changes. Analytics sessions open on resume and close on pause.
 */
package kr.co.evrolia.howuse.preference.screen;

import android.os.Bundle;
import android.preference.PreferenceScreen;

import com.urqa.clientinterface.URQAController;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.utils.AnalyticsTracker;
import kr.co.evrolia.howuse.preference.store.PreferenceStore;

/**
 * 토스트 락 셋팅 설정 프레그먼트
 */
public class ToastLockFragment extends ListenablePreferenceFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rebuildPreferences();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		AnalyticsTracker.trackScreen(this, R.string.analy_screen_toast_lock_setting);
		URQAController.leaveBreadcrumb();
	}

	private String getScreenName() {
		return getString(R.string.analy_screen_toast_lock_setting);
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshSummary(R.string.key_setting_toast_lock_time);
		kr.co.evrolia.howuse.utils.AnalyticsTracker.startScreen(this, getScreenName());
	}

	@Override
	public void onPause() {
		super.onPause();
		kr.co.evrolia.howuse.utils.AnalyticsTracker.endScreen(this, getScreenName());
	}

	@Override
	public void onSettingChanged(final PreferenceScreen screen, final CharSequence key) {
		if (matchesKey(key, R.string.key_setting_toast_lock_time)) {
			updateSummary(findValuePickerPreference(key));
		}
	}

	@Override
	public void onDependencyChanged(final PreferenceScreen screen, final CharSequence key) {
		super.onDependencyChanged(screen, key);
		if (matchesKey(key, R.string.key_setting_toast_lock_enabled)) {
			// The screen is cleared first because addPreferencesFromResource adds to the existing
			// hierarchy. Without this, both layouts would stay on screen.
			screen.removeAll();
			rebuildPreferences();
		}
	}

	/**
	 * 설정값을 확인해 xml을 갱신한다.
	 */
	private void rebuildPreferences() {
		final PreferenceStore store = PreferenceStore.getInstance(getActivity());
		// The flag is reloaded before the branch so that the check reads it afresh at each
		// rebuild.
		store.toastLockEnabled.reload();
		if (store.toastLockEnabled.get()) {
			addPreferencesFromResource(R.xml.setting_toast_lock_enable);
		} else {
			addPreferencesFromResource(R.xml.setting_toast_lock_unable);
		}
		// Refreshing here covers the rebuild path, where onResume does not run.
		refreshSummary(R.string.key_setting_toast_lock_time);
	}
}
