// Stand-in for the InMobi SDK 4 (com.inmobi, not served by any registry): no tracking service here; install
// referrers are ignored.
package com.inmobi.commons.analytics.androidsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IMAdTrackerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
