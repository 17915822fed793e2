package kr.co.evrolia.howuse.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import renbeto.analytics.ad.UAAdvertise;
import renbeto.analytics.ad.UABannerView;

/**
 * 사용자 동작 분석의 세션 관리 (written from its callers). The hosted analytics service the older screens
 * reported to is not rebuilt: a session covers one visible stretch of an activity and goes to logcat.
 */
public final class AnalyticsBase {

    private static final String TAG = "AnalyticsBase";

    private static Context appContext;
    private static String sessionScreen;
    private static long sessionStart;

    private AnalyticsBase() {
    }

    public static synchronized void initialize(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    public static synchronized void startSession(Activity activity) {
        sessionScreen = activity.getClass().getSimpleName();
        sessionStart = System.currentTimeMillis();
        Log.d(TAG, "session start " + sessionScreen);
    }

    public static synchronized void stopSession() {
        if (sessionScreen != null) {
            Log.d(TAG, "session end " + sessionScreen + " " + (System.currentTimeMillis() - sessionStart) + "ms");
            sessionScreen = null;
        }
    }

    /**
     * 화면의 배너: 자체 배너(UABannerView)에 광고 키로 광고를 켜고, 광고가 없으면 자체 배너를 숨기고
     * 광고 네트워크의 자리(container)를 보여줍니다.
     */
    public static class BannerAdController {

        private final UABannerView bannerView;
        private final String adKey;
        private final ViewGroup container;

        public BannerAdController(UABannerView bannerView, String adKey, ViewGroup container, String networkKey) {
            this.bannerView = bannerView;
            this.adKey = adKey;
            this.container = container;
            bannerView.setOnAdLoadListener((hasAd, isRealError) -> {
                bannerView.setVisibility(hasAd ? View.VISIBLE : View.GONE);
                if (container != null) {
                    container.setVisibility(hasAd ? View.GONE : View.VISIBLE);
                }
            });
        }

        public void resume() {
            UAAdvertise.enable(bannerView.getId(), adKey);
        }

        public void pause() {
            UAAdvertise.disable(bannerView.getId());
        }

        public void destroy() {
            UAAdvertise.disable(bannerView.getId());
            bannerView.setOnAdLoadListener(null);
        }
    }
}
