package kr.co.evrolia.howuse;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

import kr.co.evrolia.howuse.utils.ErrorMessages;
import kr.co.evrolia.support.param.ToastUtil;
import kr.lib.http.ResponseCallback;

/**
 * The answer to the intro's e-mail check: an e-mail that the server takes ("ok") is kept and the
 * join goes on; otherwise the server's message (or the failure) is shown and the form asks for the
 * e-mail again.
 */
final class EmailCheckCallback implements ResponseCallback {

    private final WeakReference<IntroActivity> activityRef;
    private final String email;

    EmailCheckCallback(IntroActivity activity, String email) {
        this.activityRef = new WeakReference<>(activity);
        this.email = email;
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
                if ("ok".equals(json.optString("status"))) {
                    activity.acceptEmail(email);
                    return;
                }
                message = json.optString("message", null);
            } catch (Exception e) {
                throwable = e;
            }
        }
        ToastUtil.show(activity, ErrorMessages.build(activity, message, throwable));
        activity.onBack();
    }
}
