package kr.co.evrolia.howuse.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.igaworks.IgawReceiver;

/**
 * <p>
 * 구글 스토어 다운로드 추적을 위한 리시버
 * </p>
 * <p>
 * 받은 인텐트를 아이지에이웍스와 구글 캠페인 리시버로 전달.
 * </p>
 */
public class VendingInstallReferrerReceiver extends BroadcastReceiver {

    /** 구글 플레이 이벤트 정보 취득을 위한 액션 문자열. */
    private static final String INSTALL_REFERRER = "com.android.vending.INSTALL_REFERRER";

    /**
     * Only the Play Store install referrer action is forwarded; a null intent or any other action
     * is ignored.
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        // nullcheck
        if (intent == null) return;
        // 액션 취득
        final String action = intent.getAction();
        // 액션 체크
        if (action == null || !INSTALL_REFERRER.equals(action)) return;
        // 아이지에이웍스로 포워딩
        forwardToIgaworks(context, intent);
        // 구글 어낼리틱스로 포워딩
        forwardToGoogleCampaign(context, intent);
    }

    /**
     * <p>
     * 아이지에이웍스로 이벤트 정보 전달
     * </p>
     *
     * @param context   이벤트를 받은 앱 개체
     * @param intent    이벤트 인텐트
     */
    private void forwardToIgaworks(final Context context, final Intent intent) {
        // Each forward has its own try, so an exception in this receiver still lets the Google
        // campaign forward run.
        try {
            IgawReceiver igaworksReceiver = new IgawReceiver();
            igaworksReceiver.onReceive(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>
     * 구글 캠페인 정보 전달
     * </p>
     *
     * @param context   이벤트를 받은 앱 개체
     * @param intent    이벤트 인텐트
     */
    private void forwardToGoogleCampaign(final Context context, final Intent intent) {
        // Runs after the IgawReceiver call; any exception is printed and not passed back to the
        // system.
        try {
            CampaignTrackingReceiver campaignTracker = new CampaignTrackingReceiver();
            campaignTracker.onReceive(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
