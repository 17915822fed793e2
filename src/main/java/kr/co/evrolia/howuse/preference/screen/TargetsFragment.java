/*
 * Settings screen for the targets preferences, built once from the targets XML in onCreate. Each
 * resume starts the lock service, refreshes four preference summaries and opens an analytics
 * screen session, which onPause closes. A value change on one of three keys updates that
 * preference's summary, and switching the free-unlock preference off shows a dialog with only an
 * OK button.
 */
package kr.co.evrolia.howuse.preference.screen;

import android.os.Bundle;
import android.preference.PreferenceScreen;

import com.urqa.clientinterface.URQAController;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.utils.AnalyticsTracker;
import kr.co.evrolia.howuse.utils.DialogUtils;
import kr.co.evrolia.howuse.utils.LockServiceStarter;

public class TargetsFragment extends ListenablePreferenceFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.targets);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		AnalyticsTracker.trackScreen(this, R.string.analy_screen_targets);
		URQAController.leaveBreadcrumb();
	}

	private String getScreenName() {
		return getString(R.string.analy_screen_targets);
	}

	@Override
	public void onResume() {
		super.onResume();
		// This runs on every resume, not only at creation, so coming back to this screen from
		// elsewhere calls it again.
		LockServiceStarter.start(getActivity());
		refreshSummary(R.string.key_targets_time);
		refreshSummary(R.string.key_targets_lock_enabled);
		refreshSummary(R.string.key_targets_lock_time);
		// The lock-enabled key has no branch in onSettingChanged, so in this class its summary is
		// refreshed only here on resume.
		refreshSummary(R.string.key_targets_locked_usable_list);
		kr.co.evrolia.howuse.utils.AnalyticsTracker.startScreen(this, getScreenName());
	}

	@Override
	public void onPause() {
		super.onPause();
		kr.co.evrolia.howuse.utils.AnalyticsTracker.endScreen(this, getScreenName());
	}

	@Override
	public void onSettingChanged(final PreferenceScreen screen, final CharSequence key) {
		// Each key is paired with the finder for its preference type. A key that is not one of
		// these three is ignored.
		if (matchesKey(key, R.string.key_targets_time)) {
			updateSummary(findCheckableTimePreference(key));
		} else if (matchesKey(key, R.string.key_targets_locked_usable_list)) {
			updateSummary(findMultiChoicePreference(key));
		} else if (matchesKey(key, R.string.key_targets_lock_time)) {
			updateSummary(findTargetLockTimePreference(key));
		}
	}

	@Override
	public void onDependencyChanged(final PreferenceScreen screen, final CharSequence key) {
		super.onDependencyChanged(screen, key);
		// The dialog appears only when the switch ends up unchecked. Turning it on shows nothing.
		if (matchesKey(key, R.string.key_setting_free_unlock_enabled)) {
			// 무료 해제가 꺼지면 알림창을 보인다.
			if (!findSwitchPreference(key).isChecked()) {
				DialogUtils.builder(getActivity())
						.content(R.string.locker_free_unlock_alert)
						.positiveText(R.string.ok)
						.show();
			}
		}
	}

}
