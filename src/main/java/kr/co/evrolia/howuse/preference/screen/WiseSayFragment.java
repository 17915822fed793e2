/*
 * Wise-say settings screen. rebuildPreferences reloads the wise-say enabled flag and inflates the
 * enabled or the disabled XML. A dependency change on the wise-say key clears the screen and
 * rebuilds it, in the same way as the toast-lock screen. onResume and onPause only open and close
 * the analytics session; no summary is refreshed there.
 */
package kr.co.evrolia.howuse.preference.screen;

import android.os.Bundle;
import android.preference.PreferenceScreen;

import com.urqa.clientinterface.URQAController;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.utils.AnalyticsTracker;
import kr.co.evrolia.howuse.preference.store.PreferenceStore;

/**
 * 현명한 한마디 설정 프레그먼트
 */
public class WiseSayFragment extends ListenablePreferenceFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rebuildPreferences();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		AnalyticsTracker.trackScreen(this, R.string.analy_screen_wise_say_setting);
		URQAController.leaveBreadcrumb();
	}

	private String getScreenName() {
		return getString(R.string.analy_screen_wise_say_setting);
	}

	@Override
	public void onResume() {
		super.onResume();
		kr.co.evrolia.howuse.utils.AnalyticsTracker.startScreen(this, getScreenName());
	}

	@Override
	public void onPause() {
		super.onPause();
		kr.co.evrolia.howuse.utils.AnalyticsTracker.endScreen(this, getScreenName());
	}

	@Override
	public void onDependencyChanged(final PreferenceScreen screen, final CharSequence key) {
		super.onDependencyChanged(screen, key);
		if (matchesKey(key, R.string.key_setting_wise_say)) {
			// Clearing must come before the rebuild, or the old and new preference sets would both
			// remain.
			screen.removeAll();
			rebuildPreferences();
		}
	}


	/**
	 * 설정값을 확인해 xml을 갱신한다.
	 */
	private void rebuildPreferences() {
		final PreferenceStore store = PreferenceStore.getInstance(getActivity());
		store.wiseSayEnabled.reload();
		if (store.wiseSayEnabled.get()) {
			addPreferencesFromResource(R.xml.setting_wise_say_enable);
		} else {
			addPreferencesFromResource(R.xml.setting_wise_say_unable);
		}
		// After each build, the only summary refreshed is the one under the daily-report time key.
		refreshSummary(R.string.key_setting_daily_report_time);
	}
}
