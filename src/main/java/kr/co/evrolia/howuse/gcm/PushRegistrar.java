package kr.co.evrolia.howuse.gcm;

import android.content.Context;
import android.text.TextUtils;

import kr.co.evrolia.howuse.CodeRequester;

/**
 * The push registration id of this device under the first generation's name: the code that
 * {@link CodeRequester} keeps.
 */
public final class PushRegistrar {

    private PushRegistrar() {
    }

    /** Keeps a token that Firebase handed in; an empty one keeps the id held before. */
    public static void register(Context context, String token) {
        if (!TextUtils.isEmpty(token)) {
            CodeRequester.setCode(context, token);
        }
    }

    public static String getRegistrationId(Context context) {
        return CodeRequester.getCode(context);
    }
}
