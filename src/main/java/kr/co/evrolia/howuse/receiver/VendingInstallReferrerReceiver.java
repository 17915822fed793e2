/*
 * Forwards install-referrer broadcasts to tracking receivers by creating each imported receiver
 * and calling its onReceive with the same context and intent. The com.android.vending
 * INSTALL_REFERRER action goes to all three receivers. Any other non-null action goes only to
 * IMAdTrackerReceiver. Each forward runs in its own try block, so an exception from one tracker is
 * logged and the others still run.
 */
package kr.co.evrolia.howuse.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.igaworks.IgawReceiver;
import com.inmobi.commons.analytics.androidsdk.IMAdTrackerReceiver;

import kr.co.evrolia.howuse.utils.ErrorLogger;

public class VendingInstallReferrerReceiver extends BroadcastReceiver {
    
    @Override
    public void onReceive(Context context, Intent intent) {
        
        // A broadcast without an intent or an action has nothing to forward, so it is dropped
        // before any tracker is created.
        if (intent == null) return;
        final String action = intent.getAction();
        if (action == null) return;
        
        if ("com.android.vending.INSTALL_REFERRER".equals(action)) {
            referIgaw(context, intent);
            referCampaign(context, intent);
            referInMobi(context, intent);
        } else {
            referInMobi(context, intent);
        }
    }
    
    private void referIgaw(Context context, Intent intent) {
        try {
            IgawReceiver receiver = new IgawReceiver();
            receiver.onReceive(context, intent);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
    
    private void referCampaign(Context context, Intent intent) {
        try {
            CampaignTrackingReceiver campaignTrackingReceiver = new CampaignTrackingReceiver();
            campaignTrackingReceiver.onReceive(context, intent);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
    
    private void referInMobi(Context context, Intent intent) {
        
        try {
            IMAdTrackerReceiver trackerReceiver = new IMAdTrackerReceiver();
            trackerReceiver.onReceive(context, intent);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }
}
