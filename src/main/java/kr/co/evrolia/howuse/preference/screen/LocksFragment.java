/*
 * Lock settings screen loaded from a single layout. Each resume starts the lock service and
 * refreshes the summary of the usable app list. Turning the free-unlock switch off shows an alert
 * dialog.
 */
package kr.co.evrolia.howuse.preference.screen;

import android.os.Bundle;
import android.preference.PreferenceScreen;

import com.urqa.clientinterface.URQAController;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.preference.BaseAppMultiChoicePreference;
import kr.co.evrolia.howuse.preference.SwitchPreference;
import kr.co.evrolia.howuse.utils.AnalyticsTracker;
import kr.co.evrolia.howuse.utils.DialogUtils;
import kr.co.evrolia.howuse.utils.LockServiceStarter;

/**
 * 잠금 설정 프래그먼트
 */
public class LocksFragment extends ListenablePreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.locks);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AnalyticsTracker.trackScreen(this, R.string.analy_screen_locks);
        URQAController.leaveBreadcrumb();
    }

    /**
     * 애널리틱스 이름 반환
     */
    private String getAnalyticsName() {
        return getString(R.string.analy_screen_locks);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The lock service is started on every resume, not only the first.
        LockServiceStarter.start(getActivity());
        refreshSummary(R.string.key_targets_locked_usable_list);
        renbeto.analytics.core.ScreenTracker.resume(this, getAnalyticsName());
    }

    @Override
    public void onPause() {
        super.onPause();
        renbeto.analytics.core.ScreenTracker.pause(this, getAnalyticsName());
    }

    @Override
    public void onSettingChanged(PreferenceScreen parent, CharSequence key) {
        // 설정 변경 대응
        if(matchesKey(key, R.string.key_targets_locked_usable_list)) {
            BaseAppMultiChoicePreference preference = findMultiChoicePreference(key);
            // With three or more apps, the summary names two and counts the rest, e.g. five apps
            // give two labels and 3; one or two apps are joined by commas, and with none the
            // summary is cleared.
            updateSummary(preference);
        }
    }

    @Override
    public void onDependencyChanged(PreferenceScreen parent, CharSequence key) {
        super.onDependencyChanged(parent, key);
        if(matchesKey(key, R.string.key_setting_free_unlock_enabled)) {
            SwitchPreference freeUnlock = findSwitchPreference(key);
            // The switch is looked up without a null check, so the free-unlock key must exist in
            // this layout; the alert appears only when the switch ends up off.
            if (!freeUnlock.isChecked()) {
                DialogUtils.builder(getActivity())
                .content(R.string.locker_free_unlock_alert)
                .positiveText(R.string.ok)
                .show();
            }
        }
    }
}
