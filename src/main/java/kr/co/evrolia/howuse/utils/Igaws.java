/*
 * Wraps IGAWorks SDK calls for app start, user identity, tracking sessions and banner ads. Each
 * SDK call is caught and passed to UrQAs.report so that failures do not propagate to callers.
 * Banner display is skipped, and the view is hidden, while SubPreferences' goodsLogAPref is valid
 * at the current time. showBanner starts a session and pauseBanner ends one, so the two are called
 * as a pair around a screen's visible period.
 */
package kr.co.evrolia.howuse.utils;

import android.content.Context;
import android.view.View;

import com.igaworks.IgawCommon;
import com.igaworks.displayad.IgawDisplayAd;
import com.igaworks.displayad.common.DAErrorCode;
import com.igaworks.displayad.interfaces.IBannerEventCallbackListener;
import com.igaworks.displayad.view.BannerContainerView;

import kr.co.evrolia.howuse.preference.cache.SubPreferences;

/**
 * IGAWorks 광고 관리
 */
public class Igaws {

    public final static String APP_KEY_1 = "YOUR_IGAW_KEY_1";
    public final static String APP_KEY_2 = "YOUR_IGAW_KEY_2";
    public final static String APP_KEY_3 = "YOUR_IGAW_KEY_3";
    public final static String APP_KEY_4 = "YOUR_IGAW_KEY_4";
    public final static String APP_KEY_5 = "YOUR_IGAW_KEY_5";

    /**
     * 캠페인 추적 application 시작.
     *
     * @param context 컨텍스트
     */
    public final static void startApp(Context context) {
        try {
            IgawCommon.startApplication(context);
            IgawDisplayAd.init(context, false, false);
        } catch (Exception e) {
            UrQAs.report(e);
        }
    }

    /**
     * 사용자 고유 아이디를 셋업한다.
     *
     * @param applicationContext 컨텍스트
     */
    public final static void setUserIdentity(Context applicationContext) {
        // The stored user index is sent only when it is positive.
        final int userIdx =
                SubPreferences.getInstance(applicationContext.getApplicationContext()).userIdxPref
                        .get();
        if (userIdx > 0) {
            IgawCommon.setUserId(Integer.toString(userIdx));
        }
    }

    /**
     * 배너 광고를 삭제한다.
     *
     * @param context 컨텍스트
     */
    public final static void destroyBannerAd(Context context) {
        try {
            IgawDisplayAd.destroy();
            IgawDisplayAd.stopBannerAd(context);
        } catch (Exception e) {
            UrQAs.report(e);
        }
    }

    /**
     * 세션을 시작한다.
     * @param context 컨텍스트.
     */
    public static final void startSession(Context context) {
        try {
            IgawCommon.startSession(context);
        } catch (Exception e) {
            UrQAs.report(e);
        }
    }

    /**
     * 배너 광고를 보여준다.
     *
     * @param activity 컨텍스트
     * @param view 배너 뷰
     * @param key 키값
     */
    public final static void showBanner(Context activity, final BannerContainerView view, String key) {
        // 세션 추적을 시작한다.
        startSession(activity);
        // While this preference is valid for now, no banner is requested and a visible container
        // is hidden instead.
        if (SubPreferences.getInstance(activity).goodsLogAPref.isValidAt(System.currentTimeMillis())) {
            if (view.getVisibility() == View.VISIBLE) {
                view.setVisibility(View.GONE);
            }
        } else {
            try {
                IgawDisplayAd.startBannerAd(activity, key, view);
                // The container is shown only after an ad arrives and is hidden when loading
                // fails, so an empty slot never stays visible.
                IgawDisplayAd.setBannerEventCallbackListener(activity, key,
                        new IBannerEventCallbackListener() {

                            /*
                             * 배너 성공
                             */
                            @Override
                            public void OnBannerAdReceiveSuccess() {
                                view.setVisibility(View.VISIBLE);
                            }

                            /**
                             * 배너 실패
                             */
                            @Override
                            public void OnBannerAdReceiveFailed(DAErrorCode errorCode) {
                                view.setVisibility(View.GONE);
                            }
                        });
            } catch (Exception e) {
                UrQAs.report(e);
                // On failure the container is hidden, if there is one, so a broken banner leaves
                // no gap.
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 배너 광고를 정지한다.
     *
     * @param activity 액티비티
     * @param key 아이디
     */
    public final static void pauseBanner(Context activity, String key) {
        endSession(activity);
        // This uses the same check as showBanner, so pausing happens only when a banner could have
        // been started.
        if (!SubPreferences.getInstance(activity).goodsLogAPref
                .isValidAt(System.currentTimeMillis())) {
            try {
                IgawDisplayAd.pauseBannerAd(activity, key);
            } catch (Exception e) {
                UrQAs.report(e);
            }
        }
    }

    /**
     * 세션을 종료한다.
     *
     * @param activity 컨텍스트
     */
    public final static void endSession(Context activity) {
        try {
            IgawCommon.endSession();
        } catch (Exception e) {
            UrQAs.report(e);
        }
    }

}
