package kr.co.evrolia.howuse.preference.screen;

import android.content.SharedPreferences;
import android.preference.PreferenceScreen;

/**
 * Passes a change of a stored setting on to the {@link ListenablePreferenceFragment} that shows
 * it: first to refresh its summary, then to react to it.
 */
class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    private final ListenablePreferenceFragment fragment;

    PreferenceChangeListener(ListenablePreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        final PreferenceScreen screen = fragment.getPreferenceScreen();
        if (screen == null || !fragment.isAdded()) {
            return;
        }
        fragment.onSettingChanged(screen, key);
        fragment.onDependencyChanged(screen, key);
    }
}
