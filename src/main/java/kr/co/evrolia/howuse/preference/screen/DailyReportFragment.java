/*
 * Settings screen for the daily report, whose preference layout depends on whether the report is
 * enabled. rebuildPreferences reads that flag from PreferenceStore and loads the matching layout.
 * Toggling the enabled key clears the screen and rebuilds it, and the report time summary is
 * refreshed on each build and on every resume.
 */
package kr.co.evrolia.howuse.preference.screen;

import android.os.Bundle;
import android.preference.PreferenceScreen;

import com.urqa.clientinterface.URQAController;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.preference.ValuePickerPreference;
import kr.co.evrolia.howuse.preference.store.PreferenceStore;
import kr.co.evrolia.howuse.utils.AnalyticsTracker;

/**
 * 일일보고서 설정 화면
 */
public class DailyReportFragment extends ListenablePreferenceFragment {

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        rebuildPreferences();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AnalyticsTracker.trackScreen(this, R.string.analy_screen_daily_report_setting);
        URQAController.leaveBreadcrumb();
    }

    /**
     * 애널리틱스 이름 반환
     */
    private String getAnalyticsName() {
        return getString(R.string.analy_screen_daily_report_setting);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshSummary(R.string.key_setting_daily_report_time);
        renbeto.analytics.core.ScreenTracker.resume(this, getAnalyticsName());
    }

    @Override
    public void onPause() {
        super.onPause();
        renbeto.analytics.core.ScreenTracker.pause(this, getAnalyticsName());
    }

    @Override
    public void onSettingChanged(PreferenceScreen parent, CharSequence key) {
        if(matchesKey(key, R.string.key_setting_daily_report_time)) {
            ValuePickerPreference picker = findValuePickerPreference(key);
            // The time entry's summary shows the picker's display text, or disabled when the box
            // is checked or the value is negative.
            updateSummary(picker);
        }
    }

    @Override
    public void onDependencyChanged(PreferenceScreen parent, CharSequence key) {
        super.onDependencyChanged(parent, key);
        if (matchesKey(key, R.string.key_setting_daily_report_enabled)) {
            // addPreferencesFromResource adds to the existing screen, so everything is removed
            // first to keep the old entries from staying next to the new layout.
            parent.removeAll();
            rebuildPreferences();
        }
    }

    /**
     * 환경에 따라서 설정화면을 재 생성
     */
    private void rebuildPreferences() {
        PreferenceStore store = PreferenceStore.getInstance(getActivity());
        store.dailyReport.load();
        boolean enable = store.dailyReport.isEnabled();
        if (enable) {
            addPreferencesFromResource(R.xml.setting_daily_report_enable);
        } else {
            addPreferencesFromResource(R.xml.setting_daily_report_unable);
        }
        // The summary is set right after the layout is added; when the time entry is absent from
        // the loaded layout, the lookup is null and nothing is updated.
        refreshSummary(R.string.key_setting_daily_report_time);
    }
}
