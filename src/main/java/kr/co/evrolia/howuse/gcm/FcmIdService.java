/*
 * Keeps the Firebase messaging token known both to the push registrar and to the app's server. On
 * a token refresh, and whenever uploadToken is called directly, the current token is passed to
 * PushRegistrar. For a signed-in user whose stored token differs, the token is also sent to the
 * server through ApiClient. The token is stored locally only after a non-null server reply, so a
 * failed upload is retried on the next call.
 */
package kr.co.evrolia.howuse.gcm;

import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import kr.co.evrolia.howuse.Application;
import kr.co.evrolia.howuse.json.RequestResult;
import kr.co.evrolia.howuse.preference.AppPreferences;
import kr.co.evrolia.howuse.utils.ApiClient;

import rx.Observable;

/**
 * FCM 인스턴스 아이디 서비스
 */
public class FcmIdService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        uploadToken();
    }

    public static void uploadToken() {
        final String token = FirebaseInstanceId.getInstance().getToken();
        PushRegistrar.register(Application.getAppContext(), token);
        // A user id of 0 or below skips the server upload, but the registrar call above it still
        // happens.
        int account = AppPreferences.getUserId();
        if (account > 0) {
            final String saveToken = AppPreferences.getFcmToken();
            if (!TextUtils.equals(token, saveToken)) {
                final Observable<RequestResult> request = ApiClient.service.updateToken(account, token);
                // Errors go to handleError, which does nothing, so the saved token stays as it was
                // and the next call will try again.
                request.filter(result -> result != null).subscribe(result -> saveToken(token, result),
                        e -> handleError(e));
            }
        }
    }

    /**
     * Ignores the result and keeps only the token, which later calls compare against.
     */
    static void saveToken(String token, RequestResult result) {
        AppPreferences.setFcmToken(token);
    }
    private static void handleError(Throwable e) {}

}
