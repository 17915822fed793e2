package kr.co.evrolia.howuse.preference.screen;

import android.content.Intent;

/**
 * A preference that works with the screen that shows it: it is attached to that
 * {@link ListenablePreferenceFragment} and receives its activity results.
 */
public interface ListenablePreference {

    void attach(ListenablePreferenceFragment fragment);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
