// Stand-in for Google Analytics v4 (com.google.android.gms:play-services-analytics, not served by any registry):
// no analytics service here; install referrers are ignored.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
