/*
 * Settings screen for the custom lock screen. It loads one of two preference layouts depending on
 * whether the feature is active at the current time, and it sends the purchase entry to
 * PaidActivity. It keeps the summaries of the message, dd content and dd date entries current,
 * refreshing them on every resume and whenever onSettingChanged reports one of those keys.
 */
package kr.co.evrolia.howuse.preference.screen;

import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import com.urqa.clientinterface.URQAController;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.paid.PaidActivity;
import kr.co.evrolia.howuse.preference.DatePickerPreference;
import kr.co.evrolia.howuse.preference.store.AppPreferenceStore;
import kr.co.evrolia.howuse.utils.AnalyticsTracker;
import kr.co.evrolia.preimp.MaterialEditTextPreference;

/**
 * 커스텀 잠금화면 설정 화면
 */
public class CustomLockScreenFragment extends ListenablePreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppPreferenceStore store = AppPreferenceStore.getInstance(getActivity());
        // The layout is chosen once at creation from the current time, so a change in the
        // feature's state shows only after the fragment is recreated.
        if (store.customLockScreen.isEnabledAt(System.currentTimeMillis())) {
            addPreferencesFromResource(R.xml.setting_custom_lockscreen_enable);
        } else {
            addPreferencesFromResource(R.xml.setting_custom_lockscreen_unable);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The superclass call registers the listenable preferences before tracking.
        super.onActivityCreated(savedInstanceState);
        AnalyticsTracker.trackScreen(this, R.string.analy_screen_custom_lockscreen);
        URQAController.leaveBreadcrumb();
    }

    /**
     * 애널리틱스 이름 반환
     */
    private String getAnalyticsName() {
        return getString(R.string.analy_screen_custom_lockscreen);
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        boolean click = true;
        // The purchase entry opens PaidActivity, closes the hosting activity and reports the click
        // as handled; every other click goes to the default handling.
        if (preference != null && matchesKey(preference.getKey(), R.string.key_custom_lockscreen_buy)) {
            Intent paid = new Intent(getActivity(), PaidActivity.class);
            startActivity(paid);
            getActivity().finish();
        } else {
            click = super.onPreferenceTreeClick(preferenceScreen, preference);
        }
        return click;
    }

    @Override
    public void onResume() {
        super.onResume();
        // These refreshes run after super.onResume has registered the shared-preference listener.
        // A key missing from the loaded layout finds no preference, and the null check in
        // updateSummary then skips it.
        refreshSummary(R.string.key_custom_lockscreen_msg);
        refreshSummary(R.string.key_custom_lockscreen_dd_content);
        refreshSummary(R.string.key_custom_lockscreen_dd_date);
        renbeto.analytics.core.ScreenTracker.resume(this, getAnalyticsName());
    }

    @Override
    public void onPause() {
        super.onPause();
        renbeto.analytics.core.ScreenTracker.pause(this, getAnalyticsName());
    }

    @Override
    public void onSettingChanged(PreferenceScreen parent, CharSequence key) {
        if (matchesKey(key, R.string.key_custom_lockscreen_msg)) {
            MaterialEditTextPreference edit = findEditTextPreference(key);
            updateSummary(edit);
        } else if (matchesKey(key, R.string.key_custom_lockscreen_dd_content)) {
            MaterialEditTextPreference edit = findEditTextPreference(key);
            updateSummary(edit);
        } else if (matchesKey(key, R.string.key_custom_lockscreen_dd_date)) {
            // The date entry uses the date-picker summary, which shows disabled for a disabled or
            // non-positive date.
            DatePickerPreference picker = findDatePickerPreference(key);
            updateSummary(picker);
        }
    }
}
