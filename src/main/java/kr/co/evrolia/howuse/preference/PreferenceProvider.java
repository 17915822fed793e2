package kr.co.evrolia.howuse.preference;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches of single preference keys.
 */
public final class PreferenceProvider {

    /** Tells its listeners when one key of one preferences file changes. */
    public static final class KeyObserver implements SharedPreferences.OnSharedPreferenceChangeListener {

        private final SharedPreferences preferences;
        private final String key;
        private final List<SharedPreferences.OnSharedPreferenceChangeListener> listeners = new ArrayList<>();

        private KeyObserver(SharedPreferences preferences, String key) {
            this.preferences = preferences;
            this.key = key;
        }

        public static KeyObserver of(SharedPreferences preferences, String key) {
            return new KeyObserver(preferences, key);
        }

        public KeyObserver addListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
            if (listeners.isEmpty()) preferences.registerOnSharedPreferenceChangeListener(this);
            listeners.add(listener);
            return this;
        }

        public void removeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
            listeners.remove(listener);
            if (listeners.isEmpty()) preferences.unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String changed) {
            if (key.equals(changed)) {
                for (SharedPreferences.OnSharedPreferenceChangeListener listener : new ArrayList<>(listeners)) {
                    listener.onSharedPreferenceChanged(sharedPreferences, changed);
                }
            }
        }
    }

    private PreferenceProvider() {
    }
}
