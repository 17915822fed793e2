/*
 * IntentService that compares the device clock with NTP time and stores the result as a
 * time-mismatch preference. requestValidation queues an intent carrying the validate action.
 * onHandleIntent runs that intent on the worker thread and calls validateTime. validateTime
 * queries the NTP server only when automatic time is off and a network is connected.
 */
package kr.co.evrolia.howuse.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import kr.co.evrolia.howuse.preference.AppPreferences;
import kr.co.evrolia.support.param.NetworkUtils;
import kr.co.evrolia.howuse.utils.NtpClient;
import kr.co.evrolia.howuse.utils.SystemTimeSettings;

import renbeto.analytics.core.UACollect;

/**
 * NTP 서버 시간과 기기 시간을 비교하는 서비스
 */
public class NtpService extends IntentService {
    private static final String ACTION_VALIDATE_TIME = "kr.co.evrolia.howuse.service.action.VALIDATE_TIME";

    /**
     * 유효성 검사 요청
     * @return 응답 실패시 false
     */
    public static boolean requestValidation(Context context) {
        // startService failures are caught and reported, so callers get false instead of an
        // exception.
        try {
            final Intent intent = new Intent(context, NtpService.class);
            intent.setAction(ACTION_VALIDATE_TIME);
            context.startService(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            UACollect.exception(e);
        }
        return false;
    }

    public NtpService() {
        super("NtpService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Null intents, missing actions and unknown actions are ignored and leave the stored
            // flag unchanged.
            if (action != null) {
                switch (action) {
                    case ACTION_VALIDATE_TIME:
                        validateTime();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 유효성 검사 후 실패 프랙 처리
     */
    private void validateTime() {
        boolean autoDate = SystemTimeSettings.isAutoTimeEnabled(this.getContentResolver());
        if (!autoDate && NetworkUtils.isConnected(this)) {
            NtpClient client = new NtpClient();
            // Local time is read just before the request and used as the reference for comparing
            // the clocks.
            long locateTimeAtRequestTime = System.currentTimeMillis();
            // The flag is set only when the request succeeds and the clocks differ by more than 60
            // * 1000 = 60,000 ms. For example, NTP 1,000,090,000 against local 1,000,000,000 gives
            // 90,000, which counts as a mismatch. The second argument passed is 30 * 60 = 1800.
            if (client.requestTime("time.bora.net", 30 * 60) && Math.abs(client.getNtpTime() - locateTimeAtRequestTime) > 60 * 1000) {
                AppPreferences.setTimeMismatch(this, true);
                return;
            }
        }
        // Every other path clears the flag: automatic time on, no network, a failed request, or
        // drift within one minute.
        AppPreferences.setTimeMismatch(this, false);
    }
}
