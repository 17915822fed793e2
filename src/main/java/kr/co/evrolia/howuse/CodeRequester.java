package kr.co.evrolia.howuse;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * The push registration code of this device (the first generation's GCM id; written from its callers): it is
 * asked of Firebase Cloud Messaging and kept in the shared preferences; "" until a request has succeeded.
 */
public final class CodeRequester {

	/** Told once a request has ended, whether or not a code was got ({@link #getCode} says which). */
	public interface Callback {
		void onRequested();
	}

	private static final String PREFS = "code_requester";
	private static final String KEY_CODE = "code";

	private CodeRequester() {
	}

	public static String getCode(Context context) {
		return prefs(context).getString(KEY_CODE, "");
	}

	public static void request(Context context) {
		request(context, null);
	}

	/** Asks for the code; a failed request keeps the code held before. */
	public static void request(Context context, final Callback callback) {
		final Context appContext = context.getApplicationContext();
		FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
			if (task.isSuccessful() && task.getResult() != null) {
				prefs(appContext).edit().putString(KEY_CODE, task.getResult()).apply();
			}
			if (callback != null) {
				callback.onRequested();
			}
		});
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** Keeps a code got outside {@link #request} (a token handed in by Firebase). */
	public static void setCode(Context context, String code) {
		prefs(context).edit().putString(KEY_CODE, code).apply();
	}
}
