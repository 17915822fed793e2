package kr.co.evrolia.howuse.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

import kr.lib.http.HttpClient;

/**
 * What the usage log is sent with.
 */
public final class LogSender {

    /** Receives the device's country code (ISO 3166, upper case). */
    public interface NationCallback {
        void onNation(String nation);
    }

    /**
     * Tells {@code callback} the device's country: its SIM's, else its network's, else its locale's (no
     * country server is asked, so {@code client} is not used).
     */
    public static void requestNation(Context context, HttpClient client, NationCallback callback) {
        final TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String nation = telephony == null ? null : telephony.getSimCountryIso();
        if (TextUtils.isEmpty(nation) && telephony != null) nation = telephony.getNetworkCountryIso();
        if (TextUtils.isEmpty(nation)) nation = Locale.getDefault().getCountry();
        callback.onNation(nation.toUpperCase(Locale.ROOT));
    }

    private LogSender() {
    }
}
