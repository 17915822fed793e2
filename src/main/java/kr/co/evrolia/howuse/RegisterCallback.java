package kr.co.evrolia.howuse;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

import kr.co.evrolia.howuse.preference.store.AppPreferenceStore;
import kr.lib.http.ResponseCallback;

/**
 * The answer to the intro's join: the user's number ({@code u_idx}) is kept as the registration and
 * the intro goes on to the main screen; anything else is shown as the join's error.
 */
final class RegisterCallback implements ResponseCallback {

    private final WeakReference<IntroActivity> activityRef;

    RegisterCallback(IntroActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onResponse(String response, boolean success, Throwable throwable) {
        final IntroActivity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String message = null;
        if (success && response != null) {
            try {
                final JSONObject json = new JSONObject(response);
                final int userIndex = json.optInt("u_idx");
                if (userIndex > 0) {
                    AppPreferenceStore.getInstance(activity).registration.setValue(userIndex);
                    activity.updateTitleTypeface();
                    return;
                }
                message = json.optString("message", null);
            } catch (Exception e) {
                throwable = e;
            }
        }
        activity.handleError(message, throwable);
    }
}
