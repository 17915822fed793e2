package kr.co.evrolia.howuse.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

import kr.co.evrolia.howuse.CodeRequester;
import kr.lib.http.HttpClient;

/**
 * The first era's join asks for the device's nation code before it registers the user: the SIM's
 * country, else the network's, else the locale's, as two upper-case letters, with the push code
 * kept so far. The answer comes on the caller's thread.
 */
public final class NationCodeFetcher {

    /** The answer: the nation code (null when none is known), the push code, and the failure, if any. */
    public interface Callback {
        void onNationCode(String nationCode, String token, Throwable throwable);
    }

    private NationCodeFetcher() {
    }

    public static void fetch(Context context, HttpClient client, Callback callback) {
        String code = null;
        Throwable failure = null;
        try {
            final TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephony != null) {
                code = telephony.getSimCountryIso();
                if (TextUtils.isEmpty(code)) {
                    code = telephony.getNetworkCountryIso();
                }
            }
        } catch (RuntimeException e) {
            failure = e;
        }
        if (TextUtils.isEmpty(code)) {
            code = Locale.getDefault().getCountry();
        }
        final String nationCode = code == null || code.length() != 2 ? null : code.toUpperCase(Locale.US);
        callback.onNationCode(nationCode, CodeRequester.getCode(context), failure);
    }
}
