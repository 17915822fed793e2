/*
 * Receives the Play Store install-referrer broadcast and passes the same intent to two analytics
 * receivers in turn, igaworks first and then Google's campaign tracker. A null intent, a null
 * action or any other action is ignored.
 */
package kr.co.evrolia.howuse.acomp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.igaworks.IgawReceiver;

/**
 * 설치 리퍼러 정보를 몇몇 통계 모듈에 전달하기 위해 마련된 모듈입니다.
 *  
 */
public class VendingInstallReferrerReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		if(intent == null) {return;}
		
        String action = intent.getAction();
		if(action == null) {return;}
		
		if ("com.android.vending.INSTALL_REFERRER".equals(action)) {

			// igaworks
			trackIgawReferrer(context, intent);
			
			// google
			trackCampaignReferrer(context, intent);
			
		}
		
	}

	private void trackIgawReferrer(Context context, Intent intent) {
		
		// Each forwarding call has its own try block, so an exception in the igaworks receiver is
		// only printed and the Google receiver still runs.
		try {

			IgawReceiver igawReceiver = new IgawReceiver();
			igawReceiver.onReceive(context, intent);
			
		}catch(Exception e) {
			e.printStackTrace();
		}
		
	}
	
	private void trackCampaignReferrer(Context context, Intent intent) {
		
		try {
			
			CampaignTrackingReceiver receiver = new CampaignTrackingReceiver();
			receiver.onReceive(context, intent);
			
		}catch(Exception e) {
			e.printStackTrace();
		}
		
	}

}
