/*
 * Settings screen for the user's own profile details, loaded from one layout. The birth year, sex,
 * job and email entries are list preferences whose summaries show the selected entry, refreshed on
 * every resume and on each change to one of those keys.
 */
package kr.co.evrolia.howuse.preference.screen;

import android.os.Bundle;
import android.preference.PreferenceScreen;

import com.urqa.clientinterface.URQAController;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.preference.MaterialListPreference;
import kr.co.evrolia.howuse.utils.AnalyticsTracker;

/**
 * 내 정보 설정 화면
 */
public class MyInfoFragment extends ListenablePreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.setting_my_info);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The same string resource serves as the tracked screen name and, through
        // getAnalyticsName, as the name passed on resume and pause.
        AnalyticsTracker.trackScreen(this, R.string.title_setting_link_my_info);
        URQAController.leaveBreadcrumb();
    }

    /**
     * 애널리틱스 이름 반환
     */
    private String getAnalyticsName() {
        return getString(R.string.title_setting_link_my_info);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshSummary(R.string.key_my_info_birth_year);
        refreshSummary(R.string.key_my_info_sex);
        refreshSummary(R.string.key_my_info_job);
        refreshSummary(R.string.key_my_info_email);
        renbeto.analytics.core.ScreenTracker.resume(this, getAnalyticsName());
    }

    @Override
    public void onPause() {
        super.onPause();
        renbeto.analytics.core.ScreenTracker.pause(this, getAnalyticsName());
    }

    @Override
    public void onSettingChanged(PreferenceScreen parent, CharSequence key) {
        // All four keys map to MaterialListPreference, so one branch handles them; any other key
        // is ignored.
        if (matchesKey(key, R.string.key_my_info_birth_year)
                || matchesKey(key, R.string.key_my_info_sex)
                || matchesKey(key, R.string.key_my_info_job)
                || matchesKey(key, R.string.key_my_info_email)) {
            MaterialListPreference listPreference = findMaterialListPreference(key);
            updateSummary(listPreference);
        }
    }
}
